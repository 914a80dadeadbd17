/*
 * Shows a server image full screen in a touch-zoomable view. onCreate shows a spinner, reads the
 * "key" extra and has ServicesUtilty.GetImage fetch the image with this activity as the OkHttp
 * callback. onResponse parses the body as ThumbnailImage JSON on the callback thread. It then
 * switches to the UI thread to decode the bytes into a bitmap and dismiss the spinner. onFailure
 * only dismisses the spinner.
 */
package com.welravo.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.gson.Gson;
import com.welravo.R;
import com.welravo.helpers.TouchImageView;
import com.welravo.welravo.Models.ThumbnailImage;
import com.welravo.rest.service.ServicesUtilty;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FullScreenImageActivity extends Activity implements Callback {

	TouchImageView img;
	ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.full_screen_image);

		showLoadingDialog();

		img = (TouchImageView) findViewById(R.id.full_screen_img);


		Intent intent = getIntent();
		String key = intent.getExtras().getString("key");
		try {
			ServicesUtilty.GetImage(this, key);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void showLoadingDialog() {

		dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Loading. Please wait...");
		dialog.setIndeterminate(true);
		// Touches outside the dialog do not close it; the callbacks dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

	}

	@Override
	public void onFailure(Call call, IOException e) {
		dialog.dismiss();
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {

		Gson gson = ServicesUtilty.getFullWcfCompatibilityGson();
		ThumbnailImage parsed = null;
		// A non-success status or an unparsable body leaves parsed null, so no image is set but
		// the spinner is still dismissed.
		if (response.isSuccessful()) {
			try {
				parsed = gson.fromJson(response.body().string(), ThumbnailImage.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A final copy is needed so the anonymous Runnable can read the result.
		final ThumbnailImage thumbnailImage  = parsed;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (thumbnailImage != null && thumbnailImage.Image != null) {
					img.setImageBitmap(decodeBytesToBitmap(thumbnailImage));
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * Unboxes the Byte list into the byte[] that BitmapFactory needs; decodeByteArray returns null
	 * when the bytes are not a decodable image.
	 */
	private Bitmap decodeBytesToBitmap(ThumbnailImage thumbnailImage) {
		byte[] bytes = new byte[thumbnailImage.Image.size()];
		int i = 0;
		for (Byte b : thumbnailImage.Image) {
			bytes[i++] = b;
		}
		Bitmap bmp = BitmapFactory
				.decodeByteArray(bytes, 0, thumbnailImage.Image.size());
		return bmp;
	}
}
