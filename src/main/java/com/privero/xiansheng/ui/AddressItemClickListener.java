/*
 * Opens the address editor for a tapped row. It takes the Address that the list's adapter holds at
 * that position and starts AddressManagerActivity for a result, passing type 3 and the address
 * under "data".
 */
package com.privero.xiansheng.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.privero.xiansheng.s2c.Address;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressListActivity activity;

    AddressItemClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        Address address = (Address) adapter.getItem(position);
        //修改地址
        Intent intent = new Intent(activity.getApplicationContext(), AddressManagerActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("data", address);
        // Request code 3 matches the type extra, so the held activity gets the editor's result
        // back under that code.
        activity.startActivityForResult(intent, 3);

    }
}
