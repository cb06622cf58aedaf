/*
 * A non-cancellable dialog offering four shortcut entries and a close button, all routed through
 * onClick by view id. The ring, goods and authentication entries dismiss the dialog first, then
 * either send a logged-out user to LoginActivity and finish the host, or switch MainActivity to
 * tab 2 or 1, or open MoreAuthActivity. The peccancy entry only shows a toast and leaves the
 * dialog open. Window setup is split: onCreateDialog removes the title and sets the animation
 * before content exists, and onResume sets a transparent background and a 320 dp width once the
 * window is shown.
 */
package com.valtevia.wuliu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valtevia.wuliu.activity.LoginActivity;
import com.valtevia.wuliu.activity.MainActivity;
import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.activity.MoreAuthActivity;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.ToastUtils;

public class FirstAlertFragment extends DialogFragment
        implements android.view.View.OnClickListener {

    private Button closeButton;
    private RelativeLayout camelRingLayout;
    private RelativeLayout goodsLayout;
    private RelativeLayout peccancyLayout;
    private RelativeLayout authenticationLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not cancellable, so touching outside does nothing; back still closes it because
        // FirstAlertKeyListener sees the key first and calls dismiss itself.
        setCancelable(false);
        getDialog().getWindow();
        getDialog().setOnKeyListener(new FirstAlertKeyListener(this));
        View v = inflater.inflate(R.layout.dialog_first_alert, container, false);
        closeButton = (Button) v.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        camelRingLayout = (RelativeLayout) v.findViewById(R.id.rl_camel_ring);
        goodsLayout = (RelativeLayout) v.findViewById(R.id.rl_goods);
        peccancyLayout = (RelativeLayout) v.findViewById(R.id.rl_peccancy);
        authenticationLayout = (RelativeLayout) v.findViewById(R.id.rl_authentication);

        goodsLayout.setOnClickListener(this);
        camelRingLayout.setOnClickListener(this);
        peccancyLayout.setOnClickListener(this);
        authenticationLayout.setOnClickListener(this);
        return v;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature must run before the dialog gets its content view, which is why it
        // is done here and not in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; // 添加动画
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Width is fixed at 320 dp converted to pixels and height follows the content; done in
        // onResume because the window layout is only applied reliably once the dialog is showing.
        getDialog().getWindow().setLayout(dpToPx(320), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * applyDimension multiplies the dp value by the display density and the cast truncates, e.g.
     * 320 dp at density 1.5 gives 480 px and at 2.625 gives 840 px.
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
            case R.id.btn_close:
                dismiss();
                break;

            case R.id.rl_camel_ring:
                // Dismissed before the login check so the dialog is closed on both the login and
                // the tab-switch paths.
                dismiss();
                if (!isLoggedIn()) {
                    goToLogin();
                    return;
                }
                FragmentActivity activity = getActivity();
                // With any host other than MainActivity the dialog simply closes and no tab
                // changes.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).selectTab(2);
                }
                break;

            case R.id.rl_goods:
                dismiss();
                if (!isLoggedIn()) {
                    goToLogin();
                    return;
                }
                FragmentActivity activity2 = getActivity();
                if (activity2 instanceof MainActivity) {
                    ((MainActivity) activity2).selectTab(1);
                }
                break;

            case R.id.rl_peccancy:
                // Unlike the other entries this does not dismiss, so the dialog stays on screen
                // under the toast.
                ToastUtils.showShort(getActivity(), "稍后上线，敬请关注");
                break;

            case R.id.rl_authentication:
                dismiss();
                if (!isLoggedIn()) {
                    goToLogin();
                    return;
                }
                Intent authentication = new Intent(getActivity(), MoreAuthActivity.class);
                startActivity(authentication);
                // The transition override must follow startActivity directly to apply to that
                // launch.
                getActivity().overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                break;
        }
    }

    /**
     * Finishing the host means pressing back in LoginActivity does not return to the screen that
     * showed this dialog.
     */
    public void goToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Only a non-null member id counts as logged in, so an empty string id passes this check.
     */
    public boolean isLoggedIn() {
        return Mapplication.getAppModel().getMemberid() != null;
    }

}
