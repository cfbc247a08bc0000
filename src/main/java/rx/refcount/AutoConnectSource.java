package rx.refcount;

import io.reactivex.internal.operators.observable.ObservableRefCount;

import disposables.Disposable;
import functions.Consumer;
import plugins.RxPlugins;
import reactive.BaseObservable;

public abstract class AutoConnectSource<T> extends BaseObservable<T> {

    public BaseObservable<T> refCount() {
        return RxPlugins.wrap(new ObservableRefCount<>(this));
    }

    public abstract void connect(Consumer<? super Disposable> connection);
}
