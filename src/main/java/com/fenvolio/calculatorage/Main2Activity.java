/*
 * Displays age results for the start and end dates that MainActivity passes as six Intent extras,
 * with months zero-based. onCreate binds the result TextViews into lists in id order (init), reads
 * the extras into fields (getbundle), then calls five display methods. Each display method
 * rebuilds Joda LocalDates from those fields, adding one to the month, and writes to fixed list
 * indices. The results are the age in years, months and days, the whole span counted in each unit,
 * the weekday of birth, the wait until the next birthday and the weekdays of the seven birthdays
 * after the end year. A banner ad follows the activity lifecycle, and an interstitial ad is shown
 * as soon as it loads.
 */
package com.fenvolio.calculatorage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.Seconds;
import org.joda.time.Weeks;
import org.joda.time.Years;

public class Main2Activity extends AppCompatActivity {

    // get startdate
    int start_day;
    /**
     * Months in these fields are zero-based (0 for January), as MainActivity sends them, so every
     * LocalDate built here adds one.
     */
    int start_month;
    int start_years;
    // get enddate
    int end_day;
    /**
     * Same zero-based month rule as start_month; all six fields keep the int default 0 if
     * getbundle does not run.
     */
    int end_month;
    int end_years;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        JodaTimeAndroid.init(this);

        // init must come before any display method because they index the TextView lists it fills;
        // an exception from any of these three calls is swallowed and onCreate carries on.
        try {
            init();
            getbundle();
            typeface();
        } catch (Exception ignored) {}


        mAdView =(AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // interstitial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.adsinters));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
        // The listener shows the interstitial the moment it finishes loading, so it appears over
        // the results without any user action.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });



        // The five methods only read the date fields and each writes its own TextView lists, so
        // their order among themselves does not change the output.
        getAge(start_day,start_month,start_years, end_day, end_month, end_years);
        getConvertAge(start_day,start_month,start_years,end_day,end_month,end_years);
        getbornDay(start_day,start_month,start_years);
        getNextBirthday(start_day,start_month,start_years,end_day, end_month, end_years);
        getBirtDayNextYearsTitre(start_day,start_month,start_years,end_day, end_month, end_years);
    }


    private void typeface() {
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/Rampung.ttf");
    }

    /**
     * Each loop looks up ids in array order, so list index i holds the view for the i-th id; for
     * example edit_age.get(2) is R.id.yearsresult.
     */
    private void init() {
        for (int id : age) {
            edit_age.add((TextView) findViewById(id));
        }
        for (int id : convertAge) {
            edit_convertAge.add((TextView) findViewById(id));
        }
        for (int id : bornDay) {
            edit_bornDay.add((TextView) findViewById(id));
        }
        for (int id : nextBirthDay) {
            edit_nextBirthDay.add((TextView) findViewById(id));
        }
        for (int id : birtDayNextYearsTitre) {
            edit_birtDayNextYearsTitre.add((TextView) findViewById(id));
        }
        for (int id : birtDayNextYears) {
            edit_birtDayNextYears.add((TextView) findViewById(id));
        }
    }

    /**
     * The id order fixes the list indices used by getAge: 0 days, 1 months, 2 years.
     */
    int[] age = {

            R.id.dayresult,
            R.id.monthresult,
            R.id.yearsresult,
    };

    ArrayList<TextView> edit_age = new ArrayList<>();

    /**
     * Indices 0 to 6 are years, months, weeks, days, hours, minutes and seconds, matching the get
     * calls in getConvertAge.
     */
    int[] convertAge = {

            R.id.toyearsresult,
            R.id.tomonthresult,
            R.id.toweekresult,
            R.id.todayresult,
            R.id.tohourresult,
            R.id.tominiteresult,
            R.id.toseconderesult
    };

    ArrayList<TextView> edit_convertAge = new ArrayList<>();

    int[] bornDay = {

            R.id.borndaynameresult,
            R.id.borndaydayresult,
            R.id.borndaymonthresult,
    };

