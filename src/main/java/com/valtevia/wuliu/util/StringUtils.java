package com.valtevia.wuliu.util;

import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * The text is trimmed before both checks, so "  null " gives null while " hello " gives
	 * "hello".
	 */
	public static String trimToNull(String input) {
		return (input == null || input.trim().equals("") || input.trim().equals("null")) ? null
				: input.trim();
	}

	public static Double parseDouble(String input) {
		String str = trimToNull(input);
		// Double.valueOf throws NumberFormatException for text such as "abc"; only blank or "null"
		// input becomes null.
		return (str == null) ? null : Double.valueOf(str);
	}

	public static String doubleToString(Double d) {
		return (d == null) ? null : Double.toString(d);
	}
	
	/**
	 * Prints sample results of the helpers for checking by hand.
	 */
	public static void main(String[] args) {
		System.out.println(trimToNull((String) null));
		System.out.println(trimToNull(""));
		System.out.println(trimToNull("null"));
		System.out.println(trimToNull(" "));
		System.out.println(trimToNull("hello"));
		System.out.println("c is chinese:"+isChineseChar('c'));
		System.out.println("c的 is chinese:"+isAllChinese("c的"));
		System.out.println("的的 is chinese:"+isAllChinese("的的"));
	}

	public static boolean isChineseChar(char c) {
		String regex = "[\u4e00-\u9fa5]";
		return Pattern.matches(regex, c + "");
	}

	/**
	 * An empty string has no character to fail the check, so it returns true; a null string
	 * throws.
	 */
	public static boolean isAllChinese(String str) {
		boolean result = false;
		for (int i = 0; i < str.length(); i++) {
			if (!isChineseChar(str.charAt(i))) {
				return result;
			}
		}
		result = true;
		return result;
	}

}
