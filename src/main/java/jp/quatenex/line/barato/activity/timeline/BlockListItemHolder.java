/*
 * Binds one contact row of the block list and toggles it between two states. The button's selected
 * state decides the whole row: selected means shown (UNBLOCK), unselected means hidden (BLOCK).
 * The button text and the name color are both derived from that state. The starting state comes
 * from selectionMap if the user already toggled that mid, otherwise from whether the mid is in
 * blockedIds. Each click writes the new choice into selectionMap, keyed by the mid stored in the
 * button's tag.
 */
package jp.quatenex.line.barato.activity.timeline;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.friend.RowDataProvider;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;

import unnamed.ContactDao;
import unnamed.ContactRelationType;
import unnamed.ViewFinder;

final class BlockListItemHolder implements View.OnClickListener {

    /**
     * Applied to each toggle button when its holder is constructed. LoadBlockListTask sets it from
     * measured label widths before it creates the adapter, so holders constructed earlier keep the
     * old width.
     */
    public static int buttonWidth = LinearLayout.LayoutParams.WRAP_CONTENT;

    public static void setButtonWidth(final int width) {
        buttonWidth = width;
    }

    final TextView nameView;
    final ThumbImageView thumbView;
    final Button toggleButton;

    /**
     * Keys are mid strings and values are ContactRelationType. This and blockedIds are null in the
     * measuring holder LoadBlockListTask builds, which never calls bind.
     */
    final HashMap selectionMap;
    final ArrayList blockedIds;
    final Context context;

    BlockListItemHolder(final View view, final HashMap selectionMap,
            final ArrayList blockedIds) {
        toggleButton = (Button) view.findViewById(R.id.timeline_blocklist_row_button);
        nameView = (TextView) view.findViewById(R.id.timeline_blocklist_row_name);
        thumbView = (ThumbImageView) view.findViewById(R.id.timeline_blocklist_row_image);
        this.selectionMap = selectionMap;
        this.blockedIds = blockedIds;
        this.context = view.getContext();

        toggleButton.getLayoutParams().width = buttonWidth;
        toggleButton.setBackgroundResource(2130839308);
        toggleButton.setTextColor(toggleButton.getResources()
                .getColorStateList(2131558762));
    }

    final void bind(final Cursor cursor) {
        RowDataProvider provider = ContactDao.getFriendListener();
        nameView.setText(provider.getName(cursor));

        String mid = provider.getMid(cursor);
        String pictureId = provider.getPicturePath(cursor);
        thumbView.setProfileImage(mid, pictureId, provider.getPictureStatus(cursor), ThumbType.FRIEND_LIST);

        final boolean show;
        // A pending choice takes priority over the loaded state. For example, if mid "a" is in
        // blockedIds but selectionMap maps "a" to UNBLOCK, then show is true. A null blockedIds
        // list makes every contact shown.
        if (selectionMap.containsKey(mid)) {
            Object actionType = selectionMap.get(mid);
            show = (actionType == ContactRelationType.UNBLOCK);
        } else {
            show = (blockedIds == null || !blockedIds.contains(mid));
        }
        toggleButton.setSelected(show);
        updateButtonText();
        // The tag carries the current row's mid to onClick, because the holder and its button are
        // reused across rows.
        toggleButton.setTag(mid);
        toggleButton.setOnClickListener(this);
        Rect delegateArea = new Rect(12, 18, 12, 16);
        ViewFinder.setTouchBounds(toggleButton, delegateArea);
        updateNameColor();
    }

    @Override
    public final void onClick(final View view) {
        // The state is flipped first and then recorded, so even toggling back to the original
        // state leaves an entry in the map. The map size therefore counts rows touched, not net
        // changes. SaveBlockListTask later drops entries that already match the loaded state.
        boolean isSelected = toggleButton.isSelected();
        toggleButton.setSelected(!isSelected);
        updateButtonText();
        updateNameColor();

        if (toggleButton.isSelected()) {
            selectionMap.put((String) toggleButton.getTag(), ContactRelationType.UNBLOCK);
        } else {
            selectionMap.put((String) toggleButton.getTag(), ContactRelationType.BLOCK);
        }
    }

    /**
     * Picks the label from the selected state and sets the state again to the same value.
     */
    private void updateButtonText() {
        String text;
        if (toggleButton.isSelected()) {
            text = context.getString(2131167019);
            toggleButton.setSelected(true);
        } else {
            text = context.getString(2131167012);
            toggleButton.setSelected(false);
        }
        toggleButton.setText(text);
    }

    private void updateNameColor() {
        if (toggleButton.isSelected()) {
            nameView.setTextColor(context.getResources().getColor(2131558705));
        } else {
            nameView.setTextColor(context.getResources().getColor(2131558704));
        }
    }
}
