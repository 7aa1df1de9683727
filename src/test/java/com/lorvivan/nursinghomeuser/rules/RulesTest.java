/*
 * Pins three validators without an Android runner: IdCheckUtil's ID-number check with its error
 * messages, RegexUtils' mobile rule and DateUtils' two-minute window.
 */
package com.lorvivan.nursinghomeuser.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenbetor.library.util.DateUtils;
import com.fenbetor.library.util.RegexUtils;
import com.lorvivan.nursinghomeuser.util.IdCheckUtil;

import org.junit.Test;

/** The rules the account and patient screens rest on; plain JUnit. */
public class RulesTest {

    private static String idCardError(String idCard) {
        IdCheckUtil.ErrorMsg msg = new IdCheckUtil.ErrorMsg();
        // Null means valid; otherwise it is the message checkIDCardValidate left in the ErrorMsg,
        // so one assertEquals checks both the verdict and the reason.
        return IdCheckUtil.checkIDCardValidate(idCard, msg) ? null : msg.getMsg();
    }

    @Test
    public void idCardCheck() {
        assertEquals(null, idCardError("11010519491231002X"));
        assertEquals(null, idCardError("110105198001010016"));
        // Differs from the valid number above only in its last character.
        assertEquals("身份证号码无效，不是合法的身份证号码", idCardError("110105198001010017"));
        assertEquals("身份证号码长度应该为18位", idCardError("11010519800101001"));
        assertEquals("身份证号码前17位应都为数字", idCardError("1101051980010100A6"));
        // 30 February, with the check digit that its other digits give
        assertEquals("身份证出生日期无效", idCardError("110105194902300020"));
    }

    @Test
    public void mobileNumberRule() {
        assertTrue(RegexUtils.checkMobile("13900700001"));
        // Rejected cases: second digit 2, only ten digits, a letter, and null, which must give
        // false rather than throw.
        assertFalse(RegexUtils.checkMobile("12900700001"));
        assertFalse(RegexUtils.checkMobile("1390070000"));
        assertFalse(RegexUtils.checkMobile("1390070000a"));
        assertFalse(RegexUtils.checkMobile(null));
    }

    @Test
    public void codeStaysValidForTwoMinutes() {
        long now = System.currentTimeMillis();
        assertTrue(DateUtils.isInTwoMinute(now));
        // 110 s is inside and 121 s is outside, so the limit lies between them and the test never
        // rests on the exact edge.
        assertTrue(DateUtils.isInTwoMinute(now - 110 * 1000));
        assertFalse(DateUtils.isInTwoMinute(now - 121 * 1000));
    }
}
