/*
 * Once the wrapped call returns an Intent, checks that Intent's selector for a parcelable extra
 * named dummy_pending_intent and, if it is there, replaces the call's result with that stored
 * Intent. A null at any step leaves the result as it was returned.
 */
package app.hook;

import android.content.Intent;

public final class DummyPendingIntentUnwrapper extends HookBase {
    @Override // app.hook.HookBase
    public final void afterInvoke(Object[] args, Object result) {
        Intent intent = (Intent) result;
        if (intent != null) {
            Intent innerIntent = intent.getSelector();
            if (innerIntent != null) {
                Intent original = (Intent) innerIntent.getParcelableExtra("dummy_pending_intent");
                if (original != null) {
                    setResult(original);
                }
            }
        }
    }
}
