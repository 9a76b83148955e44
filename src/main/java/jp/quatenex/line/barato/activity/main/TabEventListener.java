/*
 * Reconfigures the header when a tab is selected or changed; other events are ignored. It first
 * clears the popup tag and hides any open popup. It then sets the title and the left, middle and
 * right buttons for the new tab, and only afterwards records the tab as currentTab. The
 * notification-center and group-home dialogs are closed on every such event, even when no tab is
 * passed.
 */
package jp.quatenex.line.barato.activity.main;

import jp.quatenex.line.barato.activity.grouphome.GroupHomeDashboardDialog;

import unnamed.NotiCenterDialog;
import unnamed.RegistrationStore;

final class TabEventListener implements MainEventListener {
    final MainHeaderController controller;

    TabEventListener(MainHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(final MainEvent event, final Object param1, final Object param2) {
        switch (event) {
            case TAP_SELECTED: // fall-through
            case TAP_CHANGED:
                // Clearing the tag first stops a tab whose setup installs no menu (TIMELINE,
                // ADDFRIEND, MORE) from reopening the previous tab's menu.
                controller.setButtonTag(null);
                // and closes it where it shows: a tab change that no finger made (a link) passes no handleTouch
                controller.dismissPopup();

                MainTab tab = (MainTab) param1;
                // With a null tab, the header and currentTab are left as they were.
                if (tab != null) {
                    // Without a header the per-tab setup is skipped, but currentTab is still
                    // updated.
                    if (controller.header != null) {
                        MainHeaderController ctl = null;
                        switch (tab) {
                            case TALK:
                                controller.header.setTitle(2131166239);
                                ctl = controller;
                                if (ctl.header != null) {
                                    ctl.header.setLeftButtonIcon(2130838410);
                                    ctl.header.setLeftButtonContentDescription(ctl.context.getString(2131165351));
                                    ctl.header.setLeftButtonOnClickListener(new NewChatClickListener(ctl));
                                    ctl.header.setLeftButtonNotiCount(0);
                                }

                                ctl = controller;
                                if (ctl.header != null) {
                                    // Counts contacts in the background; TalkCountTask hides this
                                    // new-chat button afterwards if the count is zero or less.
                                    new TalkCountTask(ctl).execute();
                                }

                                // Both buttons follow the showMiddleButton flag.
                                controller.updateMiddleAndRightButtons();
                                break;

                            case TIMELINE:
                                controller.header.setTitle(2131168019);
                                controller.setupLeftButton();
                                controller.setupTimelineRightButton();
                                controller.setupTimelineMiddleButton();
                                // setupTimelineRightButton has already hidden the right button if
                                // no fragment is registered; a registered one gets
                                // attachContentPage.
                                if (controller.timeline != null) {
                                	controller.timeline.attachContentPage();
                                }
                                break; 

                            case FRIEND:
                                controller.updateTitle();
                                // The default tab is read live here, unlike homeTab. TIMELINE as
                                // the default gives the add-friend button with the stored badge;
                                // any other default gives the group-form button with no badge.
                                if (RegistrationStore.getDefaultMainTab() == MainTab.TIMELINE) {
                                    controller.setupFriendLeftButton();
                                } else {
                                    ctl = controller;
                                    if (ctl.header != null) {
                                        ctl.header.setLeftButtonIcon(2130839354);
                                        ctl.header.setLeftButtonOnClickListener(new GroupFormClickListener(ctl));
                                        ctl.header.setLeftButtonNotiCount(0);
                                    }
                                }
                                ctl = controller;
                                if (ctl.header != null) {
                                    // The friend tab's search button uses
                                    // HeaderSearchClickListener, which shows the box through the
                                    // same getSearchBox path as the chat tab.
                                    ctl.header.setMiddleButtonIcon(2130838436);
                                    String description = ctl.context.getString(2131165301,
                                            ctl.context.getString(2131167495));
                                    ctl.header.setMiddleButtonContentDescription(description);
                                    ctl.header.setMiddleButtonOnClickListener(new HeaderSearchClickListener(ctl));
                                    ctl.header.setMiddleButtonNotiCount(0);
                                    ctl.header.setMiddleButtonVisibility(true);
                                }
                                // The right button's popup menu depends on friendCount.
                                controller.setupFriendRightButton();
                                break;

                            case ADDFRIEND:
                                controller.header.setTitle(2131168007);
                                controller.header.hideLeftButton();
                                controller.header.setMiddleButtonVisibility(false);
                                ctl = controller;
                                if (ctl.header != null) {
                                    ctl.header.setRightButtonIcon(2130838437);
                                    ctl.header.setRightButtonOnClickListener(new SettingsClickListener(ctl));
                                    ctl.header.setRightButtonNotiCount(0);
                                }
                                break;

                            case MORE:
                                controller.header.setTitle(2131168012);
                                controller.header.hideLeftButton();
                                controller.header.setMiddleButtonVisibility(false);
                                controller.header.hideRightButton();
                                break;
                        }
                    }
                    controller.currentTab = tab;
                }
                NotiCenterDialog.dismissNotiCenter();
                GroupHomeDashboardDialog.dismissDashboard();
                break;

            default:
                break;
        }
    }
}
