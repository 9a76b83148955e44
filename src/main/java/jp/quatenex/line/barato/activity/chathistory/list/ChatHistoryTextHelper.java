/*
 * Builds the text and styling used by chat-history rows: it sizes and colours a TextView from
 * resources and the theme, and composes system messages for members joining or leaving and for
 * album events. The join and leave builders read the signed-in user's id from AccountManager. They
 * pass the remaining recipients to buildMemberNames, which joins display names with commas. Sender
 * names come from the user profile for the user's own id and from ChatCache otherwise.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.model.SkinStyle;
import jp.quatenex.line.barato.model.UserProfile;

import unnamed.AccountManager;
import unnamed.ChatCache;
import unnamed.ChatHistoryParameters;
import unnamed.Buddy;
import unnamed.OperationResult;
import unnamed.OperationState;
import unnamed.PushType;
import unnamed.StringUtils;

public final class ChatHistoryTextHelper {

    public static final void applyTextSize(TextView textView, int sizeResource) {
        if (textView == null)
            return;
        // The resolved pixel size is compared with the current size, so setTextSize runs only when
        // the size actually differs.
        float textSize = ApplicationHolder.getApplication().getResources().getDimensionPixelSize(sizeResource);
        if (textView.getTextSize() != textSize) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public static final void applyTextColor(TextView textView, SkinStyle skinStyle, boolean isMemberBalloon, int resId) {
        // Secret chats take their colours wholly from the private-chat theme item and ignore the
        // skin and the balloon flag.
        if (ChatHistoryManager.isSecret()) {
            ThemeManager.applyItem(textView, ThemeKey.CHATHISTORY_PRIVATECHAT_COMMON, resId);
        } else {
            // The skin's fill colour is the default; a member balloon overrides it only when the
            // common theme has a TEXT_COLOR entry for resId.
            int textColor = skinStyle.fillColor;

            if (isMemberBalloon) {
                Map itemResources = ThemeManager.getResourceMap(ThemeKey.CHATHISTORY_COMMON, resId);
                if (itemResources != null) {
                    Integer balloonTextColor = (Integer) itemResources.get(ThemeAttribute.TEXT_COLOR);
                    if (balloonTextColor != null) {
                        textColor = balloonTextColor.intValue();
                    }
                }

            }

            if (textView.getCurrentTextColor() != textColor) {
                textView.setTextColor(textColor);
            }
        }
    }

    public static final String buildMemberNames(final Context context,
            String selfMid,
            List<OperationResult> members) {
        return buildMemberNamesExcluding(context, selfMid, members, false);
    }

    public static final String buildMemberNamesExcluding(final Context context,
            String selfMid,
            List<OperationResult> members,
            boolean ignoreFailed) {
        StringBuilder memberNames = new StringBuilder();
        for (OperationResult memberReceipt : members) {
            // Recipients whose code equals the given own id are left out of the list.
            if (selfMid != null && selfMid.equals(memberReceipt.getCode()))
                continue;
            // With ignoreFailed set, recipients in FAILURE state are skipped, while a null state
            // is kept.
            if (ignoreFailed && memberReceipt.getState() != null &&
                    memberReceipt.getState() == OperationState.FAILURE)
                continue;
            // An empty or missing detail falls back to the localized unknown label, so each kept
            // recipient adds exactly one entry.
            String name = memberReceipt != null && StringUtils.isNotEmpty(memberReceipt.getDetail())
                    ? memberReceipt.getDetail()
                    : context.getString(R.string.unknown);
            memberNames.append(name).append(",");
        }
        String partMemberAddMsg = "";
        // Drops the trailing comma: names A and B build "A,B," and return "A,B". With no kept
        // recipients the result is an empty string.
        if (memberNames.length() > 0) {
            partMemberAddMsg = memberNames.substring(0, memberNames.length() - 1);
        }
        return partMemberAddMsg;
    }

    public static final String getJoinMessage(final Context context,
            List<OperationResult> receipients) {
        String selfMid = AccountManager.getUserProfile().getMid();
        List<OperationResult> partMemberAdd = new ArrayList<OperationResult>();
        // Returns null as soon as the user's own id is among the recipients, so no member list is
        // built for the user's own join; an empty recipient list yields an empty string.
        for (OperationResult receipient : receipients) {
            if (selfMid.equals(receipient.getCode()))
                return null;
            partMemberAdd.add(receipient);
        }

        String partMemberAddMsg = partMemberAdd.size() > 0 ? context.getString(
                R.string.chat_member_added, buildMemberNames(context, selfMid, partMemberAdd))
                : "";
        return partMemberAddMsg;
    }

    public static final String getLeaveMessage(final Context context,
            List<OperationResult> receipients) {
        String selfMid = AccountManager.getUserProfile().getMid();
        List<OperationResult> partMemberLeave = new ArrayList<OperationResult>();
        // Follows the same rule as joining: the result is null when the user's own id is among
        // those leaving, and an empty string when the list is empty.
        for (OperationResult receipient : receipients) {
            if (selfMid.equals(receipient.getCode()))
                return null;
            partMemberLeave.add(receipient);
        }

        String partMemberLeaveMsg = partMemberLeave.size() > 0 ? context.getString(
                R.string.chat_member_left,
                buildMemberNames(context, selfMid, partMemberLeave)) : "";
        return partMemberLeaveMsg;
    }

    public static String getAlbumEventMessage(Context context, String from, ChatHistoryParameters params) {
        String locKey = params.getLocKey();
        String locArgsJoin = params.getLocArgs();
        List<String> locArgs = null;

        // arguments are joined with the record separator character
        if(StringUtils.isNotEmpty(locArgsJoin)) {
            // String.split drops trailing empty strings, so a joined value ending in the separator
            // yields fewer arguments.
            locArgs = Arrays.asList(locArgsJoin.split("\u001e"));
        }

        // A key and at least one argument are both required; the first argument is always used as
        // the album name.
        if (!StringUtils.isEmpty(locKey) && locArgs != null) {
            // Any exception is swallowed and the method returns null; for example, a rename event
            // with only one argument fails at locArgs.get(1).
            try {
                String albumName = locArgs.get(0);
                String name = getSenderName(from);
                PushType eventKey = PushType.fromCode(locKey);
                switch(eventKey) {
                case ALBUM_DELETED:
                    return context.getString(R.string.chathistory_noti_delete_album, name, albumName);
                case ALBUM_CHANGE_NAME:
                    String newAlbumName = locArgs.get(1);
                    return context.getString(R.string.chathistory_noti_change_album_name, name, albumName, newAlbumName);
                case ALBUM_DELETE_PHOTO:
                    return context.getString(R.string.chathistory_noti_delete_photo, name, albumName);
                // Event keys other than the three album events produce no text.
                default:
                    break;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static final String getSenderName(String mid) {
        Context context = ApplicationHolder.getApplication();
        final UserProfile user = AccountManager.getUserProfile();
        String familyName = null;
        // The user's own id resolves to the profile name. Other ids go through ChatCache, and an
        // id not found there shows the unknown label.
        if (user != null && mid.equals(user.getMid())) {
            familyName = user.getName();
        } else {
            Buddy buddy = ChatCache.getInstance().loadChat(mid);
            if (buddy != null) {
                familyName = buddy.getFamilyName();
            } else {
                familyName = context.getString(R.string.unknown);
            }
        }
        return familyName;
    }
}
