/*
 * Loads the area hierarchy from the province_data.xml asset into name-keyed lookup tables that
 * subclasses use to drive cascading pickers. loadAreaData parses the file with CityXmlHandler and
 * records the first province, city and district, plus that district's zipcode, as the default
 * selection. It then walks every province, city and district to fill provinceNames and the three
 * maps. Any failure while loading is caught and printed, so callers may find the fields partly
 * filled or still null.
 */
package com.valtevia.cascade.activity;

import android.app.Activity;
import android.content.res.AssetManager;

import com.valtevia.cascade.parser.CityXmlHandler;
import com.valtevia.cascade.model.CityModel;
import com.valtevia.cascade.model.DistrictModel;
import com.valtevia.cascade.model.ProvinceModel;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class BaseActivity extends Activity {
	protected String[] provinceNames;
	/**
	 * Keys are names alone, so a city or district name repeated under another parent overwrites
	 * the earlier entry in these maps.
	 */
	protected Map<String, String[]> citiesByProvince = new HashMap<String, String[]>(); // 存放省市关系的HashMap
	protected Map<String, String[]> districtsByCity = new HashMap<String, String[]>(); // 存放城区关系的HashMap
	protected Map<String, String> zipcodeByDistrict = new HashMap<String, String>(); // 存放城区邮编关系的HashMap
	protected String selectedProvince, selectedCity;
	/**
	 * District and zipcode start as empty strings, so code that calls equals on selectedDistrict
	 * works before any district is found; province and city stay null until loading sets them.
	 */
	protected String selectedDistrict = "", selectedZipcode = "";
	
	protected void loadAreaData() {
		AssetManager asset = getAssets();
		try {
			InputStream input = asset.open("province_data.xml");
			// 创建一个解析xml的工厂对象
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// 解析xml
			SAXParser parser = spf.newSAXParser();
			CityXmlHandler handler = new CityXmlHandler();
			parser.parse(input, handler);
			input.close();
			// 获取解析出来的数据
			List<ProvinceModel> provinceList = handler.getProvinces();
			if (provinceList != null && !provinceList.isEmpty()) {
				selectedProvince = provinceList.get(0).getName();
				List<CityModel> cityList = provinceList.get(0).getCityList();
				if (cityList != null && !cityList.isEmpty()) {
					selectedCity = cityList.get(0).getName();
					List<DistrictModel> districtList = cityList.get(0).getDistrictList();
					if(districtList != null && districtList.size() > 0){
						selectedDistrict = districtList.get(0).getName();
						selectedZipcode = districtList.get(0).getZipcode();
					}
				}
			}
			// An empty province list yields an empty provinceNames array and no map entries.
			provinceNames = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++) {
				// 遍历所有省的数据
				provinceNames[i] = provinceList.get(i).getName();
				List<CityModel> cityList = provinceList.get(i).getCityList();
				String[] cityNames = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					// 遍历省下面的所有市的数据
					cityNames[j] = cityList.get(j).getName();
					List<DistrictModel> districtList = cityList.get(j).getDistrictList();
					
					String[] distrinctArray = new String[districtList.size()];
					DistrictModel[] districtArray = new DistrictModel[districtList.size()];
					for (int k = 0; k < districtList.size(); k++) {
						// 遍历市下面所有区/县的数据  
						DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
						// 区/县对应的邮编，保存到zipcodeByDistrict
						zipcodeByDistrict.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
						districtArray[k] = districtModel;
						distrinctArray[k] = districtModel.getName();
					}
					// 市-区/县的数据，保存到districtsByCity
					districtsByCity.put(cityNames[j], distrinctArray);
				}
				// 省-市的数据，保存到citiesByProvince
				citiesByProvince.put(provinceList.get(i).getName(), cityNames);
			}
		} catch (Throwable e) {
			// A missing asset, a parse error or any runtime exception ends up here, keeping
			// whatever was filled so far.
			e.printStackTrace();
		}
	}
}
