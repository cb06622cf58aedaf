/*
 * A dialog fragment with a title and two buttons whose texts, click handlers and cancelability
 * come from a Params object. Callers fill Params through Builder and call build, which hands it to
 * the constructor. onCreateView then inflates confirmdialog, makes the window background
 * transparent, and bindData copies each set value onto the views. Without Params the layout's own
 * texts stay, no click handlers are set and the dialog cannot be cancelled.
 */
package com.valtevia.wuliu.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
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

/**
 * 确认操作对话框.
 */
public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Null when the no-argument constructor is used, and bindData then binds nothing.
     */
    private Params params;
    private TextView titleView;
    private Button cancelButton;
    private Button okButton;

    public ConfirmDialogFragment() {
    }

    public ConfirmDialogFragment(Params params) {
        this.params = params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Non-cancelable by default; bindData replaces this with params.cancelable when params
        // exists.
        setCancelable(false);
        // A fully transparent window background, so only the inflated layout's own drawables show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.confirmdialog, container, false);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        cancelButton = (Button) view.findViewById(R.id.btn_canceled);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        bindData();
        return view;
    }

    private void bindData() {
        if (params != null) {
            cancelButton.setOnClickListener(params.cancelListener);
            okButton.setOnClickListener(params.okListener);
            // A null text or title keeps what the layout defines, while the listeners above are
            // set even when null, leaving that button with no handler.
            if (params.cancelText != null) {
                cancelButton.setText(params.cancelText);
            }
            if (params.okText != null) {
                okButton.setText(params.okText);
            }
            if (params.title != null) {
                titleView.setText(params.title);
            }
            setCancelable(params.cancelable);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window title bar; the title is shown by tv_title in the layout instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Converts dip to pixels with the activity's display density, e.g. 10dip at density 2.0 gives
     * 20; the fragment must be attached, since getActivity is used.
     */
    public int dipToPx(float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getActivity().getResources().getDisplayMetrics());
    }

    public static class Builder {
        /**
         * One Params per Builder, and every fragment this Builder builds gets that same object, so
         * later setter calls change it for all of them.
         */
        private Params params = new Params();

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setOkListener(View.OnClickListener okListener) {
            params.okListener = okListener;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener cancelListener) {
            params.cancelListener = cancelListener;
            return this;
        }

        public Builder setOkText(String okText) {
            params.okText = okText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            params.cancelText = cancelText;
            return this;
        }

        /**
         * The Boolean is unboxed into a primitive field, so passing null throws
         * NullPointerException.
         */
        public Builder setCancelable(Boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogFragment build() {
            return new ConfirmDialogFragment(params);
        }
    }

    public static class Params {

        /**
         * False unless set, so a dialog built without setCancelable cannot be dismissed by back or
         * outside taps.
         */
        public boolean cancelable;
        public String title = null;
        public String okText = null;
        public String cancelText = null;
        public View.OnClickListener okListener = null;
        public View.OnClickListener cancelListener = null;

    }
}
