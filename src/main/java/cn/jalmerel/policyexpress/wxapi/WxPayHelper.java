package cn.jalmerel.policyexpress.wxapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays a WeChat order given as JSON (the server's appid, partnerid, prepayid, packages, noncestr,
 * timestamp, sign) through the WeChat open SDK. Errors, on the main thread: 1 WeChat missing or
 * too old, 2 unusable order data, 3 the request could not be sent. WeChat itself reports the
 * payment to wxapi.WXPayEntryActivity.
 */
public class WxPayHelper {
    private static WxPayHelper instance;
    private IWXAPI api;

    public interface WxPayCallback {
        void onSuccess();

        void onError(int code);

        void onCancel();
    }

    public static void init(Context context, String appId) {
        if (instance == null) {
            instance = new WxPayHelper();
        }
        instance.api = WXAPIFactory.createWXAPI(context, appId);
        instance.api.registerApp(appId);
    }

    public static WxPayHelper getInstance() {
        return instance;
    }

    public void pay(String payJson, final WxPayCallback callback) {
        PayReq req = new PayReq();
        try {
            JSONObject order = new JSONObject(payJson);
            req.appId = order.getString("appid");
            req.partnerId = order.getString("partnerid");
            req.prepayId = order.getString("prepayid");
            req.packageValue = order.getString("packages");
            req.nonceStr = order.getString("noncestr");
            req.timeStamp = order.getString("timestamp");
            req.sign = order.getString("sign");
        } catch (JSONException | NullPointerException e) {
            req = null;
        }
        final int error = !api.isWXAppInstalled() ? 1 : req == null ? 2 : api.sendReq(req) ? 0 : 3;
        if (error == 0 || callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }
}
