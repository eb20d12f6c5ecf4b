/*
 * Shows a list of Address objects in a ListView. Each row keeps an AddressViewHolder in its tag,
 * so the row's text views are looked up once per inflated row and rebound on reuse.
 */
package com.privero.xiansheng.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.privero.xiansheng.R;
import com.privero.xiansheng.s2c.Address;

import java.util.List;

class AddressListAdapter extends BaseAdapter {
    final AddressListActivity activity;
    private List<Address> addresses;

    public AddressListAdapter(AddressListActivity activity, List<Address> addresses) {
        this.activity = activity;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow the list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so one is inflated and given its
        // holder; recycled rows already carry one.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.address_list_item_layout, null);
            convertView.setTag(new AddressViewHolder(convertView));
        }
        ((AddressViewHolder) convertView.getTag()).bind((Address) getItem(position));
        return convertView;
    }
}
