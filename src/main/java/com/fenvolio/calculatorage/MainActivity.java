/*
 * Collects a start date and, when the to_date checkbox is checked, an end date. Each date is shown
 * on three Buttons as day number, month name and year. A number picker (DatePickerBuilder, told
 * apart by reference 1 or 2) or a calendar dialog (told apart by fragment tag "0" or "1") supplies
 * each date, and both callbacks write the same Buttons. calculateAge fills the end Buttons with
 * today when the box is unchecked and parses all six texts back, with Listmonth mapping month
 * names to zero-based indices. It rejects a start after the end and otherwise starts Main2Activity
 * with six ints under the datakey names, while MyDialogShow displays the error messages.
 */
package com.fenvolio.calculatorage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.datepicker.DatePickerBuilder;
import com.codetroopers.betterpickers.datepicker.DatePickerDialogFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.LocalDate;

public class MainActivity extends AppCompatActivity implements CalendarDatePickerDialogFragment.OnDateSetListener , DatePickerDialogFragment.DatePickerDialogHandler{
    /**
     * Reference numbers passed to DatePickerBuilder and returned to onDialogDateSet, telling a
     * start pick (1) from an end pick (2); because they are compile-time constants they can serve
     * as switch case labels.
     */
    private final int startDayReference = 1;
    private final int endDayReference = 2;
    /**
     * Fragment tags of the two calendar dialogs; onDateSet parses the tag with Integer.parseInt
     * and switches on 0 and 1, so these must stay those numeric strings.
     */
    private static final String FRAG_TAG_DATE_PICKER1 = "0";
    private static final String FRAG_TAG_DATE_PICKER2 = "1";
    private Button buttonfordate;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        JodaTimeAndroid.init(this);
        setContentView(R.layout.activity_main);

