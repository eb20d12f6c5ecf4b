/*
 * Builds input fields for one kind of profile change chosen by the type extra, then acts on them
 * when the complete button is tapped. Each field is inflated from edit_item_layout into the
 * content container. Nickname, address and password changes validate their input and send a
 * SaveUserInfoRequest through submitInfo to ChangeInfoCallback. Password reset instead sends a
 * PwdResetRequest built from the phone, verify and token extras to ResetPasswordCallback.
 * Passwords are sent only as MD5 hex strings.
 */
package com.privero.xiansheng.ui;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.PwdResetRequest;
import com.privero.xiansheng.c2s.SaveUserInfoRequest;
import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.util.AppUtils;

/**
 * 通过 Intent 中的 type 判断修改内容
 * <p/>
 * 1.修改昵称
 * <p/>
 * 2.修改电话
 * <p/>
 * 3.修改密码
 * <p/>
 * 4.修改地址
 * <p/>
 * 5.重置密码
 */
public class ChangeInfoActivity extends BaseActivity {

	/**
	 * Parent that the inflated fields are added to, in the order they are created.
	 */
	private LinearLayout container;

	private EditText nicknameInput;
	private EditText phoneInput;
	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private EditText addressInput;
	/**
	 * Read once in initViews; onRightClick uses it to pick the handler that matches the fields
	 * built there.
	 */
	private int infoType;
	/**
	 * Holds the nickname or address just submitted; only saveNickname and saveAddress set it, just
	 * before the request is sent.
	 */
	String pendingValue;

	@Override
	protected int getLayoutId() {
		return R.layout.change_info_layout;
	}

	@Override
	protected void initViews() {
		setRightText(R.string.complete);
		container = (LinearLayout) findViewById(R.id.content);

		// A missing extra gives -1, which matches no branch, so no field is built and the complete
		// button does nothing.
		infoType = getIntent().getIntExtra("type", -1);
		if (infoType == 1) {
			addNicknameField();
		} else if (infoType == 2) {
			addPhoneField();
		} else if (infoType == 3) {
			addPasswordFields();
		} else if (infoType == 4) {
			addAddressField();
		} else if (infoType == 5) {
			addNewPasswordFields();
		}
	}

