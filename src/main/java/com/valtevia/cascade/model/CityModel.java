/*
 * Mutable holder for a city name and its districts; getDistrictList returns the stored list
 * itself, so callers share it.
 */
package com.valtevia.cascade.model;

import java.util.List;

/** 市及其下的区/县 */
public class CityModel {
	private String name;
	private List<DistrictModel> districtList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}
}
