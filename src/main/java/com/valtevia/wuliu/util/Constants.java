package com.valtevia.wuliu.util;

import java.util.Arrays;
import java.util.List;

public class Constants {

	/** 外部存储下的应用目录 */
	public static final String ROOT_DIR = "/wuliu";

	/** 车牌的省份简称 */
	public static final List<String> HANZI_LIST = Arrays.asList("京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
			"皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼");

	/** 车牌的数字和字母 */
	public static final List<String> ALPHANUMERIC_LIST = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
			"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");
}