	private void addNewPasswordFields() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// Inflated with attachToRoot false so the layout's params apply, then added explicitly;
		// the field order on screen follows these addView calls.
		newPasswordInput = (EditText) layoutInflater.inflate(
				R.layout.edit_item_layout, container, false);
		newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPasswordInput.setHint(R.string.input_new_password);
		container.addView(newPasswordInput);
		confirmPasswordInput = (EditText) layoutInflater.inflate(
				R.layout.edit_item_layout, container, false);
		confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPasswordInput.setHint(R.string.input_new_password_again);
		container.addView(confirmPasswordInput);
	}

	/**
	 * Shows progress before sending, so each request sent through here starts with the progress
	 * indicator visible.
	 */
	private void submitInfo(SaveUserInfoRequest req) {
		showProgress();
		sendRequest(req,
				new ChangeInfoCallback(this));
	}

	/**
	 * Each branch reads only the fields its type built in initViews; fields of other types stay
	 * null, so this dispatch must match initViews. Unlike some other screens, super.onRightClick
	 * is not called.
	 */
	@Override
	protected void onRightClick() {
		if (infoType == 1) {
			saveNickname();
		} else if (infoType == 2) {
			checkPhone();
		} else if (infoType == 3) {
			changePassword();
		} else if (infoType == 4) {
			saveAddress();
		} else if (infoType == 5) {
			resetPassword();
		}
	}

	private void resetPassword() {
		String password = newPasswordInput.getText().toString();
		String confirmPassword = confirmPasswordInput.getText().toString();
		// Checks run in order: empty new password, then empty confirmation, then mismatch; the
		// first failure shows its toast and stops.
		if (!AppUtils.isNotEmpty(password)) {
			showToast("新密码不能为空");
			return;
		}

		if (!AppUtils.isNotEmpty(confirmPassword)) {
			showToast("爱次输入密码不能为空");
			return;
		}

		if (!password.equals(confirmPassword)) {
			showToast("两次输入的密码不一致");
			return;
		}
		PwdResetRequest req = new PwdResetRequest();
		// Only the MD5 hex of the new password goes into the request.
		String pwdMd5 = AppUtils.md5Hex(password);
		req.setPwd(pwdMd5);
		String phone = getIntent().getStringExtra("phone");
		String verify = getIntent().getStringExtra("verify");
		String token = getIntent().getStringExtra("token");
		req.setPhone(phone);
		req.setVerify(verify);
		// The token from the intent is stored only when it is non-empty, and before the request is
		// sent.
		if (!TextUtils.isEmpty(token)) {
			LocalStore.getInstance(this).setToken(token);
		}
		sendRequest(req, new ResetPasswordCallback(this));
		// The session is cleared right after the request is handed to sendRequest, not in the
		// callback.
		LocalStore.getInstance(this).clearSession();
		showProgress();
	}

	private void saveAddress() {
		String address = addressInput.getText().toString();
		if (!AppUtils.hasValue(address)) {
			showToast("请输入地址");
			return;
		}

		pendingValue = address;
		SaveUserInfoRequest req = new SaveUserInfoRequest();
		req.setAddress(address);
		submitInfo(req);
	}

	private void saveNickname() {
		String name = nicknameInput.getText().toString();
		if (!AppUtils.hasLength(name)) {
			showToast(R.string.please_input_right_name);
			return;
		}
		pendingValue = name;
		SaveUserInfoRequest req = new SaveUserInfoRequest();
		req.setName(name);
		submitInfo(req);
	}

	private void checkPhone() {
		String phone = phoneInput.getText().toString();
		if (!AppUtils.isPhoneNumber(phone)) {
			showToast(R.string.please_input_right_phone);
			return;
		}

	}

	/**
	 * For example, new "abc" and confirm "abd" pass the empty checks but fail equals, so the
	 * mismatch toast shows and nothing is sent.
	 */
	private void changePassword() {
		String oldPassword = oldPasswordInput.getText().toString();
		String newPassword = newPasswordInput.getText().toString();
		String confirmPassword = confirmPasswordInput.getText().toString();
		if (!AppUtils.isNotEmpty(oldPassword)) {
			showToast("旧密码不能为空");
			return;
		}
		if (!AppUtils.isNotEmpty(newPassword)) {
			showToast("新密码不能为空");
			return;
		}
		if (!AppUtils.isNotEmpty(confirmPassword)) {
			showToast("爱次输入密码不能为空");
			return;
		}
		if (!newPassword.equals(confirmPassword)) {
			showToast("两次输入的密码不一致");
			return;
		}
		SaveUserInfoRequest req = new SaveUserInfoRequest();
		String oldMd5 = AppUtils.md5Hex(oldPassword);
		String newMd5 = AppUtils.md5Hex(newPassword);
		// The old password's hash goes in pwd and the new one's in newpwd.
		req.setPwd(oldMd5);
		req.setNewpwd(newMd5);
		submitInfo(req);
	}

	private void addAddressField() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		addressInput = (EditText) layoutInflater.inflate(
				R.layout.edit_item_layout, container, false);
		addressInput.setHint(R.string.input_address);
		addressInput.setSingleLine();
		container.addView(addressInput);
	}

	private void addPhoneField() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		phoneInput = (EditText) layoutInflater.inflate(R.layout.edit_item_layout,
				container, false);
		// Restricts the keyboard to digits; isPhoneNumber still checks the format on submit.
		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneInput.setHint(R.string.input_phone);
		phoneInput.setSingleLine();
		container.addView(phoneInput);
	}

	private void addNicknameField() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		nicknameInput = (EditText) layoutInflater.inflate(
				R.layout.edit_item_layout, container, false);
		nicknameInput.setHint(R.string.input_nickname);
		nicknameInput.setSingleLine();
		container.addView(nicknameInput);
	}

	private void addPasswordFields() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		oldPasswordInput = (EditText) layoutInflater.inflate(
				R.layout.edit_item_layout, container, false);
		// The password variation masks the typed characters.
		oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		oldPasswordInput.setHint(R.string.input_old_password);
		container.addView(oldPasswordInput);

		newPasswordInput = (EditText) layoutInflater.inflate(
				R.layout.edit_item_layout, container, false);
		newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPasswordInput.setHint(R.string.input_new_password);
		container.addView(newPasswordInput);

		confirmPasswordInput = (EditText) layoutInflater.inflate(
				R.layout.edit_item_layout, container, false);
		confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPasswordInput.setHint(R.string.input_new_password_again);
		container.addView(confirmPasswordInput);
	}

}
