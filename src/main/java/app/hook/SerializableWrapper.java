/*
 * A ConstantResultHook whose constant is the given Serializable target.
 */
package app.hook;

import java.io.Serializable;

public final class SerializableWrapper extends ConstantResultHook {

	public SerializableWrapper(String packageID, Serializable target) {
		super(target);
	}

}
