/*
 * Names the icon kinds, each with the string key that getKey returns. BY_KEY is filled by
 * IconTypeMap from values() and indexes the constants by that key.
 */
package unnamed;

import java.util.Map;

public enum IconType {

    UNKNOWN(""),
    
    DETAIL_ICON("detailIcon"),
    
    DOWNLOAD_ICON("downloadIcon"),
    
    LIST_ICON("listIcon"),
    
    PURCHASE_LIST_ICON("purchaseListIcon"),
    
    MY_LIST_ICON("listIcon"),
    
    PREVIEW("preview"),
    
    PREVIEW_THUMBNAIL("previewThumbnail"),
    
    ;
    
    private final String key;
    
    private IconType(final String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    private static final Map BY_KEY = new IconTypeMap();
}