        mAdView =(AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        buttonfordate = (Button) findViewById(R.id.buttonfordate1);

        // If a view lookup, the layout toggle or the font override throws, a short toast appears
        // instead and onCreate still returns normally.
        try{
            initViews();
            // Passing the checkbox as the View applies its initial state, so the end date row
            // starts hidden when the box is unchecked.
            toggleRootLayout(toDate);
            typeface();
        }catch (Exception e) {
            Toast.makeText(this, R.string.welcome, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * When checked, the user supplies an end date; when unchecked, calculateAge uses today's date.
     */
    CheckBox toDate;
    LinearLayout endDateRootLayout;


    /**
     * Three Buttons, not edit fields, show the start date: index 0 is the day number, 1 the month
     * name and 2 the year, and every reader and writer in this class uses these indices.
     */
    int[] startEditTextIds = {
            R.id.date_input,
            R.id.month_input,
            R.id.year_input
    };

    ArrayList<Button> edit_texts = new ArrayList<>();

    /**
     * Same day, month name and year order for the end date.
     */
    int[] endEditTextIds = {
            R.id.end_date_input,
            R.id.end_month_input,
            R.id.end_year_input
    };

    ArrayList<Button> end_edit_text = new ArrayList<>();


    private void initViews() {
        toDate = (CheckBox) findViewById(R.id.to_date);
        endDateRootLayout = (LinearLayout) findViewById(R.id.end_date_root_layout);

        for (int id : startEditTextIds) {
            edit_texts.add((Button) findViewById(id));
        }

        for (int id : endEditTextIds) {
            end_edit_text.add((Button) findViewById(id));
        }


    }


//    update the value toDate
    public void toggleRootLayout(View view) {
        // Unchecked hides the whole end date row with GONE, so it takes up no space.
        if (!toDate.isChecked()) {
            endDateRootLayout.setVisibility(View.GONE);
//            set to value empty
            for (Button editText : end_edit_text) {
                editText.setText("");
            }
        } else {
            endDateRootLayout.setVisibility(View.VISIBLE);
        }
    // The end buttons are emptied on every call, whichever way the box turned, so toggling always
    // discards a chosen end date.
    for (Button editText : end_edit_text) {
        editText.setText("");
    }
    }


    //    for clear edittext
    public void clearAll(View view) {
        for (Button editText : edit_texts) {
            editText.setText("");
        }
        // When unchecked, the hidden end buttons are left alone; calculateAge overwrites them with
        // today's date anyway.
        if (toDate.isChecked()) {
//            set to value empty
            for (Button editText : end_edit_text) {
                editText.setText("");
            }
        }
    }

    // for calculate
    public void calculateAge(View view) {

        // With no end date requested, today's date is written into the end buttons in the same
        // form the pickers produce, so the parsing below treats both cases alike.
        if (!toDate.isChecked()) {
            LocalDate dt = LocalDate.now();
            end_edit_text.get(0).setText(String.valueOf(dt.getDayOfMonth()));
            end_edit_text.get(1).setText(Listmonth.getStringMonthNames(dt.getMonthOfYear()-1));
            end_edit_text.get(2).setText(String.valueOf(dt.getYear()));
        }
        // Only the two day buttons are tested for empty text; if either is empty the second error
        // message is shown instead.
        if (!(edit_texts.get(0).getText().toString().isEmpty() || end_edit_text.get(0).getText().toString().isEmpty())) {
            // getKeyMontNames turns the month name back into a zero-based index, and the plus one
            // adapts it to LocalDate.
            LocalDate dateFrom = new LocalDate(Integer.parseInt(edit_texts.get(2).getText().toString()),Listmonth.getKeyMontNames(edit_texts.get(1).getText().toString())+1,Integer.parseInt(edit_texts.get(0).getText().toString()));
            LocalDate dateTo = new LocalDate(Integer.parseInt(end_edit_text.get(2).getText().toString()),Listmonth.getKeyMontNames(end_edit_text.get(1).getText().toString())+1,Integer.parseInt(end_edit_text.get(0).getText().toString()));
            // Equal dates pass; only a start strictly after the end shows the error dialog.
            if (dateFrom.isAfter(dateTo)){
                MyDialogShow(getString(R.string.msg_error_dialog));
            } else {
                Intent intent = new Intent(this, Main2Activity.class);
                // Months are sent zero-based, without the plus one, for example 4 for May;
                // Main2Activity adds one again when it builds its dates.
                intent.putExtra(datakey.START_DAY_KEY, Integer.parseInt(edit_texts.get(0).getText().toString()));
                intent.putExtra(datakey.START_MONTH_KEY, Listmonth.getKeyMontNames(edit_texts.get(1).getText().toString()));
                intent.putExtra(datakey.START_YEARS_KEY, Integer.parseInt(edit_texts.get(2).getText().toString()));
                intent.putExtra(datakey.END_DAY_KEY, Integer.parseInt(end_edit_text.get(0).getText().toString()));
                intent.putExtra(datakey.END_MONTH_KEY, Listmonth.getKeyMontNames(end_edit_text.get(1).getText().toString()));
                intent.putExtra(datakey.END_YEARS_KEY,Integer.parseInt(end_edit_text.get(2).getText().toString()));
                startActivity(intent);
            }
        } else {
            MyDialogShow(getString(R.string.msg_error_dialog_2));
        }
    }


    private void typeface() {
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/Rampung.ttf");
    }

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * The banner follows the activity lifecycle; each call is skipped when mAdView was never
     * assigned.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Opens the number picker for the start date with month and year preset from the buttons. The
     * day being picked, and any field that is empty or fails to parse, is passed as -1. The chosen
     * date arrives in onDialogDateSet with startDayReference.
     */
    public void fromDay(View v){
        int m=-1;
        try {m = Listmonth.getKeyMontNames(edit_texts.get(1).getText().toString());}catch (Exception ignored) {}
        int d=-1;
        int y=-1;
        try {y = Integer.parseInt(edit_texts.get(2).getText().toString());}catch (Exception ignored) {}

        DatePickerBuilder dpb = new DatePickerBuilder()
                .setFragmentManager(getSupportFragmentManager())
                .setStyleResId(R.style.mystyle)
                .setReference(this.startDayReference)
                .setMonthOfYear(m)
                .setDayOfMonth(d)
                .setYear(y);
            dpb.show();
    }
    /**
     * Same as fromDay, but presets day and year and passes the month as -1.
     */
    public void fromMonth(View v){
        int m=-1;
        int d=-1;
        try {d = Integer.parseInt(edit_texts.get(0).getText().toString());}catch (Exception ignored) {}
        int y=-1;
        try {y = Integer.parseInt(edit_texts.get(2).getText().toString());}catch (Exception ignored) {}
        DatePickerBuilder dpb = new DatePickerBuilder()
                .setFragmentManager(getSupportFragmentManager())
                .setStyleResId(R.style.mystyle)
                .setReference(this.startDayReference)
                .setMonthOfYear(m)
                .setDayOfMonth(d)
                .setYear(y);
        dpb.show();
    }
    /**
     * Presets day and month from the start buttons; the year is passed as -1.
     */
    public void fromYear(View v){
        int m=-1;
        try {m = Listmonth.getKeyMontNames(edit_texts.get(1).getText().toString());}catch (Exception ignored) {}
        int d=-1;
        try {d = Integer.parseInt(edit_texts.get(0).getText().toString());}catch (Exception ignored) {}
        int y=-1;
        DatePickerBuilder dpb = new DatePickerBuilder()
                .setFragmentManager(getSupportFragmentManager())
                .setStyleResId(R.style.mystyle)
                .setReference(this.startDayReference)
                .setMonthOfYear(m)
                .setDayOfMonth(d)
                .setYear(y);
            dpb.show();
    }

    /**
     * End date counterpart of fromDay, tagged with endDayReference so the pick lands in
     * end_edit_text.
     */
    public void toDay(View v){
        int m=-1;
        try {m = Listmonth.getKeyMontNames(end_edit_text.get(1).getText().toString());}catch (Exception ignored) {}
        int d=-1;
        int y=-1;
        try {y = Integer.parseInt(end_edit_text.get(2).getText().toString());}catch (Exception ignored) {}

        DatePickerBuilder dpb = new DatePickerBuilder()
                .setFragmentManager(getSupportFragmentManager())
                .setStyleResId(R.style.mystyle)
                .setReference(this.endDayReference)
                .setMonthOfYear(m)
                .setDayOfMonth(d)
                .setYear(y);
        dpb.show();
    }
    /**
     * End date counterpart of fromMonth, presetting day and year from the end buttons.
     */
    public void toMonth(View v){
        int m=-1;
        int d=-1;
        try {d = Integer.parseInt(end_edit_text.get(0).getText().toString());}catch (Exception ignored) {}
        int y=-1;
        try {y = Integer.parseInt(end_edit_text.get(2).getText().toString());}catch (Exception ignored) {}
        DatePickerBuilder dpb = new DatePickerBuilder()
                .setFragmentManager(getSupportFragmentManager())
                .setStyleResId(R.style.mystyle)
                .setReference(this.endDayReference)
                .setMonthOfYear(m)
                .setDayOfMonth(d)
                .setYear(y);
        dpb.show();
    }
    /**
     * End date counterpart of fromYear, presetting day and month from the end buttons.
     */
    public void toYear(View v){
        int m=-1;
        try {m = Listmonth.getKeyMontNames(end_edit_text.get(1).getText().toString());}catch (Exception ignored) {}
        int d=-1;
        try {d = Integer.parseInt(end_edit_text.get(0).getText().toString());}catch (Exception ignored) {}
        int y=-1;
        DatePickerBuilder dpb = new DatePickerBuilder()
                .setFragmentManager(getSupportFragmentManager())
                .setStyleResId(R.style.mystyle)
                .setReference(this.endDayReference)
                .setMonthOfYear(m)
                .setDayOfMonth(d)
                .setYear(y);
        dpb.show();
    }


    /**
     * Calendar dialog for the start date; its tag FRAG_TAG_DATE_PICKER1 is what onDateSet later
     * uses to route the result to edit_texts.
     */
    public void buttonfordate(View v){
        CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setThemeCustom(R.style.MyCustomBetterPickersDialogs)
                .setDoneText("Ok")
                .setCancelText("Cancel");
        cdp.show(getSupportFragmentManager(), FRAG_TAG_DATE_PICKER1);
    }
    /**
     * Same dialog for the end date, tagged FRAG_TAG_DATE_PICKER2 so onDateSet writes
     * end_edit_text.
     */
    public void buttontodate(View v){
        CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setThemeCustom(R.style.MyCustomBetterPickersDialogs)
                .setDoneText("Ok")
                .setCancelText("Cancel");
        cdp.show(getSupportFragmentManager(), FRAG_TAG_DATE_PICKER2);
    }

    @Override
    public void onDialogDateSet(int reference, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, as in Calendar. In a year that is not a leap year, a chosen
        // 29 February becomes the 28th.
        if (( year % 4 != 0 || (year % 100 == 0 && year % 400 != 0) ) && (monthOfYear == Calendar.FEBRUARY) && (dayOfMonth == 29)) {
            // The test is the Gregorian rule: a year divisible by 4 is a leap year unless it is
            // divisible by 100 but not by 400, so a 29 February pick in 1900 is clamped while one
            // in 2000 is kept.
            dayOfMonth = 28;
        }
        // Any reference other than the two constants matches no case and changes nothing.
        switch (reference) {
            case startDayReference:
                edit_texts.get(0).setText(String.valueOf(dayOfMonth));
                edit_texts.get(1).setText(Listmonth.getStringMonthNames(monthOfYear));
                edit_texts.get(2).setText(String.valueOf(year));
                break;
            case endDayReference :
                end_edit_text.get(0).setText(String.valueOf(dayOfMonth));
                end_edit_text.get(1).setText(Listmonth.getStringMonthNames(monthOfYear));
                end_edit_text.get(2).setText(String.valueOf(year));
                break;
        }
    }


    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        // The tag set in buttonfordate or buttontodate picks start (0) or end (1); monthOfYear
        // goes to getStringMonthNames unchanged, as in onDialogDateSet.
        int dial = Integer.parseInt(dialog.getTag());
        switch (dial) {
            case 0:
                edit_texts.get(0).setText(String.valueOf(dayOfMonth));
                edit_texts.get(1).setText(Listmonth.getStringMonthNames(monthOfYear));
                edit_texts.get(2).setText(String.valueOf(year));
                break;
            case 1 :
                end_edit_text.get(0).setText(String.valueOf(dayOfMonth));
                end_edit_text.get(1).setText(Listmonth.getStringMonthNames(monthOfYear));
                end_edit_text.get(2).setText(String.valueOf(year));
                break;
        }
    }





    /**
     * Converts in both directions between a zero-based month index and the month name shown on the
     * buttons, through getStringMonthNames and getKeyMontNames.
     */
    DayNames Listmonth = new DayNames(this);
    /**
     * Shows msgtext in the custom_dialog layout inside a non-cancelable AlertDialog, so the back
     * key or an outside tap cannot close it and only the ok button dismisses it.
     */
    public void MyDialogShow (String msgtext) {
        View mView = LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_dialog, null);

        TextView msg = (TextView) mView.findViewById(R.id.textdialog);

        msg.setText(msgtext);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(MainActivity.this);

        alertDialogBuilderUserInput.setView(mView);

        // set dialog message
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        dialogBox.cancel();

                    }
                });

        // create alert dialog
        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();

        // show it
        alertDialogAndroid.show();
    }

}
