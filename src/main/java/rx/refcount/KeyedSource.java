package rx.refcount;

import reactive.BaseObservable;

public abstract class KeyedSource<K, T> extends BaseObservable<T> {
    public final K key;

    public KeyedSource(K key) {
        this.key = key;
    }
}
