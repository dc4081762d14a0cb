/*
 * A marker type that extends IInterface and declares no methods of its own.
 */
package app.hook;

import android.os.IInterface;

public interface ProxyServiceInterface extends IInterface {}
