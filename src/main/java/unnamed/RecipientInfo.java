package unnamed;

import java.io.Serializable;

/** The friend or group a post is written to: shown by its name and picture. */
public final class RecipientInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String mid;
    public String displayName;
    public boolean isGroup;
    public String pictureStatus;
    public String picturePath;

    /** The group a post goes to, as the group list found it. */
    public static RecipientInfo forGroup(GroupListItem group) {
        RecipientInfo info = new RecipientInfo();
        info.name = group.homeId;
        info.mid = group.groupId;
        info.displayName = group.name;
        info.isGroup = true;
        info.picturePath = group.iconUrl;
        return info;
    }
}
