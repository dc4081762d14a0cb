/*
 * Int holder whose volatile field makes each write visible to reads on other threads.
 */
package app.hook;

public final class VolatileCounter {
    public volatile int count = 0;
}
