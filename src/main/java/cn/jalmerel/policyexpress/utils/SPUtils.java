package cn.jalmerel.policyexpress.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jalmerel.policyexpress.app.PbApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * String values in a named SharedPreferences file (getInstance() uses the default file). A missing
 * key reads as "".
 */
public class SPUtils {
    private static final String DEFAULT_FILE = "spUtils";
    private static final String ADDRESS_HISTORY = "Address_HISTORY";
    private static final int MAX_HISTORY = 10;
    private final String name;

    private SPUtils(String name) {
        this.name = name;
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_FILE);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(TextUtils.isEmpty(name) ? DEFAULT_FILE : name);
    }

    private SharedPreferences sp() {
        return PbApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Puts the city first in the comma-separated city history (file and key "Address_HISTORY"),
     * without repeats and keeping the latest ten.
     */
    public static void saveAddressHistory(String city) {
        if (TextUtils.isEmpty(city)) {
            return;
        }
        SPUtils history = getInstance(ADDRESS_HISTORY);
        List<String> cities = new ArrayList<>();
        cities.add(city);
        for (String old : history.getString(ADDRESS_HISTORY).split(",")) {
            if (!TextUtils.isEmpty(old) && !old.equals(city) && cities.size() < MAX_HISTORY) {
                cities.add(old);
            }
        }
        history.put(ADDRESS_HISTORY, TextUtils.join(",", cities));
    }
}
