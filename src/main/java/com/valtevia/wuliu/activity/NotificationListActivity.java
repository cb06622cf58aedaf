/*
 * Lists the notifications for the type codes passed in and marks those types as read. createIntent
 * puts the codes in the "msgCode" string-array extra. setupList queries the DAO into a
 * cursor-backed adapter and picks a title from the first code. markMessagesRead then marks the
 * same types as read. setupList creates messageDao, so it must run before markMessagesRead.
 */
package com.valtevia.wuliu.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valtevia.wuliu.adapter.NotificationCursorAdapter;
import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.db.dao.NotificationDao;

public class NotificationListActivity extends StatActivity {

    NotificationDao messageDao;
    String[] msgCodes;

    public static Intent createIntent(Context context, String[] msgCode) {
        Intent intent = new Intent(context, NotificationListActivity.class);
        intent.putExtra("msgCode", msgCode);
        return intent;
    }

    public void back(View v) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificationlist);
        // Must be a non-empty array: setupList parses element 0 and passes the array to the DAO.
        msgCodes = getIntent().getStringArrayExtra("msgCode");
        setupList();
        markMessagesRead();
    }

    private void markMessagesRead() {
        messageDao.markReadByTypes(msgCodes);
    }

    private void setupList() {
        ListView listView = (ListView) findViewById(R.id.lv_list);
        messageDao = new NotificationDao(this);
        Cursor cursor = messageDao.queryByTypes(msgCodes);
        String listName = "";
        // Parses only the first code, and a non-numeric value throws NumberFormatException. A code
        // with no case, such as "10000" from the notification screen, leaves listName empty.
        switch (Integer.valueOf(msgCodes[0])) {
        case 1001:
        case 1002:
            listName = "认证状态";
            break;
        case 2001:
            listName = "驼圈消息";
            break;
        case 3001:
            listName = "任务推送";
            break;
        case 4001:
            listName = "货源推送";
            break;
        case 5001:
            listName = "合作商推送";
            break;
        }
        NotificationCursorAdapter adapter = new NotificationCursorAdapter(this, cursor,
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER, listName);
        listView.setAdapter(adapter);
        TextView rightTv = (TextView) findViewById(R.id.tv_rightbutton);
        // The top-bar right button gets a ClearRecordsClickListener holding this activity and the
        // adapter.
        rightTv.setOnClickListener(new ClearRecordsClickListener(this, adapter));
    }

}
