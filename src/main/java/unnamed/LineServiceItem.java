package unnamed;

/**
 * One of the messenger's own services found by search: its name and icon, and the app that runs
 * it when there is one.
 */
public final class LineServiceItem extends SearchRowItem {

    private final String name;
    private final String imageUrl;
    private final String appUrl;
    private final boolean tintable;
    private final boolean badge;

    public LineServiceItem(String name, String imageUrl, String appUrl, boolean tintable, boolean badge, String query) {
        super(query);
        this.name = name;
        this.imageUrl = imageUrl;
        this.appUrl = appUrl;
        this.tintable = tintable;
        this.badge = badge;
    }

    public final String getName() {
        return name;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getAppUrl() {
        return appUrl;
    }

    /** The icon is one color and may take the theme's text color. */
    public final boolean isTintable() {
        return tintable;
    }

    public final boolean hasBadge() {
        return badge;
    }

    @Override
    public final RowType getRowType() {
        return RowType.SERVICE;
    }
}
