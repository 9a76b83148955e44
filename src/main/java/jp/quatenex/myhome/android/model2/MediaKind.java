/*
 * Parses a media kind such as photo or video, with UNKNOWN as the fallback.
 */
package jp.quatenex.myhome.android.model2;

import unnamed.EnumUtils;

public enum MediaKind {

    PHOTO,
    VIDEO,
    SNAP,
    COVER,
    UNKNOWN;


    public static MediaKind fromString(final String type) {
        return (MediaKind) EnumUtils.parse(MediaKind.class, type, UNKNOWN);
    }
}
