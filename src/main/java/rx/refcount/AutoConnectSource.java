/*
 * A connectable observable whose refCount wraps this source in RxJava's ObservableRefCount and
 * passes it through the assembly hook. Subclasses supply connect.
 */
package rx.refcount;

import io.reactivex.internal.operators.observable.ObservableRefCount;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class AutoConnectSource<T> extends ConnectableObservable<T> {

    /**
     * Each call returns a new wrapper over this same source.
     */
    public Observable<T> refCount() {
        return RxJavaPlugins.onAssembly(new ObservableRefCount<>(this));
    }

    public abstract void connect(Consumer<? super Disposable> connection);
}
