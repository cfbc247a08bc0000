// Stand-in for the JVerification one-tap login SDK (not rebuilt): result of init and dismiss.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
