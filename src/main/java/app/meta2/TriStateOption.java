/*
 * Four constants whose ordinals follow declaration order, ALWAYS first and NEVER last.
 */
package app.meta2;

public enum TriStateOption {
    ALWAYS,
    UNKNOWN,
    MAYBE,
    NEVER,
}
