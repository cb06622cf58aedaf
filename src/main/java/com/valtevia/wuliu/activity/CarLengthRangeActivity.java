/*
 * Loads vehicle length ranges as key/value pairs from the server, lists the values, and returns
 * the chosen pair. FetchLengthRangeTask posts the empty requestParams in the background and keeps
 * the "str" field of the JSON reply. On the UI thread, parseRanges splits that field into keys and
 * values, each headed by a no-limit entry. The adapter shows the values list itself, so a row
 * position indexes both lists. returnResult sends "key" and "value" back with result code 1001.
 */
package com.valtevia.wuliu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarLengthRangeActivity extends StatActivity implements View.OnClickListener {

    private ListView listView;
    private CarLengthRangeAdapter adapter;
    /**
     * Parallel lists: once loaded, index 0 holds "" and "不限", and later entries follow the server
     * order.
     */
    private List<String> keys = new ArrayList<String>();
    private List<String> values = new ArrayList<String>();
    private Button confirmButton;
    Map requestParams = new HashMap();
    /**
     * Defaults to 0, which is the no-limit pair once the list has loaded.
     */
    int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_length);
        listView = (ListView) findViewById(R.id.car_length);
        adapter = new CarLengthRangeAdapter(this);
        listView.setAdapter(adapter);
        // An empty String[] is passed, so the varargs array reaching doInBackground is a String[]
        // at runtime.
        new FetchLengthRangeTask().execute(new String[0]);
        listView.setOnItemClickListener(new CarLengthRangeItemClickListener(this));


        initViews();
        bindListeners();
        ImageView close = (ImageView)findViewById(R.id.btn_close);
        close.setOnClickListener(new CarLengthRangeCloseListener(this));
    }

    private void initViews() {
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                returnResult();
                break;
        }
    }

    /**
     * keys and values are filled in the same order as the list rows, so selectedIndex picks the
     * matching pair. Before the list has loaded, or after a failed load, it returns no limit.
     */
    private void returnResult() {
        Intent i = getIntent();
        i.putExtra("key", keys.isEmpty() ? "" : keys.get(selectedIndex));
        i.putExtra("value", values.isEmpty() ? "不限" : values.get(selectedIndex));
        setResult(1001, i);
        finish();
    }


    /*
     * 从网络获取车长范围的 key、value 列表
     */
    class FetchLengthRangeTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... params) {
            // This cast relies on execute being called with a String[], as onCreate does.
            return fetchRanges((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            String strs = (String) result;
            parseRanges(strs);
        }

        protected String fetchRanges(String... params) {
            System.out.println("doInBackground");
            String jsonTemp = null;
            try {
                // Any network or JSON failure lands in the catch and yields null. A reply without
                // "str" yields "", because optString defaults to the empty string.
                jsonTemp = NetUtils.postForm(requestParams, AppUtils.buildBaseUrl(R.string.carLengthRange));
                Log.e("CarLength:", jsonTemp);

                jsonTemp = new org.json.JSONObject(jsonTemp).optString("str");
            } catch (Exception e) {
                e.printStackTrace();
                jsonTemp = null;
            }
            return jsonTemp;
        }

        /**
         * For example, str {"a":"x","b":"y"} loses its braces, splits on commas into "a":"x" and
         * "b":"y", and each part splits on the colon with its quotes stripped. That gives keys
         * ["","a","b"] and values ["不限","x","y"]. Keys and values must not contain commas or
         * colons.
         */
        protected void parseRanges(String strs) {
            super.onPostExecute(strs);
            // A null or empty reply leaves both lists empty, so returnResult falls back to no
            // limit.
            if (strs == null || strs.isEmpty()) {
                return;
            }
            String temp = strs.substring(1, strs.length() - 1);
            // An empty body such as {} would split into one empty piece with no colon, so it
            // yields no entries instead.
            String[] range = temp.isEmpty() ? new String[0] : temp.split(",");

            // The no-limit pair is added first, so server entries start at row 1.
            keys.add("");
            values.add("不限");
            for (int i = 0; i < range.length; i++) {
                String key = range[i].split(":")[0];
                String value = range[i].split(":")[1];
                String keyText = key.substring(1, key.length() - 1);
                String valueText = value.substring(1, value.length() - 1);
                keys.add(keyText);
                values.add(valueText);
            }
            // The adapter shares the values list instead of a copy, so rows and values stay the
            // same list.
            adapter.setItems(values);
            adapter.notifyDataSetChanged();
        }
    }

    public class CarLengthRangeAdapter extends BaseAdapter {

        private List<String> items = new ArrayList<String>();
        private Context context;

        public CarLengthRangeAdapter(Context context) {
            this.context = context;
        }

        public void setItems(List<?> items) {
            // Keeps the given list by reference; the unchecked cast accepts any list, which must
            // hold strings.
            this.items = (List<String>) items;
        }

        @Override
        public int getCount() {
            System.out.println("strs:" + items);
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are identified by position only.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String word = items.get(position);

            // Recycled rows are reused, and only their text is reset.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.text_list, null);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.text);
            tv.setText(word);

            return convertView;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
