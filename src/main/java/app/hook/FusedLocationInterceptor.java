/*
 * Rewrites a location-updates call whose second argument is a LocationRequest. It records the
 * request and, when the shared state enables fused mode, switches a non-fused provider to "fused"
 * both in the request and in the first argument. It then swaps the ILocationListener argument for
 * a LocationListenerEntry that remembers the provider originally asked for. Entries are kept per
 * listener in the shared listenerMap, so repeated registrations reuse and update one entry before
 * the default handling continues.
 */
package app.hook;

import android.location.ILocationListener;
import android.location.LocationRequest;
import android.text.TextUtils;

public final class FusedLocationInterceptor extends DefaultHook {

    public FusedLocationInterceptor(LocationHookState cache) {
        this.cache = cache;
    }

    public final LocationHookState cache;

    @Override
    public final void handleCall(CallbackRequest method) {
        Object[] args = ((ReflectiveInvocation) method).args;
        LocationRequest request = (LocationRequest) args[1];
        LocationHookState.recordRequest(request);
        String original = LocationRequestFields.provider != null ? (String) LocationRequestFields.provider.get(request) : null;
        int index = ObjectUtils2.indexOfInstance(args, ILocationListener.class, 0);
        // When the provider can't be read or no listener argument exists, nothing is rewritten and
        // the call goes on unchanged.
        if (original != null && index >= 0) {
            boolean isFused = TextUtils.equals(original, "fused");
            if (!isFused && cache.isFusedEnabled()) {
                if (LocationRequestFields.provider != null) {
                    LocationRequestFields.provider.set(request, "fused");
                }
                args[0] = "fused";
            }
            // Wrap the listener so the originally requested provider is remembered
            ILocationListener listener = (ILocationListener) args[index];
            if (listener != null) {
                LocationListenerEntry entry;
                // The map is shared through the state object, so the lookup and the insert happen
                // under its lock to keep exactly one entry per listener.
                synchronized (cache.listenerMap) {
                    entry = (LocationListenerEntry) cache.listenerMap.get(listener);
                    if (entry == null) {
                        entry = new LocationListenerEntry(listener, original);
                        cache.listenerMap.put(listener, entry);
                    } else {
                        entry.provider = original;
                    }
                }
                args[index] = entry;
            }
        }
        super.handleCall(method);
    }
}
