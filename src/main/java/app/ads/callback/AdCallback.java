/*
 * Callback pair that reports whether an ad operation succeeded or failed.
 */
package app.ads.callback;

/**
 * 广告回调接口
 */
public interface AdCallback {
    void onSuccess();

    void onFailure();
}
