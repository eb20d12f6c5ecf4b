/*
 * Form for adding, editing or deleting one address, set up by the type extra. Type 1 shows "save
 * and use", type 2 shows "save", and both hide delete. Type 3 fills the form from the Address in
 * the data extra and leaves delete visible. Saving checks the name, then the phone, then the
 * address text, and shows a toast for the first one that fails. A valid form becomes an Address
 * carrying the stored uid, sent as AddressAdd to AddressEditCallback. Deleting sends that
 * address's id in an AddressDeleteRequest to AddressDeleteCallback.
 */
package com.privero.xiansheng.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.AddressAdd;
import com.privero.xiansheng.c2s.AddressDeleteRequest;
import com.privero.xiansheng.s2c.Address;
import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.util.AppUtils;

public class AddressManagerActivity extends BaseActivity {

	private EditText nameInput;
	private EditText phoneInput;
	private EditText addressInput;
	private CheckBox defaultCheckBox;

	private void fillForm(Address address) {
		nameInput.setText(address.getName());
		phoneInput.setText(address.getPhone());
		addressInput.setText(address.getAddress());
		// Only an acquiescent value of 1 checks the default box; any other value leaves it
		// unchecked.
		defaultCheckBox.setChecked(address.getAcquiescent() == 1);
	}

	private void saveAddress() {
		int pageType = getIntent().getIntExtra("type", 1);

		String name = nameInput.getText().toString();
		String phone = phoneInput.getText().toString();
		String address = addressInput.getText().toString();

		// Only the first failing check shows a toast, and nothing is sent until all three pass.
		if (!AppUtils.hasLength(name)) {
			showToast(R.string.please_input_right_name);
		} else if (!AppUtils.isPhoneNumber(phone)) {
			showToast(R.string.please_input_right_phone);
		} else if (!AppUtils.hasValue(address)) {
			showToast(R.string.input_address);
		} else {
			Address info = new Address();
			info.setName(name);
			info.setAddress(address);
			info.setPhone(phone);
			// Only type 3 receives an existing Address; copying its id ties the request to that
			// address, while types 1 and 2 send none.
			if (pageType == 3) {
				Address oldAddress = getIntent().getParcelableExtra("data");
				info.setId(oldAddress.getId());
			}
			// Mirrors fillForm: a checked box is stored as 1, unchecked as 0.
			info.setAcquiescent(defaultCheckBox.isChecked() ? 1 : 0);
			LocalStore localStore = LocalStore.getInstance(getApplicationContext());
			info.setUid(localStore.getUid());
			AddressAdd req = new AddressAdd();
			req.setAddress(info);
			showProgress();
			sendRequest(req, new AddressEditCallback(this, info));
		}
	}

	private void deleteAddress() {
		AddressDeleteRequest req = new AddressDeleteRequest();
		// Delete is hidden for types 1 and 2, so this reads the Address passed in for editing.
		Address address = getIntent().getParcelableExtra("data");
		String aid = address.getId();
		req.setAid(aid);
		showProgress();
		sendRequest(req, new AddressDeleteCallback(this, aid));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.address_manager_layout;
	}

	@Override
	protected void initViews() {
		nameInput = (EditText) findViewById(R.id.name);
		phoneInput = (EditText) findViewById(R.id.phone);
		addressInput = (EditText) findViewById(R.id.address);
		defaultCheckBox = (CheckBox) findViewById(android.R.id.checkbox);
		Button saveButton = (Button) findViewById(R.id.save);
		Button deleteButton = (Button) findViewById(R.id.delete);
		saveButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		// Defaults to 1 when the caller passes no type.
		int pageType = getIntent().getIntExtra("type", 1);

		if (pageType == 1) {
			saveButton.setText(R.string.save_and_use);
			deleteButton.setVisibility(View.GONE);
		} else if (pageType == 2) {
			saveButton.setText(R.string.save);
			deleteButton.setVisibility(View.GONE);
		} else if (pageType == 3) {
			Address address = getIntent()
					.getParcelableExtra("data");
			fillForm(address);
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.save) {
			saveAddress();
		} else if (v.getId() == R.id.delete) {
			deleteAddress();
		}
	}
}
