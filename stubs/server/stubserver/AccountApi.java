package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;

/**
 * Accounts: SMS codes, registration, login, password reset, the driver's record, the device
 * report, and the weather service. Drivers are the table "drivers" (snake_case fields as the app
 * reads them; user_pass is the MD5 hex the app sends).
 */
class AccountApi implements AppServer.Area {

    /**
     * One generator serves every SMS code this area sends; see sendCode.
     */
    private final Random random = new Random();

    @Override
    public void register() {
        // Sign-up codes are refused for a phone that already has a driver row, while
        // /findPwdVerifyCodeUrl below needs such a row; both then go through sendCode.
        AppServer.route("/sendVerifyCode", req -> {
            if (driver(req.get("jPhone")) != null) return AppServer.reply(false, "该手机号已注册", null);
            return sendCode(req.get("jPhone"));
        });
        AppServer.route("/findPwdVerifyCodeUrl", req -> {
            if (driver(req.get("jPhone")) == null) return AppServer.reply(false, "该手机号未注册", null);
            return sendCode(req.get("jPhone"));
        });
        // Checking a code does not remove it, so the same code still works afterwards for
        // /register or /findPwdUrl.
        AppServer.route("/checkSmsCode", req -> codeMatches(req.get("phone"), req.get("smsCode"))
                ? AppServer.reply(true, "验证成功", null) : AppServer.reply(false, "验证码错误", null));
        AppServer.route("/register", this::registerDriver);
        AppServer.route("/findPwdUrl", req -> {
            JSONObject driver = driver(req.get("jPhone"));
            if (driver == null) return AppServer.reply(false, "该手机号未注册", null);
            if (!codeMatches(req.get("jPhone"), req.get("smsCode"))) return AppServer.reply(false, "验证码错误", null);
            // The new password is stored as sent and the code is removed, so a second reset needs
            // a fresh code.
            driver.put("user_pass", req.get("userPass"));
            AppServer.store().smsCodes.remove(req.get("jPhone"));
            return AppServer.reply(true, "密码修改成功", null);
        });
        AppServer.route("/loginUrl", req -> {
            JSONObject driver = driver(req.get("userName"));
            // Case is ignored, so upper- and lower-case hex of the same MD5 both match.
            if (driver == null || !driver.getString("user_pass").equalsIgnoreCase(req.get("pwd"))) {
                return AppServer.reply(false, "用户名或密码错误", null);
            }
            // Remembers the device that logged in; from then on /keepAlive answers false to any
            // other device.
            driver.put("user_imel", req.get("userImel"));
            JSONObject user = new JSONObject(true);
            user.put("memberId", driver.getInteger("member_id"));
            user.put("driverName", driver.getString("driver_name"));
            user.put("userAuthStatus", driver.getInteger("user_auth_status"));
            user.put("nickName", driver.getString("nick_name"));
            JSONArray value = new JSONArray();
            value.add(user);
            // value holds the array serialised to a string, so the reply carries JSON text inside
            // its value field.
            return AppServer.reply(true, "登录成功", value.toJSONString());
        });
        // the keep-alive: true while the asking device is the one the driver last logged in on
        AppServer.route("/keepAlive", req -> {
            JSONObject driver = AppServer.store().find("drivers", "member_id", req.get("memberId"));
            if (driver == null) return AppServer.reply(false, "用户不存在", null);
            String last = driver.getString("user_imel"), mine = req.get("userImel");
            // A missing id on either side counts as the empty string, so a driver with no stored
            // device passes a request that sends none.
            return String.valueOf(last == null ? "" : last).equals(mine == null ? "" : mine)
                    ? AppServer.reply(true, "", null) : AppServer.reply(false, "您的账号已在其他设备登录", null);
        });
        AppServer.route("/moreUserInfoUrl", req -> {
            JSONObject driver = AppServer.store().find("drivers", "member_id", req.get("memberId"));
            if (driver == null) return AppServer.reply(false, "用户不存在", null);
            JSONObject info = new JSONObject(true);
            info.putAll(driver);
            // The copy keeps every column in order but drops the password hash.
            info.remove("user_pass");
            JSONArray value = new JSONArray();
            value.add(info);
            return AppServer.reply(true, "", value.toJSONString());
        });
        AppServer.route("/collectInfo", req -> {
            JSONObject info = new JSONObject(true);
            // Every request field, including members unpacked from params, becomes one row of
            // collect_info.
            info.putAll(req.fields);
            AppServer.store().table("collect_info").add(info);
            return AppServer.reply(true, "", null);
        });
        AppServer.route("/weather", this::weather);
    }

    private JSONObject driver(String phone) {
        return AppServer.store().find("drivers", "driver_phone_num", phone);
    }

