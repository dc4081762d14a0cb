/*
 * Wraps one service record in an immutable holder.
 */
package app.hook;

public final class ProviderHolder
{
    public final ServiceRecord provider;

    public ProviderHolder(ServiceRecord provider)
    {
        this.provider = provider;
    }

}
