/*
 * Robolectric tests of the address screens against the stub server, covering add, edit and delete
 * through the list and editor, the editor's input checks, and choosing an address for an order.
 * setUp resets the app's singletons and signs in a new account, so each test starts with an empty
 * address list.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.privero.xiansheng.s2c.Address;
import com.privero.xiansheng.ui.AddressListActivity;
import com.privero.xiansheng.ui.AddressManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), AppTestSupport.newAccount());
    }

    /**
     * Loading is asynchronous, so this waits, for at most ten seconds through waitFor, until the
     * adapter holds exactly count rows.
     */
    private static ListView list(AddressListActivity activity, int count) {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Opens the editor from the list, lets it do its work, and hands its result back. */
    private static AddressManagerActivity edit(AddressListActivity list, String name, boolean save) {
        // Takes the intent that the list started last, so the click that opens the editor must
        // come right before edit.
        Intent intent = shadowOf(list).getNextStartedActivity();
        AddressManagerActivity editor = Robolectric.buildActivity(AddressManagerActivity.class, intent).setup().get();
        // A null name leaves the fields untouched. The test uses this for deletion.
        if (name != null) {
            ((EditText) editor.findViewById(R.id.name)).setText(name);
            ((EditText) editor.findViewById(R.id.phone)).setText("13911112222");
            ((EditText) editor.findViewById(R.id.address)).setText("长沙市雨花区");
            ((CheckBox) editor.findViewById(android.R.id.checkbox)).setChecked(true);
        }
        editor.findViewById(save ? R.id.save : R.id.delete).performClick();
        waitFor(editor::isFinishing);
        // Remembers the current adapter object so that the reload after the result is detected
        // when the adapter is replaced.
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        Object shown = rows.getAdapter();
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // A list that finishes on the result, as in choosing mode, never reloads, so waiting there
        // would time out.
        if (!list.isFinishing()) {
            waitFor(() -> rows.getAdapter() != shown);
        }
        return editor;
    }

    @Test
    public void addEditDelete() {
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        ListView list = list(activity, 0);
        activity.findViewById(R.id.add).performClick();
        edit(activity, "王五", true);
        list(activity, 1);
        Address saved = (Address) list.getAdapter().getItem(0);
        assertEquals("王五", saved.getName());
        // The checked box in edit makes the saved address the default, which shows as acquiescent
        // 1.
        assertEquals(1, saved.getAcquiescent());

        // Clicking row 0 opens the editor for that address, which edit then picks up.
        list.performItemClick(null, 0, 0);
        edit(activity, "王六", true);
        list(activity, 1);
        assertEquals("王六", ((Address) list.getAdapter().getItem(0)).getName());

        list.performItemClick(null, 0, 0);
        AddressManagerActivity deleted = edit(activity, null, false);
        assertEquals("delete", shadowOf(deleted).getResultIntent().getStringExtra("type"));
        list(activity, 0);
    }

    @Test
    public void badInputIsRefused() {
        AddressManagerActivity editor = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        editor.findViewById(R.id.save).performClick();
        // Saving with every field empty is refused first for the name.
        assertEquals(editor.getString(R.string.please_input_right_name), ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.name)).setText("王五");
        ((EditText) editor.findViewById(R.id.phone)).setText("1391111");
        // A seven-digit phone is refused even though the name is now valid.
        editor.findViewById(R.id.save).performClick();
        assertEquals(editor.getString(R.string.please_input_right_phone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chooseOneForAnOrder() {
        // type 2 opens the list for choosing: after the editor saves, the list itself finishes
        // with the new address as its result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("type", 2);
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        activity.findViewById(R.id.add).performClick();
        AddressManagerActivity editor = edit(activity, "赵七", true);
        assertEquals("赵七", ((Address) shadowOf(editor).getResultIntent().getParcelableExtra("data")).getName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("赵七", ((Address) shadowOf(activity).getResultIntent().getParcelableExtra("data")).getName());

        AddressListActivity chooser = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        ListView rows = list(chooser, 1);
        // With no row checked, the right button must not finish the chooser.
        chooser.findViewById(R.id.action_bar_rightButton).performClick();
        assertFalse(chooser.isFinishing());
        // Once row 0 is checked, the same button returns that address in the result intent.
        rows.setItemChecked(0, true);
        chooser.findViewById(R.id.action_bar_rightButton).performClick();
        assertEquals("赵七", ((Address) shadowOf(chooser).getResultIntent().getParcelableExtra("data")).getName());
    }
}
