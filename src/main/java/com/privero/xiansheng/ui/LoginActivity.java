/*
 * Logs the user in with a phone number and password. The password is checked first, then the
 * phone. The request sends an MD5 hex digest of the password, and LoginCallback handles the reply.
 * The other two buttons open the registration and password-recovery screens.
 */
package com.privero.xiansheng.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.LoginRequest;
import com.privero.xiansheng.util.AppUtils;

public class LoginActivity extends BaseActivity {

	private EditText phoneEdit;
	private EditText passwordEdit;

	private void login() {
		String phone = phoneEdit.getText().toString();
		String passwd = passwordEdit.getText().toString();
		// Because the password is checked first, leaving both fields empty shows only the password
		// toast.
		if (!AppUtils.isNotEmpty(passwd))
			showToast(R.string.please_input_right_password);
		else if (!AppUtils.isPhoneNumber(phone)) {
			showToast(R.string.please_input_right_phone);
		} else {
			LoginRequest request = new LoginRequest();
			request.setPhone(phone);
			// The server receives the MD5 hex digest of the password, never the plain text.
			request.setPwd(AppUtils.md5Hex(passwd));
			sendRequest(request, new LoginCallback(this));
			showProgress();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.login_layout;
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		passwordEdit = (EditText) findViewById(R.id.et_passwd);
		findViewById(R.id.bt_register).setOnClickListener(this);
		findViewById(R.id.bt_forgetpassswd).setOnClickListener(this);
		findViewById(R.id.bt_login).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.bt_login) {
			login();
		} else if (v.getId() == R.id.bt_register) {
			Intent intent = new Intent(
					getApplicationContext(), RegisterActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.bt_forgetpassswd) {
			Intent intent = new Intent(getApplicationContext(),
					ForgetPasswordActivity.class);
			startActivity(intent);
		}
	}

}
