/*
 * onCreate fills name, header and certification entry from values already stored in the app model,
 * then GetUserInfoTask refreshes them from the server and replaces the click listeners. A new
 * header goes through onActivityResult under three request codes: 0 for an album pick, 1 for a
 * photo taken into driverHeader.png in tempImageDir, and 2 for the crop result, which is saved to
 * that same file and uploaded by UploadHeaderTask. After a successful upload the temp file is
 * copied under the server-given name into the image path that showHeader reads from.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.ui.MessageDialogFragment;
import com.valtevia.wuliu.ui.PicPickerDialog;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.BitmapUtils;
import com.valtevia.wuliu.util.FileUtils;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人资料: header photo (camera or album, cropped, uploaded to updateImages), name, the
 * certification entry and the way to the password screen.
 */
public class MoreUserInfoActivity extends StatActivity implements View.OnClickListener {
	/**
	 * Working folder for the header being edited; the camera input and the cropped output both use
	 * driverHeader.png inside it.
	 */
	final String tempImageDir = Mapplication.getAppModel().getImagePath() + "/temp";
	PicPickerDialog picPicker;
	MessageDialogFragment messageDialog;
	ImageView headerImage, authBadge;
	TextView nameText;
	View authRow;
	Bitmap headerBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_userinfo);
		// Created up front so the camera output and saveBitmap have a folder; mkdirs leaves an
		// existing one alone.
		new File(tempImageDir).mkdirs();
		findViewById(R.id.more_back).setOnClickListener(new FinishUserInfoListener(this));
		findViewById(R.id.more_back_text).setOnClickListener(new FinishUserInfoBackListener(this));
		findViewById(R.id.more_updatepsd).setOnClickListener(this);
		headerImage = (ImageView) findViewById(R.id.more_header);
		headerImage.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.more_userid);
		authBadge = (ImageView) findViewById(R.id.confirm_no);
		authRow = findViewById(R.id.more_auth);
		nameText.setText(Mapplication.getAppModel().getDriverName());
		// Shows the saved header, if any, before the server reply arrives.
		showHeader();
		// 先按本地保存的认证状态设置入口, 服务器返回后由GetUserInfoTask更新
		String status = Mapplication.getAppModel().getUserAuthStatus();
		// Status 2 and status 3 get their own listener pairs; any other value, null included, gets
		// the third pair.
		if ("2".equals(status)) {
			authRow.setOnClickListener(new AuthPendingToastListener(this));
			authBadge.setOnClickListener(new AuthPendingInnerToastListener(this));
		} else if ("3".equals(status)) {
			authRow.setOnClickListener(new AuthSuccessToastListener(this));
			authBadge.setOnClickListener(new AuthSuccessInnerToastListener(this));
		} else {
			authRow.setOnClickListener(new OpenAuthPageListener(this));
			authBadge.setOnClickListener(new OpenAuthPageFromHeaderListener(this));
		}
		// The server refresh starts last, after the local values are on screen.
		new GetUserInfoTask().execute(Mapplication.getAppModel().getMemberid());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_header:
			// Kept in picPicker because the album branch below dismisses it, so it has to exist
			// before a text2 click arrives.
			picPicker = new PicPickerDialog(new TakeDriverPhotoListener(this), this);
			picPicker.show(getSupportFragmentManager(), "SelectPic");
			break;
		// The album uses request code 0, the first case in onActivityResult.
		case R.id.text2:// 相册
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
			picPicker.dismiss();
			break;
		case R.id.more_updatepsd:
			startActivity(new Intent(this, MoreUpdatePsdActivity.class));
			break;
		}
	}

	/**
	 * True only when the external storage state is MEDIA_MOUNTED.
	 */
	boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/** 显示本地保存的头像 */
	void showHeader() {
		String name = Mapplication.getAppModel().getDriverHeaderImg();
		// Built by plain concatenation, so a null name gives a path ending in null; the name check
		// below rejects that case.
		File file = new File(Mapplication.getAppModel().getImagePath() + name);
		if (name != null && file.exists()) {
			headerImage.setImageURI(Uri.fromFile(file));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, but the call to super at the end still runs.
		if (resultCode == RESULT_OK) {
			if (requestCode == 0 || requestCode == 1) {// 相册 / 拍照, 然后裁切
				Intent intent = new Intent("com.android.camera.action.CROP");
				// Album results crop the URI the picker returned; camera results crop the temp
				// file.
				intent.setDataAndType(requestCode == 0 ? data.getData()
						: Uri.fromFile(new File(tempImageDir, "driverHeader.png")), "image/*");
				intent.putExtra("crop", "true");
				// Square aspect at 200 by 200; return-data asks the crop activity to put the
				// bitmap in the result extras under data.
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 200);
				intent.putExtra("outputY", 200);
				intent.putExtra("return-data", true);
				startActivityForResult(intent, 2);
			} else if (requestCode == 2 && data != null && data.getExtras() != null) {
				headerBitmap = data.getExtras().getParcelable("data");
				// Overwrites the temp file with the cropped bitmap, so the copy made after upload
				// is the cropped version.
				BitmapUtils.saveBitmap(tempImageDir + "/driverHeader.png", headerBitmap);
				// headerBitmap is read on the upload's background thread, so it must be set before
				// execute.
				new UploadHeaderTask().execute(Mapplication.getAppModel().getMemberid());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 获取个人资料: driver name, certification status and header name */
	class GetUserInfoTask extends AsyncTask<String, Void, JSONObject> {
		final MoreUserInfoActivity activity = MoreUserInfoActivity.this;

		@Override
		protected JSONObject doInBackground(String... params) {
			Map requestParams = new HashMap();
			requestParams.put("memberId", params[0]);
			try {
				JSONObject object = new JSONArray(NetUtils.postForm(requestParams,
						AppUtils.buildBaseUrl(R.string.moreUserInfoUrl))).getJSONObject(0);
				// Only the literal string false stops here; a missing result reads as an empty
				// string and is treated as success.
				if (!"false".equals(object.optString("result"))) {
					// value is itself JSON array text; its first element carries driver_name,
					// user_auth_status and driver_header_img.
					return new JSONArray(object.optString("value")).getJSONObject(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(JSONObject info) {
			if (info == null) {
				return;
			}
			String status = StringUtils.trimToNull(info.optString("user_auth_status"));
			// Stored before display, since showHeader reads the header name just saved to the app
			// model.
			Mapplication.getAppModel().setDriverName(info.optString("driver_name"));
			Mapplication.getAppModel().setUserAuthStatus(status);
			Mapplication.getAppModel().setDriverHeaderImg(StringUtils.trimToNull(info.optString("driver_header_img")));
			nameText.setText(info.optString("driver_name"));
			showHeader();
			// The confirmed badge image shows only for status 3.
			authBadge.setImageResource("3".equals(status) ? R.drawable.confirm_yes : R.drawable.confirm_no);
			// Listeners are replaced so clicks follow the fresh status rather than the one read in
			// onCreate.
			if ("2".equals(status)) {
				authRow.setOnClickListener(new AuthPendingInnerListener(this));
				authBadge.setOnClickListener(new AuthPendingInnerListener(this));
			} else if ("3".equals(status)) {
				authRow.setOnClickListener(new AuthSuccessInnerListener(this));
				authBadge.setOnClickListener(new AuthSuccessInnerListener(this));
			} else {
				authRow.setOnClickListener(new OpenAuthFromInnerListener(this));
				authBadge.setOnClickListener(new OpenAuthFromInnerBackListener(this));
			}
		}
	}

	/** 上传头像; null means success, else the message to show */
	class UploadHeaderTask extends AsyncTask<String, Void, String> {
		final MoreUserInfoActivity activity = MoreUserInfoActivity.this;
		/**
		 * Set on the background thread and read in onPostExecute only after a successful upload.
		 */
		String headerImgPath;

		@Override
		protected String doInBackground(String... params) {
			Map requestParams = new HashMap();
			Map images = new HashMap();
			requestParams.put("memberId", params[0]);
			// The driverHeaderImg field carries the cropped bitmap itself.
			images.put("driverHeaderImg", headerBitmap);
			try {
				JSONObject object = new JSONArray(NetUtils.postWithImagesJson(requestParams,
						AppUtils.buildBaseUrl(R.string.updateImages), images)).getJSONObject(0);
				// optBoolean reads a missing result as false, returning the server message,
				// possibly empty, for display.
				if (!object.optBoolean("result")) {
					return object.optString("message");
				}
				// The new header name from the first element of value is kept for onPostExecute.
				headerImgPath = StringUtils.trimToNull(new JSONArray(object.optString("value"))
						.getJSONObject(0).optString("driver_header_img"));
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				return "头像上传失败!";
			}
		}

		@Override
		protected void onPostExecute(String message) {
			if (message == null) {
				Mapplication.getAppModel().setDriverHeaderImg(headerImgPath);
				// Copies to image path plus the new name, the same path showHeader builds, so the
				// header persists for later visits.
				FileUtils.copyFile(tempImageDir + "/driverHeader.png",
						Mapplication.getAppModel().getImagePath() + headerImgPath);
				// The view gets the in-memory bitmap directly rather than re-reading the copied
				// file.
				headerImage.setImageBitmap(headerBitmap);
				messageDialog = MessageDialogFragment.getInstance("修改头像成功!", new AuthMenuClickListener(this));
			} else {
				messageDialog = MessageDialogFragment.getInstance(message, new AuthMenuShowListener(this));
			}
			messageDialog.show(getSupportFragmentManager(), "bundleMyDialogFragmentSure");
		}
	}
}
