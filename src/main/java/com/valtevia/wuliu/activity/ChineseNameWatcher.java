/*
 * Keeps a name field to Chinese characters. After every edit it checks only the final character,
 * and if StringUtils rejects it, deletes it and shows a centred short toast asking for a Chinese
 * name.
 */
package com.valtevia.wuliu.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.valtevia.wuliu.util.StringUtils;

class ChineseNameWatcher implements TextWatcher {
    final RegisterActivity activity;

    ChineseNameWatcher(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // Only the last character is tested: typing 'a' after '张' removes the 'a' and leaves
            // '张'.
            int index = s.length() - 1;
            char ch = s.charAt(index);
            Log.i("Regisiter", ch + "s");
            if (!StringUtils.isChineseChar(ch)) {
                // Editing the Editable here fires afterTextChanged again. The repeat stops once
                // the last character passes the check or the text is empty.
                s.delete(index, index + 1);
                Toast toast = Toast.makeText(this.activity, "请输入您的中文姓名", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            Log.i("Regisiter", s.toString() + "2s");
        }
    }
}
