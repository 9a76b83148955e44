package jp.quatenex.myhome.android.model2;

/**
 * UNDEFINED is the default for a new PostParams and for a parcel with no type.
 */
public enum PostParamsType {

    ERROR,
    POST,
    UNDEFINED;
}
