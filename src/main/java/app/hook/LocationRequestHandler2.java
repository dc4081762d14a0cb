/*
 * Rewrites the arguments of an intercepted location-request call before the call goes on. It
 * adjusts the caller arguments, records the LocationRequest, may switch its provider to the fused
 * provider, and swaps the ILocationListener argument for a LocationListenerEntry kept in the
 * shared state's listenerMap.
 */
package app.hook;

import android.location.ILocationListener;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.text.TextUtils;

public final class LocationRequestHandler2 extends RequestInterceptor {

	public final LocationHookState locationManager;

	public LocationRequestHandler2(LocationHookState state) {
		this.locationManager = state;
	}

	@Override
	public final void handleCall(CallbackRequest request) {
		ReflectiveInvocation callRequest = (ReflectiveInvocation) request;
		Object[] args = callRequest.args;
		ReflectiveInvocation.replaceCallerArgsChecked(args, true);
		LocationRequest locationRequest = (LocationRequest) args[0];
		LocationHookState.recordRequest(locationRequest);
		// The accessor may be null; providerName then stays null and no listener is swapped.
		FieldAccessor providerField = LocationRequestFields.provider;
		String providerName;
		if (providerField != null) {
			providerName = (String) providerField.get(locationRequest);
		} else {
			providerName = null;
		}
		// Searches args from index 0 for the first ILocationListener. A negative result means
		// there is none, and only the earlier changes apply.
		int callbackPosition = ObjectUtils2.indexOfInstance(args, ILocationListener.class, 0);
		if (providerName != null && callbackPosition >= 0) {
			// The request is switched to fused only when its provider is not already fused and the
			// state reports fused enabled. The entry still stores the original providerName.
			if (!TextUtils.equals(providerName, LocationManager.FUSED_PROVIDER)
					&& locationManager.isFusedEnabled()) {
				FieldAccessor field = LocationRequestFields.provider;
				if (field != null) {
					field.set(locationRequest, LocationManager.FUSED_PROVIDER);
				}
			}
			ILocationListener listener = (ILocationListener) args[callbackPosition];
			// Replace the listener argument with its tracked entry
			synchronized (locationManager.listenerMap) {
				LocationListenerEntry entry = (LocationListenerEntry) locationManager.listenerMap.get(listener);
				if (entry == null) {
					entry = new LocationListenerEntry(listener, providerName);
					locationManager.listenerMap.put(listener, entry);
				} else {
					entry.provider = providerName;
				}
				args[callbackPosition] = entry;
			}
		}
	}
}
