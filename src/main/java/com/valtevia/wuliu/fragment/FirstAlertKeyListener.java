/*
 * Closes the given FirstAlertFragment when the back key goes down and consumes that event; any
 * other key event, including the release, returns false and is handled by the dialog.
 */
package com.valtevia.wuliu.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class FirstAlertKeyListener implements DialogInterface.OnKeyListener {


    final FirstAlertFragment fragment;

    FirstAlertKeyListener(FirstAlertFragment config) {
        fragment = config;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.dismiss();
            return true;
        }
        return false;
    }
}
