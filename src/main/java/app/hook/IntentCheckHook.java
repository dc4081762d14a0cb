/*
 * Before the default handling, sets the calling package of the first reverse-geocode request among
 * the arguments to the environment's own package name.
 */
package app.hook;

import android.text.TextUtils;

public final class IntentCheckHook extends DefaultHook
{
    @Override
    public void handleCall(CallbackRequest param)
    {
        Object[] args = ((ReflectiveInvocation)param).args;

        // Searches from index 0 and gives a negative index when no argument is a request, in which
        // case the arguments are left as they are.
        int argsPackageIndex = ObjectUtils2.indexOfInstance(args, ReverseGeocodeRequestAccess.requestClass, 0);

        if(argsPackageIndex >= 0)
        {
            String packageName = AppEnvironment.getInstance().getOwnPackageName();

            String currentPackageName = ReverseGeocodeRequestAccess.getCallingPackage(args[argsPackageIndex]);

            // A null package is left null, and the field is written only when it differs from the
            // own package name.
            if((currentPackageName != null) && (!TextUtils.equals(packageName, currentPackageName)))
                ReverseGeocodeRequestAccess.setCallingPackage(packageName, args[argsPackageIndex]);

        }

        // Runs whether or not a request was found.
        super.handleCall(param);
    }

}
