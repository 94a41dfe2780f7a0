/*
 * Runs the app in Robolectric as a small command-line tool and prints the launcher's screen. When
 * the from property is set, it fills the dates through the calendar callbacks, taps Calculate and
 * prints either the error dialog's text or the results screen. Printing walks the view tree
 * depth-first and writes one line per shown TextView.
 */
package com.fenvolio.calculatorage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, with Robolectric as the phone (not part of the plain mvn test): launches the
 * launcher's activity and prints the screen. Given -Dfrom=D-M-YYYY, and optionally -Dto=D-M-YYYY,
 * it sets the dates as the calendar picker does, taps Calculate and prints what follows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        print(main);
        // Both properties are read as D-M-YYYY. Without from, only the input screen is printed.
        String from = System.getProperty("from");
        String to = System.getProperty("to");
        if (from == null) {
            return;
        }
        pick(main, R.id.buttonfordate1, "0", from);
        if (to != null) {
            // Tapping to_date first shows the end section, then its calendar fills the end date.
            click(main.findViewById(R.id.to_date));
            pick(main, R.id.buttontodate1, "1", to);
        }
        click(main.findViewById(R.id.calculate));
        Intent next = shadowOf(main).getNextStartedActivity();
        // With no started activity, calculate refused the dates, so the dialog's message is
        // printed instead.
        if (next == null) {
            TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textdialog);
            System.out.println("dialog: " + message.getText());
            return;
        }
        // Sending Robolectric's log to standard output makes the interstitial's log line appear
        // along with the results.
        ShadowLog.stream = System.out;
        Main2Activity results = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        // Idling runs work the results screen posted, such as the interstitial's load callback,
        // before printing.
        shadowOf(Looper.getMainLooper()).idle();
        print(results);
    }

    private static void pick(MainActivity main, int button, String tag, String date) {
        click(main.findViewById(button));
        CalendarDatePickerDialogFragment picker =
                (CalendarDatePickerDialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        String[] parts = date.split("-");
        // For "17-5-1990" this calls onDateSet(picker, 1990, 4, 17), taking the year third, the
        // month made zero-based, and the day first. Input without two dashes or with non-numbers
        // throws from the indexing or parseInt.
        main.onDateSet(picker, Integer.parseInt(parts[2]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[0]));
        picker.dismiss();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.isShown()) {
            // CheckBoxes are also TextViews and get a box mark. An empty TextView prints its hint
            // in parentheses instead.
            String box = view instanceof CheckBox ? (((CheckBox) view).isChecked() ? "[x] " : "[ ] ") : "";
            TextView text = (TextView) view;
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + box
                    + (text.length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        }
    }
}
