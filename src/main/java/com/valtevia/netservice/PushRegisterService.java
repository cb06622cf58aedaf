/*
 * Registers this device's push client id for a member on the server. execute and sendRequest post
 * the member id and push user id and return the raw reply. isRegistered sends the request again
 * and reads the registration flag from the reply. Both ids live in fields, so the setters change
 * what the next request sends.
 */
package com.valtevia.netservice;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;

import java.util.HashMap;
import java.util.Map;

public class PushRegisterService implements ServiceRequest {
    private static final String TAG = PushRegisterService.class.getSimpleName();
    String memberId;
    String pushUserId;

    @Override
    public Object execute() {

        // Returns the raw reply text, or null if the post failed.
        return sendRequest();
    }

    public PushRegisterService(String memberId, String pushUserId) {
        this.memberId = memberId;
        this.pushUserId = pushUserId;
    }

    @Override
    public String getActionName() {
        return AppUtils.buildBaseUrl(R.string.registerPushClient);
    }

    public String sendRequest()
    {
        String result = null;
        try {
            Log.i(TAG, "请求注册client");
            // Any exception from posting is printed and swallowed, which leaves result null.
            result = NetUtils.postForm(getParams(), getActionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isRegistered() throws Exception
    {
        boolean registered = false;
        // Each call posts again; no earlier answer is reused.
        String result = sendRequest();
        if (result != null) {
            // Parse errors here are not caught and reach the caller through the throws clause.
            JSONArray jsonArray = JSONArray.parseArray(result);
            JSONObject res = jsonArray.getJSONObject(0);
            Log.i(TAG, res.toString());
            String status = res.getString("result");
            // Only the exact lowercase string "true" marks the client registered; a null reply
            // gives false.
            if (status.equals("true")) {
                registered = true;
            }
        }
        return registered;
    }

    @Override
    public Map<String, Object> getParams() {
        // A new map is built for each call, so setter changes apply to the next request.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("baidu_push_user_id", pushUserId);
        params.put("baidu_push_device_type", "andriod");
        return params;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPushUserId() {
        return pushUserId;
    }

    public void setPushUserId(String pushUserId) {
        this.pushUserId = pushUserId;
    }
}
