/*
 * Builds its value on the first get() through the subclass's create(), using double-checked
 * locking on a volatile field.
 */
package app.hook;

public abstract class LazyValue {
  public volatile Object value;
  public abstract Object create();
  
  public final Object get() {
    if (value == null) {
      synchronized (this) {
        // The check is repeated inside the lock so concurrent first calls run create() only once.
        // If create() returns null, the next get() calls it again.
        if (value == null) {
          value = create();
        }
      }
    }
    return value;
  }
}
