package unnamed;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * A channel (an app that works inside chats): its id, name, entry page and description, what it
 * may do, and the chat room data kept with it.
 */
public class ChannelInfo implements Serializable {

    /** Another record a channel points at. */
    public static class Reference implements Serializable {
        public String id;
    }

    public String id;
    public String name;
    public String url;
    public String category;
    public String description;
    public String extraText;
    public List memberTypes;
    public List permissions;
    public String picturePath;
    public String chatId;
    public String chatId2;
    public String topic;
    public String status;
    public int count;
    public List members;
    public List types;
    public String extra;
    public Set blockedUsers;
    public Reference referenceInfo;
    public Boolean muted;

    public final String getId() {
        return id;
    }

    public final String getChannelId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getCategory() {
        return category;
    }

    public final String getDescription() {
        return description;
    }

    public final String getExtraText() {
        return extraText;
    }

    public final List getMemberTypes() {
        return memberTypes;
    }

    public final List getPermissions() {
        return permissions;
    }

    public final void setMuted(boolean muted) {
        this.muted = Boolean.valueOf(muted);
    }
}
