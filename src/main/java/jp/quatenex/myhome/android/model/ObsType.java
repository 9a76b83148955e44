package jp.quatenex.myhome.android.model;

/**
 * How an uploaded object is kept in object storage: AC for images (served through the access
 * checked image path), F for plain files such as videos.
 */
public enum ObsType {
    AC,
    F
}
