/*
 * Lets a user attach up to five receipt images to an order, from the gallery or the camera, and
 * upload them. onCreate reads the order from the "orderReceipt" extra and shows its existing
 * receipt thumbnails through showReceiptImage. Each pick or photo button records itself in
 * lastClickedView before starting an external activity. onActivityResult passes a successful
 * result to handleImageResult, which resolves the image to a file path and uses the recorded
 * button's id to choose the receiptBitmaps slot and the preview view. The upload button runs
 * UploadReceiptTask, which posts the order id and those bitmaps and shows the outcome in a dialog.
 */
package com.valtevia.wuliu.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.ImageUtils;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.vo.TmsOrderListVO;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ElectronicReceipt extends StatActivity implements View.OnClickListener {

	/**
	 * These request codes go to startActivityForResult and are checked again in handleImageResult
	 * to tell a camera result from a gallery result.
	 */
	public static final int REQUEST_CAMERA = 0;
	public static final int REQUEST_PICK = 1;

	private static final String LOG_TAG = "ElectronicReceipt.class";
	public static final String PHOTO_PATH = "photo_path";
	private Intent pendingIntent;
	private String pendingText;
	/**
	 * For a camera shot this is the MediaStore row created before the camera starts.
	 * onSaveInstanceState saves it and onCreate restores it, so the target is still known if the
	 * activity is recreated while the camera is open.
	 */
	private Uri imageUri;
	private String imagePath;
	private String imageData;
	ImageView targetImage;
	private ReceiptCallback callback;
	Bitmap emptyBitmap = null;

	/**
	 * Bitmaps to upload, indexed by stage: 0 order receipt, 1 ship, 2 transition, 3 discharged, 4
	 * receipt back. upload reads only indexes 0 to 4, and a slot not yet filled goes out as null.
	 */
	Bitmap[] receiptBitmaps = new Bitmap[7];
	 
	private Button orderReceiptButton;
	private Button orderReceiptPhotoButton;
	private Button shipButton;
	private Button shipPhotoButton;
	private Button transitionButton;
	private Button transitionPhotoButton;
	private Button dischargedButton;
	private Button dischargedPhotoButton;
	private Button receiptBackButton;
	private Button receiptBackPhotoButton;
	/**
	 * Being static, it is shared by every instance and outlives a recreated activity; only its id
	 * is read later, and that id still matches the buttons of a new instance.
	 */
	private static View lastClickedView;

	private ImageView orderReceiptImage;
	private ImageView shipImage;
	private ImageView transitionImage;
	private ImageView dischargeImage;
	private ImageView receiptBackImage;
	private Button uploadButton;
	private Button cancelButton;

	private TmsOrderListVO order;
	Map imageParams=new HashMap();
	Map orderParams=new HashMap();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("image_uri");
		}
		setContentView(R.layout.activity_electronicreceipt);
		
		orderReceiptButton = (Button) findViewById(R.id.btn_order_receipt);
		orderReceiptPhotoButton = (Button) findViewById(R.id.btn_order_receipt_photo);
		uploadButton = (Button) findViewById(R.id.btn_photo_upload);
		shipButton = (Button) findViewById(R.id.btn_ship);
		shipPhotoButton = (Button) findViewById(R.id.btn_ship_photo);
		transitionButton = (Button) findViewById(R.id.btn_transition);
		transitionPhotoButton = (Button) findViewById(R.id.btn_transition_photo);
		dischargedButton = (Button) findViewById(R.id.btn_discharged);
		dischargedPhotoButton = (Button) findViewById(R.id.btn_discharged_photo);
		receiptBackButton = (Button) findViewById(R.id.btn_receipt_back);
		receiptBackPhotoButton = (Button) findViewById(R.id.btn_receipt_back_photo);
		cancelButton = (Button) findViewById(R.id.btn_cancel);

		orderReceiptButton.setOnClickListener(this);
		orderReceiptPhotoButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		shipButton.setOnClickListener(this);
		shipPhotoButton.setOnClickListener(this);
		transitionButton.setOnClickListener(this);
		transitionPhotoButton.setOnClickListener(this);
		dischargedButton.setOnClickListener(this);
		dischargedPhotoButton.setOnClickListener(this);
		receiptBackButton.setOnClickListener(this);
		receiptBackPhotoButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		orderReceiptImage = (ImageView) findViewById(R.id.iv_order_receipt);
		shipImage = (ImageView) findViewById(R.id.iv_ship);
		transitionImage = (ImageView) findViewById(R.id.iv_transition);
		dischargeImage = (ImageView) findViewById(R.id.iv_discharge);
		receiptBackImage = (ImageView) findViewById(R.id.iv_receipt_back);
		// The caller must supply a TmsOrderListVO under "orderReceipt", because loadReceiptImages
		// reads it at once.
		order = (TmsOrderListVO) this.getIntent().getSerializableExtra("orderReceipt");
		ImageView closeImg = (ImageView) this.findViewById(R.id.iv_elereceipt_back);
		closeImg.setOnClickListener(new ReceiptBackListener(this));
		TextView closeText = (TextView) this.findViewById(R.id.receipt_back_text);
		closeText.setOnClickListener(new ReceiptFinishListener(this));
		loadReceiptImages();
	}
	public void loadReceiptImages(){
		// In each call the first URL goes to the preview click listener, and the second (the _s
		// field) is the one the thumbnail loads.
		showReceiptImage(orderReceiptImage, order.getElec_receipt1(),order.getElec_receipt1_s());
		showReceiptImage(shipImage, order.getElec_receipt2(),order.getElec_receipt2_s());
		showReceiptImage(transitionImage, order.getElec_receipt3(),order.getElec_receipt3_s());
		showReceiptImage(dischargeImage, order.getElec_receipt4(),order.getElec_receipt4_s());
		showReceiptImage(receiptBackImage, order.getElec_receipt5(),order.getElec_receipt5_s());
		
		
	}
	public void setCallback(ReceiptCallback param){
		callback=param;
	}
	@Override
	public void onClick(View v) {
		// This must be set before any picker starts, since handleImageResult relies on it to know
		// which slot the returned image fills.
		lastClickedView = v;
		switch (v.getId()) {
		case R.id.btn_order_receipt:
			pickImage();
			break;
		case R.id.btn_order_receipt_photo:
			takePhoto();
			break;
		case R.id.btn_ship:
			pickImage();
			break;
		case R.id.btn_ship_photo:
			takePhoto();
			break;
		case R.id.btn_transition:
			pickImage();
			break;
		case R.id.btn_transition_photo:
			takePhoto();
			break;
		case R.id.btn_discharged:
			pickImage();
			break;
		case R.id.btn_discharged_photo:
			takePhoto();
			break;
		case R.id.btn_receipt_back:
			pickImage();
			break;
		case R.id.btn_receipt_back_photo:
			takePhoto();
			break;
		case R.id.btn_cancel:
			Log.i(LOG_TAG, "取消");
			this.finish();
			break;
		case R.id.btn_photo_upload:
			new UploadReceiptTask().execute();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed picker is ignored, so the previous image and slot stay unchanged.
		if (resultCode == RESULT_OK) {
			handleImageResult(requestCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * select image from gallery
	 */
	private void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_PICK);
	}

	/**
	 * use system camera
	 */
	private void takePhoto() {
		// The camera writes to external storage, so without mounted storage no request is made and
		// only a toast is shown.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues();
			// An empty row is inserted first so the camera has a content URI to write to; for a
			// camera result the returned intent is not read and this imageUri is used instead.
			imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, REQUEST_CAMERA);
		} else{
			Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();	
			
		}
	}

	/**
	 * Handle tasks to process newly acquired image.
	 */
	private void handleImageResult(int requestCode, Intent data) {
		// check pick image
		if (requestCode == REQUEST_PICK) {
			// For a gallery result the URI comes from the returned intent; a camera result skips
			// this block and keeps the imageUri set in takePhoto.
			if (data == null) {
				Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}
			imageUri = data.getData();
			if (imageUri == null) {
				Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}
		}
		// get image file according to the image uri
		String[] projection = { MediaStore.Images.Media.DATA };
		imagePath = null;
		// The file path is read from the DATA column of the first row. If the query yields no
		// cursor, imagePath stays null and the image is rejected below.
		Cursor cursor = managedQuery(imageUri, projection, null, null, null);
		if (cursor != null) {
			int colNum = cursor.getColumnIndexOrThrow(projection[0]);
			cursor.moveToFirst();
			imagePath = cursor.getString(colNum);
			if (Build.VERSION.SDK_INT < 14) {
				cursor.close();
			}
		}
		Log.i(LOG_TAG, "imagePath = " + imagePath);
		// Only paths ending in .png, .PNG, .jpg or .JPG are accepted; for example photo.jpeg or
		// photo.Jpg fails this check and only a toast is shown.
		if (imagePath != null && (imagePath.endsWith(".png") || imagePath.endsWith(".PNG") || imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG"))) {
			// refresh media store
			ImageUtils.scanMediaFile(ElectronicReceipt.this, imagePath);
			BitmapFactory.decodeFile(imagePath);
			// encode image
			imageData = ImageUtils.encodeToBase64(imagePath);
			
			// The gallery and camera buttons of a stage map to the same slot, so the latest image
			// for a stage replaces the earlier one. The bitmap kept for upload and the one
			// displayed are decoded separately from the same file.
			if (lastClickedView != null) {
				System.out.println(lastClickedView.getId());
				switch (lastClickedView.getId()) {
				case R.id.btn_order_receipt:
					receiptBitmaps[0] = ImageUtils.decodeScaledFile(imagePath);
					orderReceiptImage.setImageBitmap(ImageUtils.decodeScaledFile(imagePath));
					break;
				case R.id.btn_order_receipt_photo:
					receiptBitmaps[0] = ImageUtils.decodeScaledFile(imagePath);
					orderReceiptImage.setImageBitmap(ImageUtils.decodeScaledFile(imagePath));
					break;
				case R.id.btn_ship:
					receiptBitmaps[1] = ImageUtils.decodeScaledFile(imagePath);
					shipImage.setImageBitmap(ImageUtils.decodeScaledFile(imagePath));
					break;
				case R.id.btn_ship_photo:
					receiptBitmaps[1] = ImageUtils.decodeScaledFile(imagePath);
					shipImage.setImageBitmap(ImageUtils.decodeScaledFile(imagePath));
					break;
				case R.id.btn_transition:
					receiptBitmaps[2] = ImageUtils.decodeScaledFile(imagePath);
					transitionImage.setImageBitmap(ImageUtils.decodeScaledFile(imagePath));
					break;
				case R.id.btn_transition_photo:
					receiptBitmaps[2] = ImageUtils.decodeScaledFile(imagePath);
					transitionImage.setImageBitmap(ImageUtils.decodeScaledFile(imagePath));
					break;
				case R.id.btn_discharged:
					receiptBitmaps[3] = ImageUtils.decodeScaledFile(imagePath);
					dischargeImage.setImageBitmap(ImageUtils.decodeScaledFile(imagePath));
					break;
				case R.id.btn_discharged_photo:
					receiptBitmaps[3] = ImageUtils.decodeScaledFile(imagePath);
					dischargeImage.setImageBitmap(ImageUtils.decodeScaledFile(imagePath));
					break;
				case R.id.btn_receipt_back:
					receiptBitmaps[4] = ImageUtils.decodeScaledFile(imagePath);
					receiptBackImage.setImageBitmap(ImageUtils.decodeScaledFile(imagePath));
					break;
				case R.id.btn_receipt_back_photo:
					receiptBitmaps[4] = ImageUtils.decodeScaledFile(imagePath);
					receiptBackImage.setImageBitmap(ImageUtils.decodeScaledFile(imagePath));
					break;
				}
			}
			
			
		
			
			
		} else {
			Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
		}
}

	class UploadReceiptTask extends AsyncTask<String, Void, String> {
		final ElectronicReceipt activity = ElectronicReceipt.this;

		private UploadReceiptTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... arg0) {
			 return upload();
			}		
		@Override
		protected void onPostExecute(String result) {
			 showUploadResult(result);
			 }
	
		protected String  upload(){
			// A null message means success; any non-null string is shown to the user as the error.
			String msg=null;
			
			System.out.println(order.getOrder_id());
			orderParams.put("orderId", order.getOrder_id());
			imageParams.put("elec_receipt1", receiptBitmaps[0]);
			imageParams.put("elec_receipt2", receiptBitmaps[1]);
			imageParams.put("elec_receipt3", receiptBitmaps[2]);
			imageParams.put("elec_receipt4", receiptBitmaps[3]);
			imageParams.put("elec_receipt5", receiptBitmaps[4]);
			String checkJson = null;
			try {
				// This message is set before the request so that a ConnectException, caught below
				// without changing msg, reports the not-connected text.
				msg = "未连接到服务器!";
				checkJson = NetUtils.postWithImagesJson(orderParams,AppUtils.buildBaseUrl(R.string.elrecUrl), imageParams);
			
			// The reply is parsed as a JSON array; an empty array counts as failure, and otherwise
			// only the first object is read.
			JSONArray checkCodeArray = new JSONArray(checkJson);
			if (checkCodeArray.length() == 0) {
				msg = "上传失败!";
			} else {
				JSONObject checkCodeObject= checkCodeArray.getJSONObject(0);
				// This runs for any non-empty reply before result is checked, so it also happens
				// when the server reports a failure.
				Mapplication.getInstance().setTracking(true);
				// optBoolean yields false when "result" is missing, so such a reply is treated as
				// a failure and its "message" is shown.
				boolean result = checkCodeObject.optBoolean("result");
				if (result) {
					msg = null;
				} else {
					msg = checkCodeObject.getString("message");
				}
			}
			} catch (ConnectException e) {
				// keeps the "not connected" message
			} catch (Exception e) {
				// Any other error, including a reply that is not a JSON array, replaces the
				// message with the generic upload-failed text.
				e.printStackTrace();
				msg = "上传失败!";
			}
			
			return msg;
		 		}
		
		protected void showUploadResult(String result){
			super.onPostExecute(result);
			// On success the dialog's button uses ReceiptExitListener; on error the returned
			// message is shown with ReceiptDialogNoopListener.
			if (result == null) {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ElectronicReceipt.this);
				dialogBuilder.setMessage("上传成功!");
				dialogBuilder.setPositiveButton("确定", new ReceiptExitListener(this));
				dialogBuilder.create();
				dialogBuilder.show();
			} else {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ElectronicReceipt.this);
				dialogBuilder.setMessage(result);
				dialogBuilder.setPositiveButton("确定", new ReceiptDialogNoopListener(this));
				dialogBuilder.create();
				dialogBuilder.show();

			}
			
		}
		
	
	}
	
	public void showReceiptImage(ImageView param, String imgUrlStr,String imgUrlStrS) {
		// targetImage is overwritten on each call, so after loadReceiptImages it refers to
		// receiptBackImage.
		targetImage = param;
		List<String> imgUrls = new ArrayList<String>();
		imgUrls.add(imgUrlStr);
		// Every thumbnail gets a 4 dp padding and a fixed 70 dp square size, converted to pixels
		// by AppUtils.dpToPx.
		int margin = (int) AppUtils.dpToPx(4, this);
		int imgSize = (int) AppUtils.dpToPx(70, this);
		targetImage.setScaleType(ImageView.ScaleType.FIT_XY);
		targetImage.setPadding(margin, margin, margin, margin);
		ViewGroup.LayoutParams lp = targetImage.getLayoutParams();
		// A view without layout params gets new ones, and in either case width and height are set
		// to imgSize before they are applied.
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(imgSize, imgSize);
		}
		lp.width = imgSize;
		lp.height = imgSize;
		targetImage.setLayoutParams(lp);
		targetImage.setTag(0);
		targetImage.setOnClickListener(new ReceiptPreviewListener(this,imgUrls));
		// The click listener gets the list holding the first URL, while ImageLoader loads the URL
		// built from the second into the view.
		ImageLoader.getInstance().displayImage(AppUtils.buildMoreImgUrl(imgUrlStrS), targetImage, AppUtils.createImageOptions(), new ReceiptImageLoadListener(this));
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("image_uri", imageUri);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * The only reference to this interface here is the callback field, which setCallback assigns.
	 */
	public interface ReceiptCallback {
		void onOrderLoaded(TmsOrderListVO order);
	}
}
