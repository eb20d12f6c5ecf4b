/*
 * Single process-wide store over info.db. It holds a shopping-cart table of pid and count rows and
 * a string key-value table that keeps the session token, uid and name. Neither table has a unique
 * constraint, so writes look up the existing row first and then update or insert. C2sParams.init
 * reads the token from here.
 */
package com.privero.xiansheng.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.privero.xiansheng.c2s.ShopCarItem;

import java.util.ArrayList;
import java.util.List;

public class LocalStore {

    private final SQLiteDatabase database;

    private LocalStore(Context context) {
        DatabaseHelper helper = new DatabaseHelper(this, context);
        // Opening the writable database here runs DatabaseHelper's create or upgrade on first use.
        database = helper.getWritableDatabase();
    }

    private static LocalStore instance = null;

    /**
     * Only the first context is used; once the instance exists, later contexts are ignored.
     */
    public static LocalStore getInstance(Context context) {
        if (instance == null) {
            instance = new LocalStore(context);
        }
        return instance;
    }

    // shopCar

    //table 1 for shopCar
    public void addCartItem(ShopCarItem item) {
        // Merges counts by pid. For example, with 2 stored and an item count of 3, the row becomes
        // 5. A looked-up count of 0 takes the insert branch.
        int originCount = getCountByPid(item);
        if (originCount == 0) {
            ContentValues values = new ContentValues();
            values.put("pid", item.getPid());
            values.put("count", item.getCount());
            database.insert("shopcar", null, values);
        } else {
            ContentValues values = new ContentValues();
            values.put("count", originCount + item.getCount());
            database.update("shopcar", values, "pid=?",
                    new String[]{item.getPid()});
        }
    }

    private int getCountByPid(ShopCarItem item) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT count FROM shopcar WHERE pid=?",
                    new String[]{item.getPid()});
            // Returns the count of the first matching row, and the finally block still closes the
            // cursor. It returns 0 when no row matches.
            while (cursor.moveToNext()) {
                return cursor.getInt(cursor.getColumnIndex("count"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Sets the count as given rather than adding to it. A pid with no row stays absent, because
     * the update touches zero rows.
     */
    public void updateCount(ShopCarItem item) {
        ContentValues values = new ContentValues();
        values.put("count", item.getCount());
        database.update("shopcar", values, "pid=?",
                new String[]{item.getPid()});
    }

    public void removeCartItem(String pid) {
        database.delete("shopcar", "pid=?", new String[]{pid});
    }

    public List<ShopCarItem> getCartItems() {
        String table_name = "shopcar";
        String[] projection = new String[]{
                "pid",
                "count",
        };
        List<ShopCarItem> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            // No ordering is requested, so items come back in whatever order SQLite returns them.
            cursor = database.query(false, table_name, projection, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("pid"));
                int count = cursor.getInt(cursor.getColumnIndex("count"));
                ShopCarItem t = new ShopCarItem();
                t.setPid(id);
                t.setCount(count);
                list.add(t);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public void clearCart() {
        database.delete("shopcar", null, null);
    }

    // KEY-VALEU

    //table 2 for KeyValue
    public void putValue(String key, String value) {
        // TextUtils.isEmpty rejects both a null key and an empty one.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("KEY MUST HAVE A VALUE");
        }
        ContentValues values = new ContentValues();
        // A null value is stored as SQL NULL, which getValue later returns as null, just like a
        // missing key.
        values.put("value", value);
        if (hasKey(key)) {
            database.update("keyvalue", values,
                    "key=?", new String[]{key});
        } else {
            values.put("key", key);
            database.insert("keyvalue", null,
                    values);
        }
    }

    private boolean hasKey(String key) {
        Cursor cursor = null;
        try {
            // Any matching row counts; the value column is not read.
            cursor = database.rawQuery("SELECT * FROM keyvalue WHERE key=?", new String[]{key});
            if (cursor.getCount() > 0) {
                return true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public String getValue(String key) {
        String result = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT value FROM keyvalue WHERE key=?",
                    new String[]{key});
            // Only the first matching row is read, and break ends the loop after it.
            while (cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex("value"));
                break;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public void removeValue(String key) {
        // Checking first means an absent key issues no delete.
        if (hasKey(key)) {
            database.delete("keyvalue",
                    "key=?", new String[]{key});
        }
    }

    public String getToken() {
        return getValue("token");
    }

    public void setToken(String token) {
        putValue("token", token);
    }

    public String getUid() {
        return getValue("uid");
    }

    public void setUid(String uid) {
        putValue("uid", uid);
    }

    public String getName() {
        return getValue("name");
    }

    public void setName(String name) {
        putValue("name", name);
    }

    /**
     * Removes the three session keys read by getToken, getName and getUid; cart rows are kept.
     */
    public void clearSession() {
        removeValue("token");
        removeValue("name");
        removeValue("uid");
    }
}
