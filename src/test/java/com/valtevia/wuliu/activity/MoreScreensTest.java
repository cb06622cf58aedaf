/*
 * Drives the settings tab of MainActivity and the More screens with Robolectric against the stub
 * server. setUp mounts external storage, points the app model's image path at a wuliu-test folder
 * there and logs in as seed driver 1. newDriver adds an uncertified driver 2 with password
 * oldpass1 and switches to it. Tests change the server's data by putting into rows returned by
 * driver or find, act on a screen, then read back both the stub server's rows and Mapplication's
 * app model. Message dialogs share the tag bundleMyDialogFragmentSure and the photo picker uses
 * SelectPic; the helpers here find, read and close them, idling the main looper first.
 */
package com.valtevia.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valtevia.netservice.LoginService;
import com.valtevia.wuliu.util.PasswordEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.AppServer;

/** The settings tab (in the main screen) and its "More" screens against the server stand-in; the seed driver 1 is logged in. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    /**
     * A folder on the simulated external storage where downloaded and cropped images are expected.
     */
    File imageDir;

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        imageDir = new File(Environment.getExternalStorageDirectory(), "wuliu-test");
        imageDir.mkdirs();
        // The app saves images under this path. The checks below build new File(imageDir + name),
        // where names start with "/": "/h1.jpg" gives wuliu-test/h1.jpg.
        Mapplication.getAppModel().setImagePath(imageDir.getPath());
        Mapplication.getAppModel().setMemberid("1");
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    /**
     * Returns the stub server's drivers row for a member id. Tests put into it to change what the
     * server answers.
     */
    static JSONObject driver(String memberId) {
        return AppServer.store().find("drivers", "member_id", memberId);
    }

    /** A second driver, not certified, logged in. */
    static JSONObject newDriver() {
        // Status 1 and an empty name make driver 2 uncertified. The password is stored hashed, in
        // the form registration stores it.
        JSONObject d = JSON.parseObject("{\"member_id\":2,\"driver_name\":\"\",\"driver_phone_num\":\"13900000009\","
                + "\"user_pass\":\"" + new PasswordEncoder().hash("oldpass1") + "\",\"user_auth_status\":1}");
        AppServer.store().table("drivers").add(d);
        // Only the member id switches; the username stays as it was.
        Mapplication.getAppModel().setMemberid("2");
        return d;
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        Screens.waitFor("the screen", condition);
    }

    /**
     * Idles the main looper first so pending fragment commits and dismissals apply. A dialog that
     * is missing, or found but no longer added, gives null.
     */
    static View dialogView(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }

    /**
     * Returns null when no message dialog shows.
     */
    static String dialogText(FragmentActivity activity) {
        View view = dialogView(activity, "bundleMyDialogFragmentSure");
        return view == null ? null : ((TextView) view.findViewById(R.id.tv_content)).getText().toString();
    }

    /** OK on the message dialog closes it (it is one shared instance, so it must be closed). */
    static void closeDialog(FragmentActivity activity) {
        dialogView(activity, "bundleMyDialogFragmentSure").findViewById(R.id.btn_ok).performClick();
        // The dialog must be gone afterwards, or the next dialogText would read the old message.
        assertNull(dialogText(activity));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Writes a 40×30 PNG into imageDir, used as a picked or taken photo.
     */
    File png(String name) throws Exception {
        File file = new File(imageDir, name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** The main screen's settings tab (btn_5) for the logged-in driver. */
    MainActivity settingsTab() {
        // Username and password are set before MainActivity is built.
        Mapplication.getAppModel().setUsername("13800000001");
        Mapplication.getAppModel().setPassword("123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // btn_5 opens the settings tab, and the idle lets it load.
        main.findViewById(R.id.btn_5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void settingsHeaderShowsNameBadgeAndPhotoFromTheServer() throws Exception {
        // The header image bytes are served under "/h1.jpg", and driver 1's row points at that
        // name.
        AppServer.store().images.put("/h1.jpg", java.nio.file.Files.readAllBytes(png("h.png").toPath()));
        driver("1").put("driver_header_img", "/h1.jpg");
        final MainActivity main = settingsTab();
        // Waits for both the driver's name and the downloaded copy h1.jpg in imageDir.
        waitFor(() -> "张师傅".equals(((TextView) main.findViewById(R.id.more_userid)).getText().toString())
                && new File(imageDir, "h1.jpg").exists());
        // Driver 1 shows confirm_yes, and confirm_no is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.confirm_yes).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.confirm_no).getVisibility());
        assertEquals("/h1.jpg", Mapplication.getAppModel().getDriverHeaderImg());
    }

    @Test
    public void settingsHeaderPhotoFromTheGalleryIsCroppedAndUploaded() throws Exception {
        final MainActivity main = settingsTab();
        main.findViewById(R.id.more_header).performClick();
        // text2 is the album row, and choosing it dismisses the picker.
        dialogView(main, "SelectPic").findViewById(R.id.text2).performClick();
        assertNull(dialogView(main, "SelectPic"));
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery answers with the PNG's file uri, which leads the screen to a crop request.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("g.png"))));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop hands back a 200×200 bitmap in the data extra. The screen uploads it and shows
        // the success message.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        waitFor(() -> dialogText(main) != null);
        assertEquals("修改头像成功!", dialogText(main));
        closeDialog(main);
        // The new header name is the same in the server row and the app model, and a copy is saved
        // under imageDir.
        String name = driver("1").getString("driver_header_img");
        assertNotNull(AppServer.store().images.get(name));
        assertEquals(name, Mapplication.getAppModel().getDriverHeaderImg());
        assertTrue(new File(imageDir + name).exists());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        MainActivity main = settingsTab();
        int[] rows = { R.id.more_member, R.id.more_auth, R.id.more_mycar, R.id.more_mycompany, R.id.more_feedback,
                R.id.more_aboutus, R.id.ll_notification };
        Class[] screens = { MoreUserInfoActivity.class, MoreAuthActivity.class, MoreMyCarActivity.class,
                MoreMyCompanyActivity.class, MoreFeedbackActivity.class, MoreAboutUsActivity.class, NotificationActivity.class };
        // rows and screens pair by index.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void profileShowsTheDriverAndChangesTheHeaderByCameraAndCrop() throws Exception {
        final MoreUserInfoActivity activity = Robolectric.setupActivity(MoreUserInfoActivity.class);
        waitFor(() -> "张师傅".equals(activity.nameText.getText().toString()));
        // For certified driver 1 the auth row only toasts and opens nothing.
        activity.findViewById(R.id.more_auth).performClick();
        assertEquals("您已成功认证", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.more_header).performClick();
        // text1 is the camera row.
        dialogView(activity, "SelectPic").findViewById(R.id.text1).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNull(dialogView(activity, "SelectPic"));
        // The camera result carries no data, and the screen still goes on to the crop request.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        waitFor(() -> dialogText(activity) != null);
        assertEquals("修改头像成功!", dialogText(activity));
        String name = driver("1").getString("driver_header_img");
        assertNotNull(AppServer.store().images.get(name));
        assertEquals(name, Mapplication.getAppModel().getDriverHeaderImg());
        assertTrue(new File(imageDir + name).exists());
        closeDialog(activity);
    }

    @Test
    public void profileOpensCertificationForAnUncertifiedDriverAndTheWayToThePassword() throws Exception {
        newDriver();
        final MoreUserInfoActivity activity = Robolectric.setupActivity(MoreUserInfoActivity.class);
        // Waits until status 1 from the server is in the app model.
        waitFor(() -> "1".equals(Mapplication.getAppModel().getUserAuthStatus()));
        activity.findViewById(R.id.more_auth).performClick();
        // For status 1 the auth row opens MoreAuthActivity.
        assertEquals(MoreAuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.more_updatepsd).performClick();
        assertEquals(MoreUpdatePsdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordThenTheNewOneLogsIn() throws Exception {
        newDriver();
        final MoreUpdatePsdActivity activity = Robolectric.setupActivity(MoreUpdatePsdActivity.class);
        type(activity, R.id.more_oldPsd, "wrongpass");
        type(activity, R.id.more_newPsd, "newpass1");
        type(activity, R.id.more_newPsd_confirm, "newpass1");
        activity.findViewById(R.id.more_submit).performClick();
        waitFor(() -> dialogText(activity) != null);
        // The server refuses the change, and driver 2's stored hash is still that of oldpass1.
        assertEquals("原密码错误", dialogText(activity));
        closeDialog(activity);
        assertEquals(new PasswordEncoder().hash("oldpass1"), driver("2").getString("user_pass"));

        // Only the old-password field changes; the new-password fields still hold newpass1.
        type(activity, R.id.more_oldPsd, "oldpass1");
        activity.findViewById(R.id.more_submit).performClick();
        waitFor(() -> dialogText(activity) != null);
        assertEquals("密码修改成功!", dialogText(activity));
        closeDialog(activity);
        // Afterwards the new password logs in and the old one is refused.
        assertTrue(JSON.parseArray(new LoginService().login("13900000009", "newpass1", "imei", false)).getJSONObject(0).getBooleanValue("result"));
        assertFalse(JSON.parseArray(new LoginService().login("13900000009", "oldpass1", "imei", false)).getJSONObject(0).getBooleanValue("result"));
    }

    @Test
    public void passwordFormRulesStopBeforeTheServer() {
        newDriver();
        MoreUpdatePsdActivity activity = Robolectric.setupActivity(MoreUpdatePsdActivity.class);
        type(activity, R.id.more_oldPsd, "oldpass1");
        // "abc12" has five characters, one under the minimum.
        type(activity, R.id.more_newPsd, "abc12");
        activity.findViewById(R.id.more_submit).performClick();
        assertEquals("密码最低6位", ShadowToast.getTextOfLatestToast());
        // "abcdef1" passes the length rule, but the confirmation differs.
        type(activity, R.id.more_newPsd, "abcdef1");
        type(activity, R.id.more_newPsd_confirm, "abcdef2");
        activity.findViewById(R.id.more_submit).performClick();
        assertEquals("两次密码不同,请重新输入", ShadowToast.getTextOfLatestToast());
        // No message dialog shows, so neither attempt got a server reply.
        assertNull(dialogText(activity));
    }

    /** Picks a photo for one slot through the picker's album row. */
    void pickFromAlbum(MoreAuthActivity activity, int slot, File file) {
        // slot is the view id of the photo tile to fill.
        activity.findViewById(slot).performClick();
        dialogView(activity, "SelectPic").findViewById(R.id.text2).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertNull(dialogView(activity, "SelectPic"));
        // The album returns the file's uri for that slot.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void certificationSubmitIsStoredAndLocksThePageAsPending() throws Exception {
        newDriver();
        final MoreAuthActivity activity = Robolectric.setupActivity(MoreAuthActivity.class);
        waitFor(() -> "1".equals(Mapplication.getAppModel().getUserAuthStatus()));
        type(activity, R.id.real_name, "李四");
        type(activity, R.id.id, "110101199001011234");
        // The licence photo and the first car photo are chosen, and the vehicle licence slot is
        // left empty.
        pickFromAlbum(activity, R.id.more_driver_license_picture, png("a.png"));
        pickFromAlbum(activity, R.id.more_car_picture_1, png("b.png"));
        activity.findViewById(R.id.more_auth_submit).performClick();
        // Submitting with that slot empty names the missing photo, and no upload dialog follows.
        assertEquals("认证资料不全，请补充行驶证照片", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.more_car_lisense_picture_1).performClick();
        dialogView(activity, "SelectPic").findViewById(R.id.text1).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNull(dialogView(activity, "SelectPic"));
        // Acts as the camera: the PNG is moved to the uri the screen put in EXTRA_OUTPUT, then an
        // empty result is returned.
        png("c.png").renameTo(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        activity.findViewById(R.id.more_auth_submit).performClick();
        waitFor(() -> dialogText(activity) != null);
        // With all three photos the upload succeeds.
        assertEquals("上传成功!", dialogText(activity));
        closeDialog(activity);

        JSONObject d = driver("2");
        // The status goes from 1 to 2, and the submit button then reads 资料审核中.
        assertEquals(2, d.getIntValue("user_auth_status"));
        assertEquals("李四", d.getString("driver_name"));
        assertEquals("110101199001011234", d.getString("driver_id_license"));
        // The uploaded licence image name is kept in the row, in the app model and as a local
        // file.
        String licence = d.getString("driver_vehicle_license_photo");
        assertNotNull(AppServer.store().images.get(licence));
        assertEquals(licence, Mapplication.getAppModel().getDriverLicensePhoto());
        assertTrue(new File(imageDir + licence).exists());
        assertEquals("资料审核中", ((TextView) activity.findViewById(R.id.more_auth_submit)).getText().toString());

        // reopened, the page stays locked; a saved photo opens in ImageShower
        final MoreAuthActivity again = Robolectric.setupActivity(MoreAuthActivity.class);
        // Reopened, the screen shows the name as read-only text and hides the name input.
        waitFor(() -> "李四".equals(((TextView) again.findViewById(R.id.t_real_name)).getText().toString()));
        assertEquals(View.GONE, again.findViewById(R.id.real_name).getVisibility());
        // A stored photo's tile opens ImageShower, with the image name in image_name.
        again.findViewById(R.id.more_driver_license_picture).performClick();
        Intent shower = shadowOf(again).getNextStartedActivity();
        assertEquals(ImageShower.class.getName(), shower.getComponent().getClassName());
        assertEquals(licence, shower.getStringExtra("image_name"));
        // ImageShower built from that intent shows a drawable.
        ImageShower viewer = Robolectric.buildActivity(ImageShower.class, shower).setup().get();
        assertNotNull(((android.widget.ImageView) viewer.findViewById(R.id.image_shower)).getDrawable());
    }

    @Test
    public void refusedCertificationShowsTheRemarkAndStaysEditable() throws Exception {
        JSONObject d = newDriver();
        // Status 4 with a remark marks a refused certification.
        d.put("user_auth_status", 4);
        d.put("user_auth_remark", "行驶证照片不清晰");
        final MoreAuthActivity activity = Robolectric.setupActivity(MoreAuthActivity.class);
        final TextView remark = (TextView) activity.findViewById(R.id.user_auth_remark);
        // The remark shows, and the name input stays visible for a new submission.
        waitFor(() -> remark.getVisibility() == View.VISIBLE);
        assertEquals("行驶证照片不清晰", remark.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.real_name).getVisibility());
    }

    @Test
    public void partnerCompaniesListAndCall() throws Exception {
        final MoreMyCompanyActivity activity = Robolectric.setupActivity(MoreMyCompanyActivity.class);
        // The list fills asynchronously with two companies.
        waitFor(() -> activity.adapter.getCount() == 2);
        // The adapter's ListView sits inside the pull-to-refresh wrapper.
        android.widget.ListView list = activity.listView.getRefreshableView();
        // Builds row 0 directly from the adapter instead of waiting for layout.
        View row = activity.adapter.getView(0, null, list);
        assertEquals("顺达物流", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The dial button starts ACTION_CALL on the company's number.
        row.findViewById(R.id.dail).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01065001234", call.getDataString());
    }

    @Test
    public void alertScreenLoadsAMissingNameOnceAndNotAgainWhenOffline() throws Exception {
        // An empty driver name makes the screen fetch the name.
        Mapplication.getAppModel().setDriverName("");
        final MoreSetAlertActivity activity = Robolectric.setupActivity(MoreSetAlertActivity.class);
        // After the fetch the screen stores the name, finishes and starts itself again.
        waitFor(() -> activity.isFinishing());
        assertEquals("张师傅", Mapplication.getAppModel().getDriverName());
        assertEquals(MoreSetAlertActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The server is stopped and the name emptied again.
        AppServer.stop();
        Mapplication.getAppModel().setDriverName("");
        MoreSetAlertActivity offline = Robolectric.setupActivity(MoreSetAlertActivity.class);
        // Waits 300 ms of real time for the failed request, then idles to run what it posted. The
        // screen neither finishes nor restarts.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offline.isFinishing());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void aRegisteredDriverEditsHisVehicleAndSavesTwiceWithTheTrailerSuffix() throws Exception {
        // Registers 13900000009 through RegisterActivityTest's two steps, with 冀B6789 passed to
        // step two.
        RegisterActivityTest.stepTwo(RegisterActivityTest.stepOne("13900000009", true), "冀B6789");
        // d is the stub server's row, checked after each save.
        JSONObject d = AppServer.store().find("drivers", "driver_phone_num", "13900000009");
        final MoreMyCarActivity activity = Robolectric.setupActivity(MoreMyCarActivity.class);
        // The trailer plate shows with the 挂 suffix, while its input holds the plate without the
        // suffix.
        waitFor(() -> "冀B6789挂".equals(activity.trailerPlateText.getText().toString())
                && activity.findViewById(R.id.more_edit).getVisibility() == View.VISIBLE);
        assertEquals("冀B6789", activity.trailerPlateInput.getText().toString());
        activity.findViewById(R.id.more_edit).performClick();
        // "冀B67" is refused as a trailer plate.
        type(activity, R.id.num2, "冀B67");
        activity.findViewById(R.id.more_submit).performClick();
        assertEquals("您输入的挂车车牌号码错误,请重新输入", ShadowToast.getTextOfLatestToast());
        // The plate without 挂 counts as no change against the stored "冀B6789挂".
        type(activity, R.id.num2, "冀B6789");
        activity.findViewById(R.id.more_submit).performClick();
        assertEquals("您没有修改任何数据!", ShadowToast.getTextOfLatestToast());

        // type from the spinner popup, load typed
        final View typeView = activity.findViewById(R.id.car_type);
        // A touch down at (1, 1) opens the type popup.
        typeView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The popup is the latest one Robolectric recorded on the application.
        final android.widget.GridView grid = (android.widget.GridView) shadowOf(activity.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.spinner_grid);
        // The type list loads asynchronously, so the test waits for more than two entries.
        waitFor(() -> grid.getAdapter().getCount() > 2);
        String picked = grid.getAdapter().getItem(1).toString();
        // Clicks position 1 with id 1, which sets the type view's text to that item.
        grid.performItemClick(null, 1, 1);
        assertEquals(picked, ((TextView) typeView).getText().toString());
        type(activity, R.id.num, "豫A54321");
        type(activity, R.id.car_load, "20");
        activity.findViewById(R.id.more_submit).performClick();
        waitFor(() -> dialogText(activity) != null);
        assertEquals("保存成功", dialogText(activity));
        closeDialog(activity);
        assertEquals("豫A54321", d.getString("driver_vehicle_num"));
        assertEquals("20", d.getString("driver_vehicle_load"));
        assertEquals(picked, d.getString("driver_vehicle_type"));
        // The trailer plate is stored with the suffix.
        assertEquals("冀B6789挂", d.getString("driver_vehicle_trailers_num"));
        // Edit, then submit with nothing changed, gives the no-change toast again.
        activity.findViewById(R.id.more_edit).performClick();
        activity.findViewById(R.id.more_submit).performClick();
        assertEquals("您没有修改任何数据!", ShadowToast.getTextOfLatestToast());

        // reopened: the stored "挂" plate saves again
        final MoreMyCarActivity again = Robolectric.setupActivity(MoreMyCarActivity.class);
        // Waits for the reopened screen to show the stored load and plate.
        waitFor(() -> "20".equals(again.carLoadInput.getText().toString())
                && "豫A54321".equals(((TextView) again.findViewById(R.id.read_car_num)).getText().toString()));
        again.findViewById(R.id.more_edit).performClick();
        // Only the range changes in this save.
        type(again, R.id.car_range, "北京-上海");
        again.findViewById(R.id.more_submit).performClick();
        waitFor(() -> dialogText(again) != null);
        assertEquals("保存成功", dialogText(again));
        closeDialog(again);
        assertEquals("北京-上海", d.getString("driver_vehicle_range"));
        // The trailer plate stays "冀B6789挂". The suffix is not added a second time, so it never
        // becomes "冀B6789挂挂".
        assertEquals("冀B6789挂", d.getString("driver_vehicle_trailers_num"));
    }
}
