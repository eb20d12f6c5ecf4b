/*
 * Handles the first step of password recovery. It asks the server to send a verification code to
 * the entered phone number, disabling the code button and messaging the countdown handler at the
 * same time. It then submits the phone and code together with VerifyCodeCallback, which receives
 * both values.
 */
package com.privero.xiansheng.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.PwdRecoverRequest;
import com.privero.xiansheng.c2s.PwdVerifyRequest;
import com.privero.xiansheng.util.AppUtils;

public class ForgetPasswordActivity extends BaseActivity {

	private EditText phoneEdit;
	private EditText verifyEdit;
	Button getCodeButton;
	private Handler countdownHandler = new ForgetPasswordCountdownHandler(this);

	/**
	 * Disabling posts an empty message to countdownHandler whose what is the message_countdown
	 * integer resource. Enabling restores the button's original label.
	 */
	void setVerifyButtonEnable(boolean enable) {
		getCodeButton.setEnabled(enable);
		if (!enable) {
			countdownHandler
					.sendEmptyMessage(getResources().getInteger(
							R.integer.message_countdown));
		} else {
			getCodeButton.setText(R.string.getIdentifyCode);
		}
	}

	private void submitVerify() {
		String phone = phoneEdit.getText().toString();
		String code = verifyEdit.getText().toString();

		// The phone is checked before the code, and the progress indicator is shown before the
		// request is sent.
		if (!AppUtils.isPhoneNumber(phone)) {
			AppUtils.showToastRes(this, R.string.please_input_right_phone);
		} else if (!AppUtils.isVerifyCode(code)) {
			showToast(R.string.please_input_right_verify);
		} else {
			PwdVerifyRequest request = new PwdVerifyRequest();
			request.setPhone(phone);
			request.setVerify(code);
			showProgress();
			sendRequest(request, new VerifyCodeCallback(this, code, phone));
		}
	}

	private void requestVerifyCode() {
		String phone = phoneEdit.getText().toString();
		if (!AppUtils.isPhoneNumber(phone)) {
			AppUtils.showToastRes(this, R.string.please_input_right_phone);
		} else {
			// The button is disabled before the request goes out, so it cannot be tapped again
			// while the countdown runs.
			setVerifyButtonEnable(false);
			PwdRecoverRequest request = new PwdRecoverRequest();
			request.setPhone(phone);
			sendRequest(request, new ForgetPasswordCallback(this));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.forget_password_layout;
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		verifyEdit = (EditText) findViewById(R.id.et_verify);
		getCodeButton = (Button) findViewById(R.id.bt_getVerify);
		getCodeButton.setOnClickListener(this);
		findViewById(android.R.id.button1).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.bt_getVerify) {
			requestVerifyCode();
		} else if (v.getId() == android.R.id.button1) {
			submitVerify();
		}
	}

}
