/*
 * Shows an update prompt for the UpdateInfo passed in the intent and lets the user install,
 * download or dismiss it. On start, it checks for an update file already saved locally and for a
 * finished matching entry in the system download list. If either is found, the download button
 * becomes an install button. Otherwise, the download button queues the file with DownloadManager
 * and closes, while the cancel button either blocks leaving when the installed version is below
 * the minimum or starts the background download service. Back presses are ignored, so the prompt
 * can be left only through its buttons.
 */
package com.valtevia.wuliu.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtevia.cascade.model.UpdateInfo;
import com.valtevia.netservice.UpdateChecker;
import com.valtevia.wuliu.service.DownLoadUpdateService;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class UpdateActivity extends SessionActivity implements android.view.View.OnClickListener {
	/**
	 * Id returned by the last DownloadManager enqueue. It is public and static, so it outlives
	 * this activity, and it stays -2 until a download is queued.
	 */
	public static long downloadId = -2;
	/**
	 * Uri of a finished download found in the system list; checkDownloadList sets it and its
	 * install button reads it.
	 */
	Uri downloadedUri ;
	private Button downloadButton;
	private Button cancelButton;
	private UpdateInfo updateInfo;
	UpdateChecker updateChecker;
	
	/**
	 * Builds the launch intent, with the UpdateInfo carried as a Serializable extra under the key
	 * data, which onCreate reads back.
	 */
	public static Intent createIntent(Context context, UpdateInfo updateInfo) {
		Intent intent = new Intent(context, UpdateActivity.class);
		intent.putExtra("data", updateInfo);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_view_update);
		// Without the extra, the layout is shown but no listeners are attached, so the buttons do
		// nothing.
		if (getIntent().getSerializableExtra("data")!=null) {
			setFinishOnTouchOutside(false);
			updateInfo = (UpdateInfo)getIntent().getSerializableExtra("data");
			initViews();
		}
	}
	
	private void initViews() {
		if (updateInfo!=null) {
			updateChecker = new UpdateChecker(this);
			TextView infoText = (TextView)findViewById(R.id.tv_updatedialog_info);
			if (!TextUtils.isEmpty(updateInfo.version_info)) {
				infoText.setText(updateInfo.version_info);
			}
			downloadButton = (Button)findViewById(R.id.btn_updatedialog_download);
			cancelButton = (Button)findViewById(R.id.btn_cancel_update);
			downloadButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
			// 安装包已下载好时直接安装
			if (updateChecker.isDownloaded(updateInfo, DownLoadUpdateService.getApkFileName())) {
				Log.i("update","hasDownload");
				downloadButton.setText("安装");
				// Replaces the activity-wide handler set just above, so in this state the
				// activity's onClick never sees a download button click.
				downloadButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(AppUtils.getDownloadedApkFileUri(),"application/vnd.android.package-archive");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				});
				// Cancel likewise gets its own handler, which finishes the activity in either
				// branch.
				cancelButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (updateInfo.version_low != null && updateInfo.version_low.intValue()>getVersionCode()) {
							finish();
						}else {
							finish();
						}
					}
				});
				infoText.append("\n无需流量即可安装");
			}  
			// Appends a red warning line when the device is not on wifi; this happens whether or
			// not a local file exists.
			if (! AppUtils.isWifiConnected(this)) {
				Log.i("update","is not in wifi");
				SpannableString prompt = new SpannableString("\n当前网络为移动网络，建议您在wifi环境下升级");
				prompt.setSpan(new ForegroundColorSpan(Color.parseColor("#E3170D")), 0, prompt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				infoText.append(prompt);;
			}
			// Runs last, so a finished system download can replace the button handlers again.
			checkDownloadList();
		}
	}

	// 系统下载列表中已有下载完成的安装包时，按钮改为安装
	private void checkDownloadList() {
		DownloadManager manager =(DownloadManager) getSystemService(DOWNLOAD_SERVICE);  
		DownloadManager.Query query = new DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
		Cursor cursor = manager.query(query);
		// With no successful downloads, the buttons keep the handlers set earlier.
		if (cursor.getCount() == 0) {
			return ;
		}
		String replacement ;
		long id = -1;
		// Every row is visited. A matching title whose file opens sets id, but a later matching
		// row whose file is missing resets id to -1, even if an earlier row matched.
		while (cursor.moveToNext()) {
			replacement = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
			// Only titles with the expected prefix and an .apk suffix count as the update.
			if (replacement.startsWith("huoyuntong") && replacement.endsWith(".apk")) {
				id = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
				try {
					downloadedUri = manager.getUriForDownloadedFile(id);
					// Opening the file here only confirms it still exists; if it is missing, the
					// call throws and the match is dropped.
					manager.openDownloadedFile(id);
				} catch (FileNotFoundException e) {
					id = -1;
				}
			}
		}
		if (id != -1 ) {
			Log.i("update","下载列表中存在");
			downloadButton.setText("安装");
			downloadButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(AppUtils.getDownloadedApkFileUri(downloadedUri),"application/vnd.android.package-archive");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			});
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
	/**
	 * Empty override, so the back key cannot close the update prompt.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
    @Override
    public void onClick(View v) {
        // Reached only while the default handlers from initViews are still in place, meaning no
        // local file was found and checkDownloadList did not replace them.
        switch (v.getId()){
        	case R.id.btn_cancel_update:{
        		if (updateChecker.isDownloaded(updateInfo, DownLoadUpdateService.getApkFileName()) ) {
					finish();
				}else if (updateInfo.version_low != null && updateInfo.version_low.intValue() > getVersionCode()) {
					setFinishOnTouchOutside(false);
					ToastUtils.showShort(UpdateActivity.this, "版本过低，为避免耽误您的正常使用，请下载最新版本，货运通竭诚为您服务");
				} else {
					startService(DownLoadUpdateService.createIntent(this, updateInfo));
					finish();
				}
        		break;
        	}
            case R.id.btn_updatedialog_download:{
               
                String url;
				// If the built url is empty, the prompt stays open and nothing is queued.
				url = AppUtils.buildPortUrl(updateInfo.version_file);
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                DownloadManager manager =(DownloadManager) getSystemService(DOWNLOAD_SERVICE);  
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));  
                // identity asks the server for uncompressed bytes.
                request.addRequestHeader("Accept-Encoding", "identity");
               request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
               if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
            	   request.allowScanningByMediaScanner();
               }
               request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE );
               request.setMimeType("application/vnd.android.package-archive");
               request.setVisibleInDownloadsUi(true);
               // If the public downloads folder cannot be ensured, no destination or description
               // is set, and DownloadManager uses its default location.
               if (ensureDownloadDir(Environment.DIRECTORY_DOWNLOADS)) {
            	   request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "huoyuntong.apk");
            	   request.setDescription("正在下载");
               };
               // The id is kept in the static field, and the prompt closes right after queuing.
               downloadId = manager.enqueue(request);
               ToastUtils.showShort(UpdateActivity.this, "开始下载");
                finish();
            }
        }
    }

    /**
     * Returns true when the folder already exists as a directory or when mkdirs creates it; a
     * plain file at that path makes mkdirs fail and yields false.
     */
    private boolean ensureDownloadDir(String type) {
		File dir = Environment.getExternalStoragePublicDirectory(type);
		return (dir.exists() && dir.isDirectory()) ? true : dir.mkdirs();
	}

	/**
	 * Returns the installed versionCode, or -1 if the package lookup fails; -1 makes any
	 * version_low of 0 or more count as newer.
	 */
	private Integer getVersionCode() {
		PackageManager manager = this.getPackageManager();
		Integer version = null ;
		try {
			version = manager.getPackageInfo(this.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			version = -1;
		}
		return version;
	}
}
