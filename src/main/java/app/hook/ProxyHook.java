/*
 * A ConstantResultHook built from the given object. The constructor ignores its name argument.
 */
package app.hook;

public final class ProxyHook extends ConstantResultHook
{
    public ProxyHook(String name, Object obj)
    {
        super(obj);
    }
}
