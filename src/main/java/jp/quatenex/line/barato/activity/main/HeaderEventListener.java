package jp.quatenex.line.barato.activity.main;

import jp.quatenex.line.barato.activity.grouphome.GroupHomeDashboardDialog;

import unnamed.NotiCenterDialog;

/**
 * Rebuilds the manager's header for the chosen screen on TAP_SELECTED and TAP_CHANGED; other events
 * are ignored.
 */
final class HeaderEventListener implements MainEventListener {
    final MainHeaderManager manager;

    HeaderEventListener(MainHeaderManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onEvent(final MainEvent event, final Object param1, final Object param2) {
        if (event != MainEvent.TAP_SELECTED && event != MainEvent.TAP_CHANGED) {
            return;
        }
        manager.setTitleTag(null);
        MainTab screen = (MainTab) param1;
        if (screen != null) {
            if (manager.header != null) {
                switch (screen) {
                    case TALK:
                        manager.header.setTitle(2131166239);
                        manager.header.hideLeftButton();
                        manager.refreshTalkButtons();
                        break;
                    case TIMELINE:
                        manager.header.setTitle(2131168019);
                        manager.setBackButton();
                        manager.refreshTimelineButtons();
                        manager.setTimelineMiddleButton();
                        break;
                    case FRIEND:
                        manager.updateTitle();
                        manager.setFriendsLeftButton();
                        manager.header.setMiddleButtonVisibility(false);
                        manager.showFriendMenu();
                        break;
                    default:
                        manager.header.setTitle(screen == MainTab.ADDFRIEND ? 2131168007 : 2131168012);
                        manager.header.hideLeftButton();
                        manager.header.setMiddleButtonVisibility(false);
                        manager.header.hideRightButton();
                        break;
                }
            }
            manager.screenType = screen;
        }
        NotiCenterDialog.dismissNotiCenter();
        GroupHomeDashboardDialog.dismissDashboard();
    }
}
