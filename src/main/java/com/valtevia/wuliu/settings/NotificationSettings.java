/*
 * Three notification switches; NotificationSettingsStore reads each missing one as true.
 */
package com.valtevia.wuliu.settings;

public class NotificationSettings {
	public boolean camelNotifiEnabled;

	public boolean notificationEnabled;

	public boolean renzhengNotifiEnabled;
}
