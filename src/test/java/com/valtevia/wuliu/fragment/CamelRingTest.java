/*
 * Before each test the stub server starts, the driver is named, the feed tab opens, and the test
 * waits until the fragment's adapter exists, so every test begins with the first page shown. The
 * helpers lay the list out at a fixed size so that all rows exist as child views. They also fake
 * pulls with one down and one up touch, and flatten a row's texts for substring checks. The tests
 * click row buttons or screens and compare the adapter, toasts and the stub server's tables.
 */
package com.valtevia.wuliu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.valtevia.cascade.model.CamelListModel;
import com.valtevia.wuliu.activity.CamelDetailActivity;
import com.valtevia.wuliu.activity.CamelMyActivity;
import com.valtevia.wuliu.activity.CamelRingActivity;
import com.valtevia.wuliu.activity.CamelShowPickImages;
import com.valtevia.wuliu.activity.MainActivity;
import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.activity.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.AppServer;

/** The camel ring feed (the main screen's tab 2), its detail, member and ring screens. */
@RunWith(RobolectricTestRunner.class)
public class CamelRingTest {

    MainActivity host;
    CamelRingFragment feed;

    @Before
    public void open() throws Exception {
        Screens.startServer();
        Mapplication.getAppModel().setDriverName("张三");
        AppServer.store().find("drivers", "member_id", 1).remove("nick_name"); // the settings tab loads the driver without one
        feed = Screens.tab(2); // btn_3
        host = (MainActivity) feed.getActivity();
        // The first page loads asynchronously; the adapter is only set once the first reply has
        // been handled.
        waitFor(() -> feed.adapter != null);
    }

    @After
    public void stop() {
        AppServer.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        Screens.waitFor("the feed", done);
    }

