// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.utils;

/**
 * Remembers how the app was started (set to 1 by the splash screen on a normal start).
 */
public class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private int appStatus = -1;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