    ArrayList<TextView> edit_bornDay = new ArrayList<>();

    int[] nextBirthDay = {

            R.id.nextbirthdaynameresult,
            R.id.nextbirthdaydayresult,
            R.id.nextbirthdaymonthresult,
    };

    ArrayList<TextView> edit_nextBirthDay = new ArrayList<>();

    /**
     * Seven title ids pair index by index with birtDayNextYears; getBirtDayNextYearsTitre writes
     * indices 0 to 6 of both lists.
     */
    int[] birtDayNextYearsTitre = {

            R.id.nextdatetitre1,
            R.id.nextdatetitre2,
            R.id.nextdatetitre3,
            R.id.nextdatetitre4,
            R.id.nextdatetitre5,
            R.id.nextdatetitre6,
            R.id.nextdatetitre7
    };

    ArrayList<TextView> edit_birtDayNextYearsTitre = new ArrayList<>();

    int[] birtDayNextYears= {

            R.id.nextdateresult1,
            R.id.nextdateresult2,
            R.id.nextdateresult3,
            R.id.nextdateresult4,
            R.id.nextdateresult5,
            R.id.nextdateresult6,
            R.id.nextdateresult7,
    };

    ArrayList<TextView> edit_birtDayNextYears = new ArrayList<>();

    /**
     * Reads the six ints put by MainActivity.calculateAge under the datakey names; Bundle.getInt
     * yields 0 for a key that is absent.
     */
    private void getbundle() {
        Bundle b = getIntent().getExtras();

        this.start_day = b.getInt(datakey.START_DAY_KEY);
        this.start_month = b.getInt(datakey.START_MONTH_KEY);
        this.start_years = b.getInt(datakey.START_YEARS_KEY);
        this.end_day = b.getInt(datakey.END_DAY_KEY);
        this.end_month = b.getInt(datakey.END_MONTH_KEY);
        this.end_years = b.getInt(datakey.END_YEARS_KEY);

    }

    private void getAge(int start_day, int start_month, int start_years,int end_day, int end_month, int end_years){

        // The plus one turns the zero-based month into Joda's 1-based month, so start_month 4
        // becomes May.
        LocalDate from = new LocalDate(start_years,start_month+1,start_day);
        LocalDate to = new LocalDate(end_years, end_month+1, end_day);

        // The standard period type splits the span into years, months, weeks and days, so weeks
        // are folded back into days: 1 Jan 2000 to 20 Mar 2001 gives 1 year, 2 months, 2 weeks and
        // 5 days, shown as 19 days.
        Period period = new Period(from, to);
        int days = (period.getWeeks() * 7) + period.getDays();
       int months = period.getMonths();
       int years = period.getYears();

        edit_age.get(0).setText(String.valueOf(days));
        edit_age.get(1).setText(String.valueOf(months));
        edit_age.get(2).setText(String.valueOf(years));
    }


    /**
     * Each count is the whole span measured in one unit and truncated, not a remainder: 1 Jan 2000
     * to 20 Mar 2001 shows 1 year, 14 months, 63 weeks, 444 days and 10656 hours.
     */
    private void getConvertAge(int start_day, int start_month, int start_years,int end_day, int end_month, int end_years){

        LocalDate from = new LocalDate(start_years,start_month+1,start_day);
        LocalDate to = new LocalDate(end_years, end_month+1, end_day);

        // for convert day horus minite

        Years to_years = Years.yearsBetween(from,to);
        Months to_months = Months.monthsBetween(from,to);
        Weeks to_weeks = Weeks.weeksBetween(from,to);
        Days to_days = Days.daysBetween(from,to);
        Hours to_hours = Hours.hoursBetween(from,to);

        edit_convertAge.get(0).setText(String.valueOf(to_years.getYears()));
        edit_convertAge.get(1).setText(String.valueOf(to_months.getMonths()));
        edit_convertAge.get(2).setText(String.valueOf(to_weeks.getWeeks()));
        edit_convertAge.get(3).setText(String.valueOf(to_days.getDays()));
        edit_convertAge.get(4).setText(String.valueOf(to_hours.getHours()));
        // Seconds pass the int limit of 2,147,483,647 after about 68 years, and Joda then throws;
        // this guard means that on any exception both views keep their previous text.
        try {
            Minutes to_minutes = Minutes.minutesBetween(from,to);
            Seconds to_seconds= Seconds.secondsBetween(from,to);
            edit_convertAge.get(5).setText(String.valueOf(to_minutes.getMinutes()));
            edit_convertAge.get(6).setText(String.valueOf(to_seconds.getSeconds()));
        }
        catch (Exception ignored) {}


    }

