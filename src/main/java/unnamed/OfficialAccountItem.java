package unnamed;

import jp.quatenex.line.barato.customview.friend.IconStyle;

/**
 * An official account found by search, with the badge that marks its kind.
 */
public final class OfficialAccountItem extends SearchRowItem {

    /** The badge beside an official account's name. */
    public enum BadgeIcon {
        GENERAL(2130837506),
        OFFICIAL(2130837508),
        CERTIFIED(2130837510);

        private final int iconResId;

        private BadgeIcon(int iconResId) {
            this.iconResId = iconResId;
        }

        /** There is one icon set, TYPE_01, so every style draws the same badge. */
        public final int getIconResId(IconStyle style) {
            return iconResId;
        }
    }

    private final String id;
    private final String name;
    private final String statusMessage;
    private final String picturePath;
    private final String pictureStatus;
    private final BadgeIcon iconType;

    public OfficialAccountItem(String id, String name, String statusMessage, String picturePath, String pictureStatus,
            BadgeIcon iconType, String query) {
        super(query);
        this.id = id;
        this.name = name;
        this.statusMessage = statusMessage;
        this.picturePath = picturePath;
        this.pictureStatus = pictureStatus;
        this.iconType = iconType;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getStatusMessage() {
        return statusMessage;
    }

    public final String getPicturePath() {
        return picturePath;
    }

    public final String getPictureStatus() {
        return pictureStatus;
    }

    public final BadgeIcon getIconType() {
        return iconType;
    }

    @Override
    public final RowType getRowType() {
        return RowType.OFFICIAL_ACCOUNT;
    }
}
