/*
 * Lets the user take a photo with the device camera, preview it, and upload it with a name and
 * description to a server endpoint. onCreateView opens the camera once. takePhoto sends the
 * capture to a fixed temporary file, and onActivityResult decodes that file through decodeFile
 * into the shared bitmap field, which enables the send button. Sending runs on a background thread
 * that recompresses the bitmap into the same temporary file and posts it as multipart data.
 * OnComplete or OnError then shows a dialog on the UI thread and hands the fragment to the
 * listener. The temporary file is deleted after a successful post or when the fragment is
 * destroyed for good.
 */
package com.welravo.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.helpers.Debug;
import com.welravo.helpers.FileUtilities;
import com.welravo.helpers.FregmentIsDoneListener;
import com.welravo.rest.service.ServicesUtilty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.TimeZone;

import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TakePicFragment extends Fragment {

	/**
	 * This one path is shared by the camera output, the preview decode and the upload copy, so
	 * every step reads or writes the same file in the Pictures downloads directory.
	 */
	private static final String TEMP_PHOTO_FILE = "temporary_holder.jpeg";
	private ProgressDialog progDailog;
	/**
	 * Set only by onActivityResult; the send button stays disabled while decoding fails, so the
	 * upload thread reads a non-null bitmap.
	 */
	private Bitmap bitmap;
	private View view;
	private Location location;
	private Activity act;
	 /**
	  * Called from the OK button of both result dialogs, so it must be set before an upload
	  * finishes.
	  */
	 private FregmentIsDoneListener fregmentIsDoneListener;
	 /**
	  * Holds this fragment so the anonymous dialog listeners can pass it to the done listener.
	  */
	 Fragment frg;
	/**
	 * Keeps the camera from opening a second time when onCreateView runs again on the same
	 * instance.
	 */
	private boolean photoRequested;

	public FregmentIsDoneListener getFregmentIsDoneListener() {
		return fregmentIsDoneListener;
	}

	public void setFregmentIsDoneListener(
			FregmentIsDoneListener fregmentIsDoneListener) {
		this.fregmentIsDoneListener = fregmentIsDoneListener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("", "onActivityCreated");

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("", "on Create");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		view = inflater.inflate(R.layout.take_pic, container, false);
		act = getActivity();
		frg = this;
		// MyApp.currentNode must already be set when the view is built; its name becomes the
		// screen title.
		getActivity().setTitle(MyApp.currentNode.getName());

		final EditText name = (EditText) view.findViewById(R.id.name);
		final EditText description = (EditText) view
				.findViewById(R.id.description);

		// Location
		LocationManager locationManager = (LocationManager) act
				.getSystemService(Context.LOCATION_SERVICE);
		// Create a criteria object to retrieve provider
		Criteria criteria = new Criteria();

		// Get the name of the best provider
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		String provider = locationManager.getBestProvider(criteria, true);

		// The camera opens only on a fresh creation; a restored screen, or a repeated view for the
		// same instance, skips it.
		if (savedInstanceState == null && !photoRequested) {
			photoRequested = true;
			takePhoto();
		}
		    Log.e("", "take photo1");
		Button sendButton = (Button) view.findViewById(R.id.sendButton);
		// Stays off until onActivityResult decodes a picture.
		sendButton.setEnabled(false);
		sendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final String uid = MyApp.currentNode.getUid();
				// Both ids are read on the UI thread before the worker starts; the location id
				// comes from the geolocation found among the current location's displayed objects.
				final String pLocationUID = MyApp.currentLocationDisobj.DisplayedObjects.findGeoLocation().getUid();
				// showing progress dialog
				 progDailog = ProgressDialog.show(
							act,
						  	 getString(R.string.sendPicture),
						     getString(R.string.pleaseWait), true);

				// Network and file work run off the UI thread; the outcome comes back only through
				// OnComplete or OnError.
				new Thread() {

					public void run() {

						HttpParams httpParameters = new BasicHttpParams();

						// Both the read and connect timeouts are 300000 ms, which is five minutes.
						HttpConnectionParams.setSoTimeout(httpParameters, 300000);
						HttpConnectionParams.setConnectionTimeout(httpParameters, 300000);
						HttpClient client = new DefaultHttpClient(httpParameters);

						// .NET ticks: 100 ns units since 0001-01-01 UTC
						TimeZone tz = TimeZone.getTimeZone("UTC");
						// Multiplying milliseconds by 10000 turns them into 100 ns units, so each
						// millisecond after the epoch adds 10000 to the fixed offset.
						long date1 = 621355968000000000l + (Calendar.getInstance(tz).getTimeInMillis() * 10000l);

						String pName = "name";
						// Missing or empty text falls back to a fixed default, so these two URL
						// segments are never empty.
						if (name.getText() != null
								&& name.getText().toString().length() > 0)
							pName = name.getText().toString();

						String pDescription = "Description";
						if (description.getText() != null
								&& description.getText().toString().length() > 0)
							pDescription = description.getText().toString();

						// Name and description travel as URL path segments, so Uri.encode escapes
						// them; for example "my pic" becomes "my%20pic".
						String myUrl = "http://" + MyApp.userPreferences.getIp()
								+ "/uManageServices/jsonservices/UploadImage/" + uid + "/"
								+ pLocationUID + "/" + ".JPG" + "/" + Uri.encode(pName) + "/"
								+ Uri.encode(pDescription) + "/" + date1 + "/" + "";

						Debug.printDebagServiceRequest(myUrl);
						HttpPost post = new HttpPost(myUrl);

						MultipartEntity multipartEntity = new MultipartEntity();

						// Adds a Basic Authorization header from the stored user name and
						// password, encoded as UTF-8; false marks it as a server header rather
						// than a proxy one.
						post.addHeader(BasicScheme.authenticate(
								new UsernamePasswordCredentials(MyApp.userPreferences.getUserName(), MyApp.userPreferences.getPassword()), "UTF-8", false));

						post.addHeader("source", "2");
						post.addHeader("token", ServicesUtilty.DEVICE_ID);

						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						// Recompresses at JPEG quality 50, so the upload is made from the decoded
						// bitmap, which is already sampled down and rotated, not from the camera's
						// full-size file.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
						byte[] data = bos.toByteArray();

						Debug.printDebagServiceRequest("Image data");
						Debug.printDebagServiceRequest(data.toString());
						// Overwrites the camera's output in the same temporary file, because
						// FileBody sends a file rather than a byte array.
						File f = FileUtilities.getFileInUManageDownloadsDir("Pictures", TEMP_PHOTO_FILE);
						Log.i("file path", f.getAbsolutePath());
						try {
							FileOutputStream fos = new FileOutputStream(f);

							fos.write(data);
							fos.close();

							multipartEntity.addPart("file", new FileBody(f));
							post.setEntity(multipartEntity);

							// Finishing execute counts as success whatever the response is; an
							// exception from writing or sending goes to OnError, and the file then
							// stays until onDestroy.
							client.execute(post);
							// Delete tmp image after the upload
							f.delete();

						} catch (Exception e) {
							MyApp.reportErrorToServer.caughtException(e);
							OnError();

							return;
						}

						OnComplete();
					}

				}.start();

			}

			
			
		});

		return view;
	}
	
	
	@Override
	public void onDestroy() {
		// Delete tmp image, unless the screen is only rebuilt (turned) and the new one reads it
		try{
			
		File f = FileUtilities.getFileInUManageDownloadsDir("Pictures", TEMP_PHOTO_FILE);
		if (act == null || !act.isChangingConfigurations())
			f.delete();
			
		}catch(Exception e){
		}
		// Reached even if the deletion throws, because the catch above is empty.
		super.onDestroy();
	}
	
	
	protected void OnComplete() {
		// The flag is set on the worker thread before posting, so it is set even if the fragment
		// is gone when the dialog would show.
		MyApp.refreshDocList = true;
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A screen that was turned meanwhile has no window for this answer
				if (!isAdded()) return;
				// The progress dialog shown by the send click is dismissed first, so it does not
				// stay over the result dialog.
				progDailog.dismiss();
				AlertDialog.Builder alert = new AlertDialog.Builder(act);
				alert.setMessage(getString(R.string.uploadPictureSuccess));
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								fregmentIsDoneListener.onIsDoneListenerDone(frg);
							}
						});
				alert.show();

			}
		});
	}

	/**
	 * Follows the same flow as OnComplete, but with the error message and without setting the
	 * refresh flag.
	 */
	protected void OnError() {
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A screen that was turned meanwhile has no window for this answer
				if (!isAdded()) return;
				progDailog.dismiss();
				AlertDialog.Builder alert = new AlertDialog.Builder(act);
				alert.setMessage(getString(R.string.uploadPictureError));
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								fregmentIsDoneListener.onIsDoneListenerDone(frg);
							}
						});
				alert.show();

			}
		});
	}

	public void takePhoto() {

		// EXTRA_OUTPUT makes the camera app write the full-size image to the temporary file
		// instead of returning only a thumbnail in the result intent.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		File f = FileUtilities.getFileInUManageDownloadsDir("Pictures", TEMP_PHOTO_FILE);

		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));

		// Request code 1 is the only code onActivityResult handles.
		startActivityForResult(intent, 1);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		case 1:

			if (resultCode == Activity.RESULT_OK) {
				// The result intent is not read; the picture is loaded back from the file named in
				// takePhoto.
				Uri selectedImage = Uri.fromFile(FileUtilities.getFileInUManageDownloadsDir("Pictures", TEMP_PHOTO_FILE));
				act.getContentResolver().notifyChange(selectedImage, null);
				ImageView imageView = (ImageView) view
						.findViewById(R.id.capturedImageView);

				bitmap = decodeFile(selectedImage);
				// A failed decode hides the preview and keeps sending disabled.
				if(bitmap == null)
				imageView.setVisibility(View.GONE);
				else{
				imageView.setImageBitmap(bitmap);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setVisibility(View.VISIBLE);}
				Button sendButton = (Button) view
						.findViewById(R.id.sendButton);
				sendButton.setEnabled(bitmap != null);
			} else {

				// A cancelled or failed capture disables sending but leaves any earlier bitmap in
				// the field.
				Button sendButton = (Button) view
						.findViewById(R.id.sendButton);
				sendButton.setEnabled(false);
			}
		}
	}

	public Bitmap decodeFile(Uri selectedImage) {
		// Decode image size
    	if(selectedImage==null)
    		return null;
		Bitmap b = null;
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;

			int IMAGE_MAX_SIZE = 70;
			// Options o is never passed to a decode, so outWidth and outHeight stay 0. The loop
			// therefore breaks on its first check, and scale stays 4.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 4;
			while (true) {
				if (width_tmp / 2 < IMAGE_MAX_SIZE
						|| height_tmp / 2 < IMAGE_MAX_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale++;
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// With a sample size of 4, each side is decoded at a quarter of its size; for example,
			// 4000x3000 becomes 1000x750.
			o2.inSampleSize = scale;
			// If the file cannot be decoded, b is null and b.getWidth throws, so the catch below
			// returns null.
			b = BitmapFactory.decodeFile(getRealPathFromURI(selectedImage), o2);
			ExifInterface exif = new ExifInterface(
					getRealPathFromURI(selectedImage));
			int rotationAngle = 0;
			rotationAngle = exif
					.getAttributeInt(ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);
			Log.e("orientation", "" + rotationAngle);

			Matrix matrix = new Matrix();
			// EXIF orientations 3, 6 and 8 need turns of 180, 90 and 270 degrees clockwise to show
			// the image upright. Any other value is copied without rotation.
			if (rotationAngle == 3) {
				matrix.postRotate(180);
				Log.e("in orientation", "" + rotationAngle);
				b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
						matrix, true);
			} else if (rotationAngle == 6) {
				matrix.postRotate(90);
				Log.e("in orientation", "" + rotationAngle);
				b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
						matrix, true);
			} else if (rotationAngle == 8) {
				matrix.postRotate(270);
				Log.e("in orientation", "" + rotationAngle);
				b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
						matrix, true);
			} else{
				matrix.postRotate(0);
				b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
						matrix, true);
				}

		} catch (Exception e) {
			return null;
		}
		return b;
	}

	public String getRealPathFromURI(Uri contentUri) {
		// When the resolver returns no cursor, the URI's own path is used; otherwise the path is
		// read from the _data column of the first row.
		Cursor cursor = getActivity().getContentResolver().query(contentUri,
				null, null, null, null);
		if (cursor == null) {
			return contentUri.getPath();
		}
		cursor.moveToFirst();
		int column_index = cursor.getColumnIndex("_data");
		String path = cursor.getString(column_index);
		cursor.close();
		return path;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.change_pic_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.changePicture) {
			// Retakes into the same temporary file, and onActivityResult replaces the bitmap with
			// the new picture.
			takePhoto();
			   Log.e("", "take photo2");
		}
		// Every item counts as handled, including items other than changePicture.
		return true;
	}

}
