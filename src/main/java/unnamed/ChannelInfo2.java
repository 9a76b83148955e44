package unnamed;

import java.io.Serializable;

/**
 * A token the channel service issued for a channel, with the chat it belongs to and when it
 * expires.
 */
public class ChannelInfo2 implements Serializable {

    public String token;
    public String url;
    public String chatId;
    public String ownerId;
    public String lastMessage;
    public long createdTime;
    public long expireTime;

    /** Gives empty texts to what the service left out, so the token can be cached and logged. */
    public final void fillDefaults() {
        if (token == null) {
            token = "";
        }
        if (chatId == null) {
            chatId = "";
        }
        if (ownerId == null) {
            ownerId = "";
        }
        if (lastMessage == null) {
            lastMessage = "";
        }
    }
}
