/*
 * Holds the six Intent extra keys that MainActivity uses to send the start and end day, zero-based
 * month and year to Main2Activity, which reads them back.
 */
package com.fenvolio.calculatorage;

public class datakey {

    //key main_activity

    public static final String START_DAY_KEY = "START_DAY_KEY";

    public static final String START_MONTH_KEY = "START_MONTH_KEY";

    public static final String START_YEARS_KEY = "START_YEARS_KEY";

    public static final String END_DAY_KEY = "END_DAY_KEY";

    public static final String END_MONTH_KEY = "END_MONTH_KEY";

    public static final String END_YEARS_KEY = "END_YEARS_KEY";
}
