/*
 * Holds app-wide session and location state in one Application object reachable through the static
 * instance field. At start-up it restores the cached profile and token. It fills the shared
 * ApiRequest.ApiConfig request fields only once the agreement flag is stored. The profile is later
 * refreshed from the server, cached through PrefsUtils under "user_info", and cleared together
 * with the token. Login flags, the cached city id and the located city name live in the
 * "app_state" preferences, while the location result code is kept in memory. initLocation sets
 * both location values and reports to one registered LocationCallback.
 */
package cn.jalmerel.policyexpress.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import cn.jalmerel.policyexpress.BuildConfig;
import cn.jalmerel.policyexpress.listener.ErrorCallback;
import cn.jalmerel.policyexpress.model.bean.mine.UserInfoContent;
import cn.jalmerel.policyexpress.model.bean.mine.UserRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.utils.PrefsUtils;
import cn.jalmerel.policyexpress.utils.VersionUtils;
import cn.jpush.android.api.JPushInterface;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * The application: login and member state, the token in ApiRequest.ApiConfig, the city and
 * location cache, push and agreement start-up.
 */
public class PbApplication extends Application {
    /**
     * Set at the start of onCreate, so it stays null until the application object has been
     * created.
     */
    public static PbApplication instance;

    /**
     * Cached profile; null means logged out, and isUserLogined also needs a non-empty token beside
     * it.
     */
    private UserInfoContent userInfo;
    private String locationCity;
    /**
     * Kept only in memory, so each new process starts at 0 until initLocation or setLocationResult
     * changes it.
     */
    private int locationResult;
    private LocationCallback locationCallback;

    /**
     * Listener for initLocation: onLocationBefore comes first, then exactly one of
     * onLocationSuccess or onLocationFial, all on the thread that called initLocation.
     */
    public interface LocationCallback {
        void onLocationBefore();

        void onLocationSuccess(String city);

        void onLocationFial();
    }

    /**
     * Restores the cached login before anything reads it, then fills the request config only if
     * the agreement flag is already stored.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        loadUserInfo();
        // While AGREE_AGREEMENT is not true in FIRST_INSTALL_SIGN, configApi is skipped here, so
        // the ApiConfig device fields stay unset until something else calls it.
        if (getSharedPreferences("FIRST_INSTALL_SIGN", MODE_PRIVATE).getBoolean("AGREE_AGREEMENT", false)) {
            configApi();
        }
    }

    /**
     * The login flags, the cached city id and the located city name all share this one preferences
     * file.
     */
    private SharedPreferences prefs() {
        return getSharedPreferences("app_state", MODE_PRIVATE);
    }

    /**
     * Fills the common request parameters. The device id is read only after the agreement.
     */
    public void configApi() {
        ApiRequest.ApiConfig.deviceType = "1";
        ApiRequest.ApiConfig.versionCode = BuildConfig.VERSION_CODE;
        ApiRequest.ApiConfig.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        ApiRequest.ApiConfig.channelId = "official";
        ApiRequest.ApiConfig.appType = "1";
    }

    public void confirmAgreement() {
        VersionUtils.confirmAgreement();
    }

    /**
     * With agreed false nothing is initialised, so push stays off for the process until this is
     * called again with true.
     */
    public void initPush(boolean agreed) {
        if (agreed) {
            JPushInterface.setDebugMode(BuildConfig.DEBUG);
            JPushInterface.init(this);
        }
    }

    public boolean isUserLogined() {
        // Both parts are needed: a cached profile without a token, or a token without a profile,
        // counts as logged out, and clearUserInfo nulls the two together.
        return userInfo != null && !TextUtils.isEmpty(ApiRequest.ApiConfig.token);
    }

    public boolean isUserMember() {
        // Only the member states 200 and 201 count; any other state, or being logged out, gives
        // false.
        return isUserLogined() && (userInfo.getMemberState() == 200 || userInfo.getMemberState() == 201);
    }

    public UserInfoContent getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoContent userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Reloads the profile cached under "user_info" and, with it, the session token.
     */
    public void loadUserInfo() {
        Object cached = PrefsUtils.getObject(this, "user_info");
        // Anything other than a UserInfoContent under the key, including the null saved by
        // clearUserInfo, leaves the user logged out.
        userInfo = cached instanceof UserInfoContent ? (UserInfoContent) cached : null;
        // The cached token is used only when none is set, so a token already placed in ApiConfig
        // wins over the copy in the profile.
        if (userInfo != null && TextUtils.isEmpty(ApiRequest.ApiConfig.token)) {
            ApiRequest.ApiConfig.token = userInfo.getTokenKey();
        }
    }

