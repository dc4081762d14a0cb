/*
 * Holds one shared integer constant, NONE, equal to zero.
 */
package app.hook;

public abstract class Constants {
    public static final int NONE = 0;
}
