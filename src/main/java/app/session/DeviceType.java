package app.session;

/** The kind of device, from the UI mode. */
public enum DeviceType {
    MOBILE, CTV, OTHER
}
