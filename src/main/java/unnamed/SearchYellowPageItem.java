package unnamed;

/**
 * A place of the yellow pages found by search. Its account's profile image is shown unless a
 * thumbnail resource is given.
 */
public final class SearchYellowPageItem extends SearchRowItem {

    private final String name;
    private final String address;
    private final String profileImageId;
    private final int thumbnailResId;
    private final boolean notice;
    private final SearchYPInfo info;
    private final boolean rowLayoutVisible;

    public SearchYellowPageItem(String name, String address, String profileImageId, int thumbnailResId, boolean notice,
            SearchYPInfo info, boolean rowLayoutVisible, String query) {
        super(query);
        this.name = name;
        this.address = address;
        this.profileImageId = profileImageId;
        this.thumbnailResId = thumbnailResId;
        this.notice = notice;
        this.info = info;
        this.rowLayoutVisible = rowLayoutVisible;
    }

    public final String getName() {
        return name;
    }

    public final String getAddress() {
        return address;
    }

    /** The mid of the place's account. */
    public final String getProfileImageId() {
        return profileImageId;
    }

    public final int getThumbnailResId() {
        return thumbnailResId;
    }

    /** The account shown is not the place's own. */
    public final boolean hasNotice() {
        return notice;
    }

    public final SearchYPInfo getInfo() {
        return info;
    }

    public final boolean isRowLayoutVisible() {
        return rowLayoutVisible;
    }

    @Override
    public final RowType getRowType() {
        return RowType.YELLOW_PAGE;
    }
}
