/*
 * Empty final class with no members, state or behavior.
 */
package app.hook;

public final class Placeholder {
}
