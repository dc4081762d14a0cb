/*
 * Applies a sequence of SdkAwareFilter instances to a PackageInfoBuilder, one after another in
 * array order. DEFAULT holds the two built-in filters.
 */
package app.hook;

import java.util.ArrayList;

public final class HookChain extends SdkAwareFilter {
    public static final HookChain DEFAULT;
    public final SdkAwareFilter[] hooks;

    public HookChain(SdkAwareFilter[] hooks) {
        // The array is kept as given, not copied, so later changes by the caller affect this
        // chain.
        this.hooks = hooks;
    }

    static {
        ArrayList<SdkAwareFilter> arrayList = new ArrayList<SdkAwareFilter>();
        // Order matters: MapsExclusionFilter runs before ApacheLegacyPatch, so the latter sees its
        // changes.
        arrayList.add(new MapsExclusionFilter());
        arrayList.add(new ApacheLegacyPatch());
        DEFAULT = new HookChain(arrayList.toArray(new SdkAwareFilter[0]));
    }

    @Override
    public final void apply(PackageInfoBuilder packageInfoBuilder) {
        for (SdkAwareFilter hook : hooks) {
            hook.apply(packageInfoBuilder);
        }
    }
}
