// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.net.disposable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of running requests together.
 */
public class SubscriptionManager {
    private static final SubscriptionManager INSTANCE = new SubscriptionManager();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static SubscriptionManager getInstance() {
        return INSTANCE;
    }

    public void add(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }
}
