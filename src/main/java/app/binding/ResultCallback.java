package app.binding;

/**
 * 异步回调接口
 */
public interface ResultCallback<T> {
    /**
     * 异步回调统一回调方法，成功回调
     *
     * @param data the data
     */
    void onSuccess(T data);

    /**
     * Failure carries only a message; no exception or error code is passed.
     */
    void onError(String errorMessage);
}
