/*
 * Handles the group home tab bar. Selecting note, album or member switches activity.tab and calls
 * applyTab, while the settings button opens the home's settings screen after access and
 * repeat-click checks.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.content.Intent;

import jp.quatenex.grouphome.android.view.GroupHomeTab;
import jp.quatenex.grouphome.android.view.GroupHomeTabView;
import jp.quatenex.grouphome.android.view.TabEventListener;
import jp.quatenex.line.barato.activity.setting.SettingsGroupHomeActivity;
import jp.quatenex.linecafe.android.helper.GroupAccessChecker;

import unnamed.ClickDebouncer;

final class TabClickListener implements TabEventListener {
    final GroupHomeActivity activity;

    TabClickListener(GroupHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicking the note tab while already on it pauses the chat history panel, if there is one,
     * instead of reapplying the tab.
     */
    @Override
    public final void onNoteTabClicked() {
        if (activity.tab != GroupHomeTab.TAB_NOTE) {
            activity.tab = GroupHomeTab.TAB_NOTE;
            activity.applyTab();
        } else if (activity.chatHistoryPanel != null) {
            activity.chatHistoryPanel.pause();
        }
    }

    /**
     * Follows the same rule as the note tab, for the album tab.
     */
    @Override
    public final void onAlbumTabClicked() {
        if (activity.tab != GroupHomeTab.TAB_ALBUM) {
            activity.tab = GroupHomeTab.TAB_ALBUM;
            activity.applyTab();
        } else if (activity.chatHistoryPanel != null) {
            activity.chatHistoryPanel.pause();
        }
    }

    /**
     * Clicking the member tab again does nothing.
     */
    @Override
    public final void onMemberTabClicked() {
        if (activity.tab != GroupHomeTab.TAB_MEMBER) {
            activity.tab = GroupHomeTab.TAB_MEMBER;
            activity.applyTab();
        }
    }

    /**
     * Checks run in order: postContext must exist, group homes must pass checkAndAlert while
     * contact homes skip it, and only then is ClickDebouncer consulted, so it is not reached when
     * access is refused.
     */
    @Override
    public final void onSettingsClicked(GroupHomeTabView view) {
        if (activity.postContext != null
                && (!activity.postContext.isGroup || GroupAccessChecker.checkAndAlert(activity.postContext.mid, activity))
                    && ClickDebouncer.isNewClickView(view)) {
            Intent intent = SettingsGroupHomeActivity.createIntent(activity.context, activity.postContext.homeId, activity.postContext.isGroup);
            activity.context.startActivity(intent);
        }
    }
}
