package app.session;

/** The state of the device's output. */
public enum OutputStatus {
    UNKNOWN
}