    /**
     * Measuring with EXACTLY specs and a 20000-pixel height lays out every row at once, so
     * getChildAt can reach any of them.
     */
    static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        // The child index adds the header count and subtracts the first visible position; with 1
        // header and first visible 0, position 1 is child 2.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    View row(int position) {
        return row(feed.contentList.getRefreshableView(), position);
    }

    /** A pull on the whole list (laid out in full, so both its ends show). */
    void pull(float fromY, float toY) throws InterruptedException {
        // This lays the list out in full first, so the pull starts with both the top and the
        // bottom in view.
        row(0);
        // A down at fromY and an up at toY: 100 to 700 pulls from the top to refresh, and 700 to
        // 100 pulls at the bottom to load the next page.
        feed.contentList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        feed.contentList.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, toY, 0));
        waitFor(() -> !feed.contentList.isRefreshing());
    }

    /**
     * Depth-first walk: each TextView adds its text plus a newline, groups add their children's
     * texts in order, and other views add nothing.
     */
    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Each post gets the next bbs_id and the given issuer, and issue time now plus i, so later
     * posts in the loop are newer.
     */
    static void addPosts(int count, int issuer) {
        for (int i = 0; i < count; i++) {
            JSONObject post = new JSONObject();
            post.put("bbs_id", AppServer.store().nextId("camels", "bbs_id"));
            post.put("bbs_issuer_id", issuer);
            post.put("bbs_content", "第" + i + "条骆驼说");
            post.put("bbs_issue_dt", System.currentTimeMillis() + i);
            AppServer.store().table("camels").add(post);
        }
    }

    @Test
    public void feedPutsPinnedPostsFirstPagesAndShowsItsEmptyText() throws Exception {
        // The seeded feed holds two posts, and the pinned one comes first.
        assertEquals(2, feed.adapter.getCount());
        assertEquals(1, feed.adapter.getModel(0).getBbs_is_top());
        assertTrue(texts(row(0)).contains("欢迎来到骆驼圈"));

        // 11 added posts make 13 in all: a refresh shows 10, a pull at the bottom loads the other
        // 3, and a third pull only shows the last-page toast.
        addPosts(11, 1);
        pull(100, 700);
        assertEquals(10, feed.adapter.getCount());
        pull(700, 100);
        assertEquals(13, feed.adapter.getCount());
        pull(700, 100);
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        assertEquals(13, feed.adapter.getCount());

        // With the table emptied, a refresh leaves no rows and shows the empty-list text.
        AppServer.store().table("camels").clear();
        pull(100, 700);
        TextView empty = host.findViewById(R.id.tv_no_camel_list);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("没有数据，下拉刷新", empty.getText().toString());
    }

    @Test
    public void headerShowsTheDriverAndTheServersCertification() throws Exception {
        // The header builds "张师傅" from the driver name 张三, while the certification label arrives
        // later from the server, hence the wait.
        assertEquals("张师傅", ((TextView) host.findViewById(R.id.tv_camel_username)).getText().toString());
        TextView auth = host.findViewById(R.id.tv_auth_status);
        waitFor(() -> "已认证".equals(auth.getText().toString()));
    }

    @Test
    public void aPostIsLikedOnceAndASecondLikeIsRefused() throws Exception {
        Button like = row(1).findViewById(R.id.btn_camel_like);
        like.performClick();
        // Tag 1 marks the post as liked by this driver, and the button then shows the count 1.
        waitFor(() -> feed.adapter.getModel(1).getTag() == 1);
        assertEquals("1", ((Button) row(1).findViewById(R.id.btn_camel_like)).getText().toString());
        // The second like is refused locally with a toast, so the server still has a single like
        // row.
        row(1).findViewById(R.id.btn_camel_like).performClick();
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppServer.store().table("camel_likes").size());
    }

    @Test
    public void aReplyFromARowIsStoredAndShowsUnderItsPost() throws Exception {
        row(0).findViewById(R.id.btn_discuss).performClick();
        View bar = feed.replyLayout;
        assertEquals(View.VISIBLE, bar.getVisibility());
        EditText input = host.findViewById(R.id.et_discuss_camel);
        // 201 copies of one character, one over the 200 limit, are rejected before anything is
        // sent.
        input.setText(new String(new char[201]).replace('\0', '路'));
        host.findViewById(R.id.btn_send_camel).performClick();
        assertEquals("回复内容字数不能超过200", ShadowToast.getTextOfLatestToast());

        input.setText("欢迎欢迎");
        host.findViewById(R.id.btn_send_camel).performClick();
        // The test waits first for the server row and then for the row text, since the list
        // updates after the reply.
        waitFor(() -> AppServer.store().find("camel_replies", "reply_content", "欢迎欢迎") != null);
        waitFor(() -> texts(row(0)).contains("欢迎欢迎"));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(1, AppServer.store().find("camel_replies", "reply_content", "欢迎欢迎").getIntValue("bbs_id"));
    }

    @Test
    public void detailShowsRepliesLikesRepliesAndHandsThePostBack() throws Exception {
        // Post 2 gets an image and the feed is refreshed, so the detail screen has a picture to
        // click.
        AppServer.store().find("camels", "bbs_id", 2).put("img1", "/camel_2_1.jpg");
        pull(100, 700);
        ListView list = feed.contentList.getRefreshableView();
        // performItemClick takes a position that includes the header rows, hence the added header
        // count.
        list.performItemClick(row(1), 1 + list.getHeaderViewsCount(), 1);
        Intent open = shadowOf(host).getNextStartedActivity();
        CamelDetailActivity detail = Robolectric.buildActivity(CamelDetailActivity.class, open).setup().get();
        ViewGroup replies = detail.findViewById(R.id.ll_list_discuss);
        waitFor(() -> texts(replies).contains("收到，谢谢提醒"));
        ((ViewGroup) detail.findViewById(R.id.pic_container)).getChildAt(0).performClick();
        assertEquals(CamelShowPickImages.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        detail.findViewById(R.id.btn_camel_like).performClick();
        waitFor(() -> "1".equals(((Button) detail.findViewById(R.id.btn_camel_like)).getText().toString()));
        detail.findViewById(R.id.btn_discuss).performClick();
        ((EditText) detail.findViewById(R.id.et_discuss_camel)).setText("晚上还堵吗");
        detail.findViewById(R.id.btn_send_camel).performClick();
        // A new reply shows first in the detail's reply list, prefixed with the driver's display
        // name.
        waitFor(() -> texts(replies).startsWith("张师傅: 晚上还堵吗"));
        assertEquals(2, AppServer.store().table("camel_replies").size());

        // Back returns RESULT_OK with the post, and feeding that result to the host updates row 1
        // to liked with 2 replies.
        detail.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(host).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        CamelListModel back = feed.adapter.getModel(1);
        assertEquals(1, back.getTag());
        assertEquals(Integer.valueOf(2), back.getTotal_num_reply());
    }

    @Test
    public void aRowSharesItsPostWithTheDownloadLink() throws Exception {
        UMSocialService share = com.umeng.socialize.controller.a_2.a("com.umeng.share");
        // The open count is read before the click, so the check counts only this share.
        int opened = share.getOpenCount();
        row(1).findViewById(R.id.btn_share).performClick();
        assertEquals(opened + 1, share.getOpenCount());
        assertEquals(feed.adapter.getModel(1).getBbs_content(), share.getShareContent());
        // The WeChat target URL is the baseurl resource followed by /down.html.
        assertEquals(host.getString(R.string.baseurl) + "/down.html", share.getContent(SHARE_MEDIA.WEIXIN).getTargetUrl());
    }

    @Test
    public void aMembersPageListsOnlyThatMembersPostsAndItsMoreLinkOpensTheDetail() throws Exception {
        // Two posts from issuer 2 and three more replies on post 2 are added before the member
        // page opens.
        addPosts(2, 2);
        for (int i = 2; i <= 4; i++) {
            AppServer.store().table("camel_replies").add(JSON.parseObject("{\"reply_id\":" + i
                    + ",\"bbs_id\":2,\"reply_user_id\":1,\"reply_content\":\"好\",\"reply_dt\":" + i + "}"));
        }
        row(1).findViewById(R.id.ll_camel_avatarcon).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        CamelMyActivity mine = Robolectric.buildActivity(CamelMyActivity.class, open).setup().get();
        com.handmark.pulltorefresh.library.PullToRefreshListView pull = (com.handmark.pulltorefresh.library.PullToRefreshListView) mine.findViewById(R.id.lv_usercamel_content);
        ListView list = pull.getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() > 0);
        pull.setRefreshing();
        // The forced refresh must finish before the count is read; the count excludes header rows
        // and must be exactly one post.
        waitFor(() -> !pull.isRefreshing());
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        assertTrue(texts(row(list, 0)).contains("京津塘高速杨村段施工"));
        ViewGroup replies = row(list, 0).findViewById(R.id.ll_list_discuss);
        // The last child of the reply list is the link that opens the detail, and it must carry
        // post 2 as "data".
        replies.getChildAt(replies.getChildCount() - 1).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(CamelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, ((CamelListModel) detail.getSerializableExtra("data")).getBbs_id());
    }

    @Test
    public void theRingScreenShowsTheFeedAndLikes() throws Exception {
        // The standalone ring screen shows the same two seeded posts and supports the same like
        // and reply actions.
        CamelRingActivity ring = Robolectric.buildActivity(CamelRingActivity.class).setup().get();
        com.handmark.pulltorefresh.library.PullToRefreshListView pull = (com.handmark.pulltorefresh.library.PullToRefreshListView) ring.findViewById(R.id.lv_camel_content);
        ListView list = pull.getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        row(list, 1).findViewById(R.id.btn_camel_like).performClick();
        waitFor(() -> AppServer.store().table("camel_likes").size() == 1);
        row(list, 1).findViewById(R.id.btn_discuss).performClick();
        ((EditText) ring.findViewById(R.id.et_discuss_camel)).setText("同去同去");
        ring.findViewById(R.id.btn_send_camel).performClick();
        waitFor(() -> texts(row(list, 1)).contains("同去同去"));

        // A failed reply with an empty message must still end the refresh; the wait returns only
        // once the indicator stops.
        AppServer.route("/camellist", req -> AppServer.reply(false, "", null));
        pull.setRefreshing();
        waitFor(() -> !pull.isRefreshing());
    }
}
