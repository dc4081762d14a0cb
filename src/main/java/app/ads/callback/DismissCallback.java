package app.ads.callback;

/** Hears that a shown ad went away. */
public interface DismissCallback {
    void onDismiss();
}
