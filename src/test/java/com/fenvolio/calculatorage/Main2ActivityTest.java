/*
 * Drives the results screen under Robolectric. start builds the intent with the six date extras
 * and runs the activity through create, start and resume. text reads labels by id and joins them
 * with single spaces, so each test compares one string per row. Dates go in with zero-based
 * months, as MainActivity sends them, while the screen shows January as 1.
 */
package com.fenvolio.calculatorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The results screen, started with the extras that MainActivity.calculateAge puts in. */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    private Main2Activity activity;

    // months zero-based, as MainActivity sends them
    private void start(int startDay, int startMonth, int startYear, int endDay, int endMonth, int endYear) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class)
                .putExtra(datakey.START_DAY_KEY, startDay)
                .putExtra(datakey.START_MONTH_KEY, startMonth)
                .putExtra(datakey.START_YEARS_KEY, startYear)
                .putExtra(datakey.END_DAY_KEY, endDay)
                .putExtra(datakey.END_MONTH_KEY, endMonth)
                .putExtra(datakey.END_YEARS_KEY, endYear);
        activity = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
    }

    private String text(int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(((TextView) activity.findViewById(id)).getText()).append(' ');
        }
        // Trimming drops the last separator, so when every label is empty the result is the empty
        // string, which the minutes-and-seconds check relies on.
        return texts.toString().trim();
    }

    @Test
    public void showsAgeConversionsAndBirthdays() {
        // 10 January to 30 March 2000 counts 21 days left in January, 29 in leap-year February and
        // 30 in March, making 80 days: 11 whole weeks, 1920 hours, 115200 minutes and 6912000
        // seconds.
        start(10, 0, 2000, 30, 2, 2000);
        assertEquals("20 2 0", text(R.id.dayresult, R.id.monthresult, R.id.yearsresult));
        assertEquals("0 2 11 80 1920 115200 6912000", text(R.id.toyearsresult, R.id.tomonthresult, R.id.toweekresult,
                R.id.todayresult, R.id.tohourresult, R.id.tominiteresult, R.id.toseconderesult));
        // 10 January 2000 was a Monday, and the next birthday, 10 January 2001, is a Wednesday, 9
        // months and 11 days after 30 March.
        assertEquals("Monday 10 1", text(R.id.borndaynameresult, R.id.borndaydayresult, R.id.borndaymonthresult));
        assertEquals("Wednesday 11 9", text(R.id.nextbirthdaynameresult, R.id.nextbirthdaydayresult, R.id.nextbirthdaymonthresult));
        // The list starts the year after the end date, and 2004 to 2005 jumps from Saturday to
        // Monday because 29 February 2004 falls between them.
        assertEquals("10-1-2001 Wednesday 10-1-2002 Thursday 10-1-2003 Friday 10-1-2004 Saturday"
                        + " 10-1-2005 Monday 10-1-2006 Tuesday 10-1-2007 Wednesday",
                text(R.id.nextdatetitre1, R.id.nextdateresult1, R.id.nextdatetitre2, R.id.nextdateresult2,
                        R.id.nextdatetitre3, R.id.nextdateresult3, R.id.nextdatetitre4, R.id.nextdateresult4,
                        R.id.nextdatetitre5, R.id.nextdateresult5, R.id.nextdatetitre6, R.id.nextdateresult6,
                        R.id.nextdatetitre7, R.id.nextdateresult7));
    }

    @Test
    public void birthOnTheTwentyNinthOfFebruaryKeepsItsDayAndFallsOnTheTwentyEighthOutsideLeapYears() {
        // From 29 February 2000 to 29 December is 10 months, plus 3 days to 1 January 2001. The
        // birthday next falls on Wednesday 28 February 2001, 1 month and 27 days ahead.
        start(29, 1, 2000, 1, 0, 2001);
        assertEquals("3 10 0", text(R.id.dayresult, R.id.monthresult, R.id.yearsresult));
        assertEquals("Tuesday 29 2", text(R.id.borndaynameresult, R.id.borndaydayresult, R.id.borndaymonthresult));
        assertEquals("Wednesday 27 1", text(R.id.nextbirthdaynameresult, R.id.nextbirthdaydayresult, R.id.nextbirthdaymonthresult));
        // Of these two listed years, 2002 has no 29 February and 2004 has one.
        assertEquals("28-2-2002 29-2-2004", text(R.id.nextdatetitre1, R.id.nextdatetitre3));
    }

    @Test
    public void spanOverSixtyEightYearsLeavesMinutesAndSecondsUnset() {
        start(1, 0, 1900, 1, 0, 2000);
        // 1900 is no leap year, so the century holds 24 leap days: 36500 + 24 = 36524.
        assertEquals("100 1200 36524", text(R.id.toyearsresult, R.id.tomonthresult, R.id.todayresult));
        // As the test name says, this span leaves both labels empty. The seconds alone would be
        // 3155673600, above int's 2147483647.
        assertEquals("", text(R.id.tominiteresult, R.id.toseconderesult));
    }

    @Test
    public void backOpensInputScreen() {
        start(10, 0, 2000, 30, 2, 2000);
        activity.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerAndInterstitialShownOnceLoaded() {
        start(10, 0, 2000, 30, 2, 2000);
        assertTrue(activity.findViewById(R.id.adView1) instanceof AdView);
        // Idling runs the callback that InterstitialAd.loadAd posts to the main looper.
        // Afterwards, the first line logged under the InterstitialAd tag must be the one show()
        // writes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("interstitial shown", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }
}
