/*
 * Builds and animates the chat-room option menu: a grid of ChatOptionItem cells chosen from the
 * chat type and partner state, a strip of call buttons, and a dimming overlay. show picks the
 * items. rebuildItems sets the grid's column count and hands the items and a padding count to
 * ChatOptionAdapter. animatePanel fades the overlay and slides the panel down from above. The
 * ChatOptionListener given to show is kept in callback and read by the click listener classes;
 * hide clears it. The visible flag makes show and hide return whether they changed the menu's
 * state.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import java.util.ArrayList;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.model.UserProfile;
import unnamed.AllianceCarrierManager;
import unnamed.FeatureType;
import unnamed.AppPrivacySettings;
import unnamed.AccountManager;
import unnamed.DisplayUtils;
import unnamed.BuddyDetailDto;
import unnamed.Buddy;
import unnamed.BuddyStatus;
import unnamed.ChatType;
import unnamed.StringUtils;



public final class ChatHistoryMenu {

    /**
     * Grid of option cells; rebuildItems resets its column count on every rebuild.
     */
    private final GridView gridView;
    /**
     * Layer behind the panel; a tap runs CloseMenuClickListener, and it fades in and out together
     * with the panel.
     */
    final View overlay;
    /**
     * Container that animatePanel slides in from above; its measured height sets how far it
     * slides.
     */
    final View panel;

    final Context context;
    final View voipContainer;
    final View freeCallButton;
    final ImageView voiceIcon;
    final View videoCallButton;
    final ImageView videoIcon;
    /**
     * Listener for the current showing, set in show and cleared in hide; every click listener here
     * does nothing while it is null.
     */
    ChatOptionListener callback = null;
    ChatOptionAdapter adapter;
    /**
     * Rebuilt from scratch on each show and reused by setLandscape; null until the first show.
     */
    private ArrayList items = null;
    /**
     * Makes rebuildItems size columns from the longer screen side when true and from the shorter
     * side when false.
     */
    private boolean landscape = false;
    /**
     * True from a show that opened the menu until hide; stops the show or hide animation from
     * replaying.
     */
    private boolean visible = false;

    /**
     * Constructor
     */
    public ChatHistoryMenu(View rootView) {
        this.context = rootView.getContext();
        this.visible = false;

        // Initialize overlay view
        overlay = rootView.findViewById(R.id.chathistory_option_disable_overlay);
        overlay.setOnClickListener(new CloseMenuClickListener(this));
        // Overlay and panel both start gone, so nothing is visible until the first show animates
        // them in.
        overlay.setVisibility(View.GONE);

        // Set view panel
        panel = rootView.findViewById(R.id.chathistory_option_panel_container);

        // Set view grid
        gridView = (GridView) rootView.findViewById(R.id.chathistory_option_grid);
        adapter = new ChatOptionAdapter(this);
        gridView.setAdapter(adapter);
        // itemClickListener is a field initializer, and Java runs those before the constructor
        // body, so it is already set here although it is declared at the end of the class.
        gridView.setOnItemClickListener(itemClickListener);
        panel.setVisibility(View.GONE);

        // Set voip button
        voipContainer = rootView.findViewById(R.id.chathistory_option_voip_container);
        freeCallButton = rootView.findViewById(R.id.chathistory_option_voip_voice);
        freeCallButton.setOnClickListener(new FreeCallClickListener(this));
        voiceIcon = (ImageView) rootView.findViewById(R.id.chathistory_option_voip_voice_icon);
        videoCallButton = rootView.findViewById(R.id.chathistory_option_voip_video);
        videoCallButton.setOnClickListener(new VideoCallClickListener(this));
        videoIcon = (ImageView) rootView.findViewById(R.id.chathistory_option_voip_video_icon);

        // The theme is applied to the panel once here; the call buttons get their own theme each
        // time updateCallButtons shows them.
        ThemeManager.applyViewTheme(panel, ThemeKey.CHATHISTORY_OPTION_ITEM);
    }

    private void animatePanel(boolean doShow) {

        // Both views come from findViewById in the constructor; if either is null, no animation
        // runs.
        if (panel == null || overlay == null) {
            return;
        }

        // Cancels any animation still running, so a quick show followed by hide starts a fresh
        // animation.
        overlay.clearAnimation();
        if (doShow) {
            // The overlay must be visible before it can fade in. On hide it stays visible here,
            // and the end state is left to AlphaAnimationListener, which receives doShow.
            overlay.setVisibility(View.VISIBLE);
        }
        AlphaAnimation overlay_anim = new AlphaAnimation(doShow ? 0f : 1f, doShow ? 1f : 0f);
        overlay_anim.setDuration(100);
        overlay_anim.setInterpolator(new AccelerateInterpolator(1.0f));
        overlay_anim.setAnimationListener(new AlphaAnimationListener(this, doShow));
        overlay.startAnimation(overlay_anim);

        panel.clearAnimation();
        // Before layout, getHeight returns 0, so an 80 dp estimate sets the slide distance
        // instead.
        int height = panel.getHeight() != 0 ? panel.getHeight() : DisplayUtils.dpToPx(80.0f);

        // Only the Y offset moves. Show slides from one panel height above to the resting place,
        // and hide reverses it; for example, a 240 px panel goes from -240 to 0 on show and from 0
        // to -240 on hide.
        TranslateAnimation panel_anim = new TranslateAnimation(
                Animation.ABSOLUTE,
                0,
                Animation.ABSOLUTE,
                0,
                Animation.ABSOLUTE,
                doShow ? -height : 0,
                Animation.ABSOLUTE,
                doShow ? 0 : -height);
        panel_anim.setDuration(150);
        panel_anim.setInterpolator(doShow ? new DecelerateInterpolator(1.0f)
                : new AccelerateInterpolator(1.0f));
        if (doShow) {
            // On show the panel starts 50 ms into the 100 ms overlay fade; on hide both animations
            // start together.
            panel_anim.setStartOffset(50);
        }
        panel_anim.setAnimationListener(new AnimationVisibilityListener(this, doShow));
        panel.startAnimation(panel_anim);
    }

    /**
     * show menu option
     * 
     * @param state
     *            state information for determining items in menu
     * @param listener
     *            option listener
     * @return true if menu opened, false if not
     */
    public final boolean show(ChatHistoryState state, ChatOptionListener listener, boolean albumAvailable) {

        // The listener is stored, and its hide is called, before any item logic runs, even when
        // the state yields no menu. A null listener would throw here.
        callback = listener;
        callback.hide();

        // set button items for option panel
        items = new ArrayList();
        // A null state or a null chat type skips all building: items stays empty, nothing
        // animates, and show returns false.
        ChatType type = state != null ? state.getChatType() : null;
        if (type != null) {
            // Every branch that adds a notification toggle uses this flag: NOTI_OFF when it is
            // true, NOTI_ON when it is false.
            boolean fromCache = state.fromCache;
            switch (type) {
                case SINGLE:
                    boolean secretChatSet = ChatHistoryManager.isSecret();
                    Buddy partner = state.partner;
                    BuddyStatus partnerStatus = partner != null ? partner.getStatus() : null;
                    // A known, registered partner gets the full single-chat menu; otherwise
                    // control falls to the reduced list after this block.
                    if (partnerStatus != null && partnerStatus != BuddyStatus.UNREGISTERED) {
                        boolean isBuddyUser = partner.isBuddy();
                        boolean _isNormalUser = partner.getStatus() == BuddyStatus.NORMAL
                                || partner.getStatus() == BuddyStatus.BLOCKED;
                        // False for a blocked partner. It turns BLOCK into UNBLOCK and disables
                        // INVITE, PRESENT, ALBUM, RECOMMEND and, for normal users, the call
                        // buttons.
                        boolean addFriendEnabled = !partner.isStatusBlocked();
                        partner.isStatusDeleted();
                        // secret chatroom
                        if (secretChatSet) {
                            // A secret chat gets only these three options plus the common
                            // CHAT_SETTING, and the call strip is hidden.
                            items.add(new ChatOptionItem(
                                    fromCache ? ChatOptionType.NOTI_OFF : ChatOptionType.NOTI_ON,
                                    true));
                            items.add(new ChatOptionItem(
                                    addFriendEnabled ? ChatOptionType.BLOCK : ChatOptionType.UNBLOCK,
                                    true));
                            items.add(new ChatOptionItem(ChatOptionType.TIMER_SET, true));
                            updateCallButtons(false, false);
                            break;
                        }
                        // create options
                        items.add(new ChatOptionItem(ChatOptionType.INVITE, addFriendEnabled));
                        items.add(new ChatOptionItem(fromCache ? ChatOptionType.NOTI_OFF
                                : ChatOptionType.NOTI_ON, true));
                        items.add(new ChatOptionItem(addFriendEnabled ? ChatOptionType.BLOCK
                                : ChatOptionType.UNBLOCK, true));

                        // Normal user
                        if (!isBuddyUser) {
                            // NORMAL or BLOCKED users get CHAT_EDIT before ALBUM, and other
                            // statuses get it after CHAT_PHOTOS, so every non-buddy partner has
                            // exactly one edit cell, only in a different position.
                            if (_isNormalUser) {
                                items.add(new ChatOptionItem(ChatOptionType.CHAT_EDIT, true));
                                // PRESENT is added only when the carrier store reports PAY_SERVICE
                                // as available.
                                if (AllianceCarrierManager.getInstance().getStore()
                                        .isAvailable(FeatureType.PAY_SERVICE)) {
                                    items.add(new ChatOptionItem(ChatOptionType.PRESENT, addFriendEnabled));
                                }
                            }
                            // ALBUM also takes albumAvailable as a third flag, next to the enabled
                            // flag.
                            items.add(new ChatOptionItem(ChatOptionType.ALBUM, addFriendEnabled,
                                    albumAvailable));
                            items.add(new ChatOptionItem(ChatOptionType.CHAT_PHOTOS, true));
                            if (!_isNormalUser) {
                                items.add(new ChatOptionItem(ChatOptionType.CHAT_EDIT, true));
                            }
                        } else {// buddy user
                            items.add(new ChatOptionItem(ChatOptionType.CHAT_PHOTOS, true));
                            items.add(new ChatOptionItem(ChatOptionType.RECOMMEND, addFriendEnabled));
                            items.add(new ChatOptionItem(ChatOptionType.CHAT_EDIT, true));
                            // LINE_CALL needs all four conditions: paid calls allowed, an own
                            // profile with a phone number, a latestMessage marked
                            // freePhoneCallable, and a non-empty phoneNumberToDial.
                            if (AppPrivacySettings.isAllowPaidCall()) {
                                UserProfile me = AccountManager.getMyProfile();
                                if (me != null && StringUtils.isNotEmpty(me.getPhone())) {
                                    BuddyDetailDto updated = state.latestMessage;
                                    if (updated != null && updated.freePhoneCallable) {
                                        if (StringUtils.isNotEmpty(updated.phoneNumberToDial)) {
                                            items.add(new ChatOptionItem(ChatOptionType.LINE_CALL, true));
                                        }
                                    }
                                }
                            }
                        }
                        // The call strip shows only for non-buddy partners with NORMAL or BLOCKED
                        // status, and its buttons are enabled only when the partner is not
                        // blocked.
                        updateCallButtons(isBuddyUser ? false : _isNormalUser,
                                addFriendEnabled);
                        break;
                    }
                    // Unknown or unregistered partner: outside a secret chat, three basic options
                    // are added and the call strip is hidden. In a secret chat nothing is added
                    // and updateCallButtons is not called, so the strip keeps its previous
                    // visibility.
                    if (!secretChatSet) {
                        items.add(new ChatOptionItem(ChatOptionType.ALBUM, true, albumAvailable));
                        items.add(new ChatOptionItem(ChatOptionType.CHAT_PHOTOS, true));
                        items.add(new ChatOptionItem(ChatOptionType.CHAT_EDIT, true));
                        updateCallButtons(false, false);
                    }
                    break;
                case GROUP:
                    // Without a group object, all group options still appear but are disabled,
                    // while CHAT_PHOTOS and CHAT_EDIT stay enabled.
                    boolean groupExist = state.group != null;
                    items.add(new ChatOptionItem(ChatOptionType.GROUP_EDIT, groupExist));
                    items.add(new ChatOptionItem(ChatOptionType.GROUP_INVITE, groupExist));
                    items.add(new ChatOptionItem(fromCache ? ChatOptionType.NOTI_OFF
                            : ChatOptionType.NOTI_ON, groupExist));
                    items.add(new ChatOptionItem(ChatOptionType.GROUP_LEAVE, groupExist));
                    items.add(new ChatOptionItem(ChatOptionType.ALBUM, groupExist, albumAvailable));
                    items.add(new ChatOptionItem(ChatOptionType.CHAT_PHOTOS, true));
                    items.add(new ChatOptionItem(ChatOptionType.CHAT_EDIT, true));
                    updateCallButtons(false, false);
                    break;
                // A room chat gets six options, seven with CHAT_SETTING. In a four-column grid
                // that is one full row and a second row of three plus one padding slot.
                case ROOM:
                    items.add(new ChatOptionItem(ChatOptionType.INVITE, true));
                    items.add(new ChatOptionItem(fromCache ? ChatOptionType.NOTI_OFF
                            : ChatOptionType.NOTI_ON, true));
                    items.add(new ChatOptionItem(ChatOptionType.LEAVE, true));
                    items.add(new ChatOptionItem(ChatOptionType.CREATE_GROUP, true));
                    items.add(new ChatOptionItem(ChatOptionType.CHAT_PHOTOS, true));
                    items.add(new ChatOptionItem(ChatOptionType.CHAT_EDIT, true));
                    updateCallButtons(false, false);
                    break;
                default:
                    updateCallButtons(false, false);
                    break;
            }
            // Every recognised chat type ends with CHAT_SETTING as its last cell.
            items.add(new ChatOptionItem(ChatOptionType.CHAT_SETTING, true));
            // The input panels are hidden before the menu appears only when the menu is hosted by
            // ChatHistoryActivity.
            if (context instanceof ChatHistoryActivity) {
                ((ChatHistoryActivity) context).hideInputPanels();
            }
            rebuildItems();
            // If the menu is already visible, the items are refreshed in place, no animation runs,
            // and show returns false.
            if (visible == false) {
                visible = true;
                animatePanel(true);
                return true;
            }
        }
        return false;
    }

    /**
     * visibility shows or hides the whole call strip. enable picks the enabled or disabled icon
     * pair and sets the buttons' enabled state. When the strip is hidden, the buttons keep the
     * state they had last.
     */
    private void updateCallButtons(boolean visibility, boolean enable) {
        if (visibility) {
            ThemeManager.applyViewTheme(freeCallButton,
                    ThemeKey.CHATHISTORY_OPTION_ITEM_VOIP_VOICE);
            int voiceImg = enable ? 2130838100 : 2130838101;
            // When applyItem returns false, the default drawable for the current enable state is
            // set directly on the icon.
            if (!ThemeManager.applyItem(voiceIcon, ThemeKey.CHATHISTORY_OPTION_ITEM_VOIP_VOICE_IMAGE,
                    voiceImg)) {
                voiceIcon.setImageResource(voiceImg);
            }
            ThemeManager.applyViewTheme(videoCallButton,
                    ThemeKey.CHATHISTORY_OPTION_ITEM_VOIP_VIDEO);
            int videoImg = enable ? 2130838122 : 2130838123;
            if (!ThemeManager.applyItem(videoIcon, ThemeKey.CHATHISTORY_OPTION_ITEM_VOIP_VIDEO_IMAGE,
                    videoImg)) {
                videoIcon.setImageResource(videoImg);
            }

            freeCallButton.setEnabled(enable);
            videoCallButton.setEnabled(enable);

            voipContainer.setVisibility(View.VISIBLE);
        } else {
            voipContainer.setVisibility(View.GONE);
        }
    }

    // helper method for fill each grid slots
    private void rebuildItems() {

        // Nothing is laid out before the first show or when no items were added.
        if (items != null && items.size() > 0) {
            // Slots per row equal the chosen screen side in pixels divided by a fixed cell-size
            // dimension, using the longer side in landscape and the shorter in portrait; for
            // example, 1080 px over a 200 px cell gives 5.
            final int valSlot = (landscape ? Math.max(DisplayUtils.getScreenWidth(),
                    DisplayUtils.getScreenHeight()) : Math.min(DisplayUtils.getScreenWidth(),
                    DisplayUtils.getScreenHeight()))
                    / context.getResources().getDimensionPixelSize(2131361871);
            final int count = items.size();
            // Never fewer than four columns, however narrow the screen.
            int width = Math.max(4, valSlot);
            int space = 0;
            // With enough items the full width is used, and space counts the empty cells that
            // complete the last row: 7 items in 4 columns gives 7 % 4 = 3, so space is 1, while 8
            // items give space 0.
            if (count >= width) {
                gridView.setNumColumns(width);
                if (0 != count % width) {
                    space = width - (count % width);
                }
            } else {
                // With fewer items than columns, one row is used with one column per item and no
                // padding; for example, 3 items give 3 columns.
                gridView.setNumColumns(count);
            }
            adapter.setItems(items, space);
        }
    }

    /**
     * hide menu option
     * 
     * @return true if menu closed, false if not
     */
    public final boolean hide() {

        // Clearing callback at once makes every click listener ignore taps during the closing
        // animation.
        if (visible) {
            visible = false;
            animatePanel(false);
            callback = null;
            return true;
        }
        return false;
    }

    /**
     * check whether option menu is showing
     * 
     * @return true if option menu is showing, false if not
     */
    public final boolean isShowing() {
        return visible;
    }

    /**
     * change every items position when screen is switched
     * 
     * @param landscape
     *            whether it's landscape
     */
    public final void setLandscape(boolean landscape) {
        this.landscape = landscape;
        // While the menu is hidden only the flag changes; the next show rebuilds the grid for the
        // new orientation.
        if (visible) {
            rebuildItems();
        }
    }

    /* grid menu click listener */
    private AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);
}
