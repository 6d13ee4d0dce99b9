/*
 * Shows a dialog to take a photo or pick an image, starts the matching activity for a result, and
 * turns that result into a Bitmap. The owning activity must pass its onActivityResult arguments to
 * handleResult, which tells the sources apart only by request codes 1 and 2, so the activity's
 * other requests need other codes.
 */
package com.calsalor.wball.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.calsalor.wball.R;

import java.io.InputStream;

/*
 * 选择头像: 拍照或从相册选取
 */
public class PicChooser {
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_GALLERY = 2;
	private Activity activity;

	public PicChooser(Activity activity) {
		this.activity = activity;
	}

	public void showChooser() {
		String[] items = { activity.getString(R.string.pic_chooser_photo), activity.getString(R.string.pic_chooser_file) };
		new AlertDialog.Builder(activity).setTitle(R.string.pic_chooser_title)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Index 0 is the first item, the camera; any other index opens the image
						// picker.
						if (which == 0) {
							activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
						} else {
							Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
							intent.setType("image/*");
							activity.startActivityForResult(intent, REQUEST_GALLERY);
						}
					}
				}).show();
	}

	// the picked picture, or null when the result is not ours or holds none
	public Bitmap handleResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null) return null;
		if (requestCode == REQUEST_CAMERA) {
			// With no output file in the intent, the camera returns a small bitmap under the
			// "data" extra.
			return data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
		}
		if (requestCode == REQUEST_GALLERY && data.getData() != null) {
			try {
				InputStream in = activity.getContentResolver().openInputStream(data.getData());
				// decodeStream gives null for data it cannot decode, and that null is returned.
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
