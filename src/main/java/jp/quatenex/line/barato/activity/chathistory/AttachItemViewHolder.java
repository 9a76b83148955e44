/*
 * Holds the subviews of one attach menu cell and fills them for an AttachItem. It sets the label
 * and themed icon, an install label or open badge for entries that open another app, and a check
 * marker for entries the menu still reports as checkable.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

final class AttachItemViewHolder
{

    final ChatAttachMenu menu;
    private final View checkView;
    private final ImageView iconView;
    final View installLabel;
    private final TextView labelView;
    final View openBadge;

    public AttachItemViewHolder(ChatAttachMenu chatattachmenu, View view)
    {
        menu = chatattachmenu;
        iconView = (ImageView)view.findViewById(R.id.common_dialog_menuitem_icon);
        labelView = (TextView)view.findViewById(R.id.common_dialog_menuitem_label);
        checkView = view.findViewById(R.id.common_dialog_menuitem_check);
        installLabel = view.findViewById(R.id.common_dialog_menuitem_install_label);
        openBadge = view.findViewById(R.id.common_dialog_menuitem_open_badge);
    }

    public final void bind(AttachItem attachitem)
    {
        // Cells are recycled, so null and NONE cells must clear every subview, or they would still
        // show the previous item.
        if(attachitem == null || attachitem.equals(AttachItem.NONE))
        {
            iconView.setImageDrawable(null);
            labelView.setText("");
            checkView.setVisibility(View.GONE);
            openBadge.setVisibility(View.GONE);
            installLabel.setVisibility(View.GONE);
        } else
        {
            labelView.setText(attachitem.labelRes);
            if(attachitem.hasPackage)
            {
                // When the theme supplies this icon, the color filter is reset; otherwise the
                // default theme styling and the item's own icon resource are used.
                if(ThemeManager.applyItem(iconView, ThemeKey.CHATHISTORY_ATTACH_ITEM_IMAGE, attachitem.iconRes))
                {
                    iconView.setColorFilter(0);
                } else
                {
                    ThemeManager.applyViewTheme(iconView, ThemeKey.CHATHISTORY_ATTACH_ITEM);
                    iconView.setImageResource(attachitem.iconRes);
                }
                try
                {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, which selects the install label. An installed package shows the
                    // open badge, except SNAP_MOVIE, which shows neither.
                    menu.context.getPackageManager().getPackageInfo(attachitem.packageName, 0);
                    installLabel.setVisibility(View.GONE);
                    if(attachitem == AttachItem.SNAP_MOVIE)
                    {
                        openBadge.setVisibility(View.GONE);
                    } else
                    {
                        openBadge.setVisibility(View.VISIBLE);
                    }
                }
                catch(PackageManager.NameNotFoundException namenotfoundexception)
                {
                    installLabel.setVisibility(View.VISIBLE);
                    openBadge.setVisibility(View.GONE);
                }
            } else
            {
                // Entries without a package get the same icon handling but never show the install
                // label or the open badge.
                if(ThemeManager.applyItem(iconView, ThemeKey.CHATHISTORY_ATTACH_ITEM_IMAGE, attachitem.iconRes))
                {
                    iconView.setColorFilter(0);
                } else
                {
                    ThemeManager.applyViewTheme(iconView, ThemeKey.CHATHISTORY_ATTACH_ITEM);
                    iconView.setImageResource(attachitem.iconRes);
                }
                installLabel.setVisibility(View.GONE);
                openBadge.setVisibility(View.GONE);
            }
            View view = checkView;
            int i;
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so cells that are not checkable still
            // keep the marker's layout space.
            if(menu.isCheckable(attachitem))
            {
                i = 0;
            } else
            {
                i = 4;
            }
            view.setVisibility(i);
            return;
        }
    }
}
