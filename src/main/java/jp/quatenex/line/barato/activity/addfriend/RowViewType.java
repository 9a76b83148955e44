/*
 * Lists the row view classes that the recommend list inflates. Their ordinals serve as view type
 * numbers, so reordering the constants changes the adapter's mapping.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

import jp.quatenex.line.barato.activity.localcontactlist.LocalContactInviteBySmsRowView;

public enum RowViewType {
    RecommendListTitleRowView(RecommendListTitleRowView.class),
    RecommendListRowView(RecommendListRowView.class),
    LocalContactInviteBySmsRowView(LocalContactInviteBySmsRowView.class);

    private Class viewClass;

    private RowViewType(final Class viewClass) {
        this.viewClass = viewClass;
    }

    public final Class getViewClass() {
        return viewClass;
    }

    /**
     * Compares the view's class name with each constant's class name, ignoring case, and falls
     * back to the title row when none matches. Example: a RecommendListRowView instance returns
     * RecommendListRowView.
     */
    public static RowViewType fromView(final View view) {
        RowViewType[] types = values();
        int length = types.length;
        RowViewType type;
        for (int i = 0; i < length; i++) {
            type = types[i];
            if (type.viewClass.getName().equalsIgnoreCase(view.getClass().getName())) {
                return type;
            }
        }

        type = RecommendListTitleRowView;
        return type;
    }
}
