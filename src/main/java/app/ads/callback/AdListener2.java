package app.ads.callback;

/** Hears that an ad of a scene has loaded and can be shown. */
public interface AdListener2 {
    void onEvent(String scene);
}
