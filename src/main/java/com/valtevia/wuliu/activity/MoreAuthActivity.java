/*
 * Lets a logged-in driver submit a real name, an ID number and three photos for review: a driving
 * licence, a vehicle photo and a vehicle driving licence. On start it shows the state cached in
 * the app model. It then fetches the server's copy into the shared driverInfo, stores it back in
 * the app model, redraws, and reloads photos from disk. Tapping a photo records the view in
 * pendingView and opens a picker; handlePickedImage then saves the picture under a fixed name in
 * tempDir and keeps it in photoBitmaps. Submit validates the input, fills missing photo slots from
 * files under the image path and runs UploadDriverPhotosTask, whose success handler switches the
 * page to the under-review state. Per the inline comments, status "2" means under review, "3"
 * means approved and "4" means rejected.
 */
package com.valtevia.wuliu.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.ui.MessageDialogFragment;
import com.valtevia.wuliu.ui.PicPickerDialog;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.BitmapUtils;
import com.valtevia.wuliu.util.FileUtils;
import com.valtevia.wuliu.util.ImageUtils;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.util.StringUtils;
import com.valtevia.wuliu.util.ToastUtils;
import com.valtevia.wuliu.vo.TmsDriverVO;

import java.io.File;
import java.net.ConnectException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreAuthActivity extends StatActivity implements
        View.OnClickListener {
    private static final String TAG = MoreAuthActivity.class.getSimpleName();
    /**
     * Request codes passed by PhotoPickListener to startActivityForResult; onActivityResult routes
     * on them, gallery (0) or camera (1).
     */
    private static final int REQUEST_PICK = 0;
    private static final int REQUEST_CAPTURE = 1;
    // 获取真实姓名，身份证
    TextView idCardText, nameText;
    EditText idEdit, nameEdit;
    String driverName, driverIdCard;
    /**
     * Kept so onDestroy can cancel it while it is still running.
     */
    FetchDriverInfoTask driverInfoTask;
    TextView remarkView;
    /**
     * Installed on the three photo views in place of this activity when the status is "2" or "3",
     * so taps on them do not reach onClick's picker cases.
     */
    View.OnClickListener photoClickListener = new MoreAuthImageClickListener(this);
    String tempPath = null;
    /**
     * Set by showPhotoPicker to tempDir plus that photo's fixed file name.
     */
    File tempFile = null;
    // 司机资料更新
    PicPickerDialog photoPickerDialog;
    /**
     * Form field name to bitmap, filled by uploadPhotos just before posting.
     */
    Map uploadFiles = new HashMap();

    LoadCarImagesTask loadImagesTask;
    private String memberId; // 用户ID
    /**
     * One shared instance: onCreate seeds it from the app model, FetchDriverInfoTask overwrites it
     * from the server, and uploadPhotos writes the returned photo names into it.
     */
    private TmsDriverVO driverInfo = new TmsDriverVO();
    /**
     * Set on every click, including submit; handlePickedImage switches on its id to pick the photo
     * slot and the temp file name.
     */
    private View pendingView; // 临时变量,记录更新的是哪个View
    /**
     * Computed once when the activity object is constructed. For example, image path "/x/img"
     * gives "/x/img/temp". Camera output and decoded picks are stored here, and onDestroy deletes
     * it.
     */
    private final String tempDir = Mapplication
            .getAppModel().getImagePath() + "/temp"; // 临时目录
    MessageDialogFragment dialogFragment;
    SharedPreferences prefs;

    Button submitButton = null;
    TextView authRemarkView;
    ImageView driverLicenseView, carPhotoView, carLicenseView;
    /**
     * Slot 0 is the driving licence, 1 the vehicle photo, 2 the vehicle driving licence, matching
     * handlePickedImage, the submit loop and uploadFiles. Null means no bitmap is held yet for
     * that slot.
     */
    Bitmap[] photoBitmaps = new Bitmap[3];
    UploadDriverPhotosTask uploadTask = null;

    String pendingPath = null;
    /**
     * Shared by the fetch and upload tasks. Neither clears it, so keys put by one request stay in
     * the map for later ones.
     */
    Map requestParams = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //创建临时文件夹
        try {
            // The temp folder is made before super.onCreate. A mkdirs failure is only printed, and
            // getTempUri makes the folder again when it is called.
            File file = new File(tempDir);
            if (!file.exists()) {
                if (file.mkdirs()) {
                    System.out.println("make dirs success:" + tempDir);
                } else {
                    System.out.println("make dirs failure:" + tempDir);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("Mapp imagePath:" + Mapplication.getAppModel()
                .getImagePath());

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, and before loadVehiclePhotos and
        // updateAuthView touch the views.
        setContentView(R.layout.more_auth);

        ((ImageView) findViewById(R.id.more_back))
                .setOnClickListener(new MoreAuthCloseListener(this));
        ((TextView) findViewById(R.id.more_back_text))
                .setOnClickListener(new MoreAuthBackListener(this));

        // Cached before any click; a null or empty value makes onClick show the login toast and do
        // nothing else.
        memberId = Mapplication.getAppModel()
                .getMemberid();

        // 给图片赋初值
        driverLicenseView = (ImageView) findViewById(R.id.more_driver_license_picture);
        carPhotoView = (ImageView) findViewById(R.id.more_car_picture_1);
        carLicenseView = (ImageView) findViewById(R.id.more_car_lisense_picture_1);

        // 加载本地图片
        loadVehiclePhotos();

        // 认证失败文字
        authRemarkView = (TextView) findViewById(R.id.user_auth_remark);
        // 提交
        submitButton = (Button) findViewById(R.id.more_auth_submit);
        submitButton.setOnClickListener(this);

        // 获取真实姓名
        nameText = (TextView) findViewById(R.id.t_real_name);
        // 获取身份证号
        idCardText = (TextView) findViewById(R.id.t_id);
        // 修改真实姓名
        nameEdit = (EditText) findViewById(R.id.real_name);
        // 修改身份证号
        idEdit = (EditText) findViewById(R.id.id);
        // 页面初始化，先显示已保存的认证信息
        String authStatus = Mapplication.getAppModel()
                .getUserAuthStatus();
        // The round trip through Integer.valueOf normalises the cached status text, so "02"
        // becomes "2" and matches updateAuthView's string tests. Non-numeric text would throw
        // here.
        driverInfo.setUserAuthStatus(authStatus == null ? null
                : (Integer.valueOf(authStatus) + ""));
        driverInfo.setDriverName(Mapplication.getAppModel()
                .getDriverName());
        driverInfo.setIdCardNo(Mapplication.getAppModel()
                .getIdCardNo());
        // First render uses only cached values, so the page is filled before the network answer
        // arrives.
        updateAuthView(driverInfo);

        // 始终隐藏软键盘
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // 查看司机之前的信息
        driverInfoTask = new FetchDriverInfoTask(this);
        // The result comes back on the main thread through onDriverInfoLoaded. That runs after
        // onCreate returns, so remarkView below is already set by then.
        driverInfoTask.execute(new String[]{memberId});
        remarkView = (TextView) findViewById(R.id.remark);
    }

    /**
     * Chooses the submit label, the photo click handlers and whether name and ID are shown
     * read-only or editable, from the status string: "2", "3" or anything else, including null.
     */
    public void updateAuthView(TmsDriverVO driverInfo) {
        // The remark text is filled whenever it is present, but the view is only made visible for
        // status "4" below.
        if (driverInfo.getUserAuthRemark() != null) {
            authRemarkView.setText(driverInfo.getUserAuthRemark());
        }
        if (driverInfo.getUserAuthStatus() != null && driverInfo.getUserAuthStatus().equals("2")) { // 审核中
            submitButton.setText("资料审核中");
            submitButton.setBackgroundResource(R.drawable.home_login_btn);
            submitButton.setTextColor(Color.WHITE);
            // A photo view gets photoClickListener only if the app model holds a name for that
            // photo; otherwise it gets no handler. onDriverInfoLoaded writes those names before
            // calling here for that reason.
            if (Mapplication.getAppModel()
                    .getDriverLicensePhoto() != null) {
                driverLicenseView.setOnClickListener(photoClickListener);
            } else {
                driverLicenseView.setOnClickListener(null);
            }
            if (Mapplication.getAppModel()
                    .getDriverVehiclePhoto() != null) {
                carPhotoView.setOnClickListener(photoClickListener);
            } else {
                carPhotoView.setOnClickListener(null);
            }
            if (Mapplication.getAppModel()
                    .getDriverVehicleDriveringPhoto() != null) {
                carLicenseView.setOnClickListener(photoClickListener);
            } else {
                carLicenseView.setOnClickListener(null);
            }
            // 若已经认证，真实姓名身份证不允许修改
            idCardText.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
            idEdit.setVisibility(View.GONE);
            nameEdit.setVisibility(View.GONE);

            nameText.setText(driverInfo.getDriverName());
            idCardText.setText(driverInfo.getIdCardNo());
        } else if (driverInfo.getUserAuthStatus() != null && driverInfo.getUserAuthStatus().equals("3")) { // 已通过
            submitButton.setText("已认证");
            driverLicenseView.setOnClickListener(photoClickListener);
            carPhotoView.setOnClickListener(photoClickListener);
            carLicenseView.setOnClickListener(photoClickListener);
            // 若已经认证，真实姓名身份证不允许修改
            idCardText.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
            idEdit.setVisibility(View.GONE);
            nameEdit.setVisibility(View.GONE);
            nameText.setText(driverInfo.getDriverName());
            idCardText.setText(driverInfo.getIdCardNo());
        } else { // 未认证或未通过
            driverLicenseView.setOnClickListener(this);
            carPhotoView.setOnClickListener(this);
            carLicenseView.setOnClickListener(this);
            idCardText.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
            idEdit.setVisibility(View.VISIBLE);
            nameEdit.setVisibility(View.VISIBLE);
            nameEdit.setText(driverInfo.getDriverName());
            idEdit.setText(driverInfo.getIdCardNo());
        }
        // Only ever shows the remark here. onUploadFinished is what hides it again.
        if (driverInfo.getUserAuthStatus() != null && driverInfo.getUserAuthStatus().equals("4")) {  //未通过审核  //展示原因
            authRemarkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decodes each stored photo named in the app model from the image path into its view. A photo
     * is decoded only if its name is non-null and the file exists; otherwise the view keeps its
     * current image.
     */
    public void loadVehiclePhotos() {
        System.out.println("---------Begin GetImgBackgroundTask onPostExecute---------");

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // The same options object is shared by all three decodes, with a sample size from
        // BitmapUtils.computeSampleSize for a 424 by 284 target.
        opts.inSampleSize = BitmapUtils.computeSampleSize(
                opts, 424,
                284);
        // Reset so that decodeFile below returns pixels and not just bounds.
        opts.inJustDecodeBounds = false;

        // 加载车辆照片时判断文件是否存在
        if (Mapplication.getAppModel().getDriverVehiclePhoto() != null &&
                new File(Mapplication.getAppModel().getImagePath() + "/" + Mapplication.getAppModel().getDriverVehiclePhoto()).exists()) {
            carPhotoView.setImageBitmap(BitmapFactory.decodeFile(Mapplication
                    .getAppModel()
                    .getImagePath()
                    + "/"
                    + Mapplication.getAppModel().getDriverVehiclePhoto(), opts));
        }
        if (Mapplication.getAppModel()
                .getDriverVehicleDriveringPhoto() != null &&
                new File(Mapplication.getAppModel().getImagePath() + "/" + Mapplication.getAppModel().getDriverVehicleDriveringPhoto()).exists()) {
            carLicenseView.setImageBitmap(BitmapFactory.decodeFile(Mapplication
                    .getAppModel()
                    .getImagePath()
                    + "/"
                    + Mapplication.getAppModel().getDriverVehicleDriveringPhoto(), opts));
        }
        if (Mapplication.getAppModel()
                .getDriverLicensePhoto() != null &&
                new File(Mapplication.getAppModel().getImagePath() + "/" + Mapplication.getAppModel().getDriverLicensePhoto()).exists()) {
            driverLicenseView.setImageBitmap(BitmapFactory.decodeFile(Mapplication
                    .getAppModel()
                    .getImagePath()
                    + "/"
                    + Mapplication.getAppModel().getDriverLicensePhoto(), opts));
        }
    }

    public void clearState() {
    }

    @Override
    public void onClick(View v) {
        // Guards every click, photo or submit, before any state is recorded.
        if (memberId == null || memberId.equals("")) {
            Toast.makeText(this, "请先登录!", Toast.LENGTH_LONG).show();
            return;
        }
        // 记录用户指定更新的图片
        pendingView = v;
        // Trimmed on every click. onUploadFinished later shows these exact values in the read-only
        // text views.
        driverName = nameEdit.getText().toString().trim();
        driverIdCard = idEdit.getText().toString().trim();

        // Each photo case passes the fixed temp file name that handlePickedImage and
        // onUploadFinished also use for that slot.
        switch (v.getId()) {
            case R.id.more_driver_license_picture:
                showPhotoPicker("设置驾驶证", "driverLicensePhoto.png");
                break;
            case R.id.more_car_picture_1:
                showPhotoPicker("设置车辆照片", "carPhoto.png");
                break;
            case R.id.more_car_lisense_picture_1:
                showPhotoPicker("设置行驶证", "driverVehicleDriveringPhoto.png");
                break;
            case R.id.more_auth_submit:// 提交认证资料
                // The submit path reads its state from the button label, which updateAuthView and
                // onUploadFinished set.
                if (submitButton.getText().equals("已认证")) {
                    Toast.makeText(this, "您已通过认证,如需重新认证,请联系示例物流", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (submitButton.getText().equals("资料审核中")) {
                    remarkView.setVisibility(View.VISIBLE);
                    return;
                }
                // Checks run in order: non-empty, all Chinese, 2 to 8 characters, ID at least 15
                // characters. For example, a 14-character ID is rejected, while 15 or 18 pass; no
                // upper bound or checksum is checked here.
                if (driverName.equals("")) {
                    Toast.makeText(v.getContext(), "请填写真实姓名",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtils.isAllChinese(driverName)) {
                    Toast.makeText(v.getContext(), "真实姓名必须为汉字",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (driverName.length() < 2 || driverName.length() > 8) {
                    Toast.makeText(v.getContext(), "真实姓名为2至8个汉字",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (driverIdCard.length() < 15) {
                    Toast.makeText(v.getContext(), "请填写正确身份证号码",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                boolean hasError = false;
                String errorMsg = "";
                // For each slot not picked this session, falls back to the stored file under the
                // image path. It stops at the first slot with no name or no file, and the message
                // names that photo.
                for (int i = 0; i < photoBitmaps.length; i++) {
                    // 首先看内存中是否已有,其次查看Mapplication保存的图片.
                    if (photoBitmaps[i] == null) {
                        // 本地没有,查看是否已经原来是否已经读取过远程的这个文件.
                        if (i == 0) {
                            if (Mapplication.getAppModel()
                                    .getDriverLicensePhoto() != null) {
                                final String path = Mapplication.getAppModel()
                                        .getImagePath()
                                        + "/"
                                        + Mapplication.getAppModel()
                                        .getDriverLicensePhoto();
                                if (new File(path).exists()) {
                                    Bitmap bitmap = ImageUtils
                                            .decodeScaledFile(path);
                                    photoBitmaps[i] = bitmap;
                                } else {
                                    errorMsg = "认证资料不全，请补充驾驶证照片";
                                    hasError = true;
                                    break;
                                }
                            } else {
                                errorMsg = "认证资料不全，请补充驾驶证照片";
                                hasError = true;
                                break;
                            }
                        } else if (i == 1) {
                            if (Mapplication.getAppModel()
                                    .getDriverVehiclePhoto() != null) {
                                final String path = Mapplication.getAppModel()
                                        .getImagePath()
                                        + "/"
                                        + Mapplication.getAppModel()
                                        .getDriverVehiclePhoto();
                                if (new File(path).exists()) {
                                    Bitmap bitmap = ImageUtils
                                            .decodeScaledFile(path);
                                    photoBitmaps[i] = bitmap;
                                } else {
                                    errorMsg = "认证资料不全，请补充车辆照片";
                                    hasError = true;
                                    break;
                                }
                            } else {
                                errorMsg = "认证资料不全，请补充车辆照片";
                                hasError = true;
                                break;
                            }
                        } else if (i == 2) {
                            if (Mapplication.getAppModel()
                                    .getDriverVehicleDriveringPhoto() != null) {
                                final String path = Mapplication.getAppModel()
                                        .getImagePath()
                                        + "/"
                                        + Mapplication.getAppModel()
                                        .getDriverVehicleDriveringPhoto();
                                if (new File(path).exists()) {
                                    Bitmap bitmap = ImageUtils
                                            .decodeScaledFile(path);
                                    photoBitmaps[i] = bitmap;
                                } else {
                                    errorMsg = "认证资料不全，请补充行驶证照片";
                                    hasError = true;
                                    break;
                                }
                            } else {
                                errorMsg = "认证资料不全，请补充行驶证照片";
                                hasError = true;
                                break;
                            }
                        }
                    }
                }
                if (hasError) {
                    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                    return;
                }

                // 开始上传
                uploadTask = new UploadDriverPhotosTask();
                uploadTask.execute(new String[]{memberId, driverName, driverIdCard});
                // The button stays disabled and grey until onUploadFinished resets it, which
                // blocks a second submit while one is running.
                submitButton.setText("上传资料,请稍等.");
                submitButton.setEnabled(false);
                submitButton
                        .setBackgroundResource(R.drawable.more_gray_button);
                submitButton.setEnabled(false);
                submitButton.setTextColor(Color.WHITE);
                break;
        }
    }

    /**
     * Returns a path such as IMG_ followed by the yyyyMMdd_HHmmss time and .jpg, under the public
     * Pictures folder in "exampleapp". It returns null if that folder can't be made, and it does
     * not create the file itself.
     */
    private static File createImageFile() {
        // 此方法未被使用
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "exampleapp");

        // Create the storage directory if it does not exist
        File mediaFile = null;
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "IMG_" + timeStamp + ".jpg");

        return mediaFile;
    }

    /**
     * Started by onDriverInfoLoaded. It requests up to three photos with BitmapUtils.loadBitmap,
     * each with a URL built from the base URL and the server's file name plus a local name from
     * the app model.
     */
    class LoadCarImagesTask extends AsyncTask<String, Void, Bitmap[]> {

        private final Context context;

        public LoadCarImagesTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap[] doInBackground(String... params) {
            return loadCarImages(params);
        }

        @Override
        protected void onPostExecute(Bitmap[] drawables) {
            onImagesLoaded(drawables);
        }

        protected Bitmap[] loadCarImages(String... params) {
            // Six slots, of which only 2, 3 and 4 are written; the others stay null.
            Bitmap[] images = new Bitmap[6];
            // Target size for each download, 46 dp converted to pixels for this context's screen.
            int contentPx = BitmapUtils.dipToPx(context, 46.0F);
            try {
                if (driverInfo.getDriverVehicleLicensePhoto() != null
                        && !driverInfo.getDriverVehicleLicensePhoto().trim()
                        .equals("")) {
                    images[2] = BitmapUtils.loadBitmap(AppUtils
                                    .buildBaseUrl(R.string.moreGetImg)
                                    + driverInfo.getDriverVehicleLicensePhoto(),
                            Mapplication.getAppModel()
                                    .getDriverLicensePhoto(), contentPx, contentPx);
                }
                if (driverInfo.getDriverVehiclePhoto() != null
                        && !driverInfo.getDriverVehiclePhoto().trim()
                        .equals("")) {
                    images[3] = BitmapUtils.loadBitmap(AppUtils
                                    .buildBaseUrl(R.string.moreGetImg)
                                    + driverInfo.getDriverVehiclePhoto(),
                            Mapplication.getAppModel()
                                    .getDriverVehiclePhoto(), contentPx, contentPx);
                }
                if (driverInfo.getDriverVehicleDriveringPhoto() != null
                        && !driverInfo.getDriverVehicleDriveringPhoto()
                        .trim().equals("")) {
                    images[4] = BitmapUtils.loadBitmap(AppUtils
                                    .buildBaseUrl(R.string.moreGetImg)
                                    + driverInfo
                                    .getDriverVehicleDriveringPhoto(),
                            Mapplication.getAppModel()
                                    .getDriverVehicleDriveringPhoto(), contentPx, contentPx);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return images;
        }

        /**
         * The returned bitmaps are not used; it redraws from the files currently under the image
         * path through loadVehiclePhotos.
         */
        protected void onImagesLoaded(Bitmap[] drawables) {
            System.out.println("---------Begin GetImgBackgroundTask onPostExecute---------");
            loadVehiclePhotos();
        }
    }

    // 选择图片来源,照片保存到临时目录下的 fileName
    private void showPhotoPicker(String title, String fileName) {
        // The title argument is not read; only fileName sets the target file.
        tempFile = new File(tempDir, fileName);
        // Both listeners are built from this activity, and the dialog is shown under the tag
        // "SelectPic".
        photoPickerDialog = new PicPickerDialog(new MoreAuthCaptureListener(this), new MoreAuthAlbumListener(this));
        photoPickerDialog.show(getSupportFragmentManager(), "SelectPic");
    }

    @Override
    protected void onDestroy() {
        // 删除临时文件夹
        FileUtils.deleteFile(tempDir);
        if (uploadTask != null) {
            // Cancels whenever the task exists. The check below cancels again only if it is still
            // running, and a second cancel has no further effect beyond the log line.
            uploadTask.cancel(true);
        }
        if (uploadTask != null
                && uploadTask.getStatus() == AsyncTask.Status.RUNNING) {
            uploadTask.cancel(true);
            Log.e("Register", "task canceled.");
        }
        if (loadImagesTask != null
                && loadImagesTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadImagesTask.cancel(true);
            Log.e("Register", "task canceled.");
        }
        if (driverInfoTask != null
                && driverInfoTask.getStatus() == AsyncTask.Status.RUNNING) {
            driverInfoTask.cancel(true);
            Log.e("Register", "task canceled.");
        }
        super.onDestroy();
    }

    /**
     * Which 0 opens the gallery with REQUEST_PICK; which 1 opens the camera with REQUEST_CAPTURE.
     * Any other value does nothing.
     */
    class PhotoPickListener implements DialogInterface.OnClickListener {

        File photoFile = null;
        String fileName;

        String label;

        public PhotoPickListener(String path, String fileName) {
            this.fileName = fileName;
            // Built from the folder and file name given to the constructor; used as the camera
            // output target.
            photoFile = new File(path, fileName);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                // 从相册中选择
                case 0:
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(photoPickerIntent, REQUEST_PICK);
                    break;
                // 从Camera中读取图片
                case 1:
                    Intent takePictureIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);

                    // An output file is requested only when external storage is mounted. With that
                    // extra, the camera result intent may be null, and handlePickedImage then
                    // reads the temp file by the pending view's name.
                    if (isSdCardMounted()) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile));
                    }

                    startActivityForResult(takePictureIntent, REQUEST_CAPTURE);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, Integer.valueOf(requestCode).toString());
        Log.e(TAG, Integer.valueOf(resultCode).toString());
        Log.e(TAG, "data==null is " + (data == null));

        // Only RESULT_OK is handled. A cancelled pick just prints, and super is called only on the
        // OK path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK:
                    handlePickedImage(data);
                    break;
                case REQUEST_CAPTURE:
                    // Storage is checked again for the camera result, since the photo would have
                    // been written to external storage.
                    if (isSdCardMounted()) {
                        handlePickedImage(data);
                    } else {
                        // sdcard not mounted
                        Toast.makeText(this, "未找到存储卡，无法存储照片！",
                                Toast.LENGTH_LONG).show();
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            System.out.println("result is not ok");
        }
    }

    /**
     * Recreates tempDir if it is missing, then returns a file Uri for the name inside it.
     */
    private Uri getTempUri(String fileName) {
        File temp = new File(tempDir);
        if (!temp.exists()) {
            temp.mkdirs();
        }

        return Uri.fromFile(new File(tempDir, fileName));
    }

    final boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Resolves a gallery Uri to a file path through the MediaStore DATA column. If the query gives
     * no cursor, it uses the Uri's own path; a null Uri returns null.
     */
    public String getPathFromUri(Uri uri) {
        String path = null;
        if (uri != null) {
            String[] projection = {MediaStore.Images.Media.DATA};

            Cursor cursor = managedQuery(uri, projection, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Reads the first row only, since a single picked image is expected.
                cursor.moveToFirst();
                path = cursor.getString(columnIndex);
                Log.i("Cursor index", columnIndex + "");
            } else {
                path = uri.getPath();
            }
        }

        return path;
    }

    private void handlePickedImage(Intent data) {
        Bitmap bitmap;
        String filePath = null;
        // intent为空时使用临时目录中的文件
        if (pendingView != null) {
            // A null intent is taken as camera output written to the temp file. For example, the
            // car photo view gives tempDir + "/carPhoto.png"; wrapping the name in a File and
            // taking getName() returns it unchanged.
            if (data == null) {
                switch (pendingView.getId()) {
                    case R.id.more_driver_license_picture:
                        filePath = tempDir
                                + "/"
                                + (new File(tempDir,
                                "driverLicensePhoto.png"))
                                .getName();
                        break;
                    case R.id.more_car_picture_1:
                        filePath = tempDir + "/"
                                + (new File(tempDir, "carPhoto.png")).getName();
                        break;
                    case R.id.more_car_lisense_picture_1:
                        filePath = tempDir
                                + "/"
                                + (new File(tempDir,
                                "driverVehicleDriveringPhoto.png"))
                                .getName();
                        break;
                }
            } else {
                Uri pickedImage = data.getData();

                Log.e("URI", pickedImage.toString());
                filePath = getPathFromUri(pickedImage);
                System.out.println("path:" + filePath);
                // If MediaStore yields no path, the "output" extra is read as a String path.
                if (filePath == null) {
                    Bundle bundle = data.getExtras();
                    Object obj = bundle.get("output");
                    filePath = (String) obj;
                }
            }
            System.out.println("path:" + filePath);
            // 读取并压缩图片
            bitmap = ImageUtils.decodeScaledFile(filePath);

            if (bitmap == null) {
                //Not Found
                ToastUtils.showShort(this, "图片不存在");
            } else {
                if (pendingView != null) {
                    switch (pendingView.getId()) {
                        case R.id.more_driver_license_picture:
                            driverLicenseView.setImageBitmap(bitmap);
                            // The decoded bitmap is saved back under the slot's fixed name, so
                            // onUploadFinished can copy it from tempDir, and it is kept in
                            // photoBitmaps for the submit loop.
                            BitmapUtils.saveBitmap(tempDir + "/"
                                            + "driverLicensePhoto.png",
                                    bitmap);
                            photoBitmaps[0] = bitmap;
                            break;
                        case R.id.more_car_picture_1:
                            carPhotoView.setImageBitmap(bitmap);
                            BitmapUtils.saveBitmap(tempDir + "/"
                                    + "carPhoto.png", bitmap);
                            photoBitmaps[1] = bitmap;
                            break;
                        case R.id.more_car_lisense_picture_1:
                            carLicenseView.setImageBitmap(bitmap);
                            BitmapUtils.saveBitmap(tempDir + "/"
                                    + "driverVehicleDriveringPhoto.png", bitmap);
                            photoBitmaps[2] = bitmap;
                            break;
                    }
                }
            }
        }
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
     * A raw AsyncTask: the String[] from onClick arrives as Object..., and a null result means
     * success.
     */
    class UploadDriverPhotosTask extends AsyncTask {
        final MoreAuthActivity activity = MoreAuthActivity.this;

        @Override
        protected Object doInBackground(Object... params) {
            return uploadPhotos((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onUploadFinished((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * This default message is what is returned on ConnectException, since that catch leaves it
         * unchanged.
         */
        protected String uploadPhotos(String... params) {
            String errorMsg = "未连接到服务器!";
            requestParams.put("memberId", params[0]);
            requestParams.put("driverName", params[1]);
            requestParams.put("driverIdLicense", params[2]);
            // The slot 0 bitmap goes under the "driverVehicleLicensePhoto" field name.
            uploadFiles.put("driverVehicleLicensePhoto", photoBitmaps[0]);
            uploadFiles.put("driverVehiclePhoto", photoBitmaps[1]);
            uploadFiles.put("driverVehicleDriveringPhoto", photoBitmaps[2]);

            try {
                String jsonString = NetUtils.postWithImagesJson(requestParams,
                        AppUtils.buildBaseUrl(R.string.driverInfoUpForAndriod),
                        uploadFiles);
                // The reply is a JSON array. An empty array is reported as failure; otherwise the
                // first object's "result" flag decides the outcome.
                JSONArray jsonArray = new JSONArray(jsonString);
                if (jsonArray.length() == 0) {
                    errorMsg = "头像上传失败!";
                } else {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (jsonObject.optBoolean("result")) {
                        String infoString = jsonObject.optString("value");
                        // "value" is itself JSON text for an array; its first object holds the
                        // file names the server stored.
                        JSONObject infoObject = new JSONArray(infoString)
                                .getJSONObject(0);
                        // The returned driver_vehicle_license_photo name is put into
                        // driverLicensePhoto, which onUploadFinished copies into the app model.
                        driverInfo
                                .setDriverLicensePhoto(StringUtils
                                        .trimToNull(infoObject
                                                .optString("driver_vehicle_license_photo")));
                        driverInfo
                                .setDriverVehicleDriveringPhoto(StringUtils
                                        .trimToNull(infoObject
                                                .optString("driver_vehicle_drivering_photo")));
                        driverInfo
                                .setDriverVehiclePhoto(StringUtils
                                        .trimToNull(infoObject
                                                .optString("driver_vehicle_photo")));
                        errorMsg = null; // 表示提交成功
                    } else {
                        // On a false result the server's "message" becomes the error text; a
                        // missing key throws and falls to the catch below.
                        errorMsg = jsonObject.getString("message");
                    }
                }
            } catch (ConnectException e) {
                // errorMsg已经赋值
            } catch (Exception e) { // 捕获其它异常
                e.printStackTrace();
                errorMsg = "头像上传失败!";
            }
            return errorMsg;
        }

        /**
         * Runs on the main thread with uploadPhotos' return value. Null takes the success path;
         * any text is shown as the error.
         */
        protected void onUploadFinished(String errorMsg) {
            super.onPostExecute(errorMsg);

            if (errorMsg == null) {
                // The app model takes the server file names first, since loadVehiclePhotos,
                // updateAuthView and the submit loop all read photo names from there.
                Mapplication.getAppModel().setDriverVehiclePhoto(
                        driverInfo.getDriverVehiclePhoto());
                Mapplication.getAppModel().setDriverLicensePhoto(
                        driverInfo.getDriverLicensePhoto());
                Mapplication
                        .getAppModel()
                        .setDriverVehicleDriveringPhoto(
                                driverInfo
                                        .getDriverVehicleDriveringPhoto());
                // 上传成功时,把临时文件复制到ImagePath下
                FileUtils.copyFile(tempDir + "/" + "carPhoto.png",
                        Mapplication.getAppModel()
                                .getImagePath()
                                + driverInfo.getDriverVehiclePhoto());
                FileUtils.copyFile(tempDir + "/" + "driverLicensePhoto.png",
                        Mapplication.getAppModel()
                                .getImagePath()
                                + driverInfo.getDriverLicensePhoto());
                FileUtils
                        .copyFile(
                                tempDir
                                        + "/"
                                        + "driverVehicleDriveringPhoto.png",
                                Mapplication
                                        .getAppModel()
                                        .getImagePath()
                                        + driverInfo
                                        .getDriverVehicleDriveringPhoto());
                dialogFragment = MessageDialogFragment
                        .getInstance("上传成功!", new MoreAuthSelectListener(this));
                // If the returned fragment is already added, it is dismissed before being shown
                // again under the same tag.
                if (dialogFragment.isAdded()) {
                    dialogFragment.dismiss();
                }
                dialogFragment.show(getSupportFragmentManager(),
                        "bundleMyDialogFragmentSure");
                //提交审核成功，修改状态值，页面不重新加载
                Mapplication.getAppModel()
                        .setUserAuthStatus("2");
                submitButton.setText("资料审核中");
                submitButton.setBackgroundResource(R.drawable.home_login_btn);
                // Re-enabled so a later tap reaches onClick's under-review check and shows the
                // remark view.
                submitButton.setEnabled(true);
                clearState();
                authRemarkView.setVisibility(View.GONE);
                driverLicenseView.setOnClickListener(photoClickListener);
                carPhotoView.setOnClickListener(photoClickListener);
                carLicenseView.setOnClickListener(photoClickListener);
                idCardText.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.VISIBLE);
                idEdit.setVisibility(View.GONE);
                nameEdit.setVisibility(View.GONE);

                // The read-only fields show the name and ID captured by the last onClick.
                nameText.setText(driverName);
                idCardText.setText(driverIdCard);

            } else {
                // On failure the button goes back to its submit state so the driver can retry.
                submitButton.setText("提交");
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(R.drawable.home_login_btn);
                submitButton.setTextColor(Color.WHITE);

                dialogFragment = MessageDialogFragment.getInstance(errorMsg, new MoreAuthSelectAltListener(this));
                if (dialogFragment.isAdded()) {
                    dialogFragment.dismiss();
                }

                dialogFragment.show(getSupportFragmentManager(),
                        "bundleMyDialogFragmentSure");
            }
        }
    }

    /**
     * Posts memberId to the user info URL and parses the reply into the shared driverInfo, then
     * hands it to onDriverInfoLoaded.
     */
    class FetchDriverInfoTask extends AsyncTask {

        private final Context context;

        public FetchDriverInfoTask(Context context) {
            super();
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... params) {
            return requestDriverInfo((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onDriverInfoLoaded((TmsDriverVO) result);
        }

        protected TmsDriverVO requestDriverInfo(String... params) {
            System.out
                    .println("---------Begin GetCarInfoTask doInBackground---------");

            TmsDriverVO info = null;
            requestParams.put("memberId", params[0]);
            try {
                String jsonString = NetUtils.postForm(requestParams,
                        AppUtils.buildBaseUrl(R.string.moreUserInfoUrl));
                Log.e(TAG, jsonString);
                JSONArray jsonArray = new JSONArray(jsonString);
                // An empty reply array gives null, which leaves the page showing the cached state.
                if (jsonArray.length() == 0) {
                    return null;
                }
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String result = jsonObject.optString("result");
                // optString returns an empty string, not null, for a missing key, so only the
                // literal "false" counts as failure; an absent "result" is treated as success.
                if (result == null || !result.equals("false")) {
                    String str = jsonObject.optString("value");
                    JSONArray jsonArray_driverinfo = new JSONArray(str);
                    JSONObject jsonobject_list = jsonArray_driverinfo
                            .getJSONObject(0);
                    // Each field goes through trimToNull, so blank or whitespace values are stored
                    // as null and the null checks elsewhere treat them as absent.
                    driverInfo
                            .setDriverVehiclePhoto(StringUtils.trimToNull(jsonobject_list
                                    .optString("driver_vehicle_photo")));
                    driverInfo.setDriverVehicleDriveringPhoto(StringUtils
                            .trimToNull(jsonobject_list
                                    .optString("driver_vehicle_drivering_photo")));
                    driverInfo.setDriverVehicleLicensePhoto(StringUtils
                            .trimToNull(jsonobject_list
                                    .optString("driver_vehicle_license_photo")));

                    driverInfo.setDriverVehicleDriveringNegPhoto(StringUtils
                            .trimToNull(jsonobject_list
                                    .optString("driver_vehicle_drivering_neg_photo")));
                    driverInfo
                            .setDriverHeaderImg(StringUtils
                                    .trimToNull(jsonobject_list
                                            .optString("driver_header_img")));
                    driverInfo.setDriverIdPhoto(StringUtils
                            .trimToNull(jsonobject_list
                                    .optString("driver_id_photo")));
                    driverInfo.setDriverIdNegPhoto(StringUtils
                            .trimToNull(jsonobject_list
                                    .optString("driver_id_neg_photo")));
                    driverInfo
                            .setDriverVehiclePhotoSmallImg(StringUtils
                                    .trimToNull(jsonobject_list
                                            .optString("driver_vehicle_photo_small_img")));

                    driverInfo
                            .setDriverIdNegPhotoSmallImg(StringUtils
                                    .trimToNull(jsonobject_list
                                            .optString("driver_id_neg_photo_small_img")));

                    driverInfo
                            .setDriverIdPhotoSmallImg(StringUtils
                                    .trimToNull(jsonobject_list
                                            .optString("driver_id_photo_small_img")));

                    driverInfo
                            .setDriverVehicleLicensePhotoSmallImg(StringUtils
                                    .trimToNull(jsonobject_list
                                            .optString("driver_vehicle_license_photo_small_img")));

                    driverInfo
                            .setDriverVehicleDriveringPhotoSmallImg(StringUtils
                                    .trimToNull(jsonobject_list
                                            .optString("driver_vehicle_drivering_photo_small_img")));

                    driverInfo
                            .setDriverVehicleDriveringNegPhotoSmallImg(StringUtils
                                    .trimToNull(jsonobject_list
                                            .optString("driver_vehicle_drivering_neg_photo_small_img")));


                    driverInfo.setIdCardNo(StringUtils
                            .trimToNull(jsonobject_list
                                    .optString("driver_id_license")));
                    driverInfo.setDriverName(StringUtils
                            .trimToNull(jsonobject_list
                                    .optString("driver_name")));
                    driverInfo.setUserAuthStatus(StringUtils
                            .trimToNull(jsonobject_list
                                    .optString("user_auth_status")));
                    driverInfo.setUserAuthRemark(StringUtils.trimToNull(jsonobject_list.optString("user_auth_remark")));

                    // Returns the shared driverInfo itself, not a copy.
                    info = driverInfo;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return info;
        }

        /**
         * With a null result nothing changes and no image task is started.
         */
        protected void onDriverInfoLoaded(TmsDriverVO result) {
            if (result != null) { // 获取成功,保存到Mapplication
                Mapplication.getAppModel().setDriverVehiclePhoto(
                        result.getDriverVehiclePhoto());
                // The licence name comes from driverVehicleLicensePhoto here. These writes happen
                // before updateAuthView, because its "2" branch checks the app model's photo names
                // to decide the click handlers.
                Mapplication.getAppModel().setDriverLicensePhoto(
                        result.getDriverVehicleLicensePhoto());
                Mapplication.getAppModel().setDriverVehicleDriveringPhoto(
                        result.getDriverVehicleDriveringPhoto());
                Mapplication.getAppModel().setDriverHeaderImg(
                        result.getDriverHeaderImg());
                updateAuthView(result);
                // The server status is cached as text, which onCreate reads on the next visit.
                Mapplication.getAppModel().setUserAuthStatus(
                        result.getUserAuthStatus().toString());
                Mapplication.getAppModel().setDriverName(result.getDriverName());
                Mapplication.getAppModel().setIdCardNo(result.getIdCardNo());
                // 加载车辆图片任务
                loadImagesTask = new LoadCarImagesTask(this.context);
                // Started only after the app model is updated, since that task reads local photo
                // names from it.
                loadImagesTask.execute();
            }
        }
    }
}
