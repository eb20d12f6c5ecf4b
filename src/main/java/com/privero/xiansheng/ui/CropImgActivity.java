/*
 * Shows the image at the file path in the sourceBitmap extra inside a fixed-aspect CropImageView,
 * applying its EXIF data when that can be read. The complete button runs CropImageTask on a new
 * background thread.
 */
package com.privero.xiansheng.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.view.View;

import com.privero.xiansheng.R;
import com.privero.xiansheng.view.crop.CropImageView;

import java.io.IOException;

public class CropImgActivity extends BaseActivity implements View.OnClickListener{

	CropImageView cropImageView;
	String sourcePath;

	@Override
	protected int getLayoutId() {
		return R.layout.cropimg_layout;
	}

	@Override
	protected void initViews() {
		setRightText(R.string.complete);
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		cropImageView.setFixedAspectRatio(true);
		sourcePath = getIntent().getStringExtra("sourceBitmap");
		Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
		// If reading EXIF throws IOException, the exception is swallowed and this stays null, so
		// the bitmap is shown as decoded without EXIF handling.
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(sourcePath);
		} catch (IOException e) {
		}
		if (exifInterface == null) {
			cropImageView.setImageBitmap(bitmap);
		} else {
			cropImageView.setImageBitmapWithExif(bitmap,exifInterface);
		}


	}

	@Override
	protected void onRightClick() {
		// Runs the crop off the UI thread; each tap starts another thread.
		new Thread(new CropImageTask(this)).start();
	}
}
