package unnamed;

/** What a device-state record reports. */
public enum LcaType {
    /** Free and total space of the app's storage. */
    StorageLca,
    /** Which push services have a token registered. */
    PushInfoLca,
    /** The network proxy the device uses. */
    ProxyInfoLca
}
