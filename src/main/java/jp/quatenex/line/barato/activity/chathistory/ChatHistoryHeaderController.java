/*
 * Drives the chat room's header bar: its title, left and right buttons, badges, mute and more
 * icons. It also manages three overlays that are inflated on first use: a drop-down nameplate
 * menu, a note panel and a member list strip. updateHeader is the central pass. It reads a
 * ChatHistoryState, sets up each button by chat type, then takes the member list from
 * ChatHistoryManager's current state and decides whether to build, refresh or release the member
 * strip. accessLevel and memberListLoading are shared between updateHeader, the note panel path
 * and addPendingMembers, so each of these paths acts on what the others last stored. Opening the
 * note panel hides the nameplate menu, and the click listeners call back into this controller.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import jp.quatenex.line.barato.common.access.ImageQuality;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.myhome.android.activity.MyHomeLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;
import unnamed.Analytics;
import unnamed.ChatRoomSettings2;
import unnamed.Buddy;
import unnamed.ContactFlag;
import unnamed.ChatType;
import unnamed.BuddyStatus;
import unnamed.ClickEventType;
import unnamed.DestructionManager;
import unnamed.GroupInfo;
import unnamed.ParamKey;
import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;





public final class ChatHistoryHeaderController
    implements ChatPanel
{
    final ChatHistoryActivity activity;
    final View rootView;
    final ChathistoryHeader header;
    private NoteView noteView;
    ChatNameplateMenu bottomMenuView;
    /**
     * Last access level stored by updateRightButtonNotice. updateNoteView lowers FULL to HALF once
     * it starts a NoteAccessTask, which also turns the right button's badge off.
     */
    private ImageQuality accessLevel;
    private ContactListView memberListView;
    /**
     * One-shot guard set by addPendingMembers and cleared only in updateHeader, so pending members
     * are merged at most once per header update.
     */
    private AtomicBoolean memberListLoading = new AtomicBoolean(false);
    /**
     * Members of the current room or group as taken in updateHeader. It is null for single chats
     * and is left unchanged when no state is available.
     */
    private List memberList;
    private View.OnClickListener titleClickListener = new HeaderTitleClickListener(this);
    private final View.OnClickListener rightButtonListener = new RightButtonClickListener(this);
    private final View.OnClickListener homeButtonListener = new HomeClickListener(this);
    private final View.OnClickListener noteButtonListener = new NoteClickListener(this);
    private final View.OnClickListener menuButtonListener = new MenuClickListener(this);

    /**
     * Title tap handler, branching on the chat type from ChatHistoryManager and doing nothing when
     * there is none.
     */
    static void onHeaderTitleClicked(ChatHistoryHeaderController controller)
    {
        ChatType chatkind = ChatHistoryManager.getChatType();
        if (chatkind == null)
            return;
        if (chatkind.getId() != null)
            Analytics.event(ClickEventType.CHATS_CLICK_TOP_TITLE_IN_CHATROOM).param(ParamKey.ROOM_TYPE, String.valueOf(ChatHistoryManager.getState().getChatType().getId())).send();
        // In a single chat, a tap toggles the nameplate drop-down: if the menu is showing it is
        // hidden and nothing else happens.
        if (chatkind == ChatType.SINGLE)
        {
            if (controller.bottomMenuView != null && controller.bottomMenuView.isShowing())
            {
                controller.hideBottomMenu();
            } else
            {
                AnalyticsTracker.getInstance().track(TrackingEvent.CHATROOM_FRIENDNAME);
                ChatHistoryManager.getState();
                ChatHistoryMenuListener menuHandler = controller.activity.menuHandler;
                // While the note panel is showing, the right button is reset to its default icon
                // before the menu opens. The panel itself is not hidden here.
                if (controller.isNoteViewVisible())
                    controller.showRightMenu();
                // A ViewStub can be inflated only once, so the menu is built on first use and
                // reused afterwards.
                if (controller.bottomMenuView == null)
                {
                    FrameLayout layout = (FrameLayout)((ViewStub)controller.rootView.findViewById(2131624639)).inflate();
                    controller.bottomMenuView = new ChatNameplateMenu(layout, controller.header);
                }
                controller.bottomMenuView.show(menuHandler);
            }
        } else
        {
            // Room and group chats refresh the member strip instead and flip the room's visible
            // flag, marking sendReadPending on the activity.
            AnalyticsTracker.getInstance().track(TrackingEvent.CHATROOM_FRIENDNAME);
            controller.refreshMemberList();
            ChatRoomSettings2 chat = ChatHistoryManager.getRoom();
            if (chat != null)
            {
                chat.setVisible(!chat.isVisible());
                controller.activity.sendReadPending = true;
            }
        }
    }

    /**
     * Starts the member list screen with request code 5, telling it whether the room is a group. A
     * null room only records the tracking event.
     */
    static void openMemberList(ChatHistoryHeaderController controller, ChatRoomSettings2 chat)
    {
        AnalyticsTracker.getInstance().track(TrackingEvent.CHATROOM_FRIENDNAME_MEMBERS);
        ChatHistoryActivity activity = controller.activity;
        if (chat != null)
            activity.startActivityForResult(ChatMemberListActivity.createIntent(activity, chat.getTitle(), chat.getChatType() == ChatType.GROUP), 5);
    }

    /**
     * The root view must contain the header. Bringing it to the front keeps it above sibling
     * views. showRightMenu sets the default right button icon, and it returns false here because
     * noteView is still null.
     */
    protected ChatHistoryHeaderController(ChatHistoryActivity activity, View rootView)
    {
        this.activity = activity;
        this.rootView = rootView;
        header = (ChathistoryHeader)rootView.findViewById(2131623953);
        header.bringToFront();
        showRightMenu();
    }

    /**
     * Inflates the member strip on the first call and reuses it afterwards. Each call binds a new
     * click listener for the current room and reapplies the theme, so repeated calls only renew
     * these bindings.
     */
    private void ensureMemberList()
    {
        if (memberListView == null)
            memberListView = (ContactListView)((ViewStub)rootView.findViewById(2131624627)).inflate();
        ChatHistoryState historyListener = ChatHistoryManager.getState();
        if (historyListener != null)
            memberListView.setOnClickListener(new MemberListClickListener(this, historyListener.room));
        ThemeManager.applyViewTheme(memberListView, ThemeKey.CHATHISTORY_MEMBERLIST_AREA);
    }

    /**
     * Returns the header to a blank state: no title or title tap, no right or left button, more
     * icon hidden, nameplate menu hidden, and member strip stopped and released.
     */
    private void resetHeader()
    {
        header.clearRightButton();
        header.clearHeaderTitle();
        header.setHeaderTitleOnClickListener(null);
        header.hideLeftButton();
        header.setLeftButtonOnClickListener(null);
        header.setMoreIconVisibility(8);
        hideBottomMenu();
        clearMemberList();
    }

    /**
     * Acts only in multi-select mode. There, setTitle(true, ...) resets the header and shows a
     * title chosen by the selection limit.
     */
    private void updateCallTitle()
    {
        if (activity.contentsView.getViewState() != null && activity.contentsView.getViewState().isMultiSelect())
            setTitle(true, activity.contentsView.getViewState().getSelectionLimit());
    }

    /**
     * True only for a single chat that is outside multi-select, not closed, and has
     * DestructionManager ready, with a partner who is not a buddy and whose flags contain the
     * VOICECALL bit. For example, a partner with that bit set but isBuddy() true gives false.
     */
    private boolean shouldShowMoreButton(ChatHistoryState historyListener)
    {
        boolean showMore = false;
        if (historyListener != null && historyListener.partner != null && historyListener.room != null)
        {
            Buddy chatInfo = historyListener.partner;
            if (chatInfo != null && (activity.contentsView.getViewState() == null || !activity.contentsView.getViewState().isMultiSelect()) && historyListener.room.getChatType() == ChatType.SINGLE && !historyListener.isClosed() && DestructionManager.isReady() && !chatInfo.isBuddy() && (chatInfo.getFlags() & ContactFlag.VOICECALL.mask) != 0)
                showMore = true;
        }
        return showMore;
    }

    private void addPendingMembers()
    {
        // compareAndSet flips the guard before the list checks, so even a null or empty list uses
        // it up until updateHeader clears it.
        if (!memberListLoading.compareAndSet(false, true) || memberList == null || memberList.isEmpty())
            return;
        ensureMemberList();
        // Adds each member to the adapter unless one with the same profile id is already there; a
        // member with a null id is always added. For example, pending [a, b] against adapter items
        // [b] adds only a.
        for (Buddy chatInfo : (List<Buddy>)memberList)
        {
            ContactListView listView = memberListView;
            String id = chatInfo.getProfileId();
            ContactListAdapter adapter = listView.adapter;
            boolean found = false;
            if (id != null)
            {
                Iterator iterator = adapter.items.iterator();
                while (iterator.hasNext())
                {
                    if (id.equals(((Buddy)iterator.next()).getProfileId()))
                    {
                        found = true;
                        break;
                    }
                }
            }
            if (!found)
            {
                listView.adapter.items.add(chatInfo);
                // The adapter is notified after each single addition.
                listView.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Merges pending members first, then makes sure the strip exists, because addPendingMembers
     * may return before inflating it. It then refreshes the strip and always returns true.
     */
    final boolean refreshMemberList()
    {
        addPendingMembers();
        ensureMemberList();
        memberListView.refresh();
        return true;
    }

    protected final String getHeaderTitle()
    {
        return header.getTitle();
    }

    private void setMuteIcon(boolean flag)
    {
        if (flag)
        {
            header.setMuteIconVisibility(8);
        } else
        {
            header.setMuteIconVisibility(0);
        }
    }

    protected final void setLeftButtonNotified(boolean notified)
    {
        header.setLeftButtonNotiNew(notified);
    }

    /**
     * Sets the right button's new badge. A closed chat clears the badge without storing
     * accesslevel. Otherwise the level is kept, and the badge needs both a reason and FULL access.
     * A reason is a single chat whose partner is neither blocked nor a buddy, or a group whose
     * info has an update. Example: a group with an update at HALF access shows no badge.
     */
    protected final void updateRightButtonNotice(ChatHistoryState historyListener, ImageQuality accesslevel)
    {
        if (historyListener == null)
            return;
        if (historyListener.isClosed())
        {
            header.setRightButtonNotiNew(false);
            return;
        }
        accessLevel = accesslevel;
        boolean showNotice;
        if (historyListener.getChatType() == ChatType.SINGLE)
        {
            Buddy chatInfo = historyListener.partner;
            showNotice = chatInfo != null && !chatInfo.isBlocked() && !chatInfo.isBuddy();
        } else if (historyListener.getChatType() == ChatType.GROUP)
        {
            GroupInfo groupInfo = ChatHistoryManager.getGroupInfo();
            showNotice = groupInfo != null && groupInfo.hasUpdate();
        } else
        {
            showNotice = false;
        }
        header.setRightButtonNotiNew(showNotice && accesslevel == ImageQuality.FULL);
    }

    protected final void refreshMembers()
    {
        if (memberListView != null)
            memberListView.reload();
    }

    /**
     * True turns the left button into the note button; false hides it and removes its listener.
     */
    private void setLeftButtonState(boolean shown)
    {
        if (shown)
        {
            header.setLeftButtonIcon(2130838434);
            header.setLeftButtonContentDescription(activity.getString(2131165288));
            header.setLeftButtonOnClickListener(noteButtonListener);
            header.showLeftButton();
        } else
        {
            header.hideLeftButton();
            header.setLeftButtonOnClickListener(null);
        }
    }

    /**
     * Binds the left button to the options menu with the timer label from TimerDialogHelper and
     * clears its badge. It does not call showLeftButton.
     */
    protected final void setLeftBackButton()
    {
        header.setLeftButtonOnClickListener(menuButtonListener);
        String s = TimerDialogHelper.getTimerLabel(activity);
        header.setLeftButtonLabel(s);
        header.setLeftButtonNotiNew(false);
    }

    /**
     * Stops and releases the member strip but keeps the reference, so ensureMemberList reuses the
     * inflated view later. The title tap listener is dropped as well.
     */
    private void clearMemberList()
    {
        header.setHeaderTitleOnClickListener(null);
        if (memberListView != null)
        {
            memberListView.stop();
            memberListView.setOnClickListener(null);
            memberListView.release();
        }
    }

    /**
     * showRightMenu runs first. When it reports a visible note panel, the || short-circuits and
     * the nameplate menu is left as it is; otherwise hideBottomMenu's result is returned.
     */
    public final boolean toggleOverlay()
    {
        return showRightMenu() || hideBottomMenu();
    }

    public final boolean isNoteViewVisible()
    {
        return noteView != null && noteView.isShowing();
    }

    /**
     * Restores the right button's default icon and description and reports whether the note panel
     * is visible. It does not change the panel's visibility.
     */
    public final boolean showRightMenu()
    {
        header.setRightButtonIcon(2130838479);
        header.setRightButtonContentDescription(activity.getString(2131165287));
        return noteView != null && noteView.isVisible();
    }

    private boolean updateNoteView(ChatHistoryState historyListener, ChatMenuActionListener notedata)
    {
        boolean flag;
        if (historyListener == null)
        {
            flag = false;
        } else
        {
            flag = false;
            try
            {
                // The panel is inflated on first use, since its stub cannot be inflated twice.
                if (noteView == null)
                {
                    View view = ((ViewStub)rootView.findViewById(2131624630)).inflate();
                    noteView = new NoteView(view);
                }
                header.setRightButtonIcon(2130838478);
                header.setRightButtonContentDescription(activity.getString(2131165286));
                hideBottomMenu();
                // A closed chat shows the panel with the album turned off and skips the access
                // check.
                if (historyListener.isClosed())
                {
                    return noteView.update(historyListener, notedata, false);
                }
                // Lowering FULL to HALF before starting the background NoteAccessTask means each
                // FULL value starts only one task. The call below then clears the badge, because
                // the badge shows only at FULL.
                if (accessLevel == ImageQuality.FULL)
                {
                    accessLevel = ImageQuality.HALF;
                    ExecutorType activityType = ExecutorType.BASEACTIVITY;
                    BackgroundExecutor.getExecutor().execute(new NoteAccessTask(this, historyListener));
                }
                updateRightButtonNotice(historyListener, accessLevel);
                boolean albumAvailable;
                // Example: FULL was lowered to HALF above, so the album is still offered. Any
                // level other than FULL or HALF turns it off.
                if (accessLevel == ImageQuality.FULL || accessLevel == ImageQuality.HALF)
                    albumAvailable = true;
                else
                    albumAvailable = false;
                flag = noteView.update(historyListener, notedata, albumAvailable);
                return flag;
            }
            catch (Exception exception)
            {
                // Any failure while inflating or updating the panel makes the method report false.
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Returns false when the menu was never built; otherwise returns whatever
     * ChatNameplateMenu.hide reports.
     */
    final boolean hideBottomMenu()
    {
        return bottomMenuView != null && bottomMenuView.hide();
    }

    // As a ChatPanel the header stands for its drop-down menu, which the sticker suggestions close
    // when they appear.
    @Override
    public final boolean isActive()
    {
        return bottomMenuView != null;
    }

    /**
     * Re-shows a nameplate menu that already exists. It never creates one, so it does nothing
     * before onHeaderTitleClicked builds the menu.
     */
    @Override
    public final void show()
    {
        if (bottomMenuView != null && !bottomMenuView.isShowing())
            bottomMenuView.show(activity.menuHandler);
    }

    @Override
    public final boolean isShowing()
    {
        return bottomMenuView != null && bottomMenuView.isShowing();
    }

    @Override
    public final void hide()
    {
        hideBottomMenu();
    }

    /**
     * Does nothing while the header is GONE. With the note panel showing, it only logs the close,
     * restores the right button icon and returns false. Otherwise it logs the open and returns
     * true, even when there is no state or a recording keeps the panel closed.
     */
    public final boolean toggleMenu()
    {
        boolean flag = false;
        if (header.getVisibility() != View.GONE)
        {
            if (noteView != null && noteView.isShowing())
            {
                AnalyticsTracker.getInstance().track(TrackingEvent.CHATROOM_VMENU_CLOSE);
                showRightMenu();
            } else
            {
                AnalyticsTracker.getInstance().track(TrackingEvent.CHATROOM_VMENU);
                VoiceInputPanel pressbuttonholder = activity.getPressButtonHolder();
                ChatInputController chatinputview = activity.getChatInputView();
                ChatHistoryState historyListener = ChatHistoryManager.getState();
                if (historyListener != null)
                {
                    ChatType chatkind = historyListener.getChatType();
                    if (chatkind != null && chatkind.getId() != null)
                        Analytics.event(ClickEventType.CHATS_CLICK_RIGHT_TOP_OPTION_IN_CHATROOM).param(ParamKey.ROOM_TYPE, String.valueOf(chatkind.getId())).send();
                    // A running voice recording leaves the input bar and note panel as they are.
                    if (!pressbuttonholder.isRecordingActive())
                    {
                        if (chatinputview != null)
                        {
                            chatinputview.tryDismiss();
                            chatinputview.reset();
                            chatinputview.refreshRichMenu();
                        }
                        updateNoteView(historyListener, activity.menuHandler);
                    }
                }
                flag = true;
            }
        }
        return flag;
    }

    final void showHeader()
    {
        if (header != null)
            header.setVisibility(View.VISIBLE);
    }

    /**
     * Ignored while recording. Otherwise opens the partner's home with the talk-room source type,
     * and does nothing when there is no partner.
     */
    public final void openHome()
    {
        if (!activity.getPressButtonHolder().isRecordingActive())
        {
            Buddy chatInfo = ChatHistoryManager.getChatInfo();
            if (chatInfo != null)
                MyHomeLauncher.start(activity, chatInfo.getProfileId(), GroupSourceType.TALKROOM_HOME);
        }
    }

    /**
     * Analytics are sent even while recording, but the count reset and timeline post run only when
     * no recording is active.
     */
    public final void openNote()
    {
        VoiceInputPanel pressbuttonholder = activity.getPressButtonHolder();
        Analytics.event(ClickEventType.CHATS_CLICK_NOTE_IN_CHATROOM).send();
        AnalyticsTracker.getInstance().track(TrackingEvent.CHATROOM_NOTE);
        if (!pressbuttonholder.isRecordingActive())
        {
            activity.getRequest().setCount(0);
            activity.getAttachmentHandler().postToTimeline();
        }
    }

    public final void openActivityMenu()
    {
        activity.showOptionsMenu();
    }

    /**
     * flag true switches to the selection title: the header is reset and a title is chosen for
     * limits 0, 1 or 2, with any other value leaving it blank. flag false rebuilds the normal
     * header from the current state.
     */
    public final void setTitle(boolean flag, int i)
    {
        if (flag)
        {
            resetHeader();
            switch (i)
            {
            case 2:
                header.setTitle(activity.getString(2131166023));
                return;

            case 1:
                header.setTitle(activity.getString(2131166022));
                return;

            case 0:
                header.setTitle(activity.getString(2131166021));
                return;
            }
        } else
        {
            updateHeader(ChatHistoryManager.getState());
        }
    }

    /**
     * toggleOverlay's result is ignored. The call only restores the right button and may hide the
     * nameplate menu.
     */
    public final void refreshState()
    {
        activity.refreshIfInactive();
        toggleOverlay();
    }

    /**
     * Callers pass the state to draw, but the member list below is read again from
     * ChatHistoryManager.getState(), so the two states can differ.
     */
    public final void updateHeader(ChatHistoryState historyListener)
    {
        ChatRoomSettings2 chat = null;
        ChatType chatkind;
        if (historyListener != null)
            chatkind = historyListener.getChatType();
        else
            chatkind = null;
        if (chatkind == null)
        {
            resetHeader();
            updateCallTitle();
        } else
        {
            header.setHeaderTitle(historyListener);
            header.show();
            header.setRightButtonOnClickListener(rightButtonListener);
            // Room and group chats use the left slot for the note button, which is shown only for
            // a group whose info reports an update.
            if (chatkind != ChatType.SINGLE)
            {
                if (chatkind != ChatType.GROUP)
                {
                    ChatType roomKind = ChatType.ROOM;
                }
                GroupInfo groupInfo;
                if (chatkind == ChatType.GROUP)
                    groupInfo = ChatHistoryManager.getGroupInfo();
                else
                    groupInfo = null;
                setLeftButtonState(groupInfo != null && groupInfo.hasUpdate());
            } else
            {
                Buddy chatInfo = historyListener.partner;
                // In a single chat, secret chats get the timer/menu button and buddies get the
                // home button. Others get the note button unless the partner is blocked and
                // registered; for example, a blocked partner with status UNREGISTERED still gets
                // it.
                if (ChatHistoryManager.isSecret())
                {
                    setLeftBackButton();
                } else if (chatInfo != null && chatInfo.isBuddy())
                {
                    header.setLeftButtonIcon(2130838427);
                    header.setLeftButtonContentDescription(activity.getString(2131165285));
                    header.setLeftButtonOnClickListener(homeButtonListener);
                    header.showLeftButton();
                } else
                {
                    setLeftButtonState(chatInfo == null || !chatInfo.isBlocked() || chatInfo.getStatus() == BuddyStatus.UNREGISTERED);
                }
                // The title text size comes from one of two dimensions, depending on whether the
                // chat is secret.
                if (activity.getResources() != null)
                {
                    int i;
                    if (ChatHistoryManager.isSecret())
                        i = 2131362008;
                    else
                        i = 2131362009;
                    header.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(i));
                }
                // Showing the more icon also hides the nameplate menu.
                if (shouldShowMoreButton(historyListener))
                {
                    header.setMoreIconVisibility(0);
                    hideBottomMenu();
                } else
                {
                    header.setMoreIconVisibility(8);
                }
            }
            // Uses the stored accessLevel, so a HALF left by updateNoteView keeps the badge off.
            updateRightButtonNotice(historyListener, accessLevel);
            // The mute icon follows the state's fromCache flag.
            setMuteIcon(historyListener.fromCache);
            // In multi-select this resets the header and replaces the title, but the member list
            // steps below still run.
            updateCallTitle();
            ChatHistoryState historylistener = ChatHistoryManager.getState();
            if (historylistener != null)
            {
                ChatType chatkind1 = historylistener.getChatType();
                List list1;
                if (chatkind1 != null)
                {
                    // ROOM uses roomMembers and GROUP uses groupMembers; single and other chats
                    // have no list.
                    switch (chatkind1)
                    {
                    case ROOM:
                        list1 = historylistener.roomMembers;
                        break;

                    case GROUP:
                        list1 = historylistener.groupMembers;
                        break;

                    case SINGLE:
                        list1 = null;
                        break;

                    default:
                        list1 = null;
                        break;
                    }
                } else
                {
                    list1 = null;
                }
                memberList = list1;
            }
            // Clearing the guard lets addPendingMembers merge the newly taken list once.
            memberListLoading.set(false);
            if (memberListView != null)
                memberListView.stop();
            if (historylistener != null)
                chat = historylistener.room;
            boolean hasMembers = memberList != null && memberList.size() > 0;
            // With members, a visible room gets the strip built, then a full refresh if it is not
            // ready or just a merge if it is; a hidden room only refreshes a strip that is already
            // ready. Without members, the strip is released.
            if (hasMembers)
            {
                if (chat != null && chat.isVisible())
                {
                    ensureMemberList();
                    if (!memberListView.isReady())
                        refreshMemberList();
                    else
                        addPendingMembers();
                } else if (memberListView != null && memberListView.isReady())
                {
                    refreshMemberList();
                }
            } else
            {
                clearMemberList();
            }
            boolean showMoreButton = shouldShowMoreButton(historylistener);
            // The title becomes tappable only when there is a member list or the more icon
            // applies.
            if (hasMembers || showMoreButton)
                header.setHeaderTitleOnClickListener(titleClickListener);
        }
    }

    public final void setNoteVisible(boolean visible)
    {
        if (noteView != null)
            noteView.setShown(visible);
    }

    /**
     * Posts a HeaderRefreshRunnable to the activity's UI handler, so the refresh runs later on
     * that handler's thread rather than inside the caller.
     */
    public final void refreshHeaderAsync(boolean flag)
    {
        activity.uiHandler.post(new HeaderRefreshRunnable(this, flag));
    }

    /**
     * Defers the chat update event in the same way through the UI handler.
     */
    public final void postChatUpdate(ChatUpdateEvent chatupdateevent)
    {
        activity.uiHandler.post(new ChatUpdateRunnable(this, chatupdateevent));
    }

    public final void setMuteState(boolean flag)
    {
        setMuteIcon(flag);
    }

    /**
     * Refreshes the note panel only when it is showing, so this call never inflates a hidden
     * panel.
     */
    public final void refreshNoteIfShown(ChatHistoryState historyListener)
    {
        if (isNoteViewVisible())
            updateNoteView(historyListener, activity.menuHandler);
    }

    public final void resetHeaderView()
    {
        resetHeader();
    }
}
