/*
 * Shows a list of image paths as swipeable BigPicFragment pages, lets the user delete them, and
 * hands the remaining list back to the caller. onCreate binds the views and then reads the extras,
 * which fill data and the display options before setupPager builds one fragment per path. Deleting
 * a path that contains "elec_receipt" goes to the server through deleteRemotePic, and the list
 * changes only when that request succeeds. Other paths are removed locally at once, and both
 * routes rebuild the whole pager. The back key, the back view or an emptied list returns data and
 * tmsOrder through setResultAndFinish.
 */
package com.valtevia.wuliu.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.valtevia.wuliu.Task.AsyncBaseHandler;
import com.valtevia.wuliu.Task.HttpRequestHelper;
import com.valtevia.wuliu.base.StatActivityAlt;
import com.valtevia.wuliu.fragment.BigPicFragment;
import com.valtevia.wuliu.ui.TouchBorderViewPager;
import com.valtevia.wuliu.ui.TranslateYViewGroup;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.ToastUtils;
import com.valtevia.wuliu.vo.TmsOrderListVO;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

public class CamelShowPickImages extends StatActivityAlt {
    public final String TAG;

    public static final String DATA_KEY = "data_key";

    /**
     * 图片的种类
     */
    public static final String LOCAL = "local";
    /**
     * LOCAL and URL are the two values stored under the intent extra key "1". readIntentExtras
     * treats any value other than LOCAL as a URL.
     */
    public static final String URL = "url";
    /**
     * Stays null until a remote delete succeeds with a non-empty "value" array; it then holds the
     * first element parsed as TmsOrderListVO and goes back in the result.
     */
    public TmsOrderListVO tmsOrder;
    /**
     * 显示图片个数
     */
    TextView imageNumView;
    TouchBorderViewPager pager;

    /**
     * 显示的图片路径
     */
    List<String> data;
    private boolean fragmentFlag;
    /**
     * Read from the "flag" extra. When it equals "order", each page's image kind is chosen from
     * its own path instead of from isUrl.
     */
    private String flag;

    /**
     * Set to -1 when the "orderId" extra is absent. A remote delete is attempted only when it is
     * positive.
     */
    private int orderId;

    private RelativeLayout topBar;
    android.support.v4.app.FragmentStatePagerAdapter adapter;

    /**
     * Parallel to data: index i holds the page for data.get(i). setupPager rebuilds it whenever
     * data changes, so the indices stay aligned after a removal.
     */
    BigPicFragment[] fragments;

    private boolean isUrl;
    /**
     * Page to open on, or -1 when the "current" extra was not given.
     */
    private int currentNum;

    private TextView deleteView;
    TranslateYViewGroup translateYView;

    public CamelShowPickImages() {
        TAG = CamelShowPickImages.class.getSimpleName();
    }

    /**
     * The url argument picks which of LOCAL or URL goes under extra "1". "current" is put only
     * when non-null, so the reader falls back to -1. This builder sets neither "flag" nor
     * "orderId", so those take their defaults unless the caller adds them.
     */
    public static Intent createImagesIntent(Context context, ArrayList<String> data, boolean url, Integer current,
                                            boolean deleteable) {
        Intent i = new Intent(context, CamelShowPickImages.class);
        i.putStringArrayListExtra(CamelShowPickImages.DATA_KEY, data);
        if (!url) {
            i.putExtra("1", LOCAL);
        } else {
            i.putExtra("1", CamelShowPickImages.URL);
        }
        if (current != null) {
            i.putExtra("current", current);
        }
        i.putExtra("deleteable", deleteable);
        return i;
    }

