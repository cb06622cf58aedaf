/*
 * Mutable holder for a province name and its list of cities, one level above CityModel in the same
 * shape.
 */
package com.valtevia.cascade.model;

import java.util.List;

/** 省及其下的市 */
public class ProvinceModel {
	private String name;
	private List<CityModel> cityList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}
}
