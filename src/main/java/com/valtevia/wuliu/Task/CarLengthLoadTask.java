/*
 * Posts a form to the carLength endpoint off the main thread, pulls the keys out of the object
 * text in the reply's str field, and hands them to the adapter on the main thread. Any exception
 * is printed and the list collected so far is returned.
 */
package com.valtevia.wuliu.Task;

import android.os.AsyncTask;
import android.util.Log;

import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.widget.SpinnerItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从服务器加载车长，填入下拉框（不列"请选择"）。
 */
public class CarLengthLoadTask extends AsyncTask<String, Void, List<String>> {
    private SpinnerItemAdapter adapter;
    /**
     * Never filled in this class, so the post carries no fields from here.
     */
    Map requestParams = new HashMap();

    protected CarLengthLoadTask() {
    }

    public CarLengthLoadTask(SpinnerItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected List<String> doInBackground(String... params) {
        System.out.println("doInBackground");
        List<String> strings = new ArrayList<String>();
        // Placeholder at index 0; onPostExecute always drops it, so a failed load hands the
        // adapter an empty list rather than null.
        strings.add("请选择");
        try {

            String jsonTemp = NetUtils.postForm(requestParams, AppUtils.buildBaseUrl(R.string.carLength));
            Log.e("CarLength:", jsonTemp);
            String data = new org.json.JSONObject(jsonTemp).optString("str");
            // Example: str {"9.6":1,"13":2} becomes parts "9.6":1 and "13":2}; each part's text
            // before the colon loses its first and last character, giving 9.6 and 13.
            String s2 = data.substring(1);// 去除首字符{
            String[] length = s2.split(",");
            for (int i = 0; i < length.length; i++) {
                String key = length[i].split(":")[0];
                String keys = key.substring(1, key.length() - 1);
                strings.add(keys);
            }
            System.out.println(strings);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strings;
    }

    @Override
    protected void onPostExecute(List<String> lengths) {
        // subList is a view over the task's list that starts after the placeholder.
        adapter.setItems(lengths.subList(1, lengths.size()));
    }
}
