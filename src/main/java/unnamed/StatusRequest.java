package unnamed;

/**
 * Key of a sticon status load in StickerManager's task cache. Requests with the same forceUpdate
 * flag share one running load.
 */
public final class StatusRequest {
    public final boolean forceUpdate;

    public StatusRequest(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof StatusRequest && ((StatusRequest) other).forceUpdate == this.forceUpdate;
    }

    @Override
    public final int hashCode() {
        return this.forceUpdate ? 1 : 0;
    }
}
