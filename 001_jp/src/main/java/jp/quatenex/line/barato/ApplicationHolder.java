package jp.quatenex.line.barato;

public final class ApplicationHolder {

    private static LineApplication application;

    static synchronized void setApplication(LineApplication application) {
        ApplicationHolder.application = application;
    }

    /**
     * Throws instead of returning null when nothing has been set, so callers that may run early
     * must catch it.
     */
    public static synchronized LineApplication getApplication() {
        if (application == null) {
            throw new RuntimeException("Application is not loaded");
        }
        return application;
    }

}
