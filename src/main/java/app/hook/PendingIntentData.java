/*
 * Unpacks a wrapper Intent whose selector holds, as extras, a pending intent plus its host
 * package, app, user id and flags. Any fill-in intent and flag overrides found on the wrapper are
 * then applied to that pending intent.
 */
package app.hook;

import android.content.Intent;

public final class PendingIntentData {
    public int pendingUserId;
    public String pendingApp;
    public String pendingHostPackage;
    public int pendingFlags;
    public Intent pendingIntent;

    public PendingIntentData(Intent wrapped) {
        unpack(wrapped);
    }

    public final void unpack(Intent wrapped) {
        Intent selector = wrapped.getSelector();
        // Without a selector every field keeps its default: null references and zero ints.
        if (selector == null) {
            return;
        }
        this.pendingIntent = (Intent) selector.getParcelableExtra("dummy_pending_intent");
        this.pendingHostPackage = selector.getStringExtra("dummy_pending_host_pkg");
        this.pendingApp = selector.getStringExtra("dummy_pending_app");
        // Defaults to -1 when the extra is absent.
        this.pendingUserId = selector.getIntExtra("dummy_pending_userid", -1);
        this.pendingFlags = selector.getIntExtra("dummy_pending_flags", 0);
        // The class loader must be set before the parcelable extra is read, so that
        // IntentSenderExtData can be unmarshalled.
        wrapped.setExtrasClassLoader(IntentSenderExtData.class.getClassLoader());
        IntentSenderExtData extData = (IntentSenderExtData) wrapped.getParcelableExtra("dummy_pending_ext_data");
        if (extData != null) {
            Intent fillIn = extData.fillIn;
            if (fillIn != null) {
                this.pendingIntent.fillIn(fillIn, this.pendingFlags);
            }
            int flagsMask = extData.flagsMask;
            int flagsValues = extData.flagsValues;
            // bits 0xc3 of the mask are never applied
            int i = flagsMask & ~0xc3;
            Intent intent = this.pendingIntent;
            // Bits inside the mask take their value from flagsValues, and the others keep the
            // intent's own. For example, mask 0x10000000 with values 0 clears that bit.
            intent.setFlags((~i & intent.getFlags()) | (flagsValues & i));
            return;
        }
        // With no extra data, the wrapper itself fills in the pending intent using the stored
        // flags.
        this.pendingIntent.fillIn(wrapped, this.pendingFlags);
    }
}
