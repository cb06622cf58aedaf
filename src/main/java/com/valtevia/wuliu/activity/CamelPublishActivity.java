/*
 * Lets a user write a short post about a camel, pick a tag, optionally attach a location, and add
 * up to three photos from the camera or gallery, then uploads it all in one form POST. Tags are
 * shown first from a local ObjectCache and then replaced by the list fetched from the server.
 * Picked image paths are kept in imagePaths, and every edit to that list is followed by
 * refreshAdapter so the grid matches. Tapping publish shows a progress dialog and runs
 * PublishTask, which checks the input, builds the parameter map and scaled bitmaps, calls the
 * static post method, and on the UI thread reads the JSON reply to either finish with RESULT_OK or
 * toast the server message.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cache.ObjectCache;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestHandle;
import com.valtevia.wuliu.R;
import com.valtevia.wuliu.Task.AsyncBaseHandler;
import com.valtevia.wuliu.Task.HttpRequestHelper;
import com.valtevia.wuliu.adapter.ImageGridAdapter;
import com.valtevia.wuliu.base.StatActivityAlt;
import com.valtevia.wuliu.fragment.ProgressDialogFragment;
import com.valtevia.wuliu.ui.FlowViewGroup;
import com.valtevia.wuliu.ui.PicPickerDialog;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.Base642;
import com.valtevia.wuliu.util.Constants;
import com.valtevia.wuliu.util.ImageUtils;
import com.valtevia.wuliu.util.PasswordEncoder;
import com.valtevia.wuliu.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.net.ConnectException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 发布骆驼activity
 */
