/*
 * Caches a more-menu cell's child views as the cell's tag, so getView, buildBadgeTask and
 * MoreMenuItemViewUpdater reach them without repeated findViewById calls.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.customview.MoreMenuIconImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;

final class MoreMenuViewHolder {
    View rootView;
    TextView labelView;
    MoreMenuIconImageView iconView;
    ImageView badgeView;
    ImageView statusView;
    ThumbImageView thumbView;
}
