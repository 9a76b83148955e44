/*
 * Caches the child views of one category-list row, so MoreCategoryAdapter.getView looks them up
 * only once per inflated view by keeping the holder as the view's tag.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.customview.MoreMenuIconImageView;

final class ItemViewHolder
{
	TextView titleView;
	MoreMenuIconImageView iconView;
	ImageView badgeView;
	LinearLayout container;
	TextView subtitleView;
}
