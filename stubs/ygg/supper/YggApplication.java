// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Base Application: keeps the running instance, sets up logging and holds the WeChat API handle.
 */
public class YggApplication extends Application {
    /** WeChat app id; no real one is registered, so sign-in and payment stay unavailable. */
    private static final String WX_APP_ID = "wx0000000000000000";
    private static YggApplication instance;
    private static IWXAPI wxapi;

    public static YggApplication getInstance() {
        return instance;
    }

    /** The WeChat API, made and registered with the app id on first use. */
    public static IWXAPI getWxapi() {
        if (wxapi == null) {
            wxapi = WXAPIFactory.createWXAPI(instance, WX_APP_ID, true);
            wxapi.registerApp(WX_APP_ID);
        }
        return wxapi;
    }

    /** Root of the app's caches (Glide keeps its files below it). */
    public String getBaseCacheDir() {
        return getCacheDir().getAbsolutePath();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        wxapi = null;
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Glide's disk cache goes to <getBaseCacheDir()>/glide_cache, the folder the settings screen measures and clears.
        Glide.init(this, new GlideBuilder().setDiskCache(new InternalCacheDiskCacheFactory(this, "glide_cache", 250L << 20)));
    }
}
