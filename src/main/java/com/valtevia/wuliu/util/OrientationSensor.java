/*
 * Wraps the orientation sensor. start registers this object for updates at UI rate if the device
 * has that sensor, and stop unregisters it. The first value of each reading, the azimuth in
 * degrees, goes to the listener set with setListener.
 */
package com.valtevia.wuliu.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器：把设备的朝向（顺时针0-360度）交给监听器
 */
public class OrientationSensor implements SensorEventListener {

	private SensorManager sensorManager;
	private OrientationListener listener;

	public OrientationSensor(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setListener(OrientationListener listener) {
		this.listener = listener;
	}

	public void start() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// On a device without an orientation sensor, start does nothing and the listener never
		// receives a value.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (listener != null) {
			listener.onValueChanged(event.values[0]);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface OrientationListener {
		void onValueChanged(float degrees);
	}
}
