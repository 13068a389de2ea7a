// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SystemUtils {

    /** True when a network is connected; otherwise tells the user and returns false. */
    public static boolean isConnectedAndToast(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        UiUtils.showToast(context, "网络不可用，请检查网络设置");
        return false;
    }

    /** The app's versionName, or "" when unknown. */
    public static String getAPPLocalVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
