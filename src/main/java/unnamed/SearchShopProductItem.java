package unnamed;

/**
 * A sticker or theme of the shop found by search.
 */
public final class SearchShopProductItem extends SearchRowItem {

    private final String title;
    private final String thumbnail;
    private final String matchedText;
    private final String statusText;
    private final boolean downloadable;
    private final boolean isNew;
    private final boolean statusEmphasized;
    private final boolean dividerHidden;

    public SearchShopProductItem(String title, String thumbnail, String matchedText, String statusText, boolean downloadable,
            boolean isNew, boolean statusEmphasized, boolean dividerHidden, String query) {
        super(query);
        this.title = title;
        this.thumbnail = thumbnail;
        this.matchedText = matchedText;
        this.statusText = statusText;
        this.downloadable = downloadable;
        this.isNew = isNew;
        this.statusEmphasized = statusEmphasized;
        this.dividerHidden = dividerHidden;
    }

    public final String getTitle() {
        return title;
    }

    public final String getThumbnail() {
        return thumbnail;
    }

    /** The part of the product's text that the query matched. */
    public final String getMatchedText() {
        return matchedText;
    }

    public final String getStatusText() {
        return statusText;
    }

    public final boolean isDownloadable() {
        return downloadable;
    }

    public final boolean isNew() {
        return isNew;
    }

    public final boolean isStatusEmphasized() {
        return statusEmphasized;
    }

    public final boolean isDividerHidden() {
        return dividerHidden;
    }

    @Override
    public final RowType getRowType() {
        return RowType.STICKER;
    }
}
