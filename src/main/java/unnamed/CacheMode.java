package unnamed;

/** Whether long polling runs: off, or started when the app came to the front. */
public enum CacheMode {
    Off,
    Init
}
