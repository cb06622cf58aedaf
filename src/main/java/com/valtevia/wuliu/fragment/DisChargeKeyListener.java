/*
 * Closes the given DisChargeFragment when the back key goes down and consumes that event; every
 * other key event, including the back key's release, returns false so the dialog handles it
 * normally.
 */
package com.valtevia.wuliu.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DisChargeKeyListener implements DialogInterface.OnKeyListener {


    final DisChargeFragment fragment;

    DisChargeKeyListener(DisChargeFragment config) {
        fragment = config;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Matching only ACTION_DOWN makes one back press dismiss once; the following ACTION_UP
        // falls through as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.dismiss();
            return true;
        }
        return false;
    }
}
