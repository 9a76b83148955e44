package unnamed;

/**
 * The push services a token can be registered with. The server names them by these names in its
 * push priority settings.
 */
public enum PushProvider {
    GOOGLE_GCM,
    NHN_NNI
}
