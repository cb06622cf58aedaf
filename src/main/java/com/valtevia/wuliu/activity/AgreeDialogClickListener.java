/*
 * Any click on the dialog it is attached to ticks RegisterActivity's agreement checkbox.
 */
package com.valtevia.wuliu.activity;

import android.content.DialogInterface;

class AgreeDialogClickListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    AgreeDialogClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button of the dialog checks the box.
        this.activity.aggreeCheckBox.setChecked(true);
    }
}
