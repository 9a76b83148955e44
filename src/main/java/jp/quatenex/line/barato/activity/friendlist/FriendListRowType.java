/*
 * Names the four row view classes of the friend list and finds the type of a given view by its
 * class.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.view.View;

public enum FriendListRowType {
    FriendListTitleRowView(FriendListTitleRowView.class),
    FriendListRowView(FriendListRowView.class),
    FriendListLoadingView(FriendListLoadingView.class),
    FriendListMoreView(FriendListMoreView.class);

    private Class viewClass;

    private FriendListRowType(Class clazz) {
        this.viewClass = clazz;
    }

    public final Class getViewClass() {
        return this.viewClass;
    }

    /**
     * Compares full class names ignoring case, so subclasses don't match, and any unmatched view
     * yields FriendListTitleRowView rather than null.
     */
    public static FriendListRowType fromView(View view) {
        for (FriendListRowType value : values()) {
            if (value.viewClass.getName().equalsIgnoreCase(view.getClass().getName())) {
                return value;
            }
        }
        return FriendListTitleRowView;
    }
}
