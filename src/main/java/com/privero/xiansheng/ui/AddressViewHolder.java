/*
 * Caches the name, phone and address text views of one address row, found once in the constructor;
 * bind copies an Address's three fields into them.
 */
package com.privero.xiansheng.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privero.xiansheng.R;
import com.privero.xiansheng.s2c.Address;

class AddressViewHolder extends RecyclerView.ViewHolder {

    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;

    public AddressViewHolder(View itemView) {
        super(itemView);
        this.nameView = (TextView) itemView.findViewById(R.id.name);
        this.phoneView = (TextView) itemView.findViewById(R.id.phone);
        this.addressView = (TextView) itemView.findViewById(R.id.address);
    }

    /**
     * Runs for every getView, whether the row is new or recycled, so each field must be set to
     * overwrite the previous item.
     */
    public void bind(Address address) {
        nameView.setText(address.getName());
        phoneView.setText(address.getPhone());
        addressView.setText(address.getAddress());
    }
}
