/*
 * UI-thread step of the badge load: applies one item's badge record to its cell's views and
 * refreshes the cell's spoken description. MoreMenuBadgeLoader creates one per cell with the
 * record it read, which may be null.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.util.Pair;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.model.AppType;
import jp.quatenex.line.barato.model.BadgeInfo;
import jp.quatenex.line.barato.model.BadgeType;
import jp.quatenex.line.barato.model.MenuItemType;

import unnamed.BadgeItem;
import android.view.View;

final class MoreMenuItemViewUpdater implements Runnable {
    final MoreMenuBadgeLoader parent;
    final Pair pair;
    final BadgeItem badge;

    MoreMenuItemViewUpdater(MoreMenuBadgeLoader parent, Pair pair, BadgeItem badge) {
        this.parent = parent;
        this.pair = pair;
        this.badge = badge;
    }

    public final void run() {
        // Nothing is changed once the activity is finishing.
        if (!parent.adapter.activity.isFinishing()) {
            MoreMenuAdapter adapter = parent.adapter;
            MoreMenuViewHolder holder = (MoreMenuViewHolder) pair.second;
            BadgeItem badge = this.badge;
            BadgeInfo itemInfo = (BadgeInfo) pair.first;
            boolean visible = false;
            // No record, or a record without a new badge, hides both the badge and the status
            // icon.
            if (badge == null || !badge.isShowNewBadge()) {
                holder.badgeView.setVisibility(View.INVISIBLE);
                holder.statusView.setVisibility(View.INVISIBLE);
            } else {
                // Items that are neither native nor web apps, plus the MY_HOME web app, get the
                // plain badge; native apps and all other web apps get the status icon instead.
                if (itemInfo.getItemType() != AppType.NATIVE_APP
                        && (itemInfo.getItemType() != AppType.WEB_APP || itemInfo.getItemCategory() == MenuItemType.MY_HOME)) {
                    holder.badgeView.setVisibility(View.VISIBLE);
                    holder.statusView.setVisibility(View.INVISIBLE);
                } else {
                    holder.badgeView.setVisibility(View.INVISIBLE);
                    holder.statusView.setVisibility(View.VISIBLE);
                    // The status icon shows the update image when the item's badge type code maps
                    // to UPDATE, and the installed image otherwise.
                    if (BadgeType.fromCode(itemInfo.getBadgeType()) == BadgeType.UPDATE) {
                        holder.statusView.setImageResource(R.drawable.badge_type_update);
                    } else {
                        holder.statusView.setImageResource(R.drawable.moremenu_img_installed);
                    }
                }
            }
            // Only the plain badge counts for the description, so a visible status icon leaves it
            // null, matching the check in MoreMenuAdapter.getView.
            if (holder.badgeView.getVisibility() == View.VISIBLE) {
                visible = true;
            }
            holder.rootView.setContentDescription(visible ? adapter.getContext().getString(R.string.talkback_msg_has_badge, new Object[]{holder.labelView.getText(), adapter.getContext().getString(R.string.read_all)}) : null);
        }
    }
}
