// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.utils;

import android.content.Context;
import android.content.SharedPreferences;

import ygg.supper.YggApplication;

/**
 * A named SharedPreferences store of the running application.
 */
public class SPUtils {
    private static final String DEFAULT_NAME = "ygg_supper";
    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = YggApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    /** The stored text, or "" when the key is absent. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
