// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: retries a request that failed on the network, up to maxRetries times, each after
 * delayMillis. Any other error is passed on at once.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final int delayMillis;
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(error -> {
            if (error instanceof IOException && ++retryCount <= maxRetries) {
                return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(error);
        });
    }
}
