package unnamed;

/**
 * The outside services that calls can sign in with, each with its one service object.
 */
public enum VoipProvider {
    GOOGLE(new GoogleVoipService());

    private final Object service;

    VoipProvider(Object service) {
        this.service = service;
    }

    public final Object getService() {
        return service;
    }
}