    /** The SMS gateway: keeps the code and logs it. */
    private JSONArray sendCode(String phone) {
        if (phone == null || phone.isEmpty()) return AppServer.reply(false, "请填写手机号码", null);
        // nextInt(900000) gives 0 to 899999, so codes run from 100000 to 999999 and always have
        // six digits; a new code for the same phone replaces the old one.
        String code = String.valueOf(100000 + random.nextInt(900000));
        AppServer.store().smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return AppServer.reply(true, "验证码已发送", null);
    }

    private boolean codeMatches(String phone, String code) {
        // A null code never matches, and a phone with no stored code matches no code.
        return code != null && code.equals(AppServer.store().smsCodes.get(phone));
    }

    private Object registerDriver(AppServer.Request req) {
        String phone = req.get("phone");
        // The code is checked before the duplicate-phone test, so a wrong code on a taken phone
        // reports the code error.
        if (!codeMatches(phone, req.get("smsCode"))) return AppServer.reply(false, "验证码错误", null);
        if (driver(phone) != null) return AppServer.reply(false, "该手机号已注册", null);
        Store store = AppServer.store();
        JSONObject driver = new JSONObject(true);
        int memberId = store.nextId("drivers", "member_id");
        driver.put("member_id", memberId);
        driver.put("driver_name", req.get("driverName"));
        driver.put("driver_phone_num", phone);
        driver.put("user_pass", req.get("userPass"));
        driver.put("nick_name", "");
        driver.put("user_auth_status", 1);
        driver.put("driver_vehicle_num", req.get("vehicleNum"));
        driver.put("driver_vehicle_trailers_num", req.get("vehicleTrailersNum"));
        driver.put("driver_vehicle_type", req.get("vehicleType"));
        driver.put("driver_vehicle_load", req.get("vehicleLoad"));
        driver.put("driver_vehicle_length", req.get("vehicleLength"));
        driver.put("driver_vehicle_range", req.get("vehicleRange"));
        driver.put("user_imel", req.get("userImel"));
        driver.put("introducer", req.get("introducer"));
        store.table("drivers").add(driver);
        store.smsCodes.remove(phone);
        // The value joins the phone and the new member id with two dashes, e.g. member id 7 gives
        // "<phone>--7".
        return AppServer.reply(true, "注册成功", phone + "--" + memberId);
    }

    /** Two request shapes: cityname (reply retData) and lon/lat (reply error_code, result.today). */
    private Object weather(AppServer.Request req) {
        String cityname = req.get("cityname");
        JSONObject city = null;
        if (cityname != null) {
            // There is no break, so the last row whose city is a prefix of cityname wins; a name
            // with extra text after the stored city still matches.
            for (Object o : AppServer.store().table("weather")) {
                if (cityname.startsWith(((JSONObject) o).getString("city"))) city = (JSONObject) o;
            }
            JSONObject reply = new JSONObject(true);
            if (city == null) {
                reply.put("errNum", -1);
                reply.put("errMsg", "城市不存在");
            } else {
                JSONObject data = new JSONObject(true);
                data.put("city", city.getString("city"));
                data.put("weather", city.getString("weather"));
                data.put("l_tmp", city.getString("l_tmp"));
                data.put("h_tmp", city.getString("h_tmp"));
                reply.put("errNum", 0);
                reply.put("retData", data);
            }
            return reply;
        }
        // A request with neither cityname nor lat/lon makes parseDouble throw, and AppServer.serve
        // answers that with status 500.
        double lat = Double.parseDouble(req.get("lat")), lon = Double.parseDouble(req.get("lon"));
        double best = 4; // farther than about 2 degrees: no city
        for (Object o : AppServer.store().table("weather")) {
            JSONObject c = (JSONObject) o;
            // This is the squared difference in degrees, so the limit 4 is 2 squared; a row at
            // 31,121 for a request at 30,120 gives 1+1=2 and is taken, while one at 32,122 gives 8
            // and is not.
            double d = Math.pow(c.getDoubleValue("lat") - lat, 2) + Math.pow(c.getDoubleValue("lon") - lon, 2);
            // The test is strictly less, so of two rows at the same distance the earlier one
            // stays.
            if (d < best) {
                best = d;
                city = c;
            }
        }
        JSONObject reply = new JSONObject(true);
        if (city == null) {
            reply.put("error_code", 203902);
            reply.put("reason", "查询不到该城市的天气");
            return reply;
        }
        JSONObject today = new JSONObject(true);
        today.put("city", city.getString("city"));
        today.put("weather", city.getString("weather"));
        // e.g. l_tmp "5" and h_tmp "12" give "5℃~12℃".
        today.put("temperature", city.getString("l_tmp") + "℃~" + city.getString("h_tmp") + "℃");
        JSONObject result = new JSONObject(true);
        result.put("today", today);
        reply.put("error_code", 0);
        reply.put("result", result);
        return reply;
    }
}
