/*
 * Copies the renzheng notification switch state into the settings object and saves it through the
 * store at once, so each change is persisted immediately.
 */
package com.valtevia.wuliu.activity;

import android.widget.CompoundButton;

import com.valtevia.wuliu.settings.NotificationSettings;
import com.valtevia.wuliu.settings.NotificationSettingsStore;

class RenzhengSwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

    final NotificationActivity activity;
	private final NotificationSettings settings;
	private final NotificationSettingsStore store;
	
	RenzhengSwitchChangeListener(NotificationActivity activity, NotificationSettings settings, NotificationSettingsStore store) {
        this.activity = activity;
		this.settings = settings;
		this.store = store;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.renzhengNotifiEnabled = isChecked;
		// This also runs for setChecked calls made from code, not only for user toggles.
		store.saveSettings(settings);
	}
}
