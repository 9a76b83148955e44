/*
 * Kinds of rows in a post view. Each carries a fixed typeCode from 0 to 5 that matches its
 * declaration order.
 */
package jp.quatenex.myhome.android.activity.photoviewer.view;

public enum ViewItemType {
    POST_BODY (0),
    FEEDBACK_USERS (1),
    READ_MORE_COMMENTS (2),
    COMMENT (3),
    REGISTERING_COMMENT (4),
    FEEDBACKS_FETCH_FAILURE (5)
    ;

    public final int typeCode;

    private ViewItemType(int typeCode) {
        this.typeCode = typeCode;
    }
}
