package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Push: the app hands on the channel that the push service bound for this device, and the server
 * keeps it on the driver's record (baidu_push_user_id, baidu_push_device_type).
 */
class PushApi implements AppServer.Area {

    @Override
    public void register() {
        AppServer.route("/registerPushClient", req -> {
            JSONObject driver = AppServer.store().find("drivers", "member_id", req.get("memberId"));
            if (driver == null) return AppServer.reply(false, "用户不存在", null);
            if (req.get("baidu_push_user_id") == null) return AppServer.reply(false, "缺少推送通道", null);
            driver.put("baidu_push_user_id", req.get("baidu_push_user_id"));
            driver.put("baidu_push_device_type", req.get("baidu_push_device_type"));
            return AppServer.reply(true, "注册成功", null);
        });
    }
}
