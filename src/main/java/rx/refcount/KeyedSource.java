/*
 * An observable that carries a fixed key, set once through its constructor.
 */
package rx.refcount;

import io.reactivex.Observable;

public abstract class KeyedSource<K, T> extends Observable<T> {
    public final K key;

    public KeyedSource(K key) {
        this.key = key;
    }
}
