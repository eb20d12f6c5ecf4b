/*
 * Plain JUnit tests, with no Robolectric runner, for the AppUtils input checks and the
 * equals/hashCode rules of ShopCarItem and CoordinateRequest.
 */
package com.privero.xiansheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privero.xiansheng.c2s.CoordinateRequest;
import com.privero.xiansheng.c2s.ShopCarItem;
import com.privero.xiansheng.util.AppUtils;

import org.junit.Test;

/** The input checks of AppUtils, and the equality that the cart and the map rely on. */
public class CheckRulesTest {

    @Test
    public void phoneNumbers() {
        // Accepted numbers are 11 digits starting 13, 15, 18, 145 or 170. Rejected below are
        // prefixes 12, 146 and 171, 10 and 12 digits, a leading letter, and null, which must give
        // false rather than throw.
        for (String good : new String[]{"13800138000", "15912345678", "18612345678", "14512345678", "17012345678"}) {
            assertTrue(good, AppUtils.isPhoneNumber(good));
        }
        for (String bad : new String[]{"12800138000", "14612345678", "17112345678", "1380013800", "138001380001", "x13800138000", null}) {
            assertFalse(String.valueOf(bad), AppUtils.isPhoneNumber(bad));
        }
    }

    @Test
    public void verifyCodesAreFourDigits() {
        // Exactly four digits, with a leading zero allowed; "0123" passes while three, five or a
        // letter fail.
        assertTrue(AppUtils.isVerifyCode("0123"));
        assertFalse(AppUtils.isVerifyCode("123"));
        assertFalse(AppUtils.isVerifyCode("12345"));
        assertFalse(AppUtils.isVerifyCode("12a4"));
        assertFalse(AppUtils.isVerifyCode(null));
    }

    @Test
    public void passwordsAreSentAsUpperCaseMd5() {
        // The digest is 32 upper-case hex characters; a null input returns null instead of
        // throwing.
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", AppUtils.md5Hex("123456"));
        assertNull(AppUtils.md5Hex(null));
    }

    @Test
    public void cartLinesAreTheSameGoodWhateverTheCount() {
        ShopCarItem a = new ShopCarItem();
        a.setPid("101");
        a.setCount(1);
        ShopCarItem b = new ShopCarItem();
        b.setPid("101");
        b.setCount(5);
        // Equality goes by pid alone, so counts 1 and 5 are equal and their hashes match, as
        // hash-based collections require.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.setPid("102");
        assertNotEquals(a, b);
    }

    @Test
    public void mapAreasAreEqualByTheirFourCorners() {
        CoordinateRequest a = new CoordinateRequest();
        a.setX_1(112.9);
        a.setY_1(28.2);
        CoordinateRequest b = new CoordinateRequest();
        b.setX_1(112.9);
        b.setY_1(28.2);
        // A different token still compares equal, so the token is outside equality. Setting y_2 to
        // 28.1 on one side only breaks it.
        b.setToken("other");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.setY_2(28.1);
        assertNotEquals(a, b);
    }
}
