/*
 * Stand-in for the Persian date and time picker library, which cannot be had here: only the
 * members that MoresettingActivity calls.
 */
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A Gregorian calendar that also tells its date in the Solar Hijri (Persian) calendar: the year,
 * the month counted from 0 and the day of the month.
 */
public class PersianCalendar extends GregorianCalendar {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    // 1 Farvardin 1396 fell on 21 March 2017; other years are counted from it.
    private static final int KNOWN_YEAR = 1396;
    private static final long KNOWN_NOWRUZ = epochDay(2017, MARCH, 21);

    public int getPersianYear() {
        return persianDate()[0];
    }

    public int getPersianMonth() {
        return persianDate()[1];
    }

    public int getPersianDay() {
        return persianDate()[2];
    }

    private static long epochDay(int year, int month, int day) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month, day);
        return utc.getTimeInMillis() / DAY_MILLIS;
    }

    // The 33-year arithmetic rule: eight leap years in every 33.
    private static int yearLength(int year) {
        return (25 * year + 11) % 33 < 8 ? 366 : 365;
    }

    private int[] persianDate() {
        long days = epochDay(get(YEAR), get(MONTH), get(DAY_OF_MONTH)) - KNOWN_NOWRUZ;
        int year = KNOWN_YEAR;
        while (days < 0) {
            year--;
            days += yearLength(year);
        }
        while (days >= yearLength(year)) {
            days -= yearLength(year);
            year++;
        }
        // The first six months have 31 days, the next five 30, and the last 29 or 30.
        if (days < 186) {
            return new int[]{year, (int) days / 31, (int) days % 31 + 1};
        }
        return new int[]{year, 6 + (int) (days - 186) / 30, (int) (days - 186) % 30 + 1};
    }
}
