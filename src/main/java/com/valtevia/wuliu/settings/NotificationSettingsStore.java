/*
 * Persists NotificationSettings as three booleans in the private "setting" preferences. The
 * PersistentStore methods forward to the typed ones, so save needs a NotificationSettings or
 * throws ClassCastException, and read and current each build a fresh object from the file.
 */
package com.valtevia.wuliu.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtevia.wuliu.base.PersistentStore;

public class NotificationSettingsStore implements PersistentStore {
	private final static String PREFS_NAME = "setting";

	private SharedPreferences prefs;

	public NotificationSettingsStore(Context ctx) {
		prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	@Override
	public Object read() {
		return readSettings();
	}

	@Override
	public void save(Object settings) {
		saveSettings((NotificationSettings) settings);
	}

	@Override
	public void clear() {
		prefs.edit().clear().commit();
	}

	@Override
	public Object current() {
		return snapshot();
	}

	/**
	 * A key that has not yet been saved reads as true, so a fresh install or a cleared file has
	 * every switch on.
	 */
	public NotificationSettings readSettings() {
		final NotificationSettings settings = new NotificationSettings();
		settings.notificationEnabled = prefs.getBoolean("notification", true);
		settings.camelNotifiEnabled = prefs.getBoolean("camel_notifi", true);
		settings.renzhengNotifiEnabled=prefs.getBoolean("renzheng_notifi", true);
		return settings;
	}

	public void saveSettings(NotificationSettings settings) {
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("notification", settings.notificationEnabled);
		editor.putBoolean("camel_notifi", settings.camelNotifiEnabled);
		editor.putBoolean("renzheng_notifi", settings.renzhengNotifiEnabled);
		// commit writes the file before returning, unlike apply.
		editor.commit();
	}

	public NotificationSettings snapshot() {
		return readSettings();
	}

}
