/*
 * Shows unread counts for six notification categories as badges, plus three notification switches.
 * Each count comes from NotificationDao.countUnread with an array of type codes. The personal
 * category passes two codes. Counts load in onCreate and again in onResume and onActivityResult,
 * so the badges refresh after returning from the list screen. Tapping a category row opens
 * NotificationListActivity with the same code array used for that row's count. The switches start
 * from a single NotificationSettings read from NotificationSettingsStore, and all three listeners
 * share that object and store.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.db.dao.NotificationDao;
import com.valtevia.wuliu.settings.NotificationSettings;
import com.valtevia.wuliu.settings.NotificationSettingsStore;
import com.valtevia.wuliu.ui.iosswitchbutton.SwitchButton;

public final class NotificationActivity extends StatActivity implements View.OnClickListener {

    private static final String TAG = NotificationActivity.class.getSimpleName();

    /**
     * Shared by loadUnreadCounts and onClick, so each badge and the list it opens query the same
     * type codes.
     */
    public static final String PERSONAL_CODE = "1001";
    public static final String COOPERATION_CODE = "5001";
    public static final String MISSION_CODE = "3001";
    public static final String SOURCE_CODE = "4001";

    private TextView personalCountView;
    private TextView missionCountView;
    private TextView cooperationCountView;
    private TextView sourceCountView;
    private TextView camelCountView;
    private TextView adverCountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        initTitle();
        initViews();
    }

    private void initViews() {
        personalCountView = (TextView) findViewById(R.id.tv_num_personal);
        missionCountView = (TextView) findViewById(R.id.tv_num_mission);
        cooperationCountView = (TextView) findViewById(R.id.tv_num_hezuo);
        sourceCountView = (TextView) findViewById(R.id.tv_num_source);
        camelCountView = (TextView) findViewById(R.id.tv_num_camel);
        adverCountView = (TextView) findViewById(R.id.tv_num_adver);

        Switch notiSwitch = (Switch) findViewById(R.id.switch_notification);
        SwitchButton cameSwitch = (SwitchButton) findViewById(R.id.switch_camelnotifi);
        Switch renzhengSwitch = (Switch) findViewById(R.id.switvh_renzheng);

        // One settings object is read and passed to all three listeners, so they all change the
        // same instance.
        NotificationSettingsStore settingsStore = new NotificationSettingsStore(this);
        NotificationSettings settings = settingsStore.readSettings();

        // Checked states are set before the listeners are attached, so these initial setChecked
        // calls trigger no listener callbacks.
        notiSwitch.setChecked(settings.notificationEnabled);
        cameSwitch.setChecked(settings.camelNotifiEnabled);
        renzhengSwitch.setChecked(settings.renzhengNotifiEnabled);

        notiSwitch.setOnCheckedChangeListener(new NotificationSwitchChangeListener(this, settings, settingsStore));
        cameSwitch.setOnCheckedChangeListener(new CamelSwitchChangeListener(this, settings, settingsStore));
        renzhengSwitch.setOnCheckedChangeListener(new RenzhengSwitchChangeListener(this, settings, settingsStore));

        // Must come after the count views are found above, since loadUnreadCounts writes into
        // them.
        this.loadUnreadCounts();

        RelativeLayout personalLayout = (RelativeLayout) findViewById(R.id.rl_personal);
        RelativeLayout missionLayout = (RelativeLayout) findViewById(R.id.rl_mission);
        RelativeLayout sourceLayout = (RelativeLayout) findViewById(R.id.rl_source);
        RelativeLayout cooperLayout = (RelativeLayout) findViewById(R.id.rl_hezuo);
        RelativeLayout camelLayout = (RelativeLayout) findViewById(R.id.rl_notifi_camel);
        RelativeLayout adverLayout = (RelativeLayout) findViewById(R.id.rl_adver);

        adverLayout.setOnClickListener(this);
        personalLayout.setOnClickListener(this);
        missionLayout.setOnClickListener(this);
        sourceLayout.setOnClickListener(this);
        cooperLayout.setOnClickListener(this);
        camelLayout.setOnClickListener(this);

    }

    private void loadUnreadCounts() {
        NotificationDao messageDao = new NotificationDao(this);
        // The personal badge uses two type codes, matching the array that onClick passes to the
        // list screen for this row.
        int personalCount = messageDao.countUnread(new String[] { PERSONAL_CODE, "1002" });
        int missionCount = messageDao.countUnread(new String[] { MISSION_CODE });
        int sourceCount = messageDao.countUnread(new String[] { SOURCE_CODE });
        int coopCount = messageDao.countUnread(new String[] { COOPERATION_CODE });
        int camelCount = messageDao.countUnread(new String[] { "2001" });
        int adverCount = messageDao.countUnread(new String[] { "10000" });
        Log.i(TAG, "persional:" + personalCount);

        this.setCountBadge(personalCount, personalCountView);
        this.setCountBadge(missionCount, missionCountView);
        this.setCountBadge(sourceCount, sourceCountView);
        this.setCountBadge(coopCount, cooperationCountView);
        this.setCountBadge(camelCount, camelCountView);
        this.setCountBadge(adverCount, adverCountView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "resume");
        this.loadUnreadCounts();
    }

    /**
     * A count of zero or less hides the badge. A positive count makes it visible and shows the
     * number; for example, 3 shows "3".
     */
    public void setCountBadge(int count, TextView tv) {
        Log.i(TAG, "setNum" + count);
        if (count <= 0) {
            tv.setVisibility(View.GONE);
        } else {
            if (count == 0) {
                if (tv.isShown()) {
                    tv.setVisibility(View.GONE);
                }
            }
            if (count > 0) {
                if (!tv.isShown()) {
                    tv.setVisibility(View.VISIBLE);
                }
                tv.setText(String.valueOf(count));
            }
        }
    }

    private void initTitle() {
        TextView titleView = (TextView) findViewById(R.id.tv_topbar_title);
        titleView.setText("通知提醒");
    }

    public void back(View v) {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        String msgCode = "";
        // Only the six rows registered in initViews get this listener, and each of them has a case
        // that builds an intent.
        switch (v.getId()) {

        case R.id.rl_personal:
            msgCode = PERSONAL_CODE;
            intent = NotificationListActivity.createIntent(this, new String[] { String.valueOf(msgCode), "1002" });
            break;
        case R.id.rl_mission:
            msgCode = MISSION_CODE;
            intent = NotificationListActivity.createIntent(this, new String[] { String.valueOf(msgCode) });
            break;
        case R.id.rl_source:
            msgCode = SOURCE_CODE;
            intent = NotificationListActivity.createIntent(this, new String[] { String.valueOf(msgCode) });
            break;
        case R.id.rl_hezuo:
            msgCode = COOPERATION_CODE;
            intent = NotificationListActivity.createIntent(this, new String[] { String.valueOf(msgCode) });
            break;
        case R.id.rl_notifi_camel:
            msgCode = "2001";
            intent = NotificationListActivity.createIntent(this, new String[] { String.valueOf(msgCode) });
            break;
        case R.id.rl_adver:
            msgCode = "10000";
            intent = NotificationListActivity.createIntent(this, new String[] { String.valueOf(msgCode) });
            break;
        }
        // The request code is not checked on return; onActivityResult reloads counts for every
        // result.
        this.startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request or result code, because the list screen marks the opened types
        // as read.
        this.loadUnreadCounts();
    }

}
