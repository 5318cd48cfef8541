package cn.jalmerel.policyexpress.utils;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Captcha step of login, register, reset and bind: the captcha page reports a JSON text such as
 * {"ret":0,"ticket":"…","randstr":"…"}; its ticket and randstr go back to the caller as the
 * extras "ticket" and "randstr", which the SMS and login requests need.
 */
public class LoginVerificationUtils {

    /** Result Intent of VerificationActivity; without a readable JSON text it has no extras. */
    public static Intent getDataResult(String data) {
        Intent intent = new Intent();
        try {
            JSONObject json = new JSONObject(data);
            intent.putExtra("ticket", json.optString("ticket"));
            intent.putExtra("randstr", json.optString("randstr"));
        } catch (JSONException e) {
            LogUtils.e("captcha result: " + data);
        }
        return intent;
    }
}
