package unnamed;

import java.util.List;

/**
 * Gets the channels for the channel settings: the connected ones and the others as ChannelSetting
 * lists, and the channels the user joined as ChatInfo; or the error that the load ended with.
 */
public interface ChannelSettingsCallback {
    void onLoaded(List connectedChannels, List otherChannels, List joinedChannels);

    void onFailed(Exception error);
}
