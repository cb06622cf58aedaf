/*
 * Logs a user in by posting the user name, password and device id to the login url and returning
 * the raw reply. The password is sent either as given or hashed first, depending on the caller's
 * flag.
 */
package com.valtevia.netservice;

import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.util.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

public class LoginService {

    public String login(String userName, String password, String androidId, boolean isAlreadyEncode) throws Exception {
        // Exceptions from posting reach the caller, and the reply text is returned without
        // parsing.
        String result = NetUtils.postForm(buildParams(userName, password, androidId, isAlreadyEncode), getActionName());
        return result;
    }

    public String getActionName() {
        return AppUtils.buildBaseUrl(R.string.loginUrl);
    }

    private Map<String, Object> buildLoginParams(String userName, String password, String androidId) {
        return buildParams(userName,password,androidId,true);
    }

    /**
     *
     * @param alreadyEncoded 默认为true，当传递密码为已加密密文时为true,当传递为未加密明文时false
     */
    private Map<String, Object> buildParams(String userName, String password, String androidId, boolean alreadyEncoded) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);
       // True sends the password unchanged; false hashes plain text with PasswordEncoder first, so
       // passing an already hashed value with false would hash it twice.
       if (alreadyEncoded) {
          params.put("pwd", password);
        } else {
           PasswordEncoder passwordEncoder = new PasswordEncoder();
           params.put("pwd", passwordEncoder.hash(password));
        }
        params.put("userImel", androidId);
        return params;
    }
}
