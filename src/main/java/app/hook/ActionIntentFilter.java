/*
 * An empty abstract IntentFilter subtype that adds no fields or behaviour.
 */
package app.hook;

import android.content.IntentFilter;

public abstract class ActionIntentFilter extends IntentFilter {

}
