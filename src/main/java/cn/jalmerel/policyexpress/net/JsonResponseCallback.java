/*
 * Turns a JSON HTTP response into a typed object and delivers success or failure to subclass
 * callbacks on the thread that created the callback. parseNetworkResponse reads the body, converts
 * unicode escapes and branches on the integer "msg" field. Code 200 goes to processSuccess, which
 * uses Gson to deserialize into the subclass's type argument. Every other code goes to
 * processFail, which posts a failure message and may open the login screen. Results reach
 * subclasses through posts to mHandler, so the callback must be constructed on a thread that has a
 * Looper.
 */
package cn.jalmerel.policyexpress.net;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Response;

import cn.jalmerel.policyexpress.app.ActivityStack;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseCallback<T> extends Callback<T> {
  private Gson mGson = new Gson();
  /**
   * Bound to the Looper of the constructing thread; every onSuccess and onFail call runs there.
   */
  private Handler mHandler = new Handler();

  @Override
  public T parseNetworkResponse(Response response, int id) throws IOException {
    String body = StringUtils.unicodeToString(response.body().string());
    LogUtils.e(body);
    try {
      JSONObject jsonObj = new JSONObject(body);
      // optInt returns 0 when "msg" is absent or not a number, so such a response is handled like
      // code 0 and also clears the user info.
      int msg = jsonObj.optInt("msg");
      if (msg == 0) {
        LogUtils.e("do clear userinfo...");
        PbApplication.instance.clearUserInfo();
      }
      LogUtils.e("code= " + msg);
      if (msg == 200) {
        return processSuccess(jsonObj, id);
      }
      return processFail(msg, jsonObj);
    } catch (JSONException e) {
      e.printStackTrace();
      // A body that is not a JSON object yields null, and no success or failure callback is
      // posted.
      return null;
    }
  }

  @Override
  public void onError(Call call, Exception e, int id) {
    LogUtils.e("error------------> " + e.getMessage());
    if (StringUtils.isEmpty(e.getMessage())) {
      return;
    }
    // Cancelled requests and socket errors end without a callback. Timeouts reach onFail with code
    // -1, and other non-empty messages go to the base class.
    if (e.getMessage().contains("Canceled")) {
      return;
    }
    if (e.getMessage().contains("Socket")) {
      return;
    }
    if (e.getMessage().contains("timeout")) {
      postFail("请求超时，请检查网络！", -1);
    } else {
      super.onError(call, e, id);
    }
  }

  private T processFail(int responseCode, JSONObject jsonObj) throws JSONException {
    String msgBox;
    Activity currentActivity = ActivityStack.getInstance().currentActivity();
    // Accepts either spelling of the key, trying "msgbox" first; optString gives "" when neither
    // is present.
    msgBox = jsonObj.optString("msgbox");
    if (TextUtils.isEmpty(msgBox)) {
      msgBox = jsonObj.optString("msgBox");
    }
    switch (responseCode) {
      case 0:
        postFail(msgBox, responseCode);
        if (currentActivity == null) {
          return null;
        }
        LogUtils.e("current Activity name: " + currentActivity.getClass().getSimpleName());
        // For code 0, LoginActivity is opened for result with request code 16, unless no activity
        // is current or the current one is in this list.
        if (currentActivity.getClass().getSimpleName().equals("MainActivity") || currentActivity.getClass().getSimpleName().equals("SettingActivity") || currentActivity.getClass().getSimpleName().equals("LoginActivity") || currentActivity.getClass().getSimpleName().equals("SelectCityActivity")) {
          return null;
        }
        currentActivity.startActivityForResult(new Intent(currentActivity, LoginActivity.class), 16);
        return null;
      case 100:
        postFail(msgBox, responseCode);
        if (currentActivity == null || currentActivity.getClass().getSimpleName().equals("AuctionDetailsActivity") || currentActivity.getClass().getSimpleName().equals("MainActivity") || currentActivity.getClass().getSimpleName().equals("MonitorAddActivity") || currentActivity.getClass().getSimpleName().equals("PropertyDetailsActivity") || currentActivity.getClass().getSimpleName().equals("BidInfoDetailActivity") || currentActivity.getClass().getSimpleName().equals("SubscribeAddInfoActivity")) {
          return null;
        }
        return null;
      case 400:
        postFail(msgBox, responseCode);
        return null;
      case -100:
        postFail("发现新版本：" + msgBox, responseCode);
        return null;
      case -1:
        postFail("系统错误：" + msgBox, responseCode);
        return null;
      default:
        postFail(msgBox, responseCode);
        return null;
    }
  }

  /**
   * Posts both onFail overloads, the message-only one first, so a subclass may override either
   * one.
   */
  private T postFail(final String msgBox, final int responseCode) {
    this.mHandler.post(new Runnable() {
      @Override
      public void run() {
        JsonResponseCallback.this.onFail(msgBox);
        JsonResponseCallback.this.onFail(msgBox, responseCode);
      }
    });
    return null;
  }

  private T processSuccess(JSONObject jsonObj, int responseCode) {
    LogUtils.e("1>>>>>");
    // Resolve the concrete response type from the subclass's generic argument
    Class<T> typeClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    LogUtils.e("2>>>>>");
    // The type lookup above needs the runtime class to extend JsonResponseCallback directly with a
    // plain class argument, as in an anonymous new JsonResponseCallback<Foo>() {...}. Gson then
    // parses the whole response object into Foo, not a nested field.
    final T result = transform(jsonObj.toString(), typeClass);
    LogUtils.e("3>>>>>");
    this.mHandler.post(new Runnable() {
      @Override
      public void run() {
        LogUtils.e("4>>>>>");
        JsonResponseCallback.this.onSuccess(result, responseCode);
      }
    });
    // The same object is returned to the HTTP library and also handed to onSuccess on the handler
    // thread; its second argument is the request id passed in from parseNetworkResponse.
    return result;
  }

  /**
   * Declares its own type parameter, so it can parse into any class, not only T.
   */
  public <T> T transform(String jsonString, Class<T> typeClass) {
    return this.mGson.fromJson(jsonString, typeClass);
  }
}
