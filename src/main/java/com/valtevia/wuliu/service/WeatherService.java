/*
 * onHandleIntent runs on the IntentService worker thread. It reuses the cached WeatherBean unless
 * the city changed or the cache has aged past CACHE_MS, and otherwise fetches a fresh one. A fresh
 * bean is stamped and saved before the broadcast, and createIntent writes the extras that
 * onHandleIntent reads back.
 */
package com.valtevia.wuliu.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valtevia.cascade.model.WeatherBean;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.settings.WeatherCache;
import com.valtevia.wuliu.util.NetUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 按经纬度查询当天天气，保存到WeatherCache，并以广播发出（extra "weather" 为 WeatherBean）
 */
public class WeatherService extends IntentService {

	public static final String ACTION_WEATHER_INFO = "com.valtevia.wuliu.activity.weatherinfo";
	/** 同一城市的缓存在这段时间内直接使用 */
	private static final long CACHE_MS = 30 * 60 * 1000;

	public WeatherService() {
		super("WeatherService");
	}

	public static Intent createIntent(Context context, double longitude, double latitude, String city) {
		return new Intent(context, WeatherService.class).putExtra("lon", longitude)
				.putExtra("lat", latitude).putExtra("city", city);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String city = intent.getStringExtra("city");
		WeatherCache cache = new WeatherCache(this);
		WeatherBean weather = cache.readWeather();
		// For example, a Beijing bean saved at 10:00 is reused for a Beijing request at 10:20,
		// since 20 min is under 30 (1,800,000 ms). A request at 10:31, or one for Shanghai,
		// triggers a fetch.
		if (!TextUtils.equals(city, weather.city) || System.currentTimeMillis() - weather.time > CACHE_MS) {
			weather = fetchWeather(intent.getDoubleExtra("lon", 0), intent.getDoubleExtra("lat", 0));
			// When the fetch fails, nothing is broadcast and the old cache stays as it was.
			if (weather == null) {
				return;
			}
			// City and time are stamped here because the next call's freshness check compares
			// exactly these two fields.
			weather.city = city;
			weather.time = System.currentTimeMillis();
			cache.saveWeather(weather);
		}
		sendBroadcast(new Intent(ACTION_WEATHER_INFO).putExtra("weather", weather));
	}

	private WeatherBean fetchWeather(double longitude, double latitude) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("lon", String.valueOf(longitude));
		params.put("lat", String.valueOf(latitude));
		params.put("dtype", "json");
		JSONObject result;
		try {
			result = JSONObject.parseObject(NetUtils.getRequest(params, getString(R.string.weatherUrl)));
		} catch (JSONException e) {
			return null;
		}
		// getIntValue gives 0 when error_code is absent, so a reply without that field passes as
		// long as "result" exists.
		if (result == null || result.getIntValue("error_code") != 0 || result.getJSONObject("result") == null) {
			return null;
		}
		return result.getJSONObject("result").getObject("today", WeatherBean.class);
	}
}
