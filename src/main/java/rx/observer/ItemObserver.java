package rx.observer;

public interface ItemObserver<T> {
    void onSubscribe(Subscription sub);

    void onComplete();

    void onError(Throwable error);

    void onNext(T t);
}
