package app.ads.callback;

/** Hears that both ad SDKs are initialized. */
public interface AdReadyListener {
    void onReady();
}
