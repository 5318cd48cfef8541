/*
 * Like the JSON callback, but keeps the raw response text. When "msg" is 200 it posts onSuccess
 * with the unicode-unescaped body. Otherwise handleErrorCode posts onFail with a message and, for
 * code 0, may open the login screen. Callbacks are posted through a Handler bound to the thread
 * that created this object.
 */
package cn.jalmerel.policyexpress.net;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import okhttp3.Call;
import okhttp3.Response;

import cn.jalmerel.policyexpress.app.ActivityStack;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StringResponseCallback extends StringCallback {
  private Handler handler = new Handler();

  @Override
  public String parseNetworkResponse(Response response, final int id) throws IOException {
    final String body = StringUtils.unicodeToString(response.body().string());
    try {
      JSONObject jsonObj = new JSONObject(body);
      // getInt throws when "msg" is missing or not numeric, which lands in the catch and returns
      // null without any callback.
      int msg = jsonObj.getInt("msg");
      if (msg == 200) {
        this.handler.post(new Runnable() {
          @Override
          public void run() {
            // The second argument is the request id, not the response code.
            StringResponseCallback.this.onSuccess(body, id);
          }
        });
        return body;
      }
      return handleErrorCode(msg, jsonObj);
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  private String handleErrorCode(int responseCode, JSONObject jsonObj) throws JSONException {
    String msgBox = "";
    // Prefers "msgBox" here. If neither key exists, getString throws JSONException, which
    // propagates to parseNetworkResponse and ends with null and no callback.
    if (jsonObj.has("msgBox")) {
      msgBox = jsonObj.getString("msgBox");
    } else {
      msgBox = jsonObj.getString("msgbox");
    }
    switch (responseCode) {
      case 0:
        showFailure(msgBox);
        Activity currentActivity = ActivityStack.getInstance().currentActivity();
        LogUtils.e("current Activity name: " + (currentActivity == null ? null : currentActivity.getClass().getSimpleName()));
        // For code 0, LoginActivity is started with startActivity rather than for a result, unless
        // no activity is current or the current one is MainActivity, SettingActivity or
        // LoginActivity.
        if (currentActivity != null && !currentActivity.getClass().getSimpleName().equals("MainActivity") && !currentActivity.getClass().getSimpleName().equals("SettingActivity") && !currentActivity.getClass().getSimpleName().equals("LoginActivity")) {
          currentActivity.startActivity(new Intent(currentActivity, LoginActivity.class));
          break;
        }
        break;
      case 100:
        showFailure(msgBox);
        Activity foregroundActivity = ActivityStack.getInstance().currentActivity();
        LogUtils.e("current Activity name: " + (foregroundActivity == null ? null : foregroundActivity.getClass().getSimpleName()));
        if (foregroundActivity != null && !foregroundActivity.getClass().getSimpleName().equals("MainActivity") && !foregroundActivity.getClass().getSimpleName().equals("SettingActivity")) {
          foregroundActivity.getClass().getSimpleName().equals("LoginActivity");
        }
        break;
      case 400:
        showFailure(msgBox);
        break;
      case -100:
        // Codes -100 and -1 prefix the server message; every other code shows it as sent.
        showFailure("发现新版本：" + msgBox);
        break;
      case -1:
        showFailure("系统错误：" + msgBox);
        break;
      default:
        showFailure(msgBox);
        break;
    }
    return null;
  }

  @Override
  public void onError(Call call, Exception e, int id) {
    // The base handler runs first for every error, including cancelled and socket errors.
    super.onError(call, e, id);
    LogUtils.e("error------------> " + e.getMessage());
    if (StringUtils.isEmpty(e.getMessage())) {
      return;
    }
    if (e.getMessage().contains("Canceled")) {
      return;
    }
    if (e.getMessage().contains("Socket")) {
      return;
    }
  }

  /**
   * Posts only the single-argument onFail, so the response code is not passed to subclasses from
   * this class.
   */
  private void showFailure(final String errorMsg) {
    this.handler.post(new Runnable() {
      @Override
      public void run() {
        StringResponseCallback.this.onFail(errorMsg);
      }
    });
  }
}
