/*
 * Consumer callbacks for a stream of items, taking a reactive-streams Subscription when it starts.
 */
package rx.observer;

import org.reactivestreams.Subscription;

public interface ItemObserver<T> {
    void onSubscribe(Subscription sub);

    void onComplete();

    void onError(Throwable error);

    void onNext(T t);
}
