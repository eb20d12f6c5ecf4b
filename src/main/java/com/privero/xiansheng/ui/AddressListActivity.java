/*
 * Lists the user's addresses in one of two modes picked by the type extra. In mode 2 the list is
 * single-choice, and the complete button returns the checked Address to the caller. In mode 1,
 * item clicks go to AddressItemClickListener. Addresses are fetched by sending an
 * AddressListRequest with the stored uid to AddressListCallback. The add button opens
 * AddressManagerActivity, and its result either reloads the list or is passed straight back to
 * this screen's caller.
 */
package com.privero.xiansheng.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.AddressListRequest;
import com.privero.xiansheng.s2c.Address;
import com.privero.xiansheng.storage.LocalStore;

public class AddressListActivity extends BaseActivity {

	ListView listView;
	View progressView;
	private int addressType;

	private void loadAddresses() {
		AddressListRequest req = new AddressListRequest();
		req.setUid(LocalStore.getInstance(this).getUid());
		sendRequest(req, new AddressListCallback(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.address_list_layout;
	}

	@Override
	protected void initViews() {
		// Defaults to 1 when the caller passes no type.
		addressType = getIntent().getIntExtra("type", 1);
		listView = (ListView) findViewById(android.R.id.list);
		if (addressType == 2) {
			// 选择地址时展示完成按钮
			setRightText(R.string.complete);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		} else if (addressType == 1) {
			listView.setOnItemClickListener(new AddressItemClickListener(this));
		}
		progressView = findViewById(R.id.progress);
		findViewById(R.id.add).setOnClickListener(this);
		loadAddresses();
	}

	@Override
	protected void onRightClick() {
		super.onRightClick();
		// INVALID_POSITION means nothing is checked, so tapping complete with no selection does
		// nothing.
		int position = listView.getCheckedItemPosition();
		if (position == ListView.INVALID_POSITION) {
			return;
		}
		// The cast assumes the adapter holds Address items.
		Address address = (Address) listView.getAdapter().getItem(position);
		Intent intent = new Intent();
		intent.putExtra("data", address);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			// Request codes 2 and 3 mean an address was saved or changed elsewhere, so the list is
			// fetched again. Code 1 comes from adding in picker mode, so the new address is handed
			// to the caller as this screen's result.
			if (requestCode == 2 || requestCode == 3) {
				loadAddresses();
			} else if (requestCode == 1) {
				setResult(RESULT_OK, data);
				finish();
			}

		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.add) {
			Intent i = new Intent(this, AddressManagerActivity.class);
			// Mode 2 maps to manager type 1 and request code 1, whose result is forwarded. Any
			// other mode maps to type 2 and request code 2, whose result triggers a reload.
			int type = addressType == 2 ? 1 : 2;
			i.putExtra("type", type);
			startActivityForResult(i, type);
		}
	}
}
