package jp.quatenex.myhome.android.model;

/**
 * A home's status from the timeline's status list, with the home it is kept under.
 */
public final class PostEntry {
    public final String key;
    public final HomeSummary summary;

    public PostEntry(String key, HomeSummary summary) {
        this.key = key;
        this.summary = summary;
    }
}
