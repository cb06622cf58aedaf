/*
 * Robolectric tests of the update flow against the server's versions table. setUp starts the
 * server and keeps its first version row, which tests edit in place to change what the next check
 * reports. UpdateService or UpdateChecker turns that row into UpdateInfo, and UpdateActivity shows
 * it. From there the activity either queues the apk with DownloadManager, whose completion
 * UpdateCompleteReceiver turns into an install intent, or on cancel starts DownLoadUpdateService.
 * That service downloads only on Wi-Fi and leaves a file that the next prompt installs.
 */
package com.valtevia.wuliu.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valtevia.cascade.model.UpdateInfo;
import com.valtevia.netservice.UpdateChecker;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.activity.UpdateActivity;
import com.valtevia.wuliu.receiver.UpdateCompleteReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.AppServer;

/** Update: the check against the server's versions, the prompt, DownloadManager, the background download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private Application app;
    /**
     * The server's first version row; putting values into it changes the server's next answer.
     */
    private JSONObject version;

    @Before
    public void setUp() throws Exception {
        AppServer.start();
        app = RuntimeEnvironment.getApplication();
        version = AppServer.store().table("versions").getJSONObject(0);
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    private void setWifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The same flag sets both the detailed state and the connected flag of the Wi-Fi entry, so
        // the app sees Wi-Fi fully up or fully down.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    private UpdateActivity prompt(UpdateInfo info) {
        // createIntent packs the UpdateInfo into the start intent; setup takes the activity
        // through create, start and resume.
        return Robolectric.buildActivity(UpdateActivity.class, UpdateActivity.createIntent(app, info)).setup().get();
    }

    @Test
    public void aNewerVersionOnTheServerOpensThePromptAndTheCurrentOneDoesNot() {
        UpdateService service = Robolectric.setupService(UpdateService.class);
        // onHandleIntent is called directly, so the check runs synchronously on the test thread.
        service.onHandleIntent(new Intent(app, UpdateService.class));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), started.getComponent().getClassName());
        // The server row has version 2, above the app's, so the prompt opens with it in the data
        // extra.
        UpdateInfo info = (UpdateInfo) started.getSerializableExtra("data");
        assertEquals(Integer.valueOf(2), info.version_no);
        assertEquals("apk/wuliu-2.apk", info.version_file);

        version.put("version_no", 1); // what the app runs (manifest versionCode)
        service.onHandleIntent(new Intent(app, UpdateService.class));
        // With equal versions, no prompt is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aForcedVersionStaysAndDownloadGoesToDownloadManagerThenInstalls() throws Exception {
        // version_low 2 puts the app's version below the minimum, so the update is forced.
        version.put("version_low", 2);
        setWifi(false);
        UpdateActivity activity = prompt(new UpdateChecker(app).checkUpdate());
        String shown = ((TextView) activity.findViewById(R.id.tv_updatedialog_info)).getText().toString();
        // Off Wi-Fi, a mobile-network warning follows the server's version text.
        assertTrue(shown, shown.startsWith(version.getString("version_info")) && shown.contains("当前网络为移动网络"));

        activity.findViewById(R.id.btn_cancel_update).performClick();
        // In a forced update, cancel keeps the screen open and shows a toast instead.
        assertFalse(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("版本过低"));

        activity.findViewById(R.id.btn_updatedialog_download).performClick();
        assertTrue(activity.isFinishing());
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDm = shadowOf(dm);
        // downloadId is the static id that the click stored; the request queued under it has a URI
        // joining the server base with version_file.
        DownloadManager.Request request = shadowDm.getRequest(UpdateActivity.downloadId);
        assertEquals("http://127.0.0.1:18080/apk/wuliu-2.apk", shadowOf(request).getUri().toString());

        // the download completes: the receiver opens the installer for it
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        // Registers an activity that resolves apk VIEW intents, so the receiver finds an installer
        // to start.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);
        new UpdateCompleteReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, UpdateActivity.downloadId + 1));
        // A completion for another id must start nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        new UpdateCompleteReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, UpdateActivity.downloadId));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries the file that DownloadManager reports for that id.
        assertEquals(dm.getUriForDownloadedFile(UpdateActivity.downloadId), install.getData());
    }

    @Test
    public void cancelGoesOnInTheBackgroundWhichDownloadsOnWifiOnly() throws Exception {
        UpdateInfo info = new UpdateChecker(app).checkUpdate();
        UpdateActivity activity = prompt(info);
        activity.findViewById(R.id.btn_cancel_update).performClick();
        // Without a forced version, cancel finishes the screen and starts the background download
        // service.
        assertTrue(activity.isFinishing());
        Intent background = shadowOf(activity).getNextStartedService();
        assertEquals(DownLoadUpdateService.class.getName(), background.getComponent().getClassName());

        DownLoadUpdateService service = Robolectric.setupService(DownLoadUpdateService.class);
        setWifi(false);
        service.onHandleIntent(background);
        File apk = new File(DownLoadUpdateService.getApkFilePath());
        // Off Wi-Fi the service writes no apk, so isDownloaded stays false.
        assertFalse(apk.exists());
        assertFalse(new UpdateChecker(app).isDownloaded(info, DownLoadUpdateService.getApkFileName()));

        setWifi(true);
        service.onHandleIntent(background);
        // On Wi-Fi the file matches the server's apk byte for byte, and isDownloaded accepts it.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/apk/wuliu-2.apk")), Files.readAllBytes(apk.toPath()));
        assertTrue(new UpdateChecker(app).isDownloaded(info, DownLoadUpdateService.getApkFileName()));

        // the next prompt installs the downloaded file
        UpdateActivity again = prompt(new UpdateChecker(app).checkUpdate());
        Button install = (Button) again.findViewById(R.id.btn_updatedialog_download);
        // With the file present, the button reads 安装, and a click opens the local file with VIEW
        // instead of downloading.
        assertEquals("安装", install.getText().toString());
        install.performClick();
        Intent view = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(apk.getPath(), view.getData().getPath());
    }
}
