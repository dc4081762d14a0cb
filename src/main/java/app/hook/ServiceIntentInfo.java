/*
 * Intent-filter entry tied to its owning service node. Its toString prints the object's identity
 * hash in hex, followed by the owner's own description, inside braces.
 */
package app.hook;

import androidx.emoji2.text.flatbuffer.a_2;

public final class ServiceIntentInfo extends CachedIntentFilter {
    public final ServiceInfoNode owner;

    public ServiceIntentInfo(ServiceInfoNode owner, Object filter) {
        super(filter);
        this.owner = owner;
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.m(128, "ServiceIntentInfo{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(' ');
        owner.appendTo(builder);
        builder.append('}');
        return builder.toString();
    }
}
