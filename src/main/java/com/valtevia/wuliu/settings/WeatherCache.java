/*
 * Caches one WeatherBean in the private "weather_info" preferences under fixed keys, with date_y
 * kept under "date". The PersistentStore methods forward to the typed ones, so save needs a
 * WeatherBean or throws ClassCastException.
 */
package com.valtevia.wuliu.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtevia.cascade.model.WeatherBean;
import com.valtevia.wuliu.base.PersistentStore;

public class WeatherCache implements PersistentStore {
	private String PREFS_NAME = "weather_info";
	private SharedPreferences prefs;
	private Context context;

	/**
	 * Removes every key, so the next readWeather returns the defaults for an empty cache.
	 */
	@Override
	public void clear() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}

	@Override
	public Object read() {
		return readWeather();
	}

	@Override
	public void save(Object settings) {
		saveWeather((WeatherBean) settings);
	}

	@Override
	public Object current() {
		return currentWeather();
	}

	public WeatherCache(Context context) {
		this.context = context;
		prefs = this.context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * A bean is returned even when nothing is saved; in that case its strings read null and time
	 * reads -1.
	 */
	public WeatherBean readWeather() {
		WeatherBean weather = new WeatherBean();
		weather.weather = prefs.getString("weather", null);
		weather.city = prefs.getString("city", null);
		weather.date_y = prefs.getString("date", null);
		weather.temperature = prefs.getString("temperature", null);
		weather.time = prefs.getLong("time", -1);
		return weather;
	}

	public void saveWeather(WeatherBean weather) {
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString("weather", weather.weather);
		editor.putString("city", weather.city);
		editor.putString("date", weather.date_y);
		editor.putString("temperature", weather.temperature);
		editor.putLong("time", weather.time);
		editor.commit();
	}

	public WeatherBean currentWeather() {
		return readWeather();
	}
}
