/*
 * Copies the camel notification switch state into the settings object and persists it through the
 * store on every change, so there is no separate save step.
 */
package com.valtevia.wuliu.activity;

import android.widget.CompoundButton;

import com.valtevia.wuliu.settings.NotificationSettings;
import com.valtevia.wuliu.settings.NotificationSettingsStore;

class CamelSwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

    final NotificationActivity activity;
	private final NotificationSettings settings;
	private final NotificationSettingsStore store;
	
	CamelSwitchChangeListener(NotificationActivity activity, NotificationSettings settings, NotificationSettingsStore store) {
        this.activity = activity;
		this.settings = settings;
		this.store = store;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.camelNotifiEnabled = isChecked;
		// This runs on every checked change, including calls to setChecked from code, because the
		// callback cannot tell user toggles apart.
		store.saveSettings(settings);
	}
}
