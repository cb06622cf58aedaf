package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The settings tab's endpoints: header photo, driver certification, vehicle, password change and
 * partner companies, on the drivers' records of AccountApi ("drivers"). Uploaded images are kept
 * in {@link Store#images} under the names the app stores (leading "/") and served by /moreGetImg/.
 * Partner companies are the table "partner_companies" (member_id + the fields TmsCompanyVO reads),
 * seeded from stubs/server/settings.json.
 */
class SettingsApi implements AppServer.Area {

    @Override
    public void register() {
        try {
            AppServer.store().table("partner_companies").addAll(JSON.parseObject(new String(
                    Files.readAllBytes(Paths.get("stubs/server/settings.json")), StandardCharsets.UTF_8))
                    .getJSONArray("partner_companies"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        AppServer.route("/moreGetImg/", req -> AppServer.store().images.get(req.path.substring("/moreGetImg/".length())));
        AppServer.route("/updateImages", req -> {
            JSONObject driver = driver(req);
            if (driver == null || req.files.get("driverHeaderImg") == null) return AppServer.reply(false, "头像上传失败!", null);
            return photos(driver, req, "driverHeaderImg", "driver_header_img");
        });
        AppServer.route("/driverInfoUpForAndriod", req -> {
            JSONObject driver = driver(req);
            if (driver == null) return AppServer.reply(false, "用户不存在", null);
            driver.put("driver_name", req.get("driverName"));
            driver.put("driver_id_license", req.get("driverIdLicense"));
            driver.put("user_auth_status", 2);
            driver.remove("user_auth_remark");
            return photos(driver, req, "driverVehicleLicensePhoto", "driver_vehicle_license_photo",
                    "driverVehiclePhoto", "driver_vehicle_photo", "driverVehicleDriveringPhoto", "driver_vehicle_drivering_photo");
        });
        AppServer.route("/saveVehicle", req -> {
            JSONObject driver = driver(req);
            if (driver == null) return AppServer.reply(false, "用户不存在", null);
            driver.put("driver_vehicle_num", req.get("vehicleNum"));
            driver.put("driver_vehicle_trailers_num", req.get("vehicleTrailersNum"));
            driver.put("driver_vehicle_type", req.get("vehicleType"));
            driver.put("driver_vehicle_load", req.get("vehicleLoad"));
            driver.put("driver_vehicle_length", req.get("vehicleLength"));
            driver.put("driver_vehicle_range", req.get("vehicleRange"));
            return AppServer.reply(true, "保存成功", null);
        });
        AppServer.route("/updatePsd", req -> {
            JSONObject driver = driver(req);
            if (driver == null || !driver.getString("user_pass").equalsIgnoreCase(req.get("oldPwd"))) {
                return AppServer.reply(false, "原密码错误", null);
            }
            driver.put("user_pass", req.get("newPwd"));
            return AppServer.reply(true, "密码修改成功", null);
        });
        AppServer.route("/myCompany", req -> {
            JSONArray companies = new JSONArray();
            for (Object o : AppServer.store().table("partner_companies")) {
                JSONObject company = (JSONObject) o;
                if (company.getString("member_id").equals(req.get("memberId"))) companies.add(company);
            }
            return AppServer.reply(true, "", companies.toJSONString());
        });
    }

    private JSONObject driver(AppServer.Request req) {
        return AppServer.store().find("drivers", "member_id", req.get("memberId"));
    }

    /** Keeps each uploaded file (pairs of file field, driver field) under a new name and answers the names. */
    private JSONArray photos(JSONObject driver, AppServer.Request req, String... fields) {
        JSONObject names = new JSONObject(true);
        for (int i = 0; i < fields.length; i += 2) {
            byte[] image = req.files.get(fields[i]);
            if (image == null) continue;
            String name = "/" + fields[i] + "_" + driver.getString("member_id") + "_" + (AppServer.store().images.size() + 1) + ".jpg";
            AppServer.store().images.put(name, image);
            driver.put(fields[i + 1], name);
            names.put(fields[i + 1], name);
        }
        JSONArray value = new JSONArray();
        value.add(names);
        return AppServer.reply(true, "", value.toJSONString());
    }
}