public class CamelPublishActivity extends StatActivityAlt implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult picks its branch by them: a
     * single gallery image, the full-size camera photo written to cameraImagePath, or a whole
     * replacement list from a multi-pick screen.
     */
    public static final int REQUEST_GALLERY = 5;
    protected static final int REQUEST_CAMERA = 2; // 拍照拿原图
    public static final int REQUEST_MULTI_PICK = 3;

    private LinearLayout llContainer;
    private LinearLayout topLayout;
    TextView locationText;
    private CheckBox locationCheckBox;

    private String location;
    private GridView picGrid;         // 显示&获取本地图片
    /**
     * Local file paths of the attached images, in display order; it is handed to ImageGridAdapter
     * in initViews, and its index decides the upload key, so index 0 becomes "img1".
     */
    private List<String> imagePaths = new ArrayList<>();

    private ImageGridAdapter imageAdapter;
    PicPickerDialog picPickerDialog;

    private ArrayList<String> newPaths;
    /**
     * Absolute path of the file the camera was told to write to; set just before the capture
     * intent starts and read back in onActivityResult, since the result intent is not used for
     * this case.
     */
    String cameraImagePath;

    private ProgressDialogFragment progressDialog;
    private RequestHandle requestHandle;

    PublishTask publishTask;
    EditText contentEdit;
    EditText tagEdit;

    static final String TAG = CamelPublishActivity.class.getSimpleName();

    /**
     * Serializable so a List of these can be stored by ObjectCache; id is the key and name the
     * value of one entry in the server's tag map.
     */
    public static class Tag implements Serializable {
        public String id;
        public String name;
    }
    /**
     * Last tag button tapped; it stays set even if the user later edits the tag text, so publish
     * compares the text against it before sending its id.
     */
    Tag selectedTag;

    FlowViewGroup tagFlowView;
    private LayoutInflater inflater;
    ObjectCache<List<Tag>> tagLoader;
    private List<Tag> tags;
    private Map<String, String> tagMap;

    /**
     * Views must be bound by initViews before the tags load, because showTags writes into
     * tagFlowView; cached tags are shown at once and the network request later replaces them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publishcamel);
        this.initViews();

        inflater = LayoutInflater.from(this);
        loadLocalTags();
        loadTags();
    }

    /**
     * If the cache returns null, nothing is shown until requestTags succeeds.
     */
    private void loadLocalTags() {
        tagLoader = new ObjectCache<>(this);
        List<Tag> tags = tagLoader.load();
        if (tags != null) {
            showTags(tags);
        }
    }

    /**
     * Clears the flow view first, so calling this again with the server list replaces the cached
     * buttons rather than appending to them.
     */
    private void showTags(List<Tag> tags) {
        tagFlowView.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            Tag tag = tags.get(i);
            Button button = (Button) inflater.inflate(R.layout.flow_button, tagFlowView, false);
            button.getLayoutParams();
            button.setText("#" + tag.name + "#");
            // The Tag object rides on the button itself, so a click handler can read it back from
            // the view with getTag.
            button.setTag(tag);
            button.setOnClickListener(new com.valtevia.wuliu.activity.TagClickListener(this));
            tagFlowView.addView(button);
        }
    }

    private void loadTags() {
        requestTags();
    }

    /**
     * Errors and failures are ignored, so the cached tags, if any, stay on screen.
     */
    private void requestTags() {
        String url = AppUtils.buildBaseUrl(R.string.tag);
        HttpRequestHelper.get(this, url, HttpRequestHelper.createParams(), new AsyncBaseHandler() {
            @Override
            public void onError(String s) {
            }

            @Override
            public void onSuccess(String result, JSONObject response) {
                // The server's "value" object maps tag id to tag name; each entry becomes one Tag,
                // in the order entrySet yields them.
                JSONObject jsonObject = response.getJSONObject("value");
                List<Tag> list = new ArrayList<>();
                for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                    String id = entry.getKey();
                    String name = (String) entry.getValue();
                    Tag tag = new Tag();
                    tag.id = id;
                    tag.name = name;
                    list.add(tag);
                }

                Log.i(TAG, jsonObject.toJSONString());

                showTags(list);
                // Saving after a successful fetch is what lets loadLocalTags show these tags on
                // the next launch before the network answers.
                tagLoader.save(list);
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] errorResponse, Throwable e) {
            }
        });
    }

    /**
     * The location text comes from the launching intent's "location" extra; with no extra, the
     * layout's own text stays.
     */
    private void initViews() {
        contentEdit = (EditText) findViewById(R.id.et_publish_content);
        tagEdit = (EditText) findViewById(R.id.et_camel_tag);

        topLayout = (LinearLayout) findViewById(R.id.ll_camel_top);
        locationText = (TextView) findViewById(R.id.tv_camel_posi);
        locationCheckBox = (CheckBox) findViewById(R.id.cb_camel_posi);
        picGrid = (GridView) findViewById(R.id.gv_pic);
        tagFlowView = (FlowViewGroup) findViewById(R.id.flowView);

        // set adapter
        imageAdapter = new ImageGridAdapter(this, imagePaths, new com.valtevia.wuliu.activity.ImageRemoveListener(this));
        picGrid.setAdapter(imageAdapter);

        tagEdit.setOnFocusChangeListener(new FocusHintListener());
        contentEdit.setOnFocusChangeListener(new FocusHintListener());

        contentEdit.addTextChangedListener(new ContentTextWatcher());

        location = getIntent().getStringExtra("location");
        if (location != null) {
            locationText.setText(location);
        }
        // The checkbox only switches the label text here; its checked state is read again in
        // publish to decide whether the location is sent.
        locationCheckBox.setOnCheckedChangeListener(new LocationCheckListener());

        ((TextView) findViewById(R.id.btn_camel_publish)).setOnClickListener(this);
    }

    private void refreshAdapter() {
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Moves an EditText's hint into the view's tag on focus so the empty field shows no hint, then
     * puts it back on blur; losing focus relies on the tag saved when focus was gained.
     */
    class FocusHintListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v instanceof EditText) {
                if (hasFocus) {
                    v.setTag(((EditText) v).getHint().toString());
                    ((EditText) v).setHint("");
                } else {
                    String hint = v.getTag().toString();
                    ((EditText) v).setHint(hint);
                }
            }
        }
    }

    /**
     * Closes the progress dialog and cancels a request handle that is still running before the
     * activity stops.
     */
    @Override
    protected void onStop() {
        if (progressDialog != null && progressDialog.isVisible()) {
            progressDialog.dismissDialog();
        }

        if (requestHandle != null && !requestHandle.isFinished()) {
            requestHandle.cancel(true);
        }

        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_camel_publish:
                publish();
                break;
        }
    }

    /**
     * Writes the tag as "#name#", the same form publish builds with String.format, so an untouched
     * selection is recognised and sent by id.
     */
    class TagClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Tag tag = (Tag) v.getTag();
            tagEdit.setText("#" + tag.name + "#");
            selectedTag = tag;
        }
    }

    /**
     * 判断外部存储存不存在
     */
    public boolean isExternalStorageMounted() {
        // True only when the external storage state is exactly MEDIA_MOUNTED; the camera and
        // gallery paths both need it.
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Results other than RESULT_OK change nothing, but the grid is still refreshed at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 来自相册
            if (requestCode == REQUEST_GALLERY) {
                // The three-image limit is checked before adding, so with three paths already
                // present the new pick is dropped and the method returns without refreshing.
                if (imagePaths.size() >= 3) {
                    ToastUtils.showShort(this, "最多只能选择三张图片");
                    return;
                }

                // A null path from a failed lookup is still added to the list here.
                String path = getPathFromUri(data.getData());
                if (imagePaths != null) {
                    imagePaths.add(path);
                }
            } else if (requestCode == REQUEST_CAMERA) {
                //  拍照原图
                if (isExternalStorageMounted()) {
                    // Without a saved path or with no file written, for example when the camera
                    // wrote nothing, the method returns before adding anything.
                    if (TextUtils.isEmpty(cameraImagePath)) {
                        Log.w(TAG, "file name is null");
                        return;
                    }
                    File file = new File(cameraImagePath);
                    if (!file.exists()) {
                        return;
                    }

                    if (imagePaths != null) {
                        imagePaths.add(cameraImagePath);
                    }
                } else {
                    ToastUtils.showShort(this, "未找到存储卡");
                }
            } else if (requestCode == REQUEST_MULTI_PICK) {
                // The multi-pick screen returns the complete selection, so the current list is
                // cleared and replaced rather than merged.
                ArrayList<String> newImagePaths = data.getStringArrayListExtra("data");
                Log.i(TAG, "接收到返回的请求" + newImagePaths.size());
                imagePaths.clear();
                imagePaths.addAll(newImagePaths);
            }
        }

        this.refreshAdapter();
    }

    /**
     * Looks up the file path in the MediaStore DATA column of the first row; when the resolver
     * returns no cursor, the URI's own path is used, and a null URI yields null.
     */
    public String getPathFromUri(Uri uri) {
        String path = null;
        if (uri != null) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            } else {
                path = uri.getPath();
            }
        }
        return path;
    }

    /**
     * The dialog is created once and reused on later publishes; its cancel callback is how the
     * user stops the running upload.
     */
    private void publish() {
        publishTask = new PublishTask();
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance("正在发送", true, new com.valtevia.wuliu.activity.ProgressCancelListener(this));
        }
        progressDialog.show(getSupportFragmentManager(), "p");
        // The task's doInBackground casts its parameters to String[], which holds because a
        // String[] is passed here.
        publishTask.execute(new String[]{""});
    }

    class ProgressCancelListener implements ProgressDialogFragment.ProgressCancelCallback {

        @Override
        public void onCancelled() {
            if (publishTask != null) {
                publishTask.cancel(true);
            }
        }
    }

    /**
     * Work runs off the UI thread; every user message is therefore posted with runOnUiThread, and
     * the result string reaches handleResult on the UI thread through onPostExecute.
     */
    class PublishTask extends AsyncTask {
        final CamelPublishActivity activity = CamelPublishActivity.this;
        @Override
        protected Object doInBackground(Object[] params) {
            return publish((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResult((String) o);
        }

        /**
         * Returns null whenever a check fails or the upload throws; handleResult then only closes
         * the dialog. Checks run in a fixed order: content empty, longer than 140, shorter than 6,
         * not logged in, then tag empty and tag length; only the first failing check's message is
         * shown.
         */
        protected String publish(String... args) {
            String result = null;
            Map<String, Object> paramMap = new HashMap<String, Object>();

            if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                runOnUiThread(new ContentEmptyTip());
                return result;
            } else if (contentEdit.getText().toString().trim().length() > 140) {
                runOnUiThread(new ContentTooLongTip());
                return result;
            } else if (contentEdit.getText().toString().trim().length() < 6) {
                runOnUiThread(new ContentTooShortTip());
                return result;
            } else if (TextUtils.isEmpty(Mapplication.getAppModel().getMemberid())) {
                runOnUiThread(new LoginRequiredTip());
                return result;
            }

            // The member id comes from Mapplication.getAppModel(); it was checked non-empty just
            // above, so an anonymous post never reaches the server.
            paramMap.put("member_id", Mapplication.getAppModel().getMemberid() + "");
            paramMap.put("bbs_content", contentEdit.getText().toString().trim());

            if (TextUtils.isEmpty(tagEdit.getText().toString())) {
                runOnUiThread(new TagEmptyTip());
                return result;
            }

            // With a "#...#" part, its length counts both hash signs, so "#abcdefg#" is 9
            // characters and rejected while "#abcdef#" is 8 and passes; without one, the whole
            // trimmed text may be at most 6 characters.
            String tagStr = extractTag(tagEdit.getText().toString().trim());
            if (tagStr != null) {
                if (tagStr.length() > 8) {
                    runOnUiThread(new TagTooLongTip());
                    return result;
                }
            } else {
                if (tagEdit.getText().toString().trim().length() > 6) {
                    runOnUiThread(new TagTooShortTip());
                    return result;
                }
            }

            // If the text still equals "#name#" of the tapped tag, an empty custom tag is sent and
            // the next line sends that tag's id instead; any other text goes out as the custom tag
            // with an empty id.
            if (selectedTag == null) {
                if (tagEdit.getText().toString() != null) {
                    paramMap.put("bbs_mark_defined", tagEdit.getText().toString());
                }
            } else {
                if (!tagEdit.getText().toString().equals(String.format("#%s#", selectedTag.name))) {
                    paramMap.put("bbs_mark_defined", tagEdit.getText().toString());
                } else {
                    paramMap.put("bbs_mark_defined", "");
                }
            }
            // Example: tapping a tag with id 12 and name "abc" leaves the text "#abc#", so
            // bbs_mark_defined is "" and bbs_mark_id is "12"; typing "#xyz#" instead sends "#xyz#"
            // and an empty id.
            paramMap.put("bbs_mark_id", "".equals(paramMap.get("bbs_mark_defined")) ? selectedTag.id : "");

            // A checked box means the location is hidden, so an empty string is sent; unchecked
            // sends the intent's location, or an empty string when there was none.
            if (locationCheckBox.isChecked()) {
                paramMap.put("bbs_issuer_location", "");
            } else  if (location != null) {
                paramMap.put("bbs_issuer_location", location);
            } else {
                paramMap.put("bbs_issuer_location", "");
            }

            // Each image is decoded scaled to fit 720 by 720 and then compressed by ImageUtils; an
            // image that comes back null is skipped but keeps its index, so a failed second of
            // three gives the keys img1 and img3.
            Map<String, Bitmap>  imageMap = null;
            if (imagePaths != null) {
                imageMap = new HashMap<String, Bitmap>();
                for (int i = 0 ; i < imagePaths.size() ; i++) {
                    Bitmap bitmap = ImageUtils.decodeFileScaled(imagePaths.get(i), 720, 720);
                    bitmap = ImageUtils.compressToLimit(bitmap);
                    if (bitmap != null) {
                        imageMap.put("img" + String.valueOf(i+ 1), bitmap);
                    }
                }
            }

            // Any exception from the upload is printed and turned into a null result rather than
            // escaping the background thread.
            try {
                Log.i(TAG, "doPost");
                result = post(paramMap, AppUtils.buildBaseUrl(R.string.sendcamel), imageMap);
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }

            return result;
        }

        /**
         * 处理发布结果
         */
        protected void handleResult(String result) {
            super.onPostExecute(result);
            if (progressDialog != null) {
                progressDialog.dismissDialog();
            }
            // The dialog is closed before this check, so a failed check or upload still clears the
            // progress UI.
            if (result == null) {
                return;
            }

            // The reply is expected to be a JSON array whose first object has a "result" string;
            // "true" finishes this screen with RESULT_OK, anything else shows that object's
            // "message".
            JSONArray jsonArray = JSONArray.parseArray(result);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if (jsonObject.getString("result").equals("true")) {
                ToastUtils.showShort(CamelPublishActivity.this, "发表成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showShort(getApplicationContext(), jsonObject.getString("message"));
            }
        }
    }

    /**
     * The regex is greedy, so the match runs from the first '#' to the last one: "a#x#b#y#" yields
     * "#x#b#y#", and text without two hash signs yields null.
     */
    public String extractTag(String s) {
        Pattern pattern = Pattern.compile("#.*#");
        Matcher matcher = pattern.matcher(s);

        String tagStr = null;

        if (matcher.find()) {
            Log.i(TAG, "tag match " + matcher.group(0));
            tagStr = matcher.group(0);
        }

        return  tagStr;
    }

    /**
     * 返回
     */
    public void back(View view) {
        finish();
    }


    @Override
    protected void onDestroy() {
        // cancel(true) also stops onPostExecute, so handleResult does not run for a task cancelled
        // after the activity is destroyed.
        super.onDestroy();
        if (publishTask != null) {
            publishTask.cancel(true);
        }
    }



    /**
     * 上传文件到服务器
     */
    public static String post(Map<String, Object> paramMap, String url, Map<String, Bitmap> fileMap) throws Exception {
        // Sends one url-encoded form with a token, a JSON "params" field holding every entry of
        // paramMap, and one field per image; it returns the body only on HTTP 200 and otherwise
        // throws ConnectException.
        HttpClient httpclient = new DefaultHttpClient();
        String result = "";
        long millis = System.currentTimeMillis();
        // The token is the current time in milliseconds, an ampersand, then the PasswordEncoder
        // hash of that same time followed by a fixed suffix, so the server can check that both
        // parts match.
        String tocken = millis + "&" + new PasswordEncoder().hash(millis + "TOKEN_SALT_PLACEHOLDER");
        List<BasicNameValuePair> formParams = new ArrayList<BasicNameValuePair>();
        formParams.add(new BasicNameValuePair("token", tocken));

        com.alibaba.fastjson.JSONObject pramObject = new com.alibaba.fastjson.JSONObject();
        if (paramMap != null) {
            for (Map.Entry entry : paramMap.entrySet()) {
                pramObject.put(entry.getKey().toString(), entry.getValue());
            }
        }

        formParams.add(new BasicNameValuePair("params", pramObject.toString()));

        com.alibaba.fastjson.JSONObject fpramObject = new com.alibaba.fastjson.JSONObject();
        if (fileMap != null && !fileMap.isEmpty()) {
            for (Map.Entry<String, Bitmap> entry : fileMap.entrySet()) {
                if (entry.getValue() != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Each bitmap is compressed again as JPEG at quality 100 and sent Base64
                    // encoded in chunked form, under its own key such as "img1".
                    entry.getValue().compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] bitmapBytes = baos.toByteArray();
                    String imgStr = new String(Base642.encodeChunked(bitmapBytes));
                    fpramObject.put(entry.getKey(), imgStr);
                    formParams.add(new BasicNameValuePair(entry.getKey(), imgStr));
                } else {
                    Log.e(TAG, "upload File is NOT exists!");
                }
            }
        }

        HttpPost httppost = new HttpPost(url);

        try {
            UrlEncodedFormEntity uef = new UrlEncodedFormEntity(formParams, "UTF-8");
            httppost.addHeader("Accept", "text/javascript, text/html, application/xml, text/xml");
            httppost.addHeader("charset", "UTF-8");
            httppost.addHeader("Accept-Encoding", "gzip,deflate,sdch");
            httppost.addHeader("Connection", "Keep-Alive");
            httppost.addHeader("Cache-Control", "no-cache");
            httppost.addHeader("Content-Type", "application/x-www-form-urlencoded");
            httppost.setEntity(uef);
            HttpResponse response = httpclient.execute(httppost);
            System.out.println("StatusCode:" + response.getStatusLine().getStatusCode());
            HttpEntity resEntity = response.getEntity();
            // Any status other than 200 throws inside the try block, and the catch below rethrows
            // it, like every other failure, as the same ConnectException.
            if (200 == response.getStatusLine().getStatusCode()) {
                result = EntityUtils.toString(resEntity);
                System.out.println("post result:" + result);
            } else {
                System.out.println("上传失败");
                throw new ConnectException("网络错误!");
            }
            httpclient.getConnectionManager().shutdown();
        } catch (Exception e) {
            e.printStackTrace();
            throw new ConnectException("网络错误!");
        }
        System.out.println("Post result:" + result);
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int code = intent.getIntExtra("code", -1);
        // Only intents with code 100 carry new paths; paths already in the list are skipped, and
        // adding stops at three with a toast. Example: with two images held and three new paths
        // arriving, one is added and then the loop stops.
        if (code == 100) {
            newPaths = intent.getStringArrayListExtra("paths");
            if (imagePaths == null) {
                imagePaths = new ArrayList<String>();
            }
            for (int i = 0; i < newPaths.size(); i++) {
                String path = newPaths.get(i);
                if (imagePaths.contains(path)) {
                    continue;
                }
                if (imagePaths.size() >= 3) {
                    ToastUtils.showShort(this, "最多只能添加三张照片");
                    break;
                }
                imagePaths.add(path);
            }

            refreshAdapter();
        }
    }

    /**
     * 选择图片
     */
    final void showPicPicker() {
        // The dialog gets two click listeners; the inner ImageDialogCaptureListener starts the
        // camera, and the dialog is then closed from within that listener.
        picPickerDialog = new PicPickerDialog(new ImageDialogCaptureListener(),
                new com.valtevia.wuliu.activity.ImageDialogCaptureListener(this));
        picPickerDialog.show(getSupportFragmentManager(), "dialog");
    }

    class ImageRemoveListener {

        /**
         * Positions past the end of the list are ignored, but the grid is refreshed either way.
         */
        public void onRemoved(int position) {
            if (position < imagePaths.size()) {
                imagePaths.remove(imagePaths.get(position));
            }
            refreshAdapter();
        }
    }

    class ImageDialogCaptureListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (isExternalStorageMounted()) {
                // A null file, when the picture directory cannot be made, means the camera is not
                // started and only the dialog closes.
                File file = createImageFile();
                if (file != null) {
                    cameraImagePath = file.getAbsolutePath();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera write the full-size image to this file rather
                    // than returning a thumbnail in the result intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(intent, REQUEST_CAMERA);
                }
            } else {
                ToastUtils.showShort(CamelPublishActivity.this, "未找到存储卡");
            }

            if (picPickerDialog != null) {
                picPickerDialog.dismiss();
            }
        }
    }

    class ImageDialogPickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // ACTION_PICK with an image type returns a content URI that onActivityResult turns
            // into a path with getPathFromUri.
            if (isExternalStorageMounted()) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");// 相片类型
                startActivityForResult(intent, REQUEST_GALLERY);
            } else {
                ToastUtils.showShort(CamelPublishActivity.this, "未找到存储卡");
            }

            if (picPickerDialog != null) {
                picPickerDialog.dismiss();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Built from the external storage root, Constants.ROOT_DIR and the app model's image path,
     * plus "/temp"; being a field initializer, it is evaluated when the activity object is
     * constructed, before onCreate.
     */
    private final String imageDir = Environment.getExternalStorageDirectory() + Constants.ROOT_DIR +  Mapplication.getAppModel().getImagePath() + "/temp";

    class LocationCheckListener implements CheckBox.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                locationText.setText("隐藏位置信息");
            } else {
                locationText.setText("显示位置信息");
            }
        }
    }

    /**
     * 内容输入范围提示
     */
    class ContentTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The untrimmed length is checked after every edit, so a toast appears on each
            // keystroke while the text is under 6 or over 140 characters, while publish checks the
            // trimmed text.
            if (editable.toString().length() > 140) {
                CamelPublishActivity.this.runOnUiThread(new OverRangeWarning());
            } else if (editable.toString().length() < 6) {
                CamelPublishActivity.this.runOnUiThread(new UnderRangeWarning());
            }
        }

    }

    /**
     * These Runnables each show one fixed toast; PublishTask posts them with runOnUiThread because
     * it runs off the UI thread.
     */
    class OverRangeWarning implements Runnable {
        @Override
        public void run() {
            ToastUtils.showShort(CamelPublishActivity.this, "输入超出140字极限");
        }
    }

    class UnderRangeWarning implements Runnable {
        @Override
        public void run() {
            ToastUtils.showShort(CamelPublishActivity.this, "输入小于6字");
        }
    }

    class ContentTooLongTip implements Runnable {
        @Override
        public void run() {
            ToastUtils.showShort(CamelPublishActivity.this, "内容超出140字");
        }
    }

    class ContentTooShortTip implements Runnable {
        @Override
        public void run() {
            ToastUtils.showShort(CamelPublishActivity.this, "内容超少于6字");
        }
    }

    class ContentEmptyTip implements Runnable {
        @Override
        public void run() {
            ToastUtils.showShort(CamelPublishActivity.this, "请先输入骆驼内容");
        }
    }

    class TagEmptyTip implements Runnable {
        @Override
        public void run() {
            ToastUtils.showShort(CamelPublishActivity.this, "请先输入骆驼标签");
        }
    }
    class TagTooShortTip implements Runnable {
        @Override
        public void run() {
            ToastUtils.showShort(CamelPublishActivity.this, "请输入6字以内标签");
        }
    }
    class TagTooLongTip implements Runnable {
        @Override
        public void run() {
            ToastUtils.showShort(CamelPublishActivity.this, "请输入标签内容");
        }
    }

    class LoginRequiredTip implements Runnable {
        @Override
        public void run() {
            ToastUtils.showShort(CamelPublishActivity.this, "请先登录后再使用");
        }
    }

    /**
     * Returns a new file path in a fixed subfolder of the public Pictures directory, creating the
     * folder if needed, or null when the folder cannot be made; the file itself is not created
     * here.
     */
    static File createImageFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "examplecorp");
        if (! mediaStorageDir.exists()){
            if (!mediaStorageDir.mkdirs()){
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Names have one-second resolution, so two photos taken within the same second get the
        // same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");

        return mediaFile;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
