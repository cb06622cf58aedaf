package com.valtevia.wuliu.ui.iosswitchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * On/off switch of the notification settings; checked state and listener are those of Switch.
 */
public class SwitchButton extends Switch {

	/**
	 * Only the XML inflation constructor exists, so it cannot be built from code alone.
	 */
	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
