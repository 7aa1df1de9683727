/*
 * Checks what AppUtil reads from an 18-character ID number: the sex code and the age in whole
 * years. Age cases are built from today's date, so they hold on any day.
 */
package com.lorvivan.nursinghomeuser.rules;

import static org.junit.Assert.assertEquals;

import com.lorvivan.nursinghomeuser.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Sex and age read from an ID card; AppUtil uses Android's TextUtils. */
@RunWith(RobolectricTestRunner.class)
public class IdCardPersonTest {

    private static String born(LocalDate date) {
        // Six digits, then the birth date as yyyyMMdd, then 0016. For example, 1980-01-01 gives
        // 110105198001010016, which RulesTest accepts as valid.
        return "110105" + date.format(DateTimeFormatter.BASIC_ISO_DATE) + "0016";
    }

    @Test
    public void sexFromTheSeventeenthDigit() {
        assertEquals("1", AppUtil.getSexFromIdCard("110105198001010016"));
        assertEquals("2", AppUtil.getSexFromIdCard("11010519491231002X"));
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyPassed() {
        LocalDate today = LocalDate.now();
        assertEquals(30, AppUtil.getOldFromIdCard(born(today.minusYears(30))));
        // Born 30 years ago tomorrow means the birthday is still to come, so the age is 29; a
        // 10-character number gives 0.
        assertEquals(29, AppUtil.getOldFromIdCard(born(today.minusYears(30).plusDays(1))));
        assertEquals(0, AppUtil.getOldFromIdCard("1101051980"));
    }
}
