/*
 * Writes a bitmap as a JPEG into the app's private files directory and returns where it went.
 */
package com.calsalor.wball.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/*
 * 把图片存到应用的文件目录
 */
public class FileStorage {
	private Context context;

	private FileStorage(Context context) {
		this.context = context;
	}

	public static FileStorage getInstance(Context context) {
		return new FileStorage(context);
	}

	// writes the bitmap as name.jpg and returns its path, or null when it cannot be written
	public String saveBitmap(String name, Bitmap bitmap) {
		// Saving under a name already used overwrites the earlier file; quality 90 of 100 is used.
		File file = new File(context.getFilesDir(), name + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
