/*
 * An immutable text holder whose toString returns the text, which is what the adapters display.
 */
package com.valtevia.wuliu.widget;

/**
 * 下拉弹窗的一个条目，toString 为显示的文字。
 */
public class SpinnerItem {
	private final String text;

	public SpinnerItem(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
