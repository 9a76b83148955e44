package jp.quatenex.line.barato.activity.channel.navigationbar;

/**
 * What the channel browser's title bar shows for a channel: its header type (the bar's look), how
 * many pages lie below the current one, and the title to show when the page gives none.
 */
public final class NavigationState {

    private final String channelId;
    private final String headerType;
    private final int headerLevel;
    private String defaultTitle;

    public NavigationState(String channelId, String headerType, int headerLevel) {
        this.channelId = channelId;
        this.headerType = headerType;
        this.headerLevel = headerLevel;
    }

    public String getHeaderType() {
        return headerType;
    }

    public int getHeaderLevel() {
        return headerLevel;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }
}
