/*
 * Sends a car's identifying fields to a remote query URL and filters the reply. queryViolations
 * copies the city code, plate, engine and class numbers plus the key into request params and
 * passes them to HttpRequestHelper with the URL from R.string.weizhangUrl. WeizhangResponse parses
 * the JSON body and forwards it only when resultcode is 200.
 */
package com.valtevia.wuliu.activity.Weizhang;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.valtevia.wuliu.Task.HttpRequestHelper;
import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.db.dao.model.WeiZhangCarModel;
import com.valtevia.wuliu.util.ToastUtils;

import org.apache.http.Header;

public class WeiZhangApi {
    private static final String TAG = WeiZhangApi.class.getSimpleName();
    private static final String API_KEY = "YOUR_JUHE_API_KEY";

    public static void queryViolations(WeiZhangCarModel carModel, Context context, AsyncHttpResponseHandler handler) {
        // basic params
        RequestParams requestParams = new RequestParams();
        requestParams.put("city", carModel.city);
        requestParams.put("hphm", carModel.hphm);
        requestParams.put("engineno", carModel.engineNo);
        requestParams.put("classno", carModel.classNo);
        requestParams.put("key", API_KEY);
        HttpRequestHelper.sendRequest(context, context.getString(R.string.weizhangUrl), requestParams,
                handler);
    }

    public abstract static class WeizhangResponse extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The body is decoded with the platform default charset; a missing resultcode reads as
            // 0 and goes down the error branch.
            JSONObject jsonObject = JSON.parseObject(new String(responseBody));
            int resultCode = jsonObject.getIntValue("resultcode");
            if (resultCode == 200) {
                this.onResultParsed(jsonObject);
            } else {
                // On a non-200 code the user sees the reply's reason, and onResultParsed is not
                // called, so the subclass never hears of it.
                ToastUtils.showShort(Mapplication.getInstance(), jsonObject.getString("reason"));
                Log.e(TAG, "resultCode：" + resultCode + "reason : " + jsonObject.getString("reason"));
            }
        }

        public abstract void onResultParsed(JSONObject result);

    }
}
