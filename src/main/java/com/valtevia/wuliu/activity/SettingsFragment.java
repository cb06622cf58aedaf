/*
 * Settings screen for the current member: shows the header photo, name and auth badge, opens menu
 * screens, and lets the user replace the header photo. onActivityCreated reads the account from
 * the shared app model, wires the views and starts GetUserInfoTask. That task posts the member id,
 * fills driverInfo, copies it into the app model, then chains GetHeaderImgTask to load the header
 * bitmap. A new photo goes through PicPickerDialog, the camera or gallery, a square crop and then
 * UploadHeaderTask. The tasks share requestParams, driverInfo, headerBitmap and headerImgPath with
 * the fragment.
 */
package com.valtevia.wuliu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtevia.wuliu.base.StatFragment;
import com.valtevia.wuliu.ui.CircularRingImageView;
import com.valtevia.wuliu.ui.MessageDialogFragment;
import com.valtevia.wuliu.ui.PicPickerDialog;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.BitmapUtils;
import com.valtevia.wuliu.util.FileUtils;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.util.StringUtils;
import com.valtevia.wuliu.vo.TmsDriverVO;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsFragment extends StatFragment implements
		View.OnClickListener {

	String tag = this.getClass().getSimpleName();

	/**
	 * Index i here pairs with menuActivities[i] through MenuItemClickListener, so both arrays must
	 * keep the same order.
	 */
	private static int[] menuIds = new int[] { R.id.more_member,R.id.more_auth, R.id.more_mycar,
			R.id.more_mycompany, R.id.more_feedback, R.id.more_aboutus };
	/**
	 * Filled from menuIds in onActivityCreated; its length of 6 bounds the listener loop there.
	 */
	private View[] menuViews = new View[6];

	CircularRingImageView headerImage;

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 * CameraClickListener passes the literal 1, so REQUEST_CAPTURE must stay 1.
	 */
	private static final int REQUEST_PICK = 0;// 相册选取
	private static final int REQUEST_CAPTURE = 1;// 拍照
	private static final int REQUEST_CROP = 2;// 图片裁切
	private TextView userIdText;
	ImageView confirmYesView, confirmNoView;
	private String[] pickOptions = new String[] { "从相册中选择", "拍照上传" };
	private Class[] menuActivities = new Class[] { MoreUserInfoActivity.class,MoreAuthActivity.class,
			MoreMyCarActivity.class, MoreMyCompanyActivity.class,
			MoreFeedbackActivity.class, MoreAboutUsActivity.class,
			MoreUpdateActivity.class };
	/**
	 * Copied from the app model in onActivityCreated. GetUserInfoTask later overwrites driverName
	 * and nickName on its background thread.
	 */
	private String memberId, driverName, nickName, userAuthStatus;

	/**
	 * Shared by GetUserInfoTask and UploadHeaderTask; each puts memberId into this same map before
	 * posting.
	 */
	Map requestParams = new HashMap();
	/**
	 * A single instance that every GetUserInfoTask run refills. GetHeaderImgTask reads its header
	 * image name afterwards.
	 */
	TmsDriverVO driverInfo = new TmsDriverVO();
	/**
	 * Set by saveCroppedBitmap and sent by UploadHeaderTask as the image to upload.
	 */
	Bitmap headerBitmap = null;
	/**
	 * The header image name returned by the last successful upload, used by onUploadResult for the
	 * app model and the copy target.
	 */
	String headerImgPath;
    PicPickerDialog picDialog;
    /**
     * Evaluated when the fragment is constructed, so it uses the image path the app model held at
     * that moment. This folder holds driverHeader.png and is deleted in onDestroy.
     */
    final String imageDir = Mapplication.getAppModel().getImagePath() + "/temp";
    /**
     * The current result dialog, replaced on each upload. The dialog listeners dismiss it through
     * UploadHeaderTask.fragment.
     */
    MessageDialogFragment uploadDialog;
    /**
     * Holds headerBitmap under the key driverHeaderImg for the upload request.
     */
    Map uploadParams = new HashMap();
	/**
	 * Inflated with a null parent; the child views are looked up later through
	 * getActivity().findViewById in onActivityCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout.
		View v = inflater.inflate(R.layout.more, null);
		return v;
	}

    @Override
    public void onDestroy() {
        // Removes the temp image folder, including any leftover driverHeader.png, before the base
        // teardown.
        FileUtils.deleteDirectory(imageDir);
        super.onDestroy();
    }

    @Override
	public void onResume() {
		Log.i(this.getClass().getSimpleName(), "onResume()");

		// Refetches user info on every resume while the app model has a member id. The request
		// sends the memberId field, which onActivityCreated copies before the first onResume.
		if (Mapplication.getAppModel().getMemberid() != null) {
			new GetUserInfoTask(getActivity())
					.execute(new String[] { memberId });
		}

		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Creates the app image folder and its temp subfolder if missing, logging success or
        // failure. Any exception is printed and setup continues.
        try{
            File path = new File(Mapplication.getAppModel().getImagePath());
            if (!path.exists()) {
                if(path.mkdirs()){
                    System.out.println("make dirs success:"+Mapplication.getAppModel().getImagePath());
                }else{
                    System.out.println("make dirs failure:"+Mapplication.getAppModel().getImagePath());
                }
            }
            File tempPath = new File(imageDir);
            if (!tempPath.exists()) {
                if(tempPath.mkdirs()){
                    System.out.println("make dirs success:"+imageDir);
                }else{
                    System.out.println("make dirs failure:"+imageDir);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

		super.onActivityCreated(savedInstanceState);

		// 从应用服务类中取得当前登录账号信息
		driverName = Mapplication.getAppModel().getDriverName();
		memberId = Mapplication.getAppModel().getMemberid();
		userAuthStatus = Mapplication.getAppModel().getUserAuthStatus();

		headerImage = (CircularRingImageView) getActivity().findViewById(
				R.id.more_header);
		userIdText = (TextView) getActivity().findViewById(R.id.more_userid);

		confirmNoView = (ImageView) getActivity().findViewById(R.id.confirm_no);
		confirmYesView = (ImageView) getActivity().findViewById(
				R.id.confirm_yes);

		LinearLayout notification = (LinearLayout) getActivity()
				.findViewById(R.id.ll_notification);

		notification.setOnClickListener(this);
		// Status "3" shows the confirmed badge. Any other value leaves the layout's default
		// visibility until applyUserInfo sets both views.
		if (StringUtils.trimToNull(userAuthStatus)!=null &&
				userAuthStatus.equals("3")) {
			confirmYesView.setVisibility(View.VISIBLE);
			confirmNoView.setVisibility(View.GONE);
		}

		System.out.println("moreFragment memberId:" + memberId);
		System.out.println("moreFragment userName:"
				+ Mapplication.getAppModel().getUsername());
		System.out.println("moreFragment imagePath:"
				+ Mapplication.getAppModel().getImagePath());
		System.out.println("moreFragment password:"
				+ "******");
        //设置默认的头像
		if (Mapplication.getAppModel().getDriverHeaderImg() != null) {// 默认头像
			// Shows the locally cached header file only if it exists; GetHeaderImgTask may replace
			// it once the network fetch finishes.
			File file = new File(Mapplication.getAppModel().getImagePath()
					+ Mapplication.getAppModel().getDriverHeaderImg());
            if (file.exists()){
                Uri photoUri = Uri.fromFile(file);
                headerImage.setImageURI(photoUri);
            }
		}
		userIdText.setText(driverName);
		// Each menu view gets a listener holding its loop index, which selects the target activity
		// from menuActivities.
		for (int i = 0; i < menuViews.length; i++) {
			menuViews[i] = getActivity().findViewById(menuIds[i]);
			menuViews[i].setOnClickListener(new MenuItemClickListener(i));
		}
		headerImage.setOnClickListener(this);
		// A null or empty memberId skips the fetch, leaving the name and badge as read from the
		// app model.
		if (memberId == null || memberId.equals("")) {
			System.out.println("memberId is null");
		} else {
			new GetUserInfoTask(getActivity())
					.execute(new String[] { memberId });
		}
	}

	/**
	 * Handles the header image, which opens the photo picker, and the notification row; menu rows
	 * use MenuItemClickListener instead.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.more_header:
            showPicDialog();
			break;

		case R.id.ll_notification:
			intent = new Intent(getActivity(), NotificationActivity.class);

			getActivity().startActivity(intent);

			break;

		}
	}

    /**
     * A new dialog is built on each tap and kept in picDialog so CameraClickListener can dismiss
     * it after launching the camera.
     */
    private void showPicDialog(){
        picDialog = new PicPickerDialog(new CameraClickListener(this),
                new GalleryClickListener(this));
        picDialog.show(getFragmentManager(), "SelectPic");
    }

    /**
     * Drives the photo flow: a picked or captured image goes to startCrop, and a crop result is
     * saved and uploaded. A result other than RESULT_OK is ignored entirely, including the super
     * call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case REQUEST_PICK://来自相册
                    // For a gallery pick, the Uri of the chosen image arrives in data.
                    Uri pickUri = data.getData();
                    startCrop(pickUri);
                    break;

                case REQUEST_CAPTURE://来自拍照
                    // The camera was given getTempImageUri's file as output, so the crop reads
                    // that same file. With no storage mounted, only a toast is shown.
                    if(isSdCardMounted()){
                        Uri captureUri = getTempImageUri();
                        startCrop(captureUri);
                    }else{
                        Toast.makeText(getActivity(), "未找到存储卡，无法存储照片！",
                                Toast.LENGTH_LONG).show();
                    }
                    break;

                case REQUEST_CROP:
                    // With return-data set, the cropped bitmap comes back under the "data" extra.
                    // saveCroppedBitmap must run before the task starts, because the task uploads
                    // headerBitmap.
                    if (data != null && data.getExtras() != null
                            && data.getExtras().getParcelable("data") != null) {
                        saveCroppedBitmap(data);
                        new UploadHeaderTask().execute(new String[]{memberId});
                    }
                    break;

                default:

            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checked both when the camera is launched and when its result returns.
     */
    public boolean isSdCardMounted(){
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Asks an activity that handles the crop action for a 1:1 crop scaled to 200x200. The bitmap
     * comes back inline and is handled under REQUEST_CROP.
     */
    public void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");//可裁剪
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 200);//输出图片大小
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Shows the cropped bitmap, keeps it in headerBitmap for upload, and writes it to
     * driverHeader.png in the temp folder. onUploadResult later copies that file on success or
     * deletes it on failure.
     */
    private void saveCroppedBitmap(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            System.out.println(photo.getHeight());
            headerImage.setImageBitmap(photo);
            System.out.println("showResizeImage bitmap is not null");
            headerBitmap = photo;
            BitmapUtils.saveBitmap(imageDir + "/" + "driverHeader.png", photo);
        }
    }

    /**
     * Resolves both paths canonically, so ".." and links are collapsed, and requires the target to
     * lie under the base. Adding a trailing separator keeps base /a/img from matching /a/img2/x,
     * and the base itself from matching. Any IOException counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the same file CameraClickListener hands to the camera, recreating the temp folder if
     * it was removed.
     */
    private Uri getTempImageUri(){
        File dir = new File(imageDir);
        if(!dir.exists()){
            dir.mkdirs();
        }
        return Uri.fromFile(new File(imageDir, "driverHeader.png"));
    }

	/**
	 * Opens menuActivities[position], where position is the loop index given in onActivityCreated.
	 */
	class MenuItemClickListener implements View.OnClickListener {
		private int position;

		public MenuItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), menuActivities[position]);
			startActivity(intent);
		}

	}

	/**
	 * A raw AsyncTask: execute receives the String[] itself as its Object[] params, and
	 * doInBackground casts it back, so element 0 must be the member id.
	 */
	class GetUserInfoTask extends AsyncTask {

		private final Context context;

		public GetUserInfoTask(Context context) {
			this.context = context;
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchUserInfo((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			applyUserInfo((TmsDriverVO) result);
		}

		/**
		 * Posts memberId and expects a JSON array whose first object has result and value. value
		 * is itself a JSON array string whose first object holds the driver fields. Returns null
		 * on an empty array, result "false" or any exception; otherwise it fills and returns the
		 * shared driverInfo, and also sets the driverName and nickName fields that applyUserInfo
		 * reads.
		 */
		protected TmsDriverVO fetchUserInfo(String... params) {
			TmsDriverVO userInfo = null;
			requestParams.put("memberId", params[0]);
			try {
				String json = NetUtils.postForm(requestParams,
						AppUtils.buildBaseUrl(R.string.moreUserInfoUrl));
				Log.e("", json);
				JSONArray jsonArray = new JSONArray(json);
				if (jsonArray.length() != 0) {
					JSONObject object = jsonArray.getJSONObject(0);
					String result = object.optString("result");
					if (result != null && result.equals("false")) {

					} else {
						String value = object.optString("value");
						JSONArray memberid_values = new JSONArray(value);
						JSONObject driverInfoObject = memberid_values
								.getJSONObject(0);
						// optString returns an empty string for an absent key, so driverName is
						// never null here.
						driverName = driverInfoObject.optString("driver_name");

						nickName = StringUtils.trimToNull(driverInfoObject
								.optString("nick_name"));
						driverInfo.setNickName(nickName);
						driverInfo.setDriverName(driverName);
						driverInfo.setUserAuthStatus(StringUtils
								.trimToNull(driverInfoObject
										.optString("user_auth_status")));
						driverInfo
								.setDriverIdPhoto(StringUtils
										.trimToNull(driverInfoObject
												.optString("driver_id_photo")));
						driverInfo
								.setDriverIdPhoto2(StringUtils
										.trimToNull(driverInfoObject
												.optString("driver_id_neg_photo")));
						driverInfo
								.setDriverVehicleNum(StringUtils
										.trimToNull(driverInfoObject
												.optString("driver_vehicle_num")));
						driverInfo
								.setDriverVehicleTrailersNum(StringUtils
										.trimToNull(driverInfoObject
												.optString("driver_vehicle_trailers_num")));
						String tmpStr = driverInfoObject
								.optString("driver_vehicle_load");
						driverInfo.setDriverVehicleLoad(StringUtils
								.parseDouble(tmpStr));
						driverInfo
								.setDriverVehicleType(StringUtils
										.trimToNull(driverInfoObject
												.optString("driver_vehicle_type")));
						driverInfo
								.setDriverVehicleLength(StringUtils
										.parseDouble(driverInfoObject
												.optString("driver_vehicle_length")));
						driverInfo
								.setDriverVehicleRange(StringUtils
										.trimToNull(driverInfoObject
												.optString("driver_vehicle_range")));
						driverInfo
								.setDriverHeaderImg(StringUtils
										.trimToNull(driverInfoObject
												.optString("driver_header_img")));
						driverInfo
								.setDriverVehicleLicensePhoto(StringUtils
										.trimToNull(driverInfoObject
												.optString("driver_vehicle_license_photo")));
						driverInfo
								.setDriverVehiclePhoto(StringUtils
										.trimToNull(driverInfoObject
												.optString("driver_vehicle_photo")));
						driverInfo
								.setDriverVehicleDriveringPhoto(StringUtils
										.trimToNull(driverInfoObject
												.optString("driver_vehicle_drivering_photo")));
						driverInfo
								.setDriverVehicleDriveringNegPhoto(StringUtils
										.trimToNull(driverInfoObject
												.optString("driver_vehicle_drivering_neg_photo")));
						driverInfo
								.setUserAuthStatus(StringUtils
										.trimToNull(driverInfoObject
												.optString("user_auth_status")));
						userInfo = driverInfo;

					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return userInfo;
		}

		/**
		 * Runs on the UI thread. A null result leaves the app model and views untouched; otherwise
		 * it copies the fields into the app model, sets the name and badge, then starts
		 * GetHeaderImgTask.
		 */
		protected void applyUserInfo(TmsDriverVO result) {
			if (result != null) {
				System.out.println("---------Begin getUserInfo doInBackground---------");

				Mapplication.getAppModel().setDriverName(driverName);
				Log.e("NICKNAME", "SET NICK NAME MOreFragment 377:" + nickName);
				Mapplication.getAppModel().setNickName(nickName);
				userIdText.setText(driverName);

				Mapplication.getAppModel().setUserAuthStatus(
						result.getUserAuthStatus());

				Mapplication.getAppModel().setDriverVehicleNum(
						result.getDriverVehicleNum());
				Mapplication.getAppModel().setDriverVehicleTrailersNum(
						result.getDriverVehicleTrailersNum());
				Mapplication.getAppModel().setDriverVehicleType(
						result.getDriverVehicleType());
				Mapplication.getAppModel().setDriverVehicleLoad(
						StringUtils.doubleToString(result.getDriverVehicleLoad()));
				Mapplication.getAppModel().setDriverVehicleLength(StringUtils.doubleToString(result.getDriverVehicleLength()));
				Mapplication.getAppModel().setDriverVehicleRange(
						result.getDriverVehicleRange());
				Mapplication.getAppModel().setDriverVehiclePhoto(
						result.getDriverVehiclePhoto());
				Mapplication.getAppModel().setDriverLicensePhoto(
						result.getDriverVehicleLicensePhoto());
				Mapplication.getAppModel().setDriverVehicleDriveringPhoto(
						result.getDriverVehicleDriveringPhoto());
				Mapplication.getAppModel().setDriverHeaderImg(
						result.getDriverHeaderImg());

				// Unlike onActivityCreated, this sets both badge views whichever way the status
				// goes.
				if (result.getUserAuthStatus() != null
						&& result.getUserAuthStatus().equals("3")) {
					confirmYesView.setVisibility(View.VISIBLE);
					confirmNoView.setVisibility(View.GONE);
				} else {
					confirmYesView.setVisibility(View.GONE);
					confirmNoView.setVisibility(View.VISIBLE);
				}

				// Started only after driverInfo and the app model hold the new header name, which
				// the image task reads.
				new GetHeaderImgTask(context).execute();

			}
		}

    }

	/**
	 * Returns a one-element array so that onPostExecute can tell a loaded bitmap from none.
	 */
	class GetHeaderImgTask extends
			AsyncTask<String, Void, Bitmap[]> {

		private final Context context;

		public GetHeaderImgTask(Context context) {
			this.context = context;
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Bitmap[] doInBackground(String... params) {
			return loadHeaderBitmap(params);
		}

		@Override
		protected void onPostExecute(Bitmap[] result) {
			showHeaderBitmap(result);
		}

		/**
		 * Sizes the image to 74dp in pixels on each side. If driverInfo has a header name, it
		 * loads from the image URL plus that name; otherwise it deletes the local header file. An
		 * exception leaves bitmaps[0] null.
		 */
		protected Bitmap[] loadHeaderBitmap(String... params) {
			System.out.println("---------Begin GetImgBackgroundTask doInBackground---------");

			Bitmap[] bitmaps = new Bitmap[1];

			int px = BitmapUtils.dipToPx(context, 74.0F);
			try {
				if(driverInfo.getDriverHeaderImg() != null && !driverInfo.getDriverHeaderImg().trim().equals("")){
					String getImgUrl = AppUtils.buildBaseUrl(R.string.moreGetImg) + driverInfo.getDriverHeaderImg();
					System.out.println(getImgUrl);
					// applyUserInfo copied the same header name into the app model before this
					// task started. Loading is allowed only if the resulting local path stays
					// inside the image folder.
					if (isInsideDir(Mapplication.getAppModel().getImagePath(),
							Mapplication.getAppModel().getImagePath() + Mapplication.getAppModel().getDriverHeaderImg())) {
						bitmaps[0] = BitmapUtils.loadBitmap(getImgUrl,Mapplication.getAppModel().getDriverHeaderImg(), px, px);
					}
				}else {
					// With no header name from the server, a stale local copy is removed, but only
					// if its path stays inside the image folder.
					String headerFile = Mapplication.getAppModel().getImagePath()+"/"+Mapplication.getAppModel().getDriverHeaderImg();
					if (isInsideDir(Mapplication.getAppModel().getImagePath(), headerFile)) {
						BitmapUtils.deleteFile(headerFile);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmaps;
		}

		protected void showHeaderBitmap(Bitmap[] result) {
			System.out.println("---------Begin GetImgBackgroundTask onPostExecute---------");
			// result[0] is null when no header name was set, the path check failed or loading
			// threw; the current image is then kept.
			if (result[0] != null) {
				headerImage.setImageBitmap(result[0]);

			}
		}
	}

    /**
     * Uploads headerBitmap for the member id, then on the UI thread updates the app model and
     * shows a result dialog.
     */
    class UploadHeaderTask extends AsyncTask {

        // Outer fragment, reached from the result dialog listeners
        final SettingsFragment fragment = SettingsFragment.this;

        @Override
        protected Object doInBackground(Object[] params) {
            return uploadHeader((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onUploadResult((String) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns null on success, storing the returned name in headerImgPath. Returns the server
         * message when result is false, and a failure text on an empty array or other exception.
         * On ConnectException, message keeps its initial not-connected text.
         */
        protected String uploadHeader(String... params) {
            requestParams.put("memberId", params[0]);
            // headerBitmap must already be set; onActivityResult calls saveCroppedBitmap just
            // before executing this task.
            uploadParams.put("driverHeaderImg", headerBitmap);
            String message = "未连接到服务器!";
            try {
                String json = NetUtils.postWithImagesJson(requestParams, AppUtils.buildBaseUrl(R.string.updateImages), uploadParams);
                Log.e("设置头像 Result:", json+"");
                JSONArray jsonArray = new JSONArray(json);
                if (jsonArray.length() == 0) {
                    message = "头像上传失败!";
                } else {
                    JSONObject object = jsonArray.getJSONObject(0);
                    if (object.optBoolean("result")) {
                        String value = object.optString("value");

                        JSONArray valueArrays = new JSONArray(value);
                        JSONObject headerImgObject = valueArrays.getJSONObject(0);
                        headerImgPath = StringUtils.trimToNull(headerImgObject
                                .optString("driver_header_img"));
                        message = null;//成功
                    } else {
                        message = object.getString("message");
                    }
                }
            }catch (ConnectException e){

            }catch (Exception e) {
                e.printStackTrace();
                message = "头像上传失败!";
            }
            return message;
        }

        /**
         * On success it updates the app model's header name and copies the temp driverHeader.png
         * to the image path plus that name, the path onActivityCreated reads on a later start.
         * Either way it shows a message dialog whose listener dismisses it.
         */
        protected void onUploadResult(String message) {
            super.onPostExecute(message);
            if(message == null){//上传成功
                if(headerImgPath != null){
                    Mapplication.getAppModel().setDriverHeaderImg(headerImgPath);
                }else{
                    Mapplication.getAppModel().setDriverHeaderImg(null);
                }
                String headerTarget = Mapplication.getAppModel().getImagePath() + headerImgPath;
                if (isInsideDir(Mapplication.getAppModel().getImagePath(), headerTarget)) {
                    FileUtils.copyFile(imageDir + "/" + "driverHeader.png", headerTarget);
                }
                uploadDialog = MessageDialogFragment.getInstance("修改头像成功!",
                        new UploadSuccessDialogListener(UploadHeaderTask.this));
                if (uploadDialog.isAdded()){
                    uploadDialog.dismiss();
                }
                uploadDialog.show(getActivity().getSupportFragmentManager(), "bundleMyDialogFragmentSure");
            }else{
                // On failure the temp crop is deleted, and the dialog shows the message that
                // uploadHeader returned.
                BitmapUtils.deleteFile(imageDir+"/"+"driverHeader.png");
                uploadDialog = MessageDialogFragment.getInstance(message,
                        new UploadFailDialogListener(UploadHeaderTask.this));
                if (uploadDialog.isAdded()){
                    uploadDialog.dismiss();
                }
                uploadDialog.show(getActivity().getSupportFragmentManager(), "bundleMyDialogFragmentSure");
            }
        }

    }


}
