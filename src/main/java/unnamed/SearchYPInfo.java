package unnamed;

/**
 * The extra line of a yellow-page result, such as opening hours, with its icon.
 */
public final class SearchYPInfo {

    private final int iconResId;
    private final String text;

    public SearchYPInfo(int iconResId, String text) {
        this.iconResId = iconResId;
        this.text = text;
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final String getText() {
        return text;
    }
}
