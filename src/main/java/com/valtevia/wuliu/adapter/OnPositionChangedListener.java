/*
 * Declares a callback for reporting a newly chosen position to a listener.
 */
package com.valtevia.wuliu.adapter;

public interface OnPositionChangedListener
{

    void onPositionChanged(int position);
}