    private void getbornDay(int start_day, int start_month, int start_years){

        DayNames dayNames = new DayNames(this);

        LocalDate from = new LocalDate(start_years,start_month+1,start_day);

        // Joda numbers weekdays from 1 (Monday) to 7 (Sunday), so subtracting one gives DayNames
        // an index from 0 to 6.
        edit_bornDay.get(0).setText(dayNames.getStringDayNames(from.getDayOfWeek()-1));

        edit_bornDay.get(1).setText(String.valueOf(start_day));
        // The month is shown 1-based, for example 5 for May; the birth year is not displayed here.
        edit_bornDay.get(2).setText(String.valueOf(start_month+1));

    }

    private void getNextBirthday(int start_day, int start_month, int start_years, int end_day, int end_month, int end_years){
        DayNames dayNames = new DayNames(this);
        LocalDate ld = new LocalDate(end_years, end_month+1, end_day);

        LocalDate ld2;
        // withYear moves a 29 February birth date to the 28th outside leap years.
        LocalDate born = new LocalDate(start_years,start_month+1,start_day);
        // birthday already passed this year: take next year's
        if (born.withYear(end_years).isBefore(ld)) {
            ld2 = born.withYear(end_years+1);
        }else {
            ld2 = born.withYear(end_years);
        }

        // ld2 is never before ld, so the period is under a year and only months, weeks and days
        // are shown: born 10 May 1990 with end date 1 Jun 2024 gives 10 May 2025, shown as 11
        // months and 9 days. A birthday on the end date itself shows 0 and 0.
        Period period = new Period(ld, ld2);

        edit_nextBirthDay.get(0).setText(dayNames.getStringDayNames(ld2.getDayOfWeek()-1));
        edit_nextBirthDay.get(1).setText(String.valueOf((period.getWeeks() * 7) + period.getDays()));
        edit_nextBirthDay.get(2).setText(String.valueOf(period.getMonths()));

    }

    private void getBirtDayNextYearsTitre(int start_day, int start_month, int start_years, int end_day, int end_month, int end_years){
        DayNames dayNames = new DayNames(this);
        LocalDate ld2;
        // x runs from 1 to 7 over the seven years after the end year, and index x-1 picks the
        // matching title and weekday views; born 10 May with end year 2024 gives titles 10-5-2025
        // through 10-5-2031.
        for (int x = 1; x < 8; x++){
            ld2 = new LocalDate(start_years,start_month+1,start_day).withYear(end_years+x);
            // The day is taken from ld2, so a 29 February birth shows 28 in the years where
            // withYear shifts it.
            edit_birtDayNextYearsTitre.get(x-1).setText(String.valueOf(ld2.getDayOfMonth())+"-"+String.valueOf(start_month+1)+"-"+String.valueOf(end_years+x));
            edit_birtDayNextYears.get(x - 1).setText(dayNames.getStringDayNames(ld2.getDayOfWeek() - 1));

        }
    }

    /**
     * Opens MainActivity with a plain Intent; the View argument is not used.
     */
    public void back(View v){
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
    }

    private AdView mAdView;
    /**
     * The banner is paused, resumed and destroyed along with the activity; the null checks skip
     * this when mAdView was never assigned.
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

    //Interstitial Show
    private  InterstitialAd mInterstitialAd;
    /**
     * Called from onAdLoaded; show runs only when the ad reports itself loaded.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }

}
