/*
 * Service stub for "semclipboard", created from ClipboardStubAccessor.asInterfaceMethod and marked
 * native. onTransact rewrites a transaction's package-name arguments through replacePackageArgs,
 * and execute defers to the base class.
 */
package app.hook;

public final class SemClipboardHook 
    extends BaseServiceStub
{   
    public SemClipboardHook()
    {
        super(
            ClipboardStubAccessor.asInterfaceMethod);
    }

    @Override
    public final String getServiceName()
    {
        return "semclipboard";
    }

    @Override
    public final boolean isNativeStub() 
    {
        return true;
    }

    @Override
    public final void onTransact(
        ReflectiveInvocation request)
    {
        ReflectiveInvocation.replacePackageArgs(
            request.args);
    }

    @Override
    public final void execute()
    {
        super.execute();
    }
}
