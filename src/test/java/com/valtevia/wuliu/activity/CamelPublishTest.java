/*
 * Drives CamelPublishActivity with Robolectric against the stub server, as member 1. open builds
 * the screen with a location extra and keeps its controller, so a test can later deliver the photo
 * wall's result through newIntent. One test picks a tag and a photo, publishes, and checks the
 * stored camels row and that CamelListService returns the post first. The other test checks that
 * content under six characters is refused with a toast and adds no row.
 */
package com.valtevia.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.chinark.apppickimagev3.ui.PhotoWallActivity;
import com.valtevia.cascade.model.CamelListModel;
import com.valtevia.netservice.CamelListService;
import com.valtevia.wuliu.ui.FlowViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.AppServer;

/** Publishing a camel post (CamelPublishActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CamelPublishTest {

    /**
     * Kept so newIntent can hand the picked paths to the running screen.
     */
    ActivityController<CamelPublishActivity> controller;
    CamelPublishActivity publish;

    @Before
    public void open() throws Exception {
        Screens.startServer();
        // Reports external storage as mounted, so any storage-state check in the screen sees it as
        // available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Mapplication.getAppModel().setMemberid("1");
        // The location extra is what the post is later stored with as bbs_issuer_location.
        controller = Robolectric.buildActivity(CamelPublishActivity.class,
                new Intent(Mapplication.getInstance(), CamelPublishActivity.class).putExtra("location", "天津市武清区"));
        publish = controller.setup().get();
    }

    @After
    public void stop() {
        AppServer.stop();
    }

    @Test
    public void postWithTagAndPhotoComesFirstInTheFeed() throws Exception {
        FlowViewGroup tags = publish.findViewById(R.id.flowView);
        // The tags arrive asynchronously, so the test waits until all four are shown.
        Screens.waitFor("the tags", () -> tags.getChildCount() == 4);
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("杨村段今天通车了");
        // Clicking the third tag writes "#路况#" into the tag field. The stored post then has mark
        // id 3 and an empty custom mark.
        tags.getChildAt(2).performClick();
        assertEquals("#路况#", ((EditText) publish.findViewById(R.id.et_camel_tag)).getText().toString());

        // the add tile opens the picker; its second row opens the photo wall, which hands back the paths
        GridView grid = publish.findViewById(R.id.gv_pic);
        // Child 0 of the still-empty grid is the add tile.
        grid.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The picker is the fragment tagged "dialog", and text2 is its second row.
        publish.getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.text2).performClick();
        Intent wall = shadowOf(publish).getNextStartedActivity();
        assertEquals(PhotoWallActivity.class.getName(), wall.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo().getPath());
        // The photo wall is never run. Its result arrives as a new intent with code 100 and a
        // paths list, in the form the wall itself hands back.
        controller.newIntent(new Intent(publish, CamelPublishActivity.class).putExtra("code", 100).putStringArrayListExtra("paths", paths));
        // One photo plus the add tile gives a count of 2.
        assertEquals(2, grid.getAdapter().getCount());

        publish.findViewById(R.id.btn_camel_publish).performClick();
        // Publishing ends with the screen finishing with RESULT_OK.
        Screens.waitFor("the post", publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());

        JSONObject stored = AppServer.store().find("camels", "bbs_content", "杨村段今天通车了");
        assertEquals(3, stored.getIntValue("bbs_mark_id"));
        assertEquals("", stored.getString("bbs_mark_defined"));
        assertEquals("天津市武清区", stored.getString("bbs_issuer_location"));
        // img1 is the stored image name, and the stub server's images map holds the uploaded bytes
        // under it.
        assertNotNull(AppServer.store().images.get(stored.getString("img1")));
        // The list service reads the feed back. The new post is its first entry, and its tag name
        // has no # marks.
        CamelListModel first = new CamelListService().getCamelList().get(0);
        assertEquals("杨村段今天通车了", first.getBbs_content());
        assertEquals("路况", first.getBbs_mark_name());
        assertEquals(stored.getString("img1"), first.getImg1());
    }

    @Test
    public void shortContentIsRefusedAndNothingIsStored() throws Exception {
        // The row count is taken before the click, to prove the refusal adds nothing.
        int before = AppServer.store().table("camels").size();
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("太短");
        ((EditText) publish.findViewById(R.id.et_camel_tag)).setText("闲聊");
        // "太短" has two characters, under the six-character minimum named in the toast.
        publish.findViewById(R.id.btn_camel_publish).performClick();
        Screens.waitFor("the refusal", () -> "内容超少于6字".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(before, AppServer.store().table("camels").size());
        assertTrue(!publish.isFinishing());
    }

    /**
     * Writes a 40×30 JPEG at quality 90 to a temp file. try-with-resources closes the stream
     * before the path is used.
     */
    static File photo() throws Exception {
        File file = File.createTempFile("camel", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
