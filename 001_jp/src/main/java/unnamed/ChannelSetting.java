package unnamed;

/**
 * One channel's row in the channel settings screens: whether it may send messages and
 * notifications, and whether the user changed it since it was loaded.
 */
public final class ChannelSetting {

    public String channelId;

    public String title;

    public String name;

    public boolean favorite;

    public boolean messageReceivable;

    public boolean notificationReceivable;

    private boolean changed;

    public ChannelSetting() {
    }

    public void markChanged() {
        changed = true;
    }

    public boolean isChanged() {
        return changed;
    }
}
