// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.net;

import com.pelvolor.bean.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer with the app's callbacks. A server reply whose code isn't 200 arrives in
 * {@link #OnFail} with the server's code and message, not in {@link #OnSuccess}.
 */
public abstract class DefaultObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        OnDisposable(d);
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseEntity && ((BaseEntity<?>) t).getCode() != 200) {
            BaseEntity<?> entity = (BaseEntity<?>) t;
            OnFail(new ExceptionHandle.ResponeThrowable(null, entity.getCode(), entity.getMsg()));
        } else {
            OnSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        OnFail(ExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
        OnCompleted();
    }

    public abstract void OnDisposable(Disposable d);

    public abstract void OnSuccess(T t);

    public abstract void OnFail(ExceptionHandle.ResponeThrowable e);

    public abstract void OnCompleted();
}
