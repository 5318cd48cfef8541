package cn.jalmerel.policyexpress;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.jalmerel.policyexpress";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "YOUR_DCLOUD_APP_KEY";
  public static final String UTSVersion = "41413344383831";
  public static final int VERSION_CODE = 41012;
  public static final String VERSION_NAME = "4.10.12";
}
