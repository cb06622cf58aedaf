/*
 * Lets the user pick one vehicle length from a list loaded over the network and returns it to the
 * caller. onCreate attaches an empty CarLengthAdapter, starts FetchLengthTask, and wires the
 * item-click, confirm and close listeners. The task's onPostExecute hands the loaded strings to
 * the adapter, and confirming sends selectedValue back under "result".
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

import com.valtevia.wuliu.Task.CarLengthLoadTask;
import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarLengthActivity extends StatActivity implements View.OnClickListener {

    private ListView lengthList;
    private CarLengthAdapter adapter;
    /**
     * Null until a row is chosen; returnResult sends it as is, apart from the placeholder case.
     */
    String selectedValue;// 选中的车长
    private Button confirmButton;
    Map requestParams = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_length);
        lengthList = (ListView) findViewById(R.id.car_length);
        adapter = new CarLengthAdapter(this);
        lengthList.setAdapter(adapter);
        new FetchLengthTask().execute(new String[0]);
        lengthList.setOnItemClickListener(new CarLengthItemClickListener(this));

        initViews();
        bindListeners();
        ImageView close = (ImageView)findViewById(R.id.btn_close);
        close.setOnClickListener(new CarLengthCloseListener(this));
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

    private void returnResult() {
        // Reuses the launching Intent as the result data. Callers must check result code 1001, not
        // RESULT_OK.
        Intent i = getIntent();
        // The "请选择" placeholder row counts as no choice, so the caller receives null.
        if (selectedValue != null && selectedValue.equals("请选择")) {
            selectedValue = null;
        }
        i.putExtra("result", selectedValue);
        setResult(1001, i);
        finish();
    }



    /**
     * The loading itself is done by CarLengthLoadTask; this subclass only delivers the list on the
     * UI thread.
     */
    class FetchLengthTask extends CarLengthLoadTask {// 从网络获取车长

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<String> strs) {
            showLengths(strs);
        }

        protected void showLengths(List<String> strs) {
            // Replaces the adapter's list with the one delivered by the task and redraws the rows.
            adapter.setItems(strs);
            adapter.notifyDataSetChanged();
        }
    }

    public class CarLengthAdapter extends BaseAdapter {

        private List<String> items = new ArrayList<String>();
        private Context context;

        public CarLengthAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the given list without copying it. The unchecked cast accepts any list, so it must
         * hold strings.
         */
        public void setItems(List<?> items) {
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
            // Every row reports id 0, so ids cannot tell rows apart; rows are identified by
            // position.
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
