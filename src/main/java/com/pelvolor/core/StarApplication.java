package com.pelvolor.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.danikula.videocache.HttpProxyCacheServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import ygg.supper.YggApplication;

/**
 * The app's Application: starts ARouter, registers the pages and keeps the video cache proxy.
 */
public class StarApplication extends YggApplication {
    /** Packages that hold the pages named in {@link ARouterParames}. */
    private static final String[] PAGE_PACKAGES = {"com.pelvolor.mouble.", "com.pelvolor.mouble.home.",
            "com.pelvolor.mouble.mall.", "com.pelvolor.mouble.mine.", "com.pelvolor.mouble.publish.",
            "com.pelvolor.mouble.general.", "com.pelvolor.mouble.Jd."};
    private static StarApplication instance;
    private HttpProxyCacheServer proxy;

    public static StarApplication getInstance() {
        return instance;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        StarApplication app = (StarApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
        // ARouter's own services (autowired injection, interceptors) come as a route group of the library.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        ARouter.getInstance().addRouteGroup(atlas -> {
            // No route tables are generated at build time: each path of ARouterParames is mapped to
            // the page class named by its last segment, where that class exists.
            for (Field field : ARouterParames.class.getFields()) {
                try {
                    String path = (String) field.get(null);
                    String name = path.substring(path.lastIndexOf('/') + 1);
                    Class<?> page = findPage(Character.toUpperCase(name.charAt(0)) + name.substring(1));
                    if (page != null) {
                        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, page, path, "app", -1, Integer.MIN_VALUE));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        try {
            // ARouter looks its interceptor service up at the end of init(), when no route was known yet:
            // run that step again now that the routes are in.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> findPage(String simpleName) {
        for (String pkg : PAGE_PACKAGES) {
            try {
                return Class.forName(pkg + simpleName);
            } catch (ClassNotFoundException ignored) {
                // not in this package
            }
        }
        return null;
    }
}
