/*
 * Collects a car's details, queries them, and saves the car when the reply succeeds. Tapping the
 * city row starts the cascade package's MainActivity for a result, and onActivityResult stores the
 * chosen province and city. Tapping next runs submitQuery, which needs both names and a plate
 * number. It turns the names into a city code with findCityCode over the cityinfo.txt asset, sends
 * the query through WeiZhangApi, and on resultcode 200 stores the reply on the model and inserts
 * it with WeiZhangCarDao.
 */
package com.valtevia.wuliu.activity.Weizhang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valtevia.cascade.activity.MainActivity;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.db.dao.WeiZhangCarDao;
import com.valtevia.wuliu.db.dao.model.WeiZhangCarModel;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.util.ToastUtils;

import org.apache.http.Header;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class WeizhangAddCarActivity extends StatActivity implements View.OnClickListener {

    private TextView cityText;
    /**
     * Set only by onActivityResult; submitQuery refuses to run while this or provinceName is null.
     */
    private String cityName;
    private String provinceName;
    private EditText plateNumberInput;
    private EditText engineNoInput;
    private EditText classNoInput;

    private WeiZhangCarModel carModel;
    /**
     * Written by AddCarCityCallback from CityInfoLoadTask's worker thread.
     */
    WeakReference<String> cityCodeRef;
    private CityPinyinUtils.CityInfoLoadTask cityInfoTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weizhang_addcar);
        initViews();
    }

    private void initViews() {
        RelativeLayout city = (RelativeLayout) findViewById(R.id.rl_city);
        cityText = (TextView) findViewById(R.id.tv_carname);
        Button nextBtn = (Button) findViewById(R.id.btn_next);
        plateNumberInput = (EditText) findViewById(R.id.et_cphm);
        classNoInput = (EditText) findViewById(R.id.et_classno);
        engineNoInput = (EditText) findViewById(R.id.et_engineno);

        findViewById(R.id.et_engineno);

        nextBtn.setOnClickListener(this);
        city.setOnClickListener(this);
    }

    private void startCityInfoLoad(final WeiZhangCarModel car) {
        cityInfoTask = new CityPinyinUtils.CityInfoLoadTask(this, new AddCarCityCallback(this));
    }

    /**
     * Converts a province and city name pair into the code the query sends. The upper-cased
     * province initials must be a key under result, as in "广东" to "gd" to "GD".
     */
    private String findCityCode(String cityInfo, String provinceName2, String cityName2) {
        JSONObject cityInfoObj = JSON.parseObject(cityInfo).getJSONObject("result");

        // a province with a single city keeps its pinyin initials as the code
        String cityCode = CityPinyinUtils.toPinyinInitials(provinceName2);
        JSONArray citiesArray = cityInfoObj
                .getJSONObject(cityCode.toUpperCase())
                .getJSONArray("citys");
        // With several cities, each entry whose city_name contains cityName2 overwrites cityCode,
        // so the last match wins and no match returns null.
        if (citiesArray.size() != 1) {
            cityCode = null;
            for (int i = 0; i < citiesArray.size(); i++) {
                JSONObject cityObj = citiesArray.getJSONObject(i);
                if (cityObj.getString("city_name").contains(cityName2)) {
                    cityCode = cityObj.getString("city_code");
                }
            }
        }
        return cityCode;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // cancel(true) asks AsyncTask to interrupt a running load; the null check covers the case
        // where no task was ever created.
        if (cityInfoTask != null) {
            cityInfoTask.cancel(true);
        }
    }

    public void back(View view) {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_city:
                Intent intent = new Intent();
                intent.setClass(WeizhangAddCarActivity.this, MainActivity.class);
                // Request code 1005 is what onActivityResult matches to read back the chosen
                // province and city.
                startActivityForResult(intent, 1005);
                break;

            case R.id.btn_next:
                submitQuery();
                break;
        }
    }

    private void submitQuery() {
        if (provinceName == null || cityName == null) {
            // Marks the city row with an error message and sends nothing until a city has been
            // picked.
            cityText.setError("请选择城市信息");
            return;
        }
        // An empty plate number is rejected without a message; engine and class numbers may be
        // blank.
        if (TextUtils.isEmpty(plateNumberInput.getText().toString())) {
            return;
        }
        WeiZhangCarModel carModel = new WeiZhangCarModel();
        try {
            // The asset is read synchronously on the calling thread, and an IOException skips the
            // whole request.
            carModel.city = findCityCode(NetUtils.readStream(getAssets().open("cityinfo.txt")),
                    provinceName,
                    cityName);
            carModel.hphm = plateNumberInput.getText().toString();
            carModel.engineNo = engineNoInput.getText().toString();
            carModel.classNo = classNoInput.getText().toString();
            WeiZhangApi.queryViolations(carModel, this, new WeiZhangApi.WeizhangResponse() {
                @Override
                public void onResultParsed(JSONObject result) {
                    ToastUtils.showShort(getApplicationContext(), result.toString());
                    carModel.weizhangInfo = result.getString("result");
                    new WeiZhangCarDao(WeizhangAddCarActivity.this).insertCar(carModel);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1005:
                // Only result code 1001 carries the names; the province arrives under the key
                // "proviceName" and the city under "cityname".
                if (resultCode == 1001) {
                    provinceName = data.getStringExtra("proviceName");
                    cityName = data.getStringExtra("cityname");
                    cityText.setText(provinceName + " " + cityName);
                }
                break;
        }
    }

}
