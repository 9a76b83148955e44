/*
 * Summarizes one home for a list: a cover image URL, a new-post flag, an expiry time and recent
 * photos held as rows of URL and extra text. The JSON constructor turns the compact
 * "url#extra|url#extra" string into rows with parseRecentPhotoUrls, and joinRecentPhotoUrls writes
 * rows back in the same shape. isValid only checks that the photo array exists, so EMPTY, with its
 * zero-length array, counts as valid.
 */
package jp.quatenex.myhome.android.model;

import unnamed.CollectionUtils;
import unnamed.StringUtils;

public final class HomeSummary extends BaseModel {

    /**
     * Shared placeholder with an empty cover URL, no photos, false and 0. Its fields are public
     * and assignable, so writing to EMPTY changes it for every reader.
     */
    public static final HomeSummary EMPTY = new HomeSummary(
            "",
            false,
            new String[0][],
            0);
    
    public String coverImageUrl;
    
    /**
     * Each row has two slots, {url, extra}. The extra is null when the segment had no '#' after
     * its first character, and both slots are null for an empty segment.
     */
    public String[][] recentPhotoUrls;
    
    public boolean hasNewPost;
    
    public long expireTime;

    public HomeSummary() {
        super();
    }

    /**
     * One home's news in a server list: its hasNewPost, expireTime, coverImageUrl and
     * recentPhotos in the "url#extra|url#extra" form.
     */
    public HomeSummary(org.json.JSONObject json) {
        // Because optString, optBoolean and optLong are used, missing keys give an empty cover
        // URL, no photos, false and 0.
        this(json.optString("coverImageUrl", ""), json.optBoolean("hasNewPost"),
                parseRecentPhotoUrls(json.optString("recentPhotos", "")), json.optLong("expireTime"));
    }

    public HomeSummary(String coverImageUrl, boolean hasNewPost, String[][] recentPhotoUrls, long expireTime) {
        super();
        this.coverImageUrl = coverImageUrl;
        this.hasNewPost = hasNewPost;
        this.recentPhotoUrls = recentPhotoUrls;
        this.expireTime = expireTime;
    }
    
    @Override
    public final boolean isValid() {
        return null != recentPhotoUrls;
    }

    /**
     * Splits on '|' and then at the first '#'. Example: "a.jpg#1|b.jpg" gives {{"a.jpg", "1"},
     * {"b.jpg", null}}. String.split drops trailing empty segments, so "a|" gives one row, not
     * two.
     */
    public static String[][] parseRecentPhotoUrls(String value) {
        String[][] recentPhotoUrls;
        
        if (StringUtils.isEmpty(value)) {
            recentPhotoUrls = new String[0][];
            
        } else {
            // The bar is escaped because split takes a regular expression, in which a bare '|'
            // would match the empty string.
            String[] photos = value.split("\\|");
            
            recentPhotoUrls = new String[photos.length][2];
            
            for (int i = 0; i < photos.length; ++i) {
                String photoUrl = photos[i];
                
                if (StringUtils.isNotEmpty(photoUrl)) {
                    int separator = photoUrl.indexOf('#');
                    
                    // A '#' at index 0 is not taken as a separator: "#x" stays whole in slot 0
                    // with a null extra.
                    if (0 < separator) {
                        recentPhotoUrls[i][0] = photoUrl.substring(0, separator);
                        recentPhotoUrls[i][1] = photoUrl.substring(separator + 1);
                    } else {
                        recentPhotoUrls[i][0] = photoUrl;
                    }
                }
            }
        }
        
        return recentPhotoUrls;
    }
    
    /**
     * Writes each row as first '#' second and joins rows with '|'. A null slot is left out, with
     * its '#' when it is the second. A null or empty array gives "".
     */
    public static String joinRecentPhotoUrls(String[][] recentPhotoUrls) {
        String value;
        
        if (CollectionUtils.isEmpty(recentPhotoUrls)) {
            value = "";
            
        } else {
            // The capacity allows 64 characters per row; the builder grows beyond that when
            // needed.
            StringBuilder sb = new StringBuilder(64 * recentPhotoUrls.length);
            
            boolean first = true;
            
            for (String[] photoUrl : recentPhotoUrls) {
                // A row may append nothing, so the separator follows the rows already written
                // rather than the buffer length.
                if (!first) {
                    sb.append('|');
                }
                first = false;
                
                if (null != photoUrl[0]) {
                    sb.append(photoUrl[0]);
                }
                if (null != photoUrl[1]) {
                    sb.append('#').append(photoUrl[1]);
                }
            }
            
            value = sb.toString();
        }
        
        return value;
    }
    
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(256);

        sb.append(this.getClass().getSimpleName())
                .append("{\n coverImageUrl=").append(coverImageUrl);
        
        if (null == recentPhotoUrls) {
            sb.append("\n recentPhotoUrls=null");
        } else {
            sb.append("\n recentPhotoUrls=[");
            
            for (String[] photoUrl : recentPhotoUrls) {
                // Missing slots print as null, and every row, including the last, is followed by
                // ", ", as in "[a#null, ]".
                sb.append(photoUrl[0]).append('#').append(photoUrl[1]).append(", "); 
            }
            
            sb.append(']');
        }
        
        sb.append("\n hasNewPost=").append(hasNewPost)
                .append("\n expireTime=").append(expireTime)
                .append('}');
        
        return sb.toString();
    }

}
