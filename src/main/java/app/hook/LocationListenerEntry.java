package app.hook;

import android.location.ILocationListener;
import android.location.Location;
import android.os.IRemoteCallback;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.List;

/**
 * Stands in for a clone's location listener at the location service. Locations and provider
 * changes are handed on to the wrapped listener under the provider it asked for, even when the
 * request was moved to the fused provider.
 */
public final class LocationListenerEntry extends ILocationListener.Stub {
    public final ILocationListener listener;
    public String provider;

    public LocationListenerEntry(ILocationListener listener, String provider) {
        this.listener = listener;
        this.provider = provider;
    }

    @Override
    public void onLocationChanged(List<Location> locations, IRemoteCallback callback) throws RemoteException {
        String name = this.provider;
        if (locations != null && name != null) {
            for (Location location : locations) {
                if (location != null) {
                    location.setProvider(name);
                }
            }
        }
        this.listener.onLocationChanged(locations, callback);
    }

    @Override
    public void onProviderEnabledChanged(String name, boolean enabled) throws RemoteException {
        this.listener.onProviderEnabledChanged(TextUtils.equals(name, "fused") && this.provider != null ? this.provider : name, enabled);
    }

    @Override
    public void onFlushComplete(int requestCode) throws RemoteException {
        this.listener.onFlushComplete(requestCode);
    }
}
