/*
 * Checks the input screen under Robolectric, with a fresh launch for each test. The start date is
 * filled through the calendar picker or the number-picker callback, to_date shows and hides the
 * optional end date, and calculate either raises an error dialog or starts the results screen. The
 * helpers read the three fields of a date as one spaced string. click idles the main looper
 * afterwards, so dialogs and fragments shown through posted work exist before a test looks them
 * up.
 */
package com.fenvolio.calculatorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.google.android.gms.ads.AdView;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The input screen, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(((TextView) activity.findViewById(id)).getText()).append(' ');
        }
        return texts.toString().trim();
    }

    private String start() {
        return text(R.id.date_input, R.id.month_input, R.id.year_input);
    }

    private String end() {
        return text(R.id.end_date_input, R.id.end_month_input, R.id.end_year_input);
    }

    /**
     * The number picker is the fragment tagged date_dialog, and its arguments carry the reference,
     * month, day and year it opened with.
     */
    private Bundle numberPicker() {
        return activity.getSupportFragmentManager().findFragmentByTag("date_dialog").getArguments();
    }

    private String dialog() {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textdialog)).getText().toString();
    }

    @Test
    public void startShowsInputScreenWithEndHidden() {
        Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertEquals(View.GONE, activity.findViewById(R.id.end_date_root_layout).getVisibility());
        // Robolectric's Typeface shadow keeps the asset path a typeface was made from. SERIF
        // naming the font file shows the field was replaced, as TypefaceUtil.overrideFont does by
        // reflection.
        assertEquals("fonts/Rampung.ttf", shadowOf(Typeface.SERIF).getFontDescription().getFamilyName());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void calendarFillsStartDate() {
        click(R.id.buttonfordate1);
        // The start calendar is the fragment tagged "0" and the end one is "1". Months in
        // onDateSet are zero-based, so 4 is May.
        activity.onDateSet((CalendarDatePickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("0"), 1990, 4, 17);
        assertEquals("17 May 1990", start());
    }

    @Test
    public void numberPickerFillsStartDateAndMendsTheTwentyNinth() {
        // Reference 1 targets the start date and 2 the end date; month 2 is March.
        activity.onDialogDateSet(1, 1990, 2, 17);
        // Tapping the day field reopens the number picker at the stored month and year, with the
        // day key -1.
        click(R.id.date_input);
        assertEquals(1, numberPicker().getInt("DatePickerDialogFragment_ReferenceKey"));
        assertEquals(2, numberPicker().getInt("DatePickerDialogFragment_MonthKey"));
        assertEquals(-1, numberPicker().getInt("DatePickerDialogFragment_DayKey"));
        assertEquals(1990, numberPicker().getInt("DatePickerDialogFragment_YearKey"));

        // 29 February becomes the 28th in 2001, and in 1900, a century year not divisible by 400
        // and so not a leap year. It stays the 29th in 2000, which is divisible by 400.
        activity.onDialogDateSet(1, 2001, 1, 29);
        assertEquals("28 February 2001", start());
        activity.onDialogDateSet(1, 1900, 1, 29);
        assertEquals("28 February 1900", start());
        activity.onDialogDateSet(1, 2000, 1, 29);
        assertEquals("29 February 2000", start());
    }

    @Test
    public void endDateShowsFillsAndHides() {
        // to_date toggles the end section, and the first tap shows it.
        click(R.id.to_date);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.end_date_root_layout).getVisibility());
        click(R.id.buttontodate1);
        activity.onDateSet((CalendarDatePickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("1"), 2020, 0, 1);
        assertEquals("1 January 2020", end());
        click(R.id.end_year_input);
        assertEquals(2, numberPicker().getInt("DatePickerDialogFragment_ReferenceKey"));
        activity.onDialogDateSet(2, 2021, 11, 31);
        assertEquals("31 December 2021", end());

        // The second tap hides the section again and empties the end fields.
        click(R.id.to_date);
        assertEquals(View.GONE, activity.findViewById(R.id.end_date_root_layout).getVisibility());
        assertEquals("", end());
    }

    @Test
    public void clearEmptiesStartAndShownEnd() {
        activity.onDialogDateSet(1, 1990, 4, 17);
        click(R.id.to_date);
        activity.onDialogDateSet(2, 2020, 0, 1);
        click(R.id.clear);
        assertEquals("", start());
        assertEquals("", end());
    }

    @Test
    public void calculateChecksDatesThenOpensResults() {
        // With no start date, calculate shows msg_error_dialog_2, and its positive button
        // dismisses the dialog.
        click(R.id.calculate);
        assertEquals(activity.getString(R.string.msg_error_dialog_2), dialog());
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        click(shown.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(shown.isShowing());

        click(R.id.to_date);
        // A start of 2 January after an end of 1 January 2020 brings the other message,
        // msg_error_dialog.
        activity.onDialogDateSet(1, 2020, 0, 2);
        activity.onDialogDateSet(2, 2020, 0, 1);
        click(R.id.calculate);
        assertEquals(activity.getString(R.string.msg_error_dialog), dialog());

        // Hiding the end section makes calculate measure up to today. Today's month is sent
        // zero-based, hence Joda's one-based getMonthOfYear() minus 1.
        click(R.id.to_date);
        activity.onDialogDateSet(1, 1990, 4, 17);
        click(R.id.calculate);
        LocalDate today = LocalDate.now();
        Bundle extras = shadowOf(activity).getNextStartedActivity().getExtras();
        assertEquals(17, extras.getInt(datakey.START_DAY_KEY));
        assertEquals(4, extras.getInt(datakey.START_MONTH_KEY));
        assertEquals(1990, extras.getInt(datakey.START_YEARS_KEY));
        assertEquals(today.getDayOfMonth(), extras.getInt(datakey.END_DAY_KEY));
        assertEquals(today.getMonthOfYear() - 1, extras.getInt(datakey.END_MONTH_KEY));
        assertEquals(today.getYear(), extras.getInt(datakey.END_YEARS_KEY));
    }
}
