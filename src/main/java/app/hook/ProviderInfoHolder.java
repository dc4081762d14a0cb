/*
 * Holds a parsed provider component: its ProviderInfo, a flag taken from the component's syncable
 * value, and each of its intent filters wrapped as a ProviderIntentFilter in items. The copy
 * constructor copies only providerInfo and multiprocess itself.
 */
package app.hook;

import android.content.pm.ProviderInfo;

import java.util.ArrayList;
import java.util.List;

public final class ProviderInfoHolder extends ComponentRecord {
    public final ProviderInfo providerInfo;
    public boolean multiprocess;

    public ProviderInfoHolder(PackageHookState owner, Object component) {
        super(owner, component);
        this.providerInfo = (ProviderInfo) ProviderInfoFields.getProviderInfo(component);
        // multiprocess is set from isSyncable, not from a separate multiprocess value.
        this.multiprocess = ProviderInfoFields.isSyncable(component);
        List<Object> intents = (List) ComponentFields.getIntents(component);
        // When the intents are null or empty, items is not assigned here.
        if (!ObjectUtils2.isEmptyCollection(intents)) {
            this.items = new ArrayList(intents.size());
            for (Object intent : intents) {
                this.items.add(new ProviderIntentFilter(this, intent));
            }
        }
    }

    public ProviderInfoHolder(ProviderInfoHolder record) {
        super(record);
        this.providerInfo = record.providerInfo;
        this.multiprocess = record.multiprocess;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
