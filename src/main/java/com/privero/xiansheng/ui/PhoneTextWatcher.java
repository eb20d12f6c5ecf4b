package com.privero.xiansheng.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A new phone number needs its own code, so editing the number ends a running countdown and
 * enables the verify button again.
 */
class PhoneTextWatcher implements TextWatcher {

    final RegisterActivity activity;

    PhoneTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.verifyButton != null && !activity.verifyButton.isEnabled()) {
            activity.setVerifyButtonState(true);
        }
    }
}
