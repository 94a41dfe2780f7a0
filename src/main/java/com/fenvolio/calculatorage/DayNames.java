package com.fenvolio.calculatorage;

import android.content.Context;

import java.util.Arrays;

/**
 * Month and weekday names from the string arrays months and days. MainActivity builds this before
 * onCreate, so the context is only kept here and the arrays are read on each call.
 */
public class DayNames {

    private final Context context;

    public DayNames(Context context) {
        this.context = context;
    }

    // 0 is January
    public String getStringMonthNames(int month) {
        // A month outside the array's range throws ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.months)[month];
    }

    // a shown month name back to its zero-based index, -1 for any other text
    public int getKeyMontNames(String month) {
        // The match is exact and case-sensitive, so a name differing in case or spacing gives -1.
        return Arrays.asList(context.getResources().getStringArray(R.array.months)).indexOf(month);
    }

    // 0 is Monday, as Joda's getDayOfWeek()-1
    public String getStringDayNames(int day) {
        return context.getResources().getStringArray(R.array.days)[day];
    }
}
