/*
 * Splits a content-change notification by URI authority. Allowed URIs are sent to the hooked
 * content service's notifyChange under the remote mode; denied ones stay in the original call.
 * Example: with URIs [a, b] where only a is allowed, a is notified here, args[0] becomes [b] and
 * the NoOpMethodHandler check is returned. If every URI is allowed, the result is null and true is
 * returned; if none is, the arguments are left as they are.
 */
package app.hook;

import android.database.IContentObserver;
import android.net.Uri;
import android.os.IBinder;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class ContentUriHook extends HookBase
{
    @Override
    public boolean beforeInvoke(Object receiver1, Method method, Object[] args1)
    {
        // Overwrites the sixth argument when the call has one; shorter signatures are left alone.
        if(args1.length >= 6)
            args1[5] = 22;

        // One slot for the single-Uri form, replaced by the caller's array when one is passed.
        Uri[] uris = new Uri[1];

        // The first argument may be one Uri or an array. Anything else returns the
        // NoOpMethodHandler check at once.
        if(args1[0] instanceof Uri[])
        {
            uris = (Uri[])args1[0];
        }
        else if(args1[0] instanceof Uri)
        {
            uris[0] = (Uri)args1[0];
        }
        else
            return (Object)this instanceof NoOpMethodHandler;

        ArrayList<Uri> deniedUris = new ArrayList<>();
        ArrayList<Uri> allowdUris = new ArrayList<>();

        for(Uri uri:uris)
        {
            // Looked up on each pass; each URI is checked by its authority for the current user.
            PackageManagerHelper helper = PackageManagerHelper.getInstance();

            String authority = uri.getAuthority();

            int userId = UserIdHelper.getUserId(helper);

            boolean allowed;

            try
            {
                allowed = helper.getService().isAppEnabled(0, userId, authority);
            }
            catch(Exception e)
            {
                PackageManagerHelper.rethrowIfRuntime(e);
                // A failed check counts as denied, so that URI stays with the original call.
                allowed = false;
            }

            if(allowed)
                allowdUris.add(uri);
            else
                deniedUris.add(uri);

        }

        // With nothing allowed, the arguments are still as the caller passed them.
        if(ObjectUtils2.isEmptyCollection(allowdUris))
            return (Object)this instanceof NoOpMethodHandler;

        IContentObserver contentObserver = (IContentObserver)args1[1];

        boolean flag = (Boolean)args1[2];

        // older platforms pass a boolean here, newer ones an int of flags
        int flags;

        if(args1[3] instanceof Boolean)
        {
            // true maps to 1 and false to 0, so both forms become one int.
            flags = (Boolean)args1[3] ? 1 : 0;
        }
        else
        {
            flags = (Integer)args1[3];
        }

        IBinder binder = null;

        // A null observer is passed on as a null binder.
        if(contentObserver != null)
            binder = contentObserver.asBinder();

        // Iterates over a copy of the allowed list.
        for(Uri allowedUri:allowdUris.toArray(new Uri[allowdUris.size()]))
        {
            HookHolder hookHolder = (HookHolder)HookHolder.INSTANCE.get();

            int userId = AppEnvironment.getInstance().getRemoteMode();

            try
            {
                hookHolder.service.notifyChange(allowedUri, binder, flag, flags, userId, 22);
            }
            catch(Exception e)
            {
                // a failed notification for one uri does not stop the others
            }
        }

        if(ObjectUtils2.isEmptyCollection(deniedUris))
        {
            // Every URI was handled here, so the call is answered with null.
            setResult(null);

            return true;

        }
        else
        {
            // Only the denied URIs stay in the call, always as an array even if the caller passed
            // a single Uri.
            args1[0] = deniedUris.toArray(new Uri[deniedUris.size()]);

            return (Object)this instanceof NoOpMethodHandler;
        }
    }
}
