package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.common.view.header.Header;
import unnamed.AccountManager;
import unnamed.Buddy;
import unnamed.ChatType;

/**
 * The chat screen's title bar: the chat's name, a mute mark and a mark that the name opens a
 * menu, and dots on the side buttons when they have something new.
 */
public class ChathistoryHeader extends Header {

    private boolean muteShown;
    private boolean moreShown;
    private int moreIcon = android.R.drawable.arrow_down_float;

    public ChathistoryHeader(Context context) {
        super(context);
    }

    public ChathistoryHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final String getTitle() {
        CharSequence title = getTitleView().getText();
        return title == null ? null : title.toString();
    }

    /** The chat's name: the friend's, the group's, or the names of the room's members other than the user. */
    public final void setHeaderTitle(ChatHistoryState state) {
        String title = "";
        ChatType type = state.getChatType();
        if (type == ChatType.SINGLE && state.partner != null) {
            title = state.partner.getFamilyName();
        } else if (type == ChatType.GROUP && state.group != null) {
            title = state.group.getThumbnailUrl();
        } else if (type == ChatType.ROOM) {
            StringBuilder names = new StringBuilder();
            List members = state.getMembers();
            if (members != null) {
                for (Iterator it = members.iterator(); it.hasNext(); ) {
                    Buddy member = (Buddy) it.next();
                    if (member != null && member.getFamilyName() != null
                            && !AccountManager.getMyProfile().getMid().equals(member.getProfileId())) {
                        if (names.length() > 0) {
                            names.append(", ");
                        }
                        names.append(member.getFamilyName());
                    }
                }
            }
            title = names.toString();
        }
        setTitle(title);
    }

    public final void clearHeaderTitle() {
        setTitle("");
        setHeaderTitleOnClickListener(null);
    }

    public final void setHeaderTitleOnClickListener(View.OnClickListener listener) {
        setTitleOnClickListener(listener);
    }

    public final void clearRightButton() {
        setRightButtonOnClickListener(null);
        setRightButtonNotiNew(false);
        hideRightButton();
    }

    /** The menu button shows while it has a listener: edit mode clears it, the chat's header gives it back. */
    @Override
    public final void setRightButtonOnClickListener(View.OnClickListener listener) {
        super.setRightButtonOnClickListener(listener);
        if (listener != null) {
            showRightButton();
        }
    }

    public final void setLeftButtonLabel(String label) {
        setLeftButtonLabel(label, false);
    }

    public final void setLeftButtonNotiNew(boolean isNew) {
        setLeftButtonNotiCount(isNew ? 1 : 0);
    }

    public final void setRightButtonNotiNew(boolean isNew) {
        setRightButtonNotiCount(isNew ? 1 : 0);
    }

    public final void setMuteIconVisibility(int visibility) {
        muteShown = visibility == View.VISIBLE;
        updateTitleMarks();
    }

    public final void setMoreIconVisibility(int visibility) {
        moreShown = visibility == View.VISIBLE;
        updateTitleMarks();
    }

    @Override
    public final void setMoreIcon(int resId) {
        moreIcon = resId;
        updateTitleMarks();
    }

    private void updateTitleMarks() {
        getTitleView().setCompoundDrawablesWithIntrinsicBounds(
                muteShown ? android.R.drawable.ic_lock_silent_mode : 0, 0,
                moreShown ? moreIcon : 0, 0);
    }

    public final void show() {
        setVisibility(View.VISIBLE);
    }
}
