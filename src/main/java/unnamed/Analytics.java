package unnamed;

/**
 * Click events for the analytics log, with their parameters: event(type).param(key, value).send().
 */
public final class Analytics {

    private final ClickEventType type;
    private final StringBuilder params = new StringBuilder();

    private Analytics(ClickEventType type) {
        this.type = type;
    }

    public static Analytics event(ClickEventType type) {
        return new Analytics(type);
    }

    public final Analytics param(ParamKey key, String value) {
        params.append(params.length() == 0 ? "?" : "&").append(key.name()).append('=').append(value);
        return this;
    }

    public final void send() {
        AnalyticsTracker.getInstance().trackEvent(type.name() + params);
    }
}
