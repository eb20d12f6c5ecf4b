/*
 * Handles the server's reply to an address-delete request from AddressManagerActivity. On failure
 * the base handling runs and the progress dialog closes. On success the dialog closes, the
 * activity returns RESULT_OK with type "delete" and the deleted id, and then finishes.
 */
package com.privero.xiansheng.ui;

import android.app.Activity;
import android.content.Intent;

import com.privero.xiansheng.s2c.S2cParams;

class AddressDeleteCallback extends BaseResponseCallback<S2cParams> {

    final AddressManagerActivity activity;
    final String addressId;

    AddressDeleteCallback(AddressManagerActivity activity, String addressId) {
        super(activity);
        this.activity = activity;
        this.addressId = addressId;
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
        intent.putExtra("type", "delete");
        // The caller gets the id given at construction, not anything read from the response.
        intent.putExtra("data", addressId);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
