package app.hook;

/**
 * The type of ActivityServiceImpl.broadcastManager; ActivityServiceImpl sends its broadcasts itself
 * (broadcastToPackages), and nothing reads this field.
 */
public final class BroadcastManager {
}
