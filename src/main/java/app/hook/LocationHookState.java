package app.hook;

import android.location.ILocationListener;
import android.location.ILocationManager;
import android.location.LocationRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Hooks the "location" service of a clone process. Location requests may be moved to the fused
 * provider; each clone listener is then registered through one LocationListenerEntry, kept in
 * listenerMap, which hands locations back under the provider the clone asked for.
 */
public final class LocationHookState extends BaseServiceStub {
    public final Map<ILocationListener, LocationListenerEntry> listenerMap = new HashMap<>();
    private Boolean fusedEnabled;

    public LocationHookState() {
        super(LocationManagerStubRef.asInterfaceMethod);
    }

    @Override
    public final String getServiceName() {
        return "location";
    }

    @Override
    public final void registerMethods() {
        replaceMethod("registerLocationListener", new FusedLocationInterceptor(this));
        replaceMethod("reverseGeocode", new IntentCheckHook());
        replaceMethod("requestLocationUpdates", new LocationRequestHandler2(this));
        replaceMethod("unregisterLocationListener", new ListenerRemoveHook(this));
        replaceMethod("removeUpdates", new ListenerRemoveHook(this));
    }

    /**
     * A work source names the clone's package, which the service refuses for the host's uid, so
     * the request goes without one.
     */
    public static void recordRequest(LocationRequest request) {
        if (request != null && LocationRequestFields.workSource != null) {
            LocationRequestFields.workSource.set(request, null);
        }
    }

    /**
     * True when the device has the fused provider, asked once of the real service.
     */
    public final boolean isFusedEnabled() {
        if (fusedEnabled == null) {
            boolean has = false;
            try {
                has = serviceHolder != null && ((ILocationManager) serviceHolder.localInterface).hasProvider("fused");
            } catch (Exception e) {
            }
            fusedEnabled = has;
        }
        return fusedEnabled;
    }

    /**
     * Removing a listener removes the entry that was registered in its place.
     */
    public static final class ListenerRemoveHook extends DefaultHook {
        public final LocationHookState state;

        public ListenerRemoveHook(LocationHookState state) {
            this.state = state;
        }

        @Override
        public final void handleCall(CallbackRequest request) {
            Object[] args = ((ReflectiveInvocation) request).args;
            int index = ObjectUtils2.indexOfInstance(args, ILocationListener.class, 0);
            if (index >= 0) {
                synchronized (state.listenerMap) {
                    LocationListenerEntry entry = state.listenerMap.remove(args[index]);
                    if (entry != null) {
                        args[index] = entry;
                    }
                }
            }
            super.handleCall(request);
        }
    }
}
