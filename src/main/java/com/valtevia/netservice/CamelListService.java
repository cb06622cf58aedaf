/*
 * Fetches one page of camel list entries for a member. execute delegates to getCamelList, which
 * posts the params from getParams to the camellist url and maps the reply into CamelListModel
 * objects. The page number and an optional member id are kept in fields, so setPageNum and
 * setMemberId must be called before execute.
 */
package com.valtevia.netservice;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valtevia.cascade.model.CamelListModel;
import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CamelListService implements ServiceRequest {

    /**
     * One map reused by every getParams call; its three keys are overwritten each time, so values
     * carry over between calls.
     */
    private Map<String, Object> params;
    /**
     * Starts at 1; callers move to another page by calling setPageNum before execute.
     */
    private int pageNum = 1;
    private String memberId;

    public CamelListService() {
       params = new HashMap<>();
    }

    @Override
    public Object execute() {
        return getCamelList();
    }

    @Override
    public String getActionName() {
        return AppUtils.buildBaseUrl(R.string.camellist);
    }

    public List<CamelListModel> getCamelList() {
        List<CamelListModel> result = null;
        try {

            JSONArray jsonArray = JSONArray.parseArray(NetUtils.postForm(getParams(), getActionName()));
            // Expects an array whose first element holds the list under "value"; an empty array or
            // unparseable text throws, which is caught and gives null.
            JSONObject object = jsonArray.getJSONObject(0);
            jsonArray = object.getJSONArray("value");
            if (jsonArray != null) {
                Log.i("camel service", jsonArray.toString());
                // Serializes the inner array again and maps each element to a CamelListModel.
                result = JSONArray.parseArray(jsonArray.toString(), CamelListModel.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Map<String, Object> getParams() {
        String id = Mapplication.getAppModel().getMemberid();
        // A member id set by the caller wins; otherwise the logged-in member's id from the app
        // model is sent.
        if (memberId != null) {
            params.put("memberId", memberId);
        } else {
            params.put("memberId", id);
        }
        params.put("pageNum", pageNum);
        params.put("infoRange", "self");
        return params;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
