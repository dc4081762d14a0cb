/*
 * Sets the String argument found by ObjectUtils2.lastIndexOfInstance to the own package name, and
 * does the same to the argument two slots earlier when that one is a String.
 */
package app.hook;

public final class StringArgHook extends RequestInterceptor {
    @Override
    public void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation)request).args;
        int index = ObjectUtils2.lastIndexOfInstance(args, String.class);
        // The index must be 3 or more. Example: a String at index 4 replaces args[4], and replaces
        // args[2] if that is a String.
        if (index >= 3) {
            args[index] = AppEnvironment.getInstance().getOwnPackageName();
            if (args[index - 2] instanceof String) {
                args[index - 2] = AppEnvironment.getInstance().getOwnPackageName();
            }
        }
    }
}
