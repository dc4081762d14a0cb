package app.hook;

/**
 * Google Play services in the space reports the signatures of the real one (from gsf in the
 * space, or from the host's install), so that signature checks against it pass.
 */
public abstract class GmsSupport {
    public static boolean signatureFixEnabled = true;
}
