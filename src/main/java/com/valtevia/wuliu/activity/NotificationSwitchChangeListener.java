/*
 * Copies the main notification switch state into the settings object and saves it through the
 * store immediately, so every toggle is persisted at once.
 */
package com.valtevia.wuliu.activity;

import android.widget.CompoundButton;

import com.valtevia.wuliu.settings.NotificationSettings;
import com.valtevia.wuliu.settings.NotificationSettingsStore;

class NotificationSwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

    final NotificationActivity activity;
    private final NotificationSettings settings;
    private final NotificationSettingsStore store;

    NotificationSwitchChangeListener(NotificationActivity activity, NotificationSettings settings, NotificationSettingsStore store) {
        this.activity = activity;
        this.settings = settings;
        this.store = store;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.notificationEnabled = isChecked;
        // This also fires for setChecked calls made from code, so initializing the switch from
        // saved settings writes them back.
        store.saveSettings(settings);
    }
}
