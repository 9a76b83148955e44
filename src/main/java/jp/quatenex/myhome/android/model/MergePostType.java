package jp.quatenex.myhome.android.model;

/** How a merged post group is listed; SYSTEM groups show each post as a picture row. */
public enum MergePostType {
    SYSTEM
}
