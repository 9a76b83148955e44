/*
 * A popup row that inflates its layout into itself and holds a tinted icon and a title.
 * setIconAndText shows or hides each part on its own, and setChecked marks both through their
 * selected state.
 */
package jp.quatenex.line.barato.common.view.listview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.common.view.TintImageView;

import unnamed.ViewIds;
import unnamed.LayoutResources;

public class PopupListItem extends LinearLayout {

    private TintImageView icon;
    private TextView title;
    private ColorStateList textColorList = null;

    public PopupListItem(Context context) {
        super(context);
        initViews();
    }

    public PopupListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout as children of this row, so the
        // lookups below search inside it.
        inflate(getContext(), LayoutResources.common_popup_list_item, this);
        icon = (TintImageView) findViewById(ViewIds.common_popup_item_icon);
        title = (TextView) findViewById(ViewIds.common_popup_item_title);

    }

    /**
     * An iconRes of 0 or less hides the icon, and null or empty text hides the title. For example,
     * (0, "Copy") shows text only, and (someIcon, "") shows the icon only.
     */
    public void setIconAndText(int iconRes, String text) {
        if (iconRes > 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(iconRes);
        } else {
            icon.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(text)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(text);
        }
    }
    
    /**
     * Sets the same selected state on both views so they change together. How it looks depends on
     * their drawables and colors.
     */
    public void setChecked(boolean checked) {
    	title.setSelected(checked);
    	icon.setSelected(checked);
    }

}
