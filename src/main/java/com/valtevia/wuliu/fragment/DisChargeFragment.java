/*
 * Shows a fixed-width confirmation dialog for one order, taken from the "order" and "orderStatus"
 * arguments, which must be set before the dialog is shown. Cancel closes the dialog. OK sends the
 * member id and order id with status 5 to the order-status URL, and the response goes to a
 * DisChargeHandler built with this fragment. A caller registers a DisChargeCallback through
 * setListener.
 */
package com.valtevia.wuliu.fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.valtevia.wuliu.Task.HttpRequestHelper;
import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.vo.TmsOrderListVO;

public class DisChargeFragment extends DialogFragment
        implements android.view.View.OnClickListener {

    private boolean orderChecked;
    private TmsOrderListVO order;
    /**
     * Package-private so code outside this class, such as the response handler, can read it; it
     * stays null until setListener is called.
     */
    DisChargeCallback listener;
    int orderStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Back and outside touches cannot close the dialog, so it only closes through dismiss.
        setCancelable(false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.oval_bg_updatealert);
        // Key presses go to a separate listener that holds this fragment.
        getDialog().setOnKeyListener(new DisChargeKeyListener(this));
        View v = inflater.inflate(R.layout.dialog_discharge, container, false);

        Button cancelBtn = (Button) v.findViewById(R.id.btn_canceled);
        Button okBtn = (Button) v.findViewById(R.id.btn_ok);
        cancelBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        // getArguments must not be null here, and order must be present, or the print below
        // throws.
        order = getArguments().getParcelable("order");
        orderStatus = getArguments().getInt("orderStatus");
        System.out.println(order.getOrder_id());
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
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

        // The width is applied in onResume, after the dialog window exists, and the height follows
        // the content.
        getDialog().getWindow().setLayout(dpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Converts dp to pixels using the activity's display density. For example, 280 dp at density
     * 2.0 gives 560 px, and any fraction is truncated by the cast.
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
            case R.id.btn_canceled:
                dismiss();
                break;
            case R.id.btn_ok:

                RequestParams params = HttpRequestHelper.createParams();
                JSONObject object = new JSONObject();
                object.put("memberId", Mapplication.getAppModel().getMemberid());
                object.put("orderId", order.getOrder_id());
                // A fixed 5 is sent here, not the orderStatus read from the arguments.
                object.put("orderStatus", 5);
                params.add("params", object.toString());
                submitStatus(params);
                break;
            default:
                break;
        }
    }

    public void setListener(DisChargeCallback listener) {
        this.listener = listener;
    }

    public void submitStatus(RequestParams params) {
        String url = AppUtils.buildBaseUrl(R.string.orderStatusUrl);
        // The request runs against the host activity, so the fragment must still be attached when
        // OK is pressed.
        HttpRequestHelper.sendRequest(getActivity(), url, params, new DisChargeHandler(this));

    }

    /**
     * Package-private so the response handler can close the dialog.
     */
    void hideProgress() {
        dismiss();
    }

    public interface DisChargeCallback {
        void onStatusChanged(int orderStatus);
    }
}
