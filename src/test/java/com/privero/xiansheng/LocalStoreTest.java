/*
 * Robolectric tests for LocalStore, the shared store reached through getInstance. They cover cart
 * lines merged per pid, session fields cleared with or without the cart, and key/value entries.
 * setUp resets shared state first, so the counts asserted start from an empty cart.
 */
package com.privero.xiansheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privero.xiansheng.c2s.ShopCarItem;
import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private LocalStore store;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        store = LocalStore.getInstance(RuntimeEnvironment.getApplication());
    }

    private static ShopCarItem item(String pid, int count) {
        ShopCarItem item = new ShopCarItem();
        item.setPid(pid);
        item.setCount(count);
        return item;
    }

    @Test
    public void cartAddsUpCountsPerGoodAndUpdatesOnlyExistingLines() {
        // Two adds for pid 101 merge into one line of 5, and insertion order is kept, so 101 stays
        // at index 0.
        store.addCartItem(item("101", 2));
        store.addCartItem(item("101", 3));
        store.addCartItem(item("201", 1));
        assertEquals(2, store.getCartItems().size());
        assertEquals(5, store.getCartItems().get(0).getCount());
        // updateCount sets the count, 5 becoming 1, rather than adding to it. An unknown pid such
        // as 999 adds no line.
        store.updateCount(item("101", 1));
        store.updateCount(item("999", 4));
        assertEquals(1, store.getCartItems().get(0).getCount());
        assertEquals(2, store.getCartItems().size());
        store.removeCartItem("101");
        assertEquals("201", store.getCartItems().get(0).getPid());
    }

    @Test
    public void sessionClearedAloneKeepsTheCartButEndingItEmptiesIt() {
        store.setToken("t");
        store.setName("n");
        store.addCartItem(item("101", 1));
        assertTrue(AppUtils.isLoggedIn(RuntimeEnvironment.getApplication()));
        // LocalStore.clearSession drops the token and name but keeps the cart;
        // AppUtils.clearSession drops the token and empties the cart too.
        store.clearSession();
        assertFalse(AppUtils.isLoggedIn(RuntimeEnvironment.getApplication()));
        assertNull(store.getName());
        assertEquals(1, store.getCartItems().size());
        store.setToken("t");
        AppUtils.clearSession(RuntimeEnvironment.getApplication());
        assertNull(store.getToken());
        assertTrue(store.getCartItems().isEmpty());
    }

    @Test
    public void valuesAreReplacedAndAKeyIsRequired() {
        store.putValue("k", "1");
        store.putValue("k", "2");
        // A second put under the same key replaces the value, and a missing key reads as null.
        assertEquals("2", store.getValue("k"));
        assertNull(store.getValue("missing"));
        try {
            // An empty key must be rejected with IllegalArgumentException rather than stored.
            store.putValue("", "x");
            throw new AssertionError("an empty key was taken");
        } catch (IllegalArgumentException expected) {
            // the key is required
        }
    }
}