    /**
     * Carries no extras, so data stays null and readIntentExtras never builds the pager.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CamelShowPickImages.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpickimages);
        // initViews must run first, because readIntentExtras hides deleteView and setupPager uses
        // pager and imageNumView.
        initViews();
        readIntentExtras();
    }

    private void initViews() {
        pager = (TouchBorderViewPager) findViewById(R.id.pager_content);
        imageNumView = (TextView) findViewById(R.id.tv_imagenum);
        pager.setOnClickListener(new PickImagesClickListener(this));

        topBar = (RelativeLayout) findViewById(R.id.rl_topbar);

        deleteView = (TextView) findViewById(R.id.tv_delete);

        translateYView = (TranslateYViewGroup) findViewById(R.id.tyv);
        deleteView.setOnClickListener(new PickImagesDeleteListener(this));
        TextView back = (TextView) findViewById(R.id.tv_back);
        back.setOnClickListener(new PickImagesToggleListener(this));

    }

    @SuppressLint("NewApi")
    private void animateTopBar() {
        // Starts the bar above its laid-out place by its height plus top offset. For example, with
        // height 96 and top 0 it slides from -96 to 0 over 1000 ms.
        int changey = topBar.getHeight() + topBar.getTop();
        ObjectAnimator animtrans = ObjectAnimator.ofFloat(topBar, "translationY", -changey, 0).setDuration(1000);
        animtrans.start();
    }

    public void delete(View view) {
        int current = pager.getCurrentItem();
        Log.i(TAG, "int current = mPager.getCurrentItem()" + current);
        // No adapter means setupPager never ran (data was null), so there is no page to delete.
        if (adapter == null) {
            return;
        }
        // Server-side images are not removed here; the success callback of deleteRemotePic removes
        // them. If orderId is not positive, the tap does nothing.
        if (data != null && data.get(current).contains("elec_receipt")) {
            if (orderId > 0) {
                deleteRemotePic(data.get(current), current);
                Log.i("CamelShowPicShow", data.get(current));
            }
        } else {
            adapter.destroyItem(pager, current, fragments[current]);
            if (data != null) {
                Log.i("CamelShowPicShow", data.get(current));
                Log.i("delete current", current + "");
                // Removing by index and then rebuilding keeps data and fragments aligned. For
                // example, [a,b,c] with current 1 becomes [a,c], and a new two-page adapter
                // replaces the old one.
                data.remove(current);
                if (data.size() == 0) {
                    setResultAndFinish();
                }
                setupPager();
            }
        }
    }

    // on back and delete, return the remaining data
    final void setResultAndFinish() {
        Log.i("showImages", "setResults");
        Intent intent = new Intent();
        intent.putStringArrayListExtra("data", (ArrayList<String>) data);
        intent.putExtra("tmsOrder", tmsOrder);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void placeholder() {
    }

    public void back(View view) {
        setResultAndFinish();
    }

    private void readIntentExtras() {
        data = getIntent().getStringArrayListExtra(CamelShowPickImages.DATA_KEY);
        // The delete control is shown only when the caller passed "deleteable" as true.
        if (!getIntent().getBooleanExtra("deleteable", false)) {
            deleteView.setVisibility(View.GONE);
        }
        if (data != null) {
            String imageType = getIntent().getStringExtra("1");
            // Callers that pass data must also set extra "1", as createImagesIntent does, since
            // its value is compared with equals.
            if (imageType.equals(CamelShowPickImages.LOCAL)) {
                isUrl = false;
            } else {
                isUrl = true;
            }
            flag = getIntent().getStringExtra("flag");
            orderId = getIntent().getIntExtra("orderId", -1);
            currentNum = getIntent().getIntExtra("current", -1);
            setupPager();
        }
    }

    /***
     * 设置ViewPager
     */
    final void setupPager() {
        Log.i(TAG, "fragments = new ShowImagesFragment[data.size()];" + data.size());
        // Each call makes a fresh array and adapter that replace the previous ones. All pages
        // share one PhotoTapListener.
        fragments = new BigPicFragment[data.size()];// 是fragment类
        PhotoTapListener photoTapListener = new PhotoTapListener(this);
        for (int i = 0; i < data.size(); i++) {
            Log.i("CamelShowPic", data.get(i) + "=" + data.size());
            BigPicFragment fragment;
            // In "order" mode, the second newInstance argument is true only for paths containing
            // "elec_receipt". Otherwise every page gets isUrl.
            if (flag != null && flag.equals("order")) {
                if (data.get(i).contains("elec_receipt")) {
                    fragment = BigPicFragment.newInstance(data.get(i), true, fragmentFlag);
                } else {
                    fragment = BigPicFragment.newInstance(data.get(i), false, fragmentFlag);
                }
            } else {
                fragment = BigPicFragment.newInstance(data.get(i), isUrl, fragmentFlag);
            }
            fragment.setTapListener(photoTapListener);
            fragments[i] = fragment;
        }
        adapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new PhotoPageChangeListener(this));
        Log.i(TAG, "currentNum" + currentNum);
        if (currentNum != -1) {
            pager.setCurrentItem(currentNum);
        }
        // The counter is set here only when opening on page 0. The count is concatenated into the
        // format, so 3 paths give "%d/3" and show "1/3".
        if (currentNum == 0) {
            imageNumView.setText(String.format("%d/" + fragments.length, 1));
        }
    }

    /**
     * Sends {"orderId", "delTag"} as JSON in the form field "params". The index is captured at
     * call time, and the success callback removes that entry.
     */
    public void deleteRemotePic(final String delTag, final int current) {
        RequestParams params = HttpRequestHelper.createParams();
        final JSONObject param = new JSONObject();
        String Mobile = Mapplication.getAppModel().getMemberid();
        // With no member id, no request is sent and the image stays.
        if (TextUtils.isEmpty(Mobile)) {
            Log.i("CamelShowPic", Mobile);
            return;
        }
        param.put("orderId", orderId);
        param.put("delTag", delTag);
        params.add("params", param.toString());
        HttpRequestHelper.sendRequest(this, AppUtils.buildBaseUrl(R.string.orderDeletePicUrl), params,
                new AsyncBaseHandler() {
                    @Override
                    public void onFinish() {
                        Log.i("CamelShowPic", "onFinish");
                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Only logged: the list and the pager stay as they were.
                        Log.i("CamelShowPic", "onFailure" + statusCode);
                    }

                    @Override
                    public void onSuccess(String message, JSONObject resp) {
                        Log.i("CamelShowPic", resp.toString());
                        JSONArray jsArray = resp.getJSONArray("value");
                        if (jsArray != null && jsArray.size() > 0) {
                            tmsOrder = JSONArray.parseObject(jsArray.get(0).toString(), TmsOrderListVO.class);
                        }
                        ToastUtils.showShort(CamelShowPickImages.this, "删除成功");
                        Log.i("CamelShowPicShow", resp.getString("message"));
                        adapter.destroyItem(pager, current, fragments[current]);
                        data.remove(current);
                        Log.i(CamelShowPickImages.this.TAG, "data.size()" + data.size() + "current" + current);
                        if (data.size() == 0) {
                            setResultAndFinish();
                        }
                        setupPager();
                        Mapplication.getInstance().setTracking(true);
                    }

                    @Override
                    public void onError(String message) {
                        // The list is left unchanged, so the user can retry.
                        Log.i("CamelShowPic", "requestFailure" + message);
                        ToastUtils.showShort(CamelShowPickImages.this, "删除失败");
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back returns the current list and order rather than leaving with no result.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResultAndFinish();
        }
        return super.onKeyDown(keyCode, event);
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
