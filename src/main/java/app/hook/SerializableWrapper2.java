/*
 * A ConstantResultHook built from the given Serializable, with the String argument ignored.
 */
package app.hook;

import java.io.Serializable;

public final class SerializableWrapper2 extends ConstantResultHook {
    public SerializableWrapper2(String str, Serializable serializable) {
        super(serializable);
    }
}
