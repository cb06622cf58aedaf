/*
 * Checks LoginService against the stub server. A driver is registered through the same two
 * requests RegisterActivity's tasks send, then logs in with the plain password used at
 * registration, and a different password is refused. The server is started before the test and
 * stopped after it.
 */
package com.valtevia.netservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.util.PasswordEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    @Before
    public void startServer() throws Exception {
        AppServer.start();
    }

    @After
    public void stopServer() {
        AppServer.stop();
    }

    /** Registers as RegisterActivity's tasks do; returns the member id the server gave. */
    private String register(String phone, String password) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("jPhone", phone);
        // The first post carries only jPhone and asks for a code. The stub server records that
        // code in smsCodes, which the next lines read back instead of waiting for an SMS.
        NetUtils.postWithImages(params, AppUtils.buildBaseUrl(R.string.sendVerifyCode), null);
        // The same map is reused, so the register post also carries jPhone.
        params.put("driverName", "李师傅");
        params.put("phone", phone);
        params.put("smsCode", AppServer.store().smsCodes.get(phone));
        // Only the PasswordEncoder hash is sent here, while login below is given the plain text.
        params.put("userPass", new PasswordEncoder().hash(password));
        params.put("vehicleNum", "豫A54321");
        Map<String, Object> files = new HashMap<>();
        // The header slot is present but holds no file.
        files.put("header", null);
        JSONObject reply = JSON.parseArray(NetUtils.postWithImages(params, AppUtils.buildBaseUrl(R.string.register), files)).getJSONObject(0);
        // If registration is refused, the server's message becomes the failure text.
        assertTrue(reply.getString("message"), reply.getBooleanValue("result"));
        // The member id is the second piece of value split on "--"; a value of "x--5" would give
        // "5".
        return reply.getString("value").split("--")[1];
    }

    @Test
    public void loginChecksThePasswordRegisterStored() throws Exception {
        String memberId = register("13900000002", "车队secret");

        JSONObject ok = JSON.parseArray(new LoginService().login("13900000002", "车队secret", "imei-1", false)).getJSONObject(0);
        assertTrue(ok.getBooleanValue("result"));
        // The login reply's value is itself a JSON array string, and its first object holds the
        // driver's memberId and driverName.
        JSONObject user = JSON.parseArray(ok.getString("value")).getJSONObject(0);
        assertEquals(memberId, user.getString("memberId"));
        assertEquals("李师傅", user.getString("driverName"));

        // "secret" is only part of the registered password, so this checks that a partial match is
        // refused.
        JSONObject refused = JSON.parseArray(new LoginService().login("13900000002", "secret", "imei-1", false)).getJSONObject(0);
        assertFalse(refused.getBooleanValue("result"));
        assertEquals("用户名或密码错误", refused.getString("message"));
    }
}
