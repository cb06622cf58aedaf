/*
 * A confirmation dialog that shows a title and phone number taken from its "title" and "phoneNum"
 * arguments, with call and cancel buttons. Calling starts an ACTION_CALL intent for a "tel:" URI
 * and then dismisses; cancel only dismisses. The dialog cannot be cancelled by outside touches,
 * and back is handled by MakingCallKeyListener. onCreateDialog removes the title and sets the
 * animation, while onResume fixes a transparent background and a 320 dp width.
 */
package com.valtevia.wuliu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;

public class MakingCallFragment extends DialogFragment
        implements android.view.View.OnClickListener {

    private String title;
    private String phoneNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setCancelable(false);
        Window window = getDialog().getWindow();
        // This background is replaced in onResume by a transparent ColorDrawable.
        window.setBackgroundDrawableResource(R.drawable.oval_bg_updatealert);
        View v = inflater.inflate(R.layout.dialog_fragmen_making_call, container, false);
        getDialog().setOnKeyListener(new MakingCallKeyListener(this));

        Button dialBtn = (Button) v.findViewById(R.id.btn_making_call);
        Button cancelBtn = (Button) v.findViewById(R.id.btn_cancel);
        dialBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        // The caller must set arguments with these two keys before showing; with no arguments
        // bundle getArguments() returns null and this line throws.
        title = getArguments().getString("title");
        phoneNum = getArguments().getString("phoneNum");

        TextView titleView = (TextView) v.findViewById(R.id.tv_title);
        titleView.setText(title);
        TextView numView = (TextView) v.findViewById(R.id.tv_phone_num);
        numView.setText(phoneNum);
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must happen before content is set, hence here and not in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; // 添加动画
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 320 dp becomes pixels through dpToPx, e.g. 640 px at density 2.0.
        getDialog().getWindow().setLayout(dpToPx(320), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Density-scaled conversion with truncation, e.g. 320 dp at density 1.5 gives 480 px.
     */
    public int dpToPx(float value) {
        Resources r = getActivity().getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, r.getDisplayMetrics());
        return px;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_making_call:
                //拨打电话
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));

                // ACTION_CALL places the call directly instead of opening the dialer, and needs
                // the CALL_PHONE permission; without it startActivity throws a SecurityException
                // before dismiss runs.
                startActivity(intent);
                dismiss();

                break;
            default:
                break;
        }
    }

}
