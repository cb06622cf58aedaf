/*
 * Holds one weather and living-index record as public String fields plus a long time, and is
 * Serializable. The full constructor fills every field except time, and toString formats the
 * fields for logging.
 */
package com.valtevia.cascade.model;

import java.io.Serializable;

public class WeatherBean implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 32841015L;

	public String fb; 
	public String uv_index; 
	public String dressing_index; 
	public String temperature; 
	public String comfort_index; 
	public String date_y; 
	public String wash_index; 
	public String week; 
	public String fa; 
	public String weather; 
	public String dressing_advice; 
	public String drying_index; 
	public String wind; 
	public String exercise_index; 
	public String city; 
	public String travel_index; 
	/**
	 * Not set by either constructor, so it stays 0 until assigned directly.
	 */
	public long time;

	public WeatherBean() {
	}

	/**
	 * Arguments are assigned by name, so because they are all Strings, passing two in the wrong
	 * order compiles silently.
	 */
	public WeatherBean(String fb, String uv_index, String dressing_index, String temperature, String comfort_index, String date_y, String wash_index, String week, String fa, String weather, String dressing_advice, String drying_index, String wind, String exercise_index, String city, String travel_index) {
		this.fb = fb;
		this.uv_index = uv_index;
		this.dressing_index = dressing_index;
		this.temperature = temperature;
		this.comfort_index = comfort_index;
		this.date_y = date_y;
		this.wash_index = wash_index;
		this.week = week;
		this.fa = fa;
		this.weather = weather;
		this.dressing_advice = dressing_advice;
		this.drying_index = drying_index;
		this.wind = wind;
		this.exercise_index = exercise_index;
		this.city = city;
		this.travel_index = travel_index;
	}

	@Override
	public String toString() {
		// Labels its output "ExampleBean" and leaves out time.
		return "ExampleBean [fb = "+fb+", uv_index = "+uv_index+", dressing_index = "+dressing_index+", temperature = "+temperature+", comfort_index = "+comfort_index+", date_y = "+date_y+", wash_index = "+wash_index+", week = "+week+", fa = "+fa+", weather = "+weather+", dressing_advice = "+dressing_advice+", drying_index = "+drying_index+", wind = "+wind+", exercise_index = "+exercise_index+", city = "+city+", travel_index = "+travel_index+"]";
	}
}
