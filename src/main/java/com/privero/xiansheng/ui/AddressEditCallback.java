/*
 * Handles the reply to saving an address from AddressManagerActivity. The progress dialog closes
 * on either outcome. On success the activity returns RESULT_OK with the Address given at
 * construction under "data", then finishes.
 */
package com.privero.xiansheng.ui;

import android.app.Activity;
import android.content.Intent;

import com.privero.xiansheng.s2c.Address;
import com.privero.xiansheng.s2c.S2cParams;

class AddressEditCallback extends BaseResponseCallback<S2cParams> {

    final AddressManagerActivity activity;
    final Address address;

    AddressEditCallback(AddressManagerActivity activity, Address address) {
        super(activity);
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        activity.hideProgress();
    }

    @Override
    public void onSuccess(S2cParams response) {
        activity.hideProgress();
        Intent intent = new Intent();
        // The response body is ignored; the caller gets back the locally held address that was
        // sent.
        intent.putExtra("data", address);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
