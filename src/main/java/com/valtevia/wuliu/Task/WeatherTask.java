/*
 * Fetches the weather for a coordinate from the service at the weatherUrl resource and writes
 * today's description into a TextView. The constructor captures the context, coordinates and
 * target view. doInBackground calls fetchWeather, which returns the raw reply or null.
 * onPostExecute passes that reply to showWeather on the UI thread, which walks error_code, result,
 * today and weather in turn.
 */
package com.valtevia.wuliu.Task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.NetUtils;

import java.util.HashMap;
import java.util.Map;

public class WeatherTask extends AsyncTask {
    private static final String TAG = WeatherTask.class.getSimpleName();

    private double longitude;
    private double latitude;
    private Context context;
    private TextView weatherView;

    /**
     * 开始加载数据
     */
    @Override
    protected Object doInBackground(Object[] params) {
        Void[] voids = (Void[]) params;
        return fetchWeather(voids);
    }

    /**
     * 数据加载完毕后,展示数据
     */
    @Override
    protected void onPostExecute(Object result) {
        String weatherJson = (String) result;
        showWeather(weatherJson);
    }

    public WeatherTask(Context context, double longitude, double latitude, TextView weatherView) {
        this.context = context;
        this.longitude = longitude;
        this.latitude = latitude;
        this.weatherView = weatherView;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * 查询天气信息
     */
    protected String fetchWeather(Void... params) {
        String resData = null;
        // A zero longitude or latitude counts as no position, so a point exactly on the equator or
        // prime meridian is skipped; null is returned and showWeather leaves the view as it was.
        if (!(longitude == 0 || latitude == 0 || context == null)) {
            Map<String, Object> reqMap = new HashMap<String, Object>();
            // Coordinates go out as decimal strings, e.g. 116.4 becomes "116.4", alongside the key
            // and the json reply type.
            reqMap.put("lon", String.valueOf(longitude));
            reqMap.put("lat", String.valueOf(latitude));
            reqMap.put("key", "YOUR_WEATHER_API_KEY");
            reqMap.put("dtype", "json");
            resData = NetUtils.getRequest(reqMap, context.getString(R.string.weatherUrl));
        }
        return resData;
    }

    /**
     * 展示天气信息
     *
     * @param resData 返回的天气信息
     */
    protected void showWeather(String resData) {
        // Any null input, a reply that is not JSON, a nonzero or missing error_code, or a missing
        // result/today node leaves the text view unchanged.
        super.onPostExecute(resData);
        if (context == null || resData == null || weatherView == null) {
            return;
        }
        Log.i(TAG, resData);
        JSONObject resJson;
        try {
            resJson = JSONObject.parseObject(resData);
        } catch (JSONException e) {
            Log.w(TAG, "weather reply is not JSON", e);
            return;
        }
        // getInteger returns null when error_code is absent; the null test must come first because
        // comparing a null Integer with 0 would unbox it and throw NullPointerException.
        Integer errorCode = resJson.getInteger("error_code");
        if (errorCode == null || errorCode != 0) {
            return;
        }
        JSONObject result = resJson.getJSONObject("result");
        if (result == null) {
            Log.w(TAG, "result is null");
            return;
        }
        JSONObject today = result.getJSONObject("today");
        if (today == null) {
            Log.w(TAG, "today is null");
            return;
        }
        // A missing or empty weather string keeps the previous text.
        String weather = today.getString("weather");
        if (TextUtils.isEmpty(weather)) {
            return;
        }
        weatherView.setText(weather);
    }
}
