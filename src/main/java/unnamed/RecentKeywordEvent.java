package unnamed;

/**
 * A recent keyword was acted on. Action 1: search it. 2: delete it. 3: keep it as searched.
 */
public final class RecentKeywordEvent {

    private final int action;
    private final String keyword;

    public RecentKeywordEvent(int action, String keyword) {
        this.action = action;
        this.keyword = keyword;
    }

    public final int getAction() {
        return action;
    }

    public final String getKeyword() {
        return keyword;
    }
}
