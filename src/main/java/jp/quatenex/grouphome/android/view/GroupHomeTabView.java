package jp.quatenex.grouphome.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import unnamed.DisplayUtils;

/**
 * The tab row of a group home: the note, album and member tabs, each with a mark for new content,
 * and the settings button. Taps go to the TabEventListener; the selected tab is drawn highlighted.
 */
public class GroupHomeTabView extends LinearLayout implements View.OnClickListener {

    private static final int SELECTED_COLOR = Color.rgb(0x00, 0xb9, 0x00);
    private static final int NORMAL_COLOR = Color.GRAY;

    private final TextView[] tabs = new TextView[GroupHomeTab.values().length];
    private final View[] badges = new View[GroupHomeTab.values().length];
    private final ImageView settingsButton;
    private TabEventListener listener;
    private int selectedIndex = -1;

    public GroupHomeTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int height = DisplayUtils.dpToPx(44f);
        setMinimumHeight(height);
        int[] titles = { R.string.chat_option_group_board, R.string.chat_option_album, R.string.group_members_header };
        for (int i = 0; i < tabs.length; i++) {
            FrameLayout cell = new FrameLayout(context);
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tab.setTextColor(NORMAL_COLOR);
            tab.setTag(GroupHomeTab.values()[i]);
            tab.setOnClickListener(this);
            cell.addView(tab, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            View badge = new View(context);
            badge.setBackgroundColor(Color.rgb(0xe8, 0x41, 0x3b));
            badge.setVisibility(View.GONE);
            int mark = DisplayUtils.dpToPx(6f);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(mark, mark, Gravity.TOP | Gravity.RIGHT);
            badgeParams.topMargin = mark;
            badgeParams.rightMargin = mark;
            cell.addView(badge, badgeParams);
            addView(cell, new LayoutParams(0, height, 1f));
            tabs[i] = tab;
            badges[i] = badge;
        }
        settingsButton = new ImageView(context);
        settingsButton.setImageResource(R.drawable.btn_setting_selector);
        settingsButton.setScaleType(ImageView.ScaleType.CENTER);
        settingsButton.setOnClickListener(this);
        addView(settingsButton, new LayoutParams(height, height));
    }

    public final void setTabEventListener(TabEventListener listener) {
        this.listener = listener;
    }

    /** Draws the tab at index (the order of GroupHomeTab) as the selected one. */
    public final void selectPage(int index) {
        selectedIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
            tabs[i].setSelected(i == index);
        }
    }

    public final void selectTab(GroupHomeTab tab) {
        selectPage(tab == null ? 0 : tab.ordinal());
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /** Shows or hides the new-content mark of the tab. */
    public final void setTabNewBadge(GroupHomeTab tab, boolean shown) {
        badges[tab.ordinal()].setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view == settingsButton) {
            listener.onSettingsClicked(this);
            return;
        }
        switch ((GroupHomeTab) view.getTag()) {
        case TAB_NOTE:
            listener.onNoteTabClicked();
            break;
        case TAB_ALBUM:
            listener.onAlbumTabClicked();
            break;
        case TAB_MEMBER:
            listener.onMemberTabClicked();
            break;
        default:
            break;
        }
    }
}
