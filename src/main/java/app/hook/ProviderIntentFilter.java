package app.hook;

/**
 * An intent filter of a provider in the space.
 */
public final class ProviderIntentFilter extends CachedIntentFilter {
    public final ProviderInfoHolder owner;

    public ProviderIntentFilter(ProviderInfoHolder owner, Object filter) {
        super(filter);
        this.owner = owner;
    }
}
