/*
 * Shows one camel-circle post in detail: the publisher's name, avatar and location, the marked-up
 * text, up to three images, the like button and the reply list. It also lets the user like the
 * post and send a reply. onCreate looks up the views, reads the CamelListModel passed under
 * EXTRA_DATA, draws it and asks the server for the first page of replies. The model, pageNum and
 * scrollView fields and the redraw methods are package-visible, so the separate response handlers
 * can change the model and redraw through bindData, showReplies, updateLikeState and resetInput.
 * Leaving through back or the back key returns the possibly changed model to the caller as the
 * result.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtevia.cascade.model.CamelListModel;
import com.valtevia.cascade.model.CamelReply;
import com.valtevia.wuliu.R;
import com.valtevia.wuliu.Task.HttpRequestHelper;
import com.valtevia.wuliu.fragment.ProgressDialogFragment;
import com.valtevia.wuliu.ui.CircularRingImageView;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.DateUtils2;
import com.valtevia.wuliu.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 骆驼圈动态详情
 */
public class CamelDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key for the CamelListModel, both in the intent that starts this screen and in the result
     * intent it sets when leaving.
     */
    public static final String EXTRA_DATA = "data";
    private CircularRingImageView avatarView;
    private TextView usernameText;
    private TextView dateText;
    private TextView contentText;
    /**
     * localInfoText显示发布者的位置
     */
    private TextView localInfoText;
    private CircularRingImageView headImageView;
    /**
     * likeButton为点击喜欢的按钮
     */
    private Button likeButton;
    private Button discussButton;
    /**
     * replyContainer为回复内容的容器，从上到下，形成回复的list
     */
    private LinearLayout  replyContainer;
    /**
     * picContainer存放图片的容器，其直接子View为ImageView
     */
    private LinearLayout picContainer;
    private LinearLayout discussLayout;
    private ImageView positionIcon;
    /**
     * inputEdit为弹出的评论区输入框
     */
    private EditText inputEdit;
    private Button sendButton;


    /**
     * The post being shown, or null if the intent carried none; bindData and the reply request
     * then do nothing. The handlers change it in place (like tag, counts, reply list), and
     * saveResult sends it back.
     */
    CamelListModel model;

    private Drawable likeDrawable;
    /**
     * Handles of reply-list requests, kept so onDestroy can cancel them.
     */
    private ArrayList<RequestHandle> requestHandles = new ArrayList<RequestHandle>();
    private InputMethodManager inputMethodManager;
    /**
     * Page of replies to ask for next. It starts at 1, and CamelDetailRepliesHandler raises it
     * after each successful page.
     */
    int pageNum = 1;
    /**
     * Also read by CamelDetailRepliesHandler, which ends the refresh animation when a reply
     * request finishes.
     */
    PullToRefreshScrollView scrollView;
    private Drawable likedDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camel_detail);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // This wires the pull-to-refresh view and then looks up all widgets;
        // handleIntent relies on every view field being set first.
        initRefreshView();
        handleIntent(getIntent());


    }


    private void initRefreshView() {
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scoll);
        // Pulling from either end is enabled; what each pull triggers is decided by
        // CamelDetailRefreshListener.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(new CamelDetailRefreshListener(this));

        // Order matters: the like drawables and likeButton must exist before initButtons, which sets a
        // listener on likeButton and would throw a NullPointerException if setupWeixinShare had
        // not run.
        setupQqAndSinaSso();
        setupWeixinShare();
        initButtons();


    }

    private void initButtons() {

        discussButton = (Button) findViewById(R.id.btn_discuss);
        replyContainer = (LinearLayout) findViewById(R.id.ll_list_discuss);
        picContainer = (LinearLayout) findViewById(R.id.pic_container);


        discussButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);

    }

    /**
     * Loads the plain and the liked like icons and sets each one's bounds to its minimum size.
     * setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the bounds as given, so
     * the icons need them before updateLikeState shows them.
     */
    private void setupQqAndSinaSso() {

        likeDrawable = getResources().getDrawable(R.drawable.ic_camel_like);
        likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
        likedDrawable = getResources().getDrawable(R.drawable.ic_camel_liked);
        likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(), likedDrawable.getMinimumHeight());
    }

    /**
     * 请求回复列表
     */
    final void setupSsoHandler() {

        // Requests page pageNum of replies for the post's bbsId, sent as one JSON string in the
        // params field. CamelDetailRepliesHandler stores the page in the model and redraws. With
        // no model there is nothing to ask for, so it only logs.
        if (model == null) {
            Log.i("loadmore", "return");
        } else {
            RequestParams params = HttpRequestHelper.createParams();
            JSONObject jo = new JSONObject();
            jo.put("bbsId", model.getBbs_id());
            jo.put("pageNum", pageNum);
            params.add("params", jo.toString());
            RequestHandle handle = HttpRequestHelper.sendRequest(this, AppUtils.buildBaseUrl(R.string.getReply), params,
                    new CamelDetailRepliesHandler(this));
            // Kept so the request can be cancelled if the screen is destroyed first.
            requestHandles.add(handle);
        }


    }


    @Override
    protected void onDestroy() {
        if (requestHandles != null) {
            // Cancels every stored reply request and lets a running one be interrupted, so pending
            // reply loads stop when the screen goes away.
            for (int i = 0; i < requestHandles.size(); i++) {

                RequestHandle requestHandle = requestHandles.get(i);
                requestHandle.cancel(true);
            }
        }
        super.onDestroy();
    }

    /**
     * Finds the header, like, content, date and reply-input views and routes send-button clicks to
     * onClick.
     */
    private void setupWeixinShare() {

        avatarView = (CircularRingImageView) findViewById(R.id.rv_item_avatar);
        usernameText = (TextView) findViewById(R.id.tv_camel_username);
        localInfoText = (TextView) findViewById(R.id.tv_camel_localinfo);
        positionIcon = (ImageView) findViewById(R.id.iv_camel_positionic);
        likeButton = (Button) findViewById(R.id.btn_camel_like);
        contentText = (TextView) findViewById(R.id.tv_camel_conten);
        dateText = (TextView) findViewById(R.id.tv_camel_date);
        discussLayout = (LinearLayout) findViewById(R.id.ll_camel_discuss);
        inputEdit = (EditText) findViewById(R.id.et_discuss_camel);
        sendButton = (Button) findViewById(R.id.btn_send_camel);


        sendButton.setOnClickListener(this);
    }

    private void updateDiscussCount() {
        if (model != null) {
            if (model.getTotal_num_reply() != null) {
                discussButton.setText(String.format("评论(%s)", String.valueOf(model.getTotal_num_reply())));
            } else {
                discussButton.setText("评论");
            }
        }

    }


    /**
     * Takes the model from the intent, draws it and starts loading reply page 1. Both calls check
     * model for null, so a missing extra leaves the screen empty.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            model = (CamelListModel) intent.getSerializableExtra(EXTRA_DATA);

            bindData();
            setupSsoHandler();
        }
    }

    /**
     * 绑定数据
     */
    final void bindData() {
        // Redraws the whole post from model. It runs once at start and again after every reply
        // page arrives, so each step resets its own view: the avatar reloads, the reply and image
        // containers are cleared and refilled, and the share button gets a fresh listener.
        if (model != null) {


            Button share = (Button) findViewById(R.id.btn_share);
            share.setOnClickListener(new CamelDetailClickListener(this));

            usernameText.setText(model.getShowNick());
            // When the issuer is "system", the system-manager string replaces the nickname set
            // just above.
            if (model.getBbs_issuer() != null && model.getBbs_issuer().equals("system")) {
                usernameText.setText(getResources().getString(R.string.systemmanager));
            }
            if (!TextUtils.isEmpty(model.getBbs_issuer_img())) {
                ImageLoader.getInstance().displayImage(AppUtils.buildMoreImgUrl(model.getBbs_issuer_img()), avatarView,
                        AppUtils.createImageOptions());
            }
            // Sets the plain icon first; updateLikeState then swaps in the liked icon when the
            // post is already liked.
            likeButton.setCompoundDrawables(likeDrawable, null, null, null);
            updateLikeState();
            // An empty location hides both the text and the pin icon; a non-empty one shows the
            // icon and sets the text.
            if (TextUtils.isEmpty(model.getBbs_issuer_location())) {
                localInfoText.setVisibility(View.GONE);
                positionIcon.setVisibility(View.GONE);
            } else {
                positionIcon.setVisibility(View.VISIBLE);
                localInfoText.setText(model.getBbs_issuer_location());
            }

            //骆驼内容
            final String mark;
            final String text;
            // The mark prefers the user-defined text, then the mark name, and is otherwise empty.
            // For example, an empty defined mark, mark name "tag" and content "hello" give <font
            // color='#507daf'>tag</font>hello, so the mark renders in blue directly before the
            // text.
            if (!TextUtils.isEmpty(model.getBbs_mark_defined())) {
                mark = model.getBbs_mark_defined();
            } else if (!TextUtils.isEmpty(model.getBbs_mark_name())) {
                mark = model.getBbs_mark_name();
            } else {
                mark = "";
            }

            if (!TextUtils.isEmpty(model.getBbs_content())) {
                text = model.getBbs_content();
            } else {
                text = "";
            }
            final String markHtml;
            // Only a non-empty mark is wrapped in a font tag; an empty one adds nothing and leaves
            // just the content.
            if (!TextUtils.isEmpty(mark)) {
                markHtml = String.format("<font color='#507daf'>%s</font>", mark);
            } else {
                markHtml = mark;
            }
            contentText.setText(Html.fromHtml(markHtml + text));
            dateText.setText(DateUtils2.formatDateTime(model.getBbs_issue_dt()));

            //发表内容里的评论list
            showReplies();

            /**
             *展示图片
             */
            showImages();

        }
    }

    /**
     * Tag 1 means the post is already liked and shows the liked icon; any other tag shows the
     * plain icon. Either way the button text is the praise count: tag 1 with count 5 shows the
     * liked icon and "5". The null checks skip the update if the icons were not loaded.
     * CamelDetailLikeHandler calls this after a successful like.
     */
    final void updateLikeState() {
        if (model.getTag() == 1) {

            if (likedDrawable != null) {
                likeButton.setCompoundDrawables(likedDrawable, null, null, null);

                String text = String.format("%s", String.valueOf(model.getPraise_count()));
                likeButton.setText(text);
            }
        } else {
            if (likeDrawable != null) {

                likeButton.setCompoundDrawables(likeDrawable, null, null, null);

                String text = String.format("%s", String.valueOf(model.getPraise_count()));
                likeButton.setText(text);
            }
        }
    }


    /**
     * 加入骆驼图片
     */
    private void showImages() {
        // Collects img1 to img3 in order, skipping nulls, and adds one 90dp square ImageView per
        // image, with 4dp padding and scaled to fill. Each view's tag is its index in the
        // collected list, not the img number: with img1 and img3 set, the tags are 0 and 1.
        List<String> images = new ArrayList<String>();
        // Cleared first because bindData runs again after each reply page; without this the images
        // would pile up.
        picContainer.removeAllViews();
        if (model.getImg1() != null) {
            images.add(model.getImg1());
        }

        if (model.getImg2() != null) {
            images.add(model.getImg2());
        }

        if (model.getImg3() != null) {
            images.add(model.getImg3());
        }

        int padding = (int) AppUtils.dpToPx(4, this);
        int wh = (int) AppUtils.dpToPx(90, this);
        for (int i = 0; i < images.size(); i++) {

            ImageView imageView = new ImageView(this);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setPadding(padding, padding, padding, padding);

            // A newly created ImageView has no layout params yet, so new ones are made; width and
            // height are then set in either case.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(wh, wh);
            }
            layoutParams.width = wh;
            layoutParams.height = wh;
            imageView.setLayoutParams(layoutParams);
            imageView.setTag(Integer.valueOf(i));
            // The listener gets the whole image list and the tapped view, so it can tell which
            // image was chosen.
            imageView.setOnClickListener(new ShowImagePickerListener(this, images, imageView));
            ImageLoader.getInstance().displayImage(AppUtils.buildMoreImgUrl(images.get(i)), imageView);
            picContainer.addView(imageView);
        }

    }

    /**
     * 展示回复列表
     */
    final void showReplies() {

        // Rebuilds the reply views from model.getReply_list(), one 14sp TextView per reply, in
        // list order. A reply inserted at index 0 by CamelDetailReplyHandler therefore appears on
        // top. A null list leaves the container empty.
        replyContainer.removeAllViews();


        final List<CamelReply> list = model.getReply_list();

        if (list != null) {
            Log.i("DiscussList", list.size() + "size");

            // Here the button shows only the number, for example "3", or 评论 when the total is
            // unknown.
            if (model.getTotal_num_reply() != null) {
                discussButton.setText(String.format("%s", String.valueOf(model.getTotal_num_reply())));
            } else {
                discussButton.setText("评论");
            }

            replyContainer.setVisibility(View.VISIBLE);

            TextView textView;
            String nickname;
            CamelReply camelReply;
            for (int i = 0; i < list.size(); i++) {

                textView = new TextView(this);
                camelReply = list.get(i);
                nickname = formatNickname(camelReply.getShowNick());
                // Replies with no content are skipped, and the TextView made for them is not
                // added.
                if (TextUtils.isEmpty(camelReply.getReply_content())) {
                    continue;
                }
                // The nickname prefix and the content are parsed together as HTML: nickname "n1"
                // and content "ok" give <font color='#4fc1e9'>n1:</font> ok, shown as a blue "n1:"
                // followed by the text.
                textView.setText(Html.fromHtml(nickname + camelReply.getReply_content()));
                textView.setTextSize(14);
                int padding = (int) AppUtils.dpToPx(4, this);
                textView.setPadding(padding, padding, padding, padding);
                replyContainer.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }


    /**
     * A null or empty nickname gives no prefix, so the reply shows only its content.
     */
    private String formatNickname(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return "";
        }
        return String.format("<font color='#4fc1e9'>%s:</font> ", nickName);

    }

    /**
     * 退出
     *
     * @param v
     */
    public void back(View v) {
        // Sets the result before finishing, so the caller receives the updated model.
        saveResult();
        finish();
    }

    @Override
    public void onBackPressed() {
        saveResult();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back press while the reply panel is open only hides the panel and consumes the key, so
        // the screen stays and no result is set yet. Otherwise normal back handling runs, which
        // leads to onBackPressed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (discussLayout.getVisibility() == View.VISIBLE) {
                    discussLayout.setVisibility(View.GONE);
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the model under EXTRA_DATA with RESULT_OK, including the like state, praise count
     * and replies changed on this screen.
     */
    private void saveResult() {
        Intent data = new Intent();
        data.putExtra(EXTRA_DATA, model);
        setResult(RESULT_OK, data);
    }

    /**
     * 重置状态
     */
    final void resetInput() {
        // Hides the keyboard, clears the input and closes the reply panel. CamelDetailReplyHandler
        // calls this after a reply is accepted.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        if (discussLayout != null) {
          inputEdit.setText("");
          discussLayout.setVisibility(View.GONE);
        }
        }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_discuss:


                // Opens the reply panel, focuses the input, shows the post's author in the hint
                // and forces the keyboard open.
                discussLayout.setVisibility(View.VISIBLE);
                inputEdit.requestFocus();
                inputEdit.setHint(String.format("回复%s:", model.getShowNick()));
                inputEdit.setHighlightColor(Color.parseColor("#D7D7D7"));
                inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);


                break;
            case R.id.btn_camel_like://点赞

                // A post with tag 1 is already liked and is not sent again. Otherwise the request
                // goes out, and CamelDetailLikeHandler updates the tag and the count on success.
                if (model.getTag() == 1) {
                    ToastUtils.showShort(this, "您已经点过赞了");
                    return;
                }
                RequestParams params1 = HttpRequestHelper.createParams();
                JSONObject jo1 = new JSONObject();
                jo1.put("member_id", Mapplication.getAppModel().getMemberid());
                jo1.put("bbs_id", model.getBbs_id());
                params1.add("params", jo1.toString());
                HttpRequestHelper.sendRequest(this, AppUtils.buildBaseUrl(R.string.likecamel), params1,
                        new CamelDetailLikeHandler(this, v));
                break;
            case R.id.btn_send_camel:
                // The text is trimmed before the checks, so whitespace-only text counts as empty.
                // Up to 200 characters are accepted; 201 is rejected as too long.
                String message = inputEdit.getText().toString().trim();

                if (TextUtils.isEmpty(message)) {
                    ToastUtils.showShort(getApplicationContext(), "评论内容不能为空");
                    return;
                }

                if (message.length() > 200) {
                    ToastUtils.showShort(getApplicationContext(), "内容过长");
                    return;
                }
                // The dialog is shown before the login check, so that branch dismisses it itself.
                // On the normal path, CamelDetailReplyHandler dismisses it in onFinish.
                final ProgressDialogFragment sendingDialog = ProgressDialogFragment.newInstance("发送中", false, null);
                sendingDialog.show(getSupportFragmentManager(), "pro");

                RequestParams params = HttpRequestHelper.createParams();
                JSONObject jo = new JSONObject();
                if (Mapplication.getAppModel().getMemberid() == null) {
                    sendingDialog.dismiss();
                    ToastUtils.showShort(this, "请先登录");
                    return;
                }
                jo.put("member_id", Mapplication.getAppModel().getMemberid());
                jo.put("bbs_id", model.getBbs_id());
                jo.put("reply_content", message);
                params.add("params", jo.toString());
                // message is passed to the handler so it can add the reply locally once the server
                // accepts it.
                HttpRequestHelper.sendRequest(this, AppUtils.buildBaseUrl(R.string.replycamel), params,
                        new CamelDetailReplyHandler(this, sendingDialog, message));
                break;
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
}
