/*
 * Posts an empty form to the tag endpoint off the UI thread and discards the reply; any exception
 * from the request is printed and the task still returns null.
 */
package com.valtevia.wuliu.Task;

import android.os.AsyncTask;

import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;

public class TagSendTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] params) {
        Void[] voids = (Void[]) params;
        return sendTag(voids);
    }

    protected Void sendTag(Void... params) {
        try {
            NetUtils.postForm(null, AppUtils.buildBaseUrl(R.string.tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