    /**
     * Fetches the logged-in user's profile and caches it; onCancel reports success to the caller,
     * onError a failure.
     */
    public void loadUserInfoFromHttp(final ErrorCallback callback) {
        ApiRequest request = new ApiRequest("https://api.example:19082/user-auth/userinfo/app/getUserInfo", new String[][]{});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new JsonResponseCallback<UserRoot>() {
            @Override
            public void onSuccess(UserRoot response, int id) {
                UserInfoContent content = response.getJsonContent();
                // Stamps the current token onto the profile so loadUserInfo can restore the
                // session from this cached copy on the next start.
                content.setTokenKey(ApiRequest.ApiConfig.token);
                setUserInfo(content);
                PrefsUtils.saveObject(PbApplication.this, "user_info", content);
                // Posts the integer 15 on the default EventBus only after the profile is set and
                // cached.
                EventBus.getDefault().post(15);
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onFail(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    public void clearUserInfo() {
        userInfo = null;
        ApiRequest.ApiConfig.token = null;
        // Saving null under the key makes the next loadUserInfo find no profile, so the logout
        // also holds after a restart.
        PrefsUtils.saveObject(this, "user_info", null);
    }

    public int getLocalLoginType() {
        return prefs().getInt("localLoginType", 0);
    }

    public void setLocalLoginType(int type) {
        prefs().edit().putInt("localLoginType", type).apply();
    }

    public boolean isLoginByThirdPart() {
        return prefs().getBoolean("loginByThirdPart", false);
    }

    public void setIsLoginByThirdPart(boolean byThirdPart) {
        prefs().edit().putBoolean("loginByThirdPart", byThirdPart).apply();
    }

    public void setLoginPlatform(int platform) {
        prefs().edit().putInt("loginPlatform", platform).apply();
    }

    /**
     * A logged-in user's saved city, else the city cached on this device; 0 is nationwide.
     */
    public int getCityId() {
        // A logged-in user whose profile city is 0 falls back to the device cache; for example,
        // profile city 0 and cached 310 gives 310, and nothing cached gives 0.
        if (isUserLogined() && userInfo.getCityId() != 0) {
            return userInfo.getCityId();
        }
        return prefs().getInt("cityId", 0);
    }

    public void setCityIdToCache(int cityId) {
        prefs().edit().putInt("cityId", cityId).apply();
    }

    public String getLocationCity() {
        // Read from preferences lazily; while nothing is stored the field stays null and the read
        // is repeated on every call.
        if (locationCity == null) {
            locationCity = prefs().getString("locationCity", null);
        }
        return locationCity;
    }

    public void setLocationCity(String city) {
        locationCity = city;
        prefs().edit().putString("locationCity", city).apply();
    }

    /**
     * 11 located, 12 failed, 0 not tried yet.
     */
    public int getLocationResult() {
        return locationResult;
    }

    public void setLocationResult(int result) {
        locationResult = result;
    }

    public void setOnLocationListener(LocationCallback callback) {
        locationCallback = callback;
    }

    /**
     * Locates the device from the last known network position and names its city; without one
     * the result is 12 and the listener hears of the failure.
     */
    public void initLocation() {
        // Copied once so the before and result callbacks go to the same listener even if
        // setOnLocationListener runs meanwhile.
        LocationCallback callback = locationCallback;
        if (callback != null) {
            callback.onLocationBefore();
        }
        String city = null;
        try {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Location location = manager == null ? null : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null && Geocoder.isPresent()) {
                // Geocoder.getFromLocation is a blocking lookup, so the calling thread waits here
                // for the answer.
                List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    city = addresses.get(0).getLocality();
                }
            }
        } catch (Exception e) {
            // Any exception, such as a SecurityException when location permission is missing, is
            // treated as finding no city.
            city = null;
        }
        // An empty locality counts as a failure too; only a non-empty city is stored, so a failure
        // keeps the previously cached city name.
        if (TextUtils.isEmpty(city)) {
            setLocationResult(12);
            if (callback != null) {
                callback.onLocationFial();
            }
        } else {
            setLocationCity(city);
            setLocationResult(11);
            if (callback != null) {
                callback.onLocationSuccess(city);
            }
        }
    }
}
