/*
 * Lets the user edit their profile, loading the current user info when the screen opens. The name,
 * address, phone and password rows open ChangeInfoActivity with a type code that also serves as
 * the request code. onActivityResult uses that code to update the matching field. The head row
 * shows a bottom popup that leads to album or camera picking through PhotoPicker, and the account
 * buttons either switch to login or clear the session.
 */
package com.privero.xiansheng.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.UserInfoRequest;
import com.privero.xiansheng.util.AppUtils;
import com.privero.xiansheng.util.PhotoPicker;
import com.privero.xiansheng.s2c.UserInfoResponse;
import com.privero.xiansheng.storage.LocalStore;

public class PersonEditActivity extends BaseActivity {

	private TextView nameText;
	private TextView addressText;
	private TextView phoneText;
	ImageView headImage;
	private PopupWindow photoPopup;
	private PhotoPicker photoHelper;
	ProgressBar progressBar;
	View contentView;

	/**
	 * The popup is built on first use and reused after that. It is focusable and has a background
	 * drawable, and setOutsideTouchable followed by update() applies outside-touch handling to the
	 * popup already showing.
	 */
	private void showPhotoPopup(View v) {
		if (photoPopup == null) {
			View layout = LayoutInflater.from(this).inflate(
					R.layout.pop_select_photo_layout, null);
			View.OnClickListener listener = new PersonEditClickListener(this);
			layout.findViewById(R.id.take_photo).setOnClickListener(listener);
			layout.findViewById(R.id.cancel).setOnClickListener(listener);
			layout.findViewById(R.id.select_album).setOnClickListener(listener);
			photoPopup = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			photoPopup.setAnimationStyle(R.style.popwin_anim_style);
			photoPopup.setBackgroundDrawable(new BitmapDrawable());
		}
		photoPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		photoPopup.setOutsideTouchable(true);
		photoPopup.update();
	}

	/**
	 * Fills only the name and address. The phone field is set only from a change result.
	 */
	void showUserInfo(UserInfoResponse info) {
		nameText.setText(info.getName());
		addressText.setText(info.getAddress());
	}

	/**
	 * The type doubles as the request code, so results map back as 1 for name, 2 for phone and 4
	 * for address. Type 3, the password, has no matching case.
	 */
	private void openChangeInfo(int type) {
		Intent intent = new Intent(this, ChangeInfoActivity.class);
		intent.putExtra("type", type);
		startActivityForResult(intent, type);
	}
	
	private void loadUserInfo(){
		sendRequest(new UserInfoRequest(), new PersonInfoCallback(this));
	}

	/**
	 * A new picker is created for each pick and kept in photoHelper so that onActivityResult can
	 * forward results to it.
	 */
	final void pickFromAlbum() {
		photoHelper = new PhotoPicker(this);
		photoHelper.startGallery(true, new PersonEditAlbumCallback(this));
	}

	final void pickFromCamera() {
		photoHelper = new PhotoPicker(this);
		photoHelper.startCamera(true, new PersonEditCameraCallback(this));
	}

	final void dismissPhotoPopup() {
		if (photoPopup != null && photoPopup.isShowing())
			photoPopup.dismiss();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.person_edit_layout;
	}

	@Override
	protected void initViews() {
		findViewById(R.id.tjl_head).setOnClickListener(this);
		findViewById(R.id.tjl_name).setOnClickListener(this);
		findViewById(R.id.tjl_address).setOnClickListener(this);
		findViewById(R.id.tjl_phone).setOnClickListener(this);
		findViewById(R.id.changePasswd).setOnClickListener(this);
		findViewById(R.id.bt_changeAccount).setOnClickListener(this);
		findViewById(R.id.bt_logout).setOnClickListener(this);
		contentView = findViewById(R.id.content);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		nameText = (TextView) findViewById(R.id.name);
		addressText = (TextView) findViewById(R.id.address);
		phoneText = (TextView) findViewById(R.id.phone);
		headImage = (ImageView) findViewById(R.id.head);
		loadUserInfo();
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Every successful result is passed to the current picker, if one exists, before the
			// info-type switch runs.
			if (photoHelper != null)
				photoHelper.onActivityResult(requestCode, resultCode, data);
			// request codes match the info types passed to ChangeInfoActivity
			switch (requestCode) {
			case 1:
				String name = data.getStringExtra("data");
				nameText.setText(name);
				// The new name is also saved to LocalStore, while the phone and address only
				// update the screen.
				LocalStore.getInstance(this).setName(name);
				break;
			case 2:
				phoneText.setText(data.getStringExtra("data"));
				break;
			case 4:
				addressText.setText(data.getStringExtra("data"));
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tjl_head:
			showPhotoPopup(v);
			break;
		case R.id.tjl_name:
			openChangeInfo(1);
			break;
		case R.id.tjl_address:
			openChangeInfo(4);
			break;
		case R.id.tjl_phone:
			openChangeInfo(2);
			break;
		case R.id.changePasswd:
			openChangeInfo(3);
			break;
		case R.id.bt_changeAccount:
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 3);
			finish();
			break;
		// Clears the session, then reports RESULT_OK to the caller before closing.
		case R.id.bt_logout:
			AppUtils.clearSession(this);
			setResult(RESULT_OK);
			finish();
			break;

		}

	}

}
