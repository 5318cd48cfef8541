/*
 * Builds the URL-encoded form body for an API call. The constructor merges device, version,
 * channel and, when needed, token values from the static ApiConfig with the caller's name/value
 * pairs. ApiConfig must be filled before a request is created, because its fields are read when
 * the body is built in the constructor.
 */
package cn.jalmerel.policyexpress.net;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.utils.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ApiRequest {
  public String body;
  protected boolean needToken = true;
  public String url;

  /**
   * Process-wide values shared by every request. joinQuery neither encodes nor replaces them, so a
   * null field appears as the text "null" in the body.
   */
  public static class ApiConfig {
    public static String appType;
    public static String channelId;
    public static String deviceId;
    public static String deviceType;
    public static String token;
    public static int versionCode;
  }

  public ApiRequest(String url, String[][] params) {
    this.url = url;
    buildBody(params);
  }

  public ApiRequest(boolean needToken, String url, String[][] params) {
    this.needToken = needToken;
    this.url = url;
    buildBody(params);
  }

  private void buildBody(String[][] params) {
    this.body = appendParams(joinQuery(commonParams()), params);
  }

  /**
   * Each entry must hold at least a name and a value. A null value is logged and written back into
   * the caller's array as "". Only values are URL-encoded, so the pair {"city", "a b"} appends
   * "&city=a+b".
   */
  public String appendParams(String query, String[][] params) {
    StringBuilder builder = new StringBuilder(query);
    String[][] paramArray = params;
    int count = paramArray.length;
    int index = 0;
    while (index < count) {
      String[] param = paramArray[index];
      if (param[1] == null) {
        LogUtils.e(param[0] + " is null! let be \"\"");
        param[1] = "";
      }
      builder.append("&");
      builder.append(param[0]);
      builder.append("=");
      builder.append(URLEncoder.encode(param[1]));
      index++;
    }
    return builder.toString();
  }

  public Map<String, String> commonParams() {
    Map<String, String> params = new HashMap<>();
    params.put("deviceType", ApiConfig.deviceType);
    params.put("versionCode", "" + ApiConfig.versionCode);
    // Requests built with needToken false omit tokenKey entirely, and a null token is sent as an
    // empty tokenKey.
    if (this.needToken) {
      LogUtils.e("this api need token");
      PbApplication.instance.isUserLogined();
      String str = ApiConfig.token;
      if (str == null) {
        str = "";
      }
      params.put("tokenKey", str);
    }
    params.put("UserType", "1");
    params.put("diviceId", ApiConfig.deviceId);
    params.put("channelId", ApiConfig.channelId);
    params.put("appType", ApiConfig.appType);
    return params;
  }

  public String joinQuery(Map<String, String> map) {
    Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
    StringBuilder query = new StringBuilder();
    while (it.hasNext()) {
      Map.Entry<String, String> entry = it.next();
      String paramName = entry.getKey();
      String paramValue = entry.getValue();
      query.append("&");
      query.append(paramName);
      query.append("=");
      query.append(paramValue);
    }
    // Drops the leading "&". The map from commonParams always holds several entries, so there is a
    // character to remove. HashMap iteration order is unspecified, so the order of parameters in
    // the body can vary.
    return query.toString().substring(1);
  }
}
