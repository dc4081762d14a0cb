/*
 * Shared zero-length arrays, so code that returns empty results need not allocate new ones.
 */
package app.hook;

public abstract class EmptyArrays {
	public static final int[] EMPTY_INTS = new int[0];
	public static final Object[] EMPTY_OBJECTS = new Object[0];
	public static final String[] EMPTY_STRINGS = new String[0];
}
