/*
 * Service stub for "audio", built from AudioServiceRefs.asInterface and marked as a native stub.
 * It registers no individual methods. Instead, onTransact rewrites a transaction's arguments with
 * replaceCallerArgsChecked, passing true, and execute defers to the base class.
 */
package app.hook;

public final class AudioServiceHook extends BaseServiceStub
{
    public AudioServiceHook()
    {
        super(
            AudioServiceRefs.asInterface);
    }

    @Override
    public final String getServiceName()
    {
        return "audio";
    } 

    @Override
    public final void registerMethods() 
    {

    }

    @Override
    public final void onTransact(
        ReflectiveInvocation request)
    {
        ReflectiveInvocation.replaceCallerArgsChecked(
            request.args, true);
    }

    @Override
    public final boolean isNativeStub() 
    {
        return true;
    }

    @Override
    public final void execute()
    {
        super.execute();
    }
}
