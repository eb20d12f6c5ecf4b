/*
 * On a successful address-list reply, hides the activity's progress view if it is showing and
 * installs a new AddressListAdapter over the returned list. Failures are left to the base callback
 * alone.
 */
package com.privero.xiansheng.ui;

import android.view.View;

import com.privero.xiansheng.s2c.AddressListResponse;

class AddressListCallback extends BaseResponseCallback<AddressListResponse> {

    final AddressListActivity activity;

    AddressListCallback(AddressListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(AddressListResponse response) {
        if (activity.progressView != null && activity.progressView.getVisibility() == View.VISIBLE) {
            activity.progressView.setVisibility(View.GONE);
        }
        activity.listView.setAdapter(new AddressListAdapter(activity, response.getList()));
    }
}
