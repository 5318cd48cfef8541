/*
 * Each call gets the private file through the application context, so no passed-in activity is
 * retained. saveObject serialises the value with ObjectOutputStream, Base64-encodes it and applies
 * the edit, which updates memory at once and disk later. getObject reverses those steps, so a
 * plain string stored under the key, or a class changed incompatibly since saving, reads back as
 * null.
 */
package cn.jalmerel.policyexpress.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects (user info, label and search lists) in SharedPreferences as Base64 of
 * their Java serialisation. Saving null removes the key.
 */
public class PrefsUtils {
    /**
     * Every caller shares this one file, so keys from different callers must not collide.
     */
    private static final String FILE = "pb_objects";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveObject(Context context, String key, Object value) {
        if (value == null) {
            prefs(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the stream's buffer, so the bytes are complete before toByteArray.
            out.close();
            // Base64.DEFAULT inserts line breaks, which decode with the same flag in getObject.
            prefs(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            LogUtils.e("saveObject " + key + ": " + e);
        }
    }

    /** The stored object, or null when nothing (readable) is stored under the key. */
    public static Object getObject(Context context, String key) {
        String text = prefs(context).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            try {
                // The caller must cast the result, so a stored value of another type fails at that
                // cast, not here.
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtils.e("getObject " + key + ": " + e);
            return null;
        }
    }
}
