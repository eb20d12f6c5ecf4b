/*
 * Handles the reply holding the user's current claim point on SinceSomeActivity. Loading is hidden
 * on either outcome. When the reply has a position, its name, address and time fill the detail
 * views and ensureButton is enabled.
 */
package com.privero.xiansheng.ui;

import com.privero.xiansheng.s2c.CoordinateResponse;
import com.privero.xiansheng.s2c.GetCaliamResponse;

class SinceSomeClaimCallback extends BaseResponseCallback<GetCaliamResponse> {

    final SinceSomeActivity activity;

    SinceSomeClaimCallback(SinceSomeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        activity.hideLoading();
    }

    @Override
    public void onSuccess(GetCaliamResponse response) {
        activity.hideLoading();
        CoordinateResponse.Position position = response.getClaim();
        // A null position leaves the views and ensureButton as they were. Otherwise the position
        // is stored on the activity, which SinceSomeSubmitCallback later returns as the result.
        if (position != null) {
            activity.ensureButton.setEnabled(true);
            activity.nameView.setText(position.getName());
            activity.infoView.setText(position.getAddress());
            activity.timeView.setText(position.getTime());
            activity.currentPositionView.setText("您当前的提货点为: " + position.getName());
            activity.position = position;
        }
    }
}
