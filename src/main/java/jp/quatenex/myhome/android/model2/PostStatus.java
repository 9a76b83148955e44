/*
 * Post state parsed from a name; NORMAL is the fallback, not a separate unknown value.
 */
package jp.quatenex.myhome.android.model2;

import unnamed.EnumUtils;

public enum PostStatus {

    NORMAL,
    DELETED,
    BLINDED,
    PRIVATE;


    public static PostStatus fromString(String name) {
        return (PostStatus) EnumUtils.parse(PostStatus.class, name, NORMAL);
    }
}
