/*
 * Pins down Utility's date and name helpers. An end date in END_DATE_FORMAT stays valid through
 * its whole day, and names are title-cased or cut to one capital.
 */
package com.velvitec.smartstudy.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilityTest {

    private static String day(int offset) {
        // 86400000L is one day in milliseconds, and the long literal makes offset times it long
        // arithmetic, so it cannot overflow int.
        return new SimpleDateFormat(Utility.END_DATE_FORMAT, Locale.US).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    @Test
    public void endDateCountsUntilTheEndOfItsDay() {
        assertTrue(Utility.converDateToTimeStamp(day(0)));
        assertFalse(Utility.converDateToTimeStamp(day(-1)));
        // Both a far-future literal and null are expected to give false.
        assertFalse(Utility.converDateToTimeStamp("2099-12-31"));
        assertFalse(Utility.converDateToTimeStamp(null));
    }

    @Test
    public void namesAreCasedAndAbbreviated() {
        assertEquals("Class 10 CBSE", Utility.toTitleCase("class 10 CBSE"));
        assertNull(Utility.camelCase(null));
        assertEquals("A", Utility.getFirstCharcterName("asha"));
        // For null the helper must return an empty string rather than null or throwing.
        assertEquals("", Utility.getFirstCharcterName(null));
    }
}
