/*
 * Lets a user reset a forgotten password in two steps: request an SMS code for a phone number,
 * then submit the code with a new password. onClick checks the input for each step and builds a
 * JSON body, which is sent as one "params" form field through HttpRequestHelper.sendRequest.
 * Anonymous handler subclasses react to a success response, to an error message from the server,
 * or to a failed request, and show dialogs, toasts or countdown timers. Both reset outcomes that
 * have a message write it into the shared dialogFragment field, so that field always holds the
 * dialog from the latest response.
 */
package com.valtevia.wuliu.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.valtevia.wuliu.R;
import com.valtevia.wuliu.Task.AsyncBaseHandler;
import com.valtevia.wuliu.Task.HttpRequestHelper;
import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.ui.ThreeLineDialog;
import com.valtevia.wuliu.ui.MessageDialogFragment;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.PasswordEncoder;
import com.valtevia.wuliu.util.ToastUtils;

import org.apache.http.Header;

import java.util.HashMap;
import java.util.Map;

public class ForgetPWDActivity extends StatActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    Button verifyCodeButton;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Holds the hash of the most recently submitted new password, not the typed text; each submit
     * overwrites it.
     */
    private String encryptedPassword;
    private Map pendingParams = new HashMap();
    /**
     * Reassigned by every reset-response callback before it is shown, so it refers only to the
     * latest result dialog.
     */
    MessageDialogFragment dialogFragment;
    private ImageView backButton;
    private TextView backText;

    /**
     * 当Activity被第一次加载的时候调用
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        backButton = (ImageView)findViewById(R.id.ibtn_find_pwd_back);
        backText = (TextView)findViewById(R.id.find_pwd_back);
        phoneEdit = (EditText)findViewById(R.id.phone_number);
        codeEdit = (EditText)findViewById(R.id.code);
        newPasswordEdit = (EditText)findViewById(R.id.new_password);
        confirmPasswordEdit = (EditText)findViewById(R.id.password_confirm);
        verifyCodeButton = (Button)findViewById(R.id.getVerifyCode);
        confirmButton = (Button)findViewById(R.id.btn_sure);
        cancelButton = (Button)findViewById(R.id.btn_cancel);
        verifyCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backButton.setOnClickListener(new ForgetPwdCloseListener(this));
        backText.setOnClickListener(new ForgetPwdBackListener(this));
    }

    /**
     * 处理点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.getVerifyCode:    ////获取短信验证码
                // isCorrect turns true only when the trimmed text is exactly 11 characters; a
                // 10-character entry, or a null text or view, leaves it false and ends the click
                // with a toast.
                boolean isCorrect = false;
                String phoneNo = null;
                if (phoneEdit != null && phoneEdit.getText()!=null){
                    phoneNo = phoneEdit.getText().toString().trim();
                    if (phoneNo.length()==11){
                        isCorrect = true;
                    }
                }else{
                    Log.e("phone-num", "phone is null");
                }
                if (!isCorrect) {
                    Toast.makeText(v.getContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone goes inside a JSON object whose string form becomes the single
                // "params" field, for example {"jPhone":"<number>"}.
                RequestParams params = HttpRequestHelper.createParams();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("jPhone", phoneNo);
                params.add("params", jsonObject.toString());
                // phoneNo is passed along so the success dialog can show the number the code was
                // sent to.
                requestVerifyCode(params, phoneNo);
                break;
            case R.id.btn_sure:
                //验证手机号码
                if(phoneEdit.getText().toString().trim().equals("")){
                    Toast.makeText(v.getContext(),"请填写手机号码",Toast.LENGTH_SHORT).show();
                    return;
                }else if(phoneEdit.getText().toString().trim().length() != 11){
                    Toast.makeText(v.getContext(),"手机号码格式不正确",Toast.LENGTH_SHORT).show();
                    return;
                }
                //验证验证码
                if(codeEdit.getText().toString().trim().equals("")){
                    Toast.makeText(v.getContext(),"请填写验证码",Toast.LENGTH_SHORT).show();
                    return;
                }
                //验证新密码
                String newPassword = newPasswordEdit.getText().toString().trim();
                if(TextUtils.isEmpty(newPassword)){
                    Toast.makeText(v.getContext(),"请填写密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is measured after trimming, so "abc12 " counts as 5 characters and is
                // rejected.
                if(newPassword.length()<6){
                    Toast.makeText(v.getContext(),"密码最低6位",Toast.LENGTH_SHORT).show();
                    return;
                }
                String passwordConfirm = confirmPasswordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(passwordConfirm)){
                    Toast.makeText(v.getContext(),"请填写确认密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both sides were trimmed, so passwords that differ only in outer spaces count as
                // equal.
                if(!passwordConfirm.equals(newPassword)){
                    Toast.makeText(v.getContext(),"两次密码不同,请重新输入",Toast.LENGTH_SHORT).show();
                    return;
                }
                //提交修改密码的请求
                RequestParams reqParams = HttpRequestHelper.createParams();
                JSONObject json = new JSONObject();
                json.put("jPhone", phoneEdit.getText().toString().trim());
                json.put("smsCode", codeEdit.getText().toString().trim());
                // The JSON carries only the PasswordEncoder hash of the trimmed new password,
                // never the raw text.
                encryptedPassword = new PasswordEncoder().hash(newPasswordEdit.getText().toString().trim());
                json.put("userPass", encryptedPassword);
                reqParams.add("params", json.toString());
                this.submitPasswordReset(reqParams);
                break;
        }
    }

    /**
     * 发送短信验证码
     * @param params
     * @param phoneNo
     */
    private void requestVerifyCode(RequestParams params, final String phoneNo) {
        // Inside the anonymous handler below, plain "this" means the handler object, not the
        // activity; activity members are reached through ForgetPWDActivity.this or by unqualified
        // calls.
        HttpRequestHelper.sendRequest(this, AppUtils.buildBaseUrl(R.string.findPwdVerifyCodeUrl), params, new ForgetPwdCodeHandler(this) {
            @Override
            public void onSuccess(String statusCode, JSONObject response) {
                //显示验证码已发送的对话框，并开始60秒倒计时
                ThreeLineDialog dialog = new ThreeLineDialog("验证码已发送至", phoneNo, "请在60秒内填写");
                FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                trans.setTransition(4099);
                dialog.show(trans, "re");
                // A 60000 ms timer that ticks every 1000 ms gives 60 ticks, matching the 60-second
                // notice in the dialog.
                new CaptchaCountDownTimer(this, 60000, 1000).start();
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(ForgetPWDActivity.this, message);
                // On a server error the timer runs for 3*1000 = 3000 ms, which is 3 one-second
                // ticks, instead of the full 60.
                new ResendCountDownTimer(this, 3*1000, 1000).start();
            }

            /*此处统一处理非200的状态码显示验证码已发送失败,请重试*/
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The builder needs the activity as its Context, so the qualified
                // ForgetPWDActivity.this is used instead of the handler's "this".
                AlertDialog.Builder alert = new AlertDialog.Builder(ForgetPWDActivity.this);
                alert.setMessage("验证码发送失败,请重试!");
                alert.setPositiveButton("确定", new ForgetPwdDialogListener(this));
                alert.create();
                alert.show();
            }
        });
    }

    /*向服务器发送重置密码的请求*/
    private void submitPasswordReset(RequestParams params){
        HttpRequestHelper.sendRequest(this, AppUtils.buildBaseUrl(R.string.findPwdUrl), params, new ForgetPwdResetHandler(this) {

            @Override
            public void onSuccess(String statusCode, JSONObject response) {
                //提示修改密码成功
                dialogFragment = MessageDialogFragment.getInstance("您已成功修改密码", new ForgetPwdCancelListener(this));
                if(dialogFragment.isAdded()){
                    dialogFragment.dismiss();
                }
                dialogFragment.show(getSupportFragmentManager(), "bundleMyDialogFragmentSure");
            }

            @Override
            public void onError(String message){
                // The server's own message becomes the dialog text, which is closed through a
                // different listener than the success dialog.
                dialogFragment = MessageDialogFragment.getInstance(message, new ForgetPwdPopupListener(this));
                if(dialogFragment.isAdded()){
                    dialogFragment.dismiss();
                }
                dialogFragment.show(getSupportFragmentManager(),"bundleMyDialogFragmentSure");
            }

            /*此处统一处理非200的状态码，显示请求失败*/
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Every failed request shows the same fixed text, whatever the status code or
                // body.
                dialogFragment = MessageDialogFragment.getInstance("请求失败!", new ForgetPwdSubmitListener(this));
                dialogFragment.show(getSupportFragmentManager(),"bundleMyDialogFragmentSure");
            }
        });
    }

    /**
     * These lifecycle overrides only delegate to StatActivity.
     */
    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }
}
