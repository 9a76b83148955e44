package jp.quatenex.myhome.android.activity.postend;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

import unnamed.DisplayUtils;

/**
 * The row between a post and its comments: type 0 is the thin line under the post, type 1 the
 * wider gap above the comment list.
 */
final class PostEndDividerView extends View {

    PostEndDividerView(Context context) {
        super(context);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
    }

    final void setDividerType(int type) {
        getLayoutParams().height = type == 0 ? 1 : DisplayUtils.dpToPx(8f);
        setBackgroundColor(type == 0 ? Color.rgb(0xe0, 0xe0, 0xe0) : Color.rgb(0xf4, 0xf4, 0xf4));
        requestLayout();
    }
}
