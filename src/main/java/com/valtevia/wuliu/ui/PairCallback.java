/*
 * Callback that reports a change as two ints, a location and a short interval.
 */
package com.valtevia.wuliu.ui;

public interface PairCallback {
	void onChanged(int location, int shortInterval);
}
