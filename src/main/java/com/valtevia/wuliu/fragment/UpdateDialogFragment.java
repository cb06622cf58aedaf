/*
 * Offers an app update through one shared dialog instance whose message, download address and
 * force flag live in static fields set by getInstance. The download button enqueues an APK with
 * DownloadManager into the public "yuntu" folder, keeps the returned id in downloadId and
 * dismisses. Cancel under a forced update finishes the host activity; otherwise it dismisses,
 * saves the checkbox choice through setUpdateCheck and then goes to MainActivity. show commits
 * with state loss allowed, so it can be called after the host has saved its state.
 */
package com.valtevia.wuliu.fragment;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valtevia.wuliu.activity.MainActivity;
import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.ToastUtils;

public class UpdateDialogFragment extends DialogFragment implements
        android.view.View.OnClickListener {

    /**
     * Static, so the text outlives any one fragment and is shared by every call to getInstance.
     */
    private static String updateInfo;
    private CheckBox checkBox;
    private static String downloadUrl = "";
    /**
     * Stays -2 until a download is enqueued here; public and static so the id can be read after
     * this dialog is gone.
     */
    public static long downloadId = -2;
    private static boolean forceUpdate;
    private static UpdateDialogFragment instance;

    /**
     * A null info or downloadUrlNew keeps the earlier value, but force is always overwritten; e.g.
     * getInstance(null, null, false) after a forced call keeps text and address and turns forcing
     * off.
     */
    public static UpdateDialogFragment getInstance(String info, String downloadUrlNew, boolean force) {
        if (info != null) {
            updateInfo = info;
        }
        if (downloadUrlNew != null) {
            downloadUrl = downloadUrlNew;
        }
        forceUpdate = force;
        // Created on the first call only; later calls return the same fragment with the refreshed
        // static fields.
        if (instance == null) {
            synchronized (UpdateDialogFragment.class) {
                instance = new UpdateDialogFragment();
            }
        }
        return instance;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws after
        // onSaveInstanceState, at the cost of the dialog not being restored if state is later
        // restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        if(isAdded()){

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not cancellable and no key listener is set, so neither back nor an outside touch closes
        // this dialog.
        setCancelable(false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.oval_bg_updatealert);
        View v = inflater.inflate(R.layout.dialog_view_update, container, false);
        checkBox = (CheckBox) v.findViewById(R.id.cb_checkupdate_update);
        TextView info = (TextView) v.findViewById(R.id.tv_updatedialog_info);
        // With null or empty text the layout's own text stays in place.
        if (!TextUtils.isEmpty(updateInfo)) {
            info.setText(updateInfo);
        }
        Button download = (Button) v
                .findViewById(R.id.btn_updatedialog_download);
        Button cancel = (Button) v.findViewById(R.id.btn_cancel_update);
        download.setOnClickListener(this);
        cancel.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_update:
                // A forced update leaves no way to continue: the host activity is finished and the
                // dialog goes with it.
                if (forceUpdate) {
                    ToastUtils.showShort(getActivity(), "版本过低，为避免耽误您的正常使用，请下载最新版本，云途竭诚为您服务");
                    getActivity().finish();
                    return;
                }
                // Dismisses only while the dialog is visible on screen.
                if (instance != null && instance.isVisible()) {
                    dismiss();
                }
                // A checked box is stored as true; an unchecked box leaves the stored setting
                // unchanged.
                if (checkBox.isChecked()) {
                    Mapplication.getAppModel().setUpdateCheck(true);
                }
                goToMain();
                break;
            case R.id.btn_updatedialog_download:
                // With an empty address the button does nothing and the dialog stays open.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    // 下载最新客户端
                    DownloadManager downloadManager = (DownloadManager) getActivity()
                            .getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uri = Uri.parse(downloadUrl);
                    DownloadManager.Request request = new DownloadManager.Request(
                            uri);
                    // Notification visibility and media scanning are set only on API level 12 and
                    // above.
                    if (Build.VERSION.SDK_INT > 11) {
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.allowScanningByMediaScanner();
                    }
                    // Both mobile data and Wi-Fi are allowed for the download.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                            | DownloadManager.Request.NETWORK_WIFI);
                    // The APK MIME type lets the finished file be opened by the package installer.
                    request.setMimeType("application/vnd.android.package-archive");
                    request.setDestinationInExternalPublicDir("yuntu", "yuntu.apk");
                    // enqueue returns at once with the download's id; the file is fetched in the
                    // background by the system service.
                    downloadId = downloadManager.enqueue(request);
                    ToastUtils.showShort(getActivity(), "开始下载");
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Width is 280 dp in pixels, e.g. 560 px at density 2.0, with height following the
        // content.
        getDialog().getWindow().setLayout(dpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built as a plain Dialog on the activity's context rather than through
        // super.onCreateDialog.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; // 添加动画
        return dialog;
    }

    /**
     * Density-scaled conversion with truncation, e.g. 280 dp at density 1.5 gives 420 px.
     */
    public int dpToPx(float value) {
        Resources r = getActivity().getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, r.getDisplayMetrics());
        return px;
    }

    /**
     * Inside MainActivity it only closes the dialog; from any other host it starts MainActivity
     * and finishes the host, so back does not return to it.
     */
    public void goToMain() {
        if (getActivity() instanceof MainActivity) {
            dismiss();
        }else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }
}
