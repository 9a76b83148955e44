/*
 * Builds the user-visible text for post, album, call, push, friend-request and payment
 * notifications by choosing a string resource from the given type codes and filling its
 * placeholders. Many methods first turn a member id into a name through resolveDisplayName, which
 * checks the signed-in account, then the friend table, and falls back to a resource string.
 * buildNotificationText reads the push type from the post's extra code and either hands off to
 * getPushText or branches on board type; getNotificationTitle tests board types in the same order.
 * Every method is static and the class has no fields, so calls can come in any order.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.BoardType;
import jp.quatenex.line.barato.model.PostMessage;
import jp.quatenex.line.barato.service.BuddyRequestType;
import unnamed.DateFormatter;

public final class NotificationTextHelper {
    /**
     * A null source is not passed through: resolveDisplayName turns it into the signed-in
     * account's display name before formatting.
     */
    public static final String formatResolvedUserMessage(Context context, String source) {
        String name = resolveDisplayName(context, source);
        return formatUserMessage(context, name);
    }

    /**
     * Fills the resource's placeholder with source exactly as given, with no name lookup;
     * formatResolvedUserMessage is the variant that resolves an id first.
     */
    public static final String formatUserMessage(Context context, String source) {
        return context.getString(2131167899, source);
    }

    public static final String formatResourceMessage(Context context, String source) {
        return context.getResources().getString(2131166223, source);
    }

    public static final String formatResolvedResourceMessage(Context context, String source) {
        String name = resolveDisplayName(context, source);
        return formatResourceMessage(context, name);
    }

    public static final String formatPlainMessage(Context context, String source) {
        return context.getResources().getString(2131166229, source);
    }

    public static final String formatSecondaryMessage(Context context, String source) {
        return context.getResources().getString(2131166217, source);
    }

    public static final String formatTertiaryMessage(Context context, String source) {
        return context.getResources().getString(2131166218, source);
    }

    public static final String formatQuaternaryMessage(Context context, String source) {
        return context.getResources().getString(2131166219, source);
    }

    public static final String formatQuinaryMessage(Context context, String source) {
        return context.getResources().getString(2131166221, source);
    }

    public static final String formatResolvedUserMessageWithSuffix(Context context, String source, String suffix) {
        String name = resolveDisplayName(context, source);
        return formatUserMessageWithDefault(context, name, suffix);
    }

    /**
     * The fallback resource replaces suffix whenever StringUtils.isNotEmpty rejects it, so the
     * second placeholder always gets text from one of the two sources.
     */
    public static final String formatUserMessageWithDefault(Context context, String name, String suffix) {
        String fallback = suffix;
        if (!StringUtils.isNotEmpty(fallback)) {
            fallback = context.getString(2131167533);
        }
        return context.getResources().getString(2131166224, name, fallback);
    }

    /**
     * PSTN calls get a shared prefix resource, then " : ", then a detail resource; other media
     * types get a single resource. Only NORMAL shows the duration, formatted by
     * DateFormatter.formatDuration; CANCELED and every other reason get fixed text.
     */
    public static final String getCallEndedText(Context context, CallMediaType mediaType, CallEndReason reason, long duration) {
        String body;
        if (mediaType == CallMediaType.PSTN) {
            switch (reason) {
                case NORMAL:
                    body = context.getString(2131166641) + " : " + context.getString(2131166112, DateFormatter.formatDuration(duration));
                    break;
                case CANCELED:
                    body = context.getString(2131166641) + " : " + context.getString(2131166109);
                    break;
                default:
                    body = context.getString(2131166641) + " : " + context.getString(2131166111);
                    break;
            }
        } else {
            switch (reason) {
                case NORMAL:
                    body = context.getString(2131166204, DateFormatter.formatDuration(duration));
                    break;
                case CANCELED:
                    body = context.getString(2131166201);
                    break;
                default:
                    body = context.getString(2131166203);
                    break;
            }
        }
        return body;
    }

    /**
     * Mirrors getCallEndedText, but the second case is REJECTED rather than CANCELED, so a
     * CANCELED reason lands in the default branch, which uses its own resources here.
     */
    public static final String getCallRejectedText(Context context, CallMediaType mediaType, CallEndReason reason, long duration) {
        String body;
        if (mediaType == CallMediaType.PSTN) {
            switch (reason) {
                case NORMAL:
                    body = context.getString(2131166641) + " : " + context.getString(2131166112, DateFormatter.formatDuration(duration));
                    break;
                case REJECTED:
                    body = context.getString(2131166641) + " : " + context.getString(2131166109);
                    break;
                default:
                    body = context.getString(2131166641) + " : " + context.getString(2131166110);
                    break;
            }
        } else {
            switch (reason) {
                case NORMAL:
                    body = context.getString(2131166204, DateFormatter.formatDuration(duration));
                    break;
                case REJECTED:
                    body = context.getString(2131166201);
                    break;
                default:
                    body = context.getString(2131166202);
                    break;
            }
        }
        return body;
    }

    /**
     * Returns null for any reason outside the four grouped cases, so callers must handle a missing
     * body.
     */
    public static final String getCallFailureText(Context context, CallEndReason reason, String name) {
        String body;
        switch (reason) {
            case CANCELED:
            case FAIL:
            case BUSY:
            case NO_RESPONSE:
                body = context.getString(2131167188, name);
                break;
            default:
                body = null;
                break;
        }
        return body;
    }

    /**
     * The creator text is used as passed, useMid is false so the board-type branches decide the
     * text, and no suffix is supplied.
     */
    public static final String getNotificationText(Context context, PostMessage pm, String createdBy, boolean formatCreatorName) {
        return buildNotificationText(context, pm, createdBy, formatCreatorName, false, null);
    }

    /**
     * Sets useMid to true, so buildNotificationText routes through getPushText; formatCreatorName
     * is passed as false and that route never reads it.
     */
    public static final String getResolvedNotificationText(Context context, PostMessage pm, String createdBy, String suffix) {
        String name = resolveDisplayName(context, createdBy);
        return buildNotificationText(context, pm, name, false, true, suffix);
    }

    /**
     * For note comments, likes, posts, group note posts and board posts, an empty suffix becomes
     * "" so the placeholder is filled with empty text. Home posts fall back to a resource instead.
     * The two album types pass suffix without that check, and any other type returns null.
     */
    public static final String getPushText(Context context, PushType pushType, String createdBy, String suffix) {
        String body;
        switch (pushType) {
            case NEW_NOTE_COMMENT:
                body = context.getString(2131167161, createdBy, StringUtils.isNotEmpty(suffix) ? suffix : "");
                break;
            case NEW_NOTE_LIKE:
                body = context.getString(2131167164, createdBy, StringUtils.isNotEmpty(suffix) ? suffix : "");
                break;
            case NEW_GROUP_NOTE_POST:
            case BOARD_POST:
                body = context.getString(2131167170, createdBy, StringUtils.isNotEmpty(suffix) ? suffix : "");
                break;
            case NEW_HOME_POST:
                body = context.getString(2131167250, createdBy, StringUtils.isNotEmpty(suffix) ? suffix : context.getString(2131167248));
                break;
            case ALBUM_CREATED:
                body = context.getString(2131165439, createdBy, suffix);
                break;
            case ALBUM_ADD_PHOTO:
                body = context.getString(2131165435, createdBy, suffix);
                break;
            case NEW_NOTE_POST:
                body = context.getString(2131167168, createdBy, StringUtils.isNotEmpty(suffix) ? suffix : "");
                break;
            default:
                body = null;
                break;
        }
        return body;
    }

    static final String buildNotificationText(Context context, PostMessage pm, String createdBy, boolean formatCreatorName, boolean useMid, String suffix) {
        PushType pushType = PushType.fromCode(pm.extra);
        String body;
        // On this route the suffix sent to getPushText depends on the type. Group note and board
        // posts keep the caller's suffix. Album pushes use pm.authorId. Other types use pm.postId
        // unless the board is a group board or note, where the caller's suffix is kept. For
        // example, NEW_HOME_POST on a MYHOME board gets pm.postId.
        if (useMid) {
            String postId = pm.postId;
            // group notes and board posts keep the given suffix, albums use the album id
            if (pushType != PushType.NEW_GROUP_NOTE_POST && pushType != PushType.BOARD_POST) {
                if (pushType != PushType.ALBUM_CREATED && pushType != PushType.ALBUM_ADD_PHOTO) {
                    if (!PostMessage.isGroupboardOrNote(pm.boardType)) {
                        suffix = postId;
                    }
                } else {
                    // This is pm.authorId, not a post id, for both ALBUM_CREATED and
                    // ALBUM_ADD_PHOTO.
                    suffix = pm.authorId;
                }
            }
            body = getPushText(context, pushType, createdBy, suffix);
        } else if (PostMessage.isGroupboardOrNote(pm.boardType)) {
            switch (pushType) {
                case NEW_GROUP_NOTE_POST:
                case NEW_NOTE_POST:
                    body = formatCreatorName ? context.getString(2131167167) : context.getString(2131167168, createdBy, StringUtils.isEmpty(suffix) ? "" : suffix);
                    break;
                case NEW_NOTE_COMMENT:
                    body = formatCreatorName ? context.getString(2131167160) : context.getString(2131167161, createdBy, StringUtils.isEmpty(suffix) ? "" : suffix);
                    break;
                case NEW_NOTE_LIKE:
                    body = formatCreatorName ? context.getString(2131167163) : context.getString(2131167164, createdBy, StringUtils.isEmpty(suffix) ? "" : suffix);
                    break;
                default:
                    body = formatCreatorName ? context.getString(2131167167) : context.getString(2131167168, createdBy, StringUtils.isEmpty(suffix) ? "" : suffix);
                    break;
            }
        } else if (pm.boardType == BoardType.MYHOME_TYPE) {
            // The post id is used as the shown text, with a fallback resource when it is empty;
            // only the formatCreatorName == false form includes the creator.
            body = formatCreatorName ? context.getString(2131167251, StringUtils.isNotEmpty(pm.postId) ? pm.postId : context.getString(2131167248)) : context.getString(2131167252, createdBy, StringUtils.isNotEmpty(pm.postId) ? pm.postId : context.getString(2131167248));
        } else if (pm.boardType == BoardType.ALBUM_TYPE) {
            // The count is one more than viewCount, for example viewCount 2 gives 3. It is passed
            // to QuantityStrings as both the quantity and the formatted argument.
            int photoCount = pm.viewCount + 1;
            switch (pushType) {
                case ALBUM_CREATED:
                    body = formatCreatorName ? context.getString(2131165436) : context.getString(2131165438, createdBy);
                    break;
                case ALBUM_ADD_PHOTO:
                    body = formatCreatorName ? QuantityStrings.getQuantityString(2131296262, photoCount, Integer.valueOf(photoCount)) : context.getString(2131165434, createdBy);
                    break;
                default:
                    // Unknown album push types and unknown board types give an empty string here,
                    // unlike getNotificationTitle, which returns null for the same inputs.
                    body = "";
                    break;
            }
        } else {
            body = "";
        }
        return body;
    }

    /**
     * Tests board types in the same order as buildNotificationText. It returns null for album
     * posts whose push type is neither album case, and for any other board type.
     */
    public static final String getNotificationTitle(Context context, PostMessage pm) {
        String title;
        if (PostMessage.isGroupboardOrNote(pm.boardType)) {
            title = context.getString(2131167166);
        } else if (pm.boardType == BoardType.MYHOME_TYPE) {
            title = context.getString(2131167249, StringUtils.isNotEmpty(pm.postId) ? pm.postId : context.getString(2131167248));
        } else if (pm.boardType == BoardType.ALBUM_TYPE) {
            PushType pushType = PushType.fromCode(pm.extra);
            switch (pushType) {
                case ALBUM_CREATED:
                    title = context.getString(2131165437);
                    break;
                case ALBUM_ADD_PHOTO:
                    title = context.getString(2131165433);
                    break;
                default:
                    title = null;
                    break;
            }
        } else {
            title = null;
        }
        return title;
    }

    /**
     * Returns null when any argument is null or the type matches neither case. The application
     * context from ApplicationHolder is used because no Context is passed in.
     */
    public static final String getFriendInviteText(BuddyRequestType type, String mid1, String mid2) {
        String body = null;
        if (type != null && mid1 != null && mid2 != null) {
            Context context = ApplicationHolder.getApplication();
            switch (type) {
                case FRIEND_REQUEST:
                    body = context.getString(2131166227, mid1, mid2);
                    break;
                case INVITE:
                    body = context.getString(2131166228, mid1, mid2);
                    break;
            }
        }
        return body;
    }

    /**
     * Reads TYPE, DISP_PRICE and, depending on the branch, NOTIFICATION, TO_USER and TO_USER_NUM
     * from the parameters map. The text is chosen by type, by the group flag, and by
     * responseEndCode 0, 1 or 2. It returns null when the parameters or map are missing, or when
     * the type or code matches no branch.
     */
    public static String getPaymentNotificationText(Context context, String sender, String from, ChatHistoryParameters parameters, boolean isUnmanagedGroup, int responseEndCode) {
        if (parameters == null) {
            return null;
        }
        Map<String, String> map = parameters.getParams();
        if (map == null) {
            return null;
        }
        String type = map.get("TYPE");
        String price = map.get("DISP_PRICE");
        if ("TRANSFER".equals(type)) {
            // In an unmanaged group the name comes from the from id; otherwise it comes from the
            // sender id.
            String otherSender = isUnmanagedGroup ? from : sender;
            String displayName = resolveDisplayName(context, otherSender);
            if (responseEndCode == 0) {
                StringBuilder builder = new StringBuilder(context.getString(isUnmanagedGroup ? 2131167228 : 2131167225, displayName, price));
                // A non-empty NOTIFICATION value is appended on a new line after the formatted
                // transfer text.
                String notification = map.get("NOTIFICATION");
                if (StringUtils.isNotEmpty(notification)) {
                    builder.append("\n").append(notification);
                    return builder.toString();
                }
                return builder.toString();
            } else if (1 == responseEndCode) {
                return context.getString(isUnmanagedGroup ? 2131167229 : 2131167226, price);
            } else {
                // Code 2 uses the same resource whatever the group flag; any other code falls
                // through to the final null.
                if (2 == responseEndCode) {
                    return context.getString(2131167227, price);
                }
            }
        } else if ("REQUEST".equals(type)) {
            if (isUnmanagedGroup) {
                if (responseEndCode == 0) {
                    // TO_USER names the target when present; otherwise the from id is used.
                    String toUser = map.get("TO_USER");
                    String toUserNum = map.get("TO_USER_NUM");
                    String target = StringUtils.isEmpty(toUser) ? from : toUser;
                    String targetName = resolveDisplayName(context, target);
                    // Stays at 1 when TO_USER_NUM is absent or not an integer, because
                    // Integer.valueOf throws in both cases and the catch ignores it. For "3", the
                    // quantity text gets 2 as both the quantity and the shown count, so the first
                    // target is named and the others are counted. Any value of 1 or below uses the
                    // single-target resource.
                    int toUserMineCount = 1;
                    try {
                        toUserMineCount = Integer.valueOf(toUserNum).intValue();
                    } catch (Exception e) {
                    }
                    if (toUserMineCount <= 1) {
                        return context.getString(2131167234, targetName, price);
                    }
                    return QuantityStrings.getQuantityString(2131296314, toUserMineCount - 1, targetName, String.valueOf(toUserMineCount - 1), price);
                } else if (1 == responseEndCode) {
                    return context.getString(2131167235, price);
                }
            } else if (responseEndCode == 0) {
                return context.getString(2131167231, resolveDisplayName(context, sender), price);
            } else {
                if (1 == responseEndCode) {
                    return context.getString(2131167232, price);
                }
                if (2 == responseEndCode) {
                    return context.getString(2131167233, price);
                }
            }
        } else if ("DUTCH_REQUEST".equals(type)) {
            // Follows the same rules as REQUEST, including the TO_USER fallback and the count
            // handling, with its own set of resources.
            if (isUnmanagedGroup) {
                if (responseEndCode == 0) {
                    String toUser = map.get("TO_USER");
                    String toUserNum = map.get("TO_USER_NUM");
                    String target = StringUtils.isEmpty(toUser) ? from : toUser;
                    String targetName = resolveDisplayName(context, target);
                    int toUserMineCount = 1;
                    try {
                        toUserMineCount = Integer.valueOf(toUserNum).intValue();
                    } catch (Exception e) {
                    }
                    if (toUserMineCount <= 1) {
                        return context.getString(2131167223, targetName, price);
                    }
                    return QuantityStrings.getQuantityString(2131296313, toUserMineCount - 1, targetName, String.valueOf(toUserMineCount - 1), price);
                } else if (1 == responseEndCode) {
                    return context.getString(2131167224, price);
                }
            } else if (responseEndCode == 0) {
                return context.getString(2131167220, resolveDisplayName(context, sender), price);
            } else {
                if (1 == responseEndCode) {
                    return context.getString(2131167221, price);
                }
                if (2 == responseEndCode) {
                    return context.getString(2131167222, price);
                }
            }
        }
        return null;
    }

    /** An incoming call names the caller; voice and video calls share the text. */
    public static final String buildCallText(Context context, CallMediaType mediaType, String name) {
        return context.getString(R.string.call_noti_msg, name);
    }

    public static final String buildMusicText(Context context, String name) {
        // Uses the same template resource as buildAppLinkText, and fills the second slot with a
        // fixed label resource.
        return context.getString(2131167186, name, context.getString(R.string.msg_list_item_music_label));
    }

    /** The link's text, or the app's name when the message carries none. */
    public static final String buildAppLinkText(String linkText, String name, String appName) {
        // The application context from ApplicationHolder is used because no Context is passed in.
        return ApplicationHolder.getApplication().getString(2131167186, name, StringUtils.isNotEmpty(linkText) ? linkText : appName);
    }

    public static final String formatNamedMessage(Context context, String name) {
        return context.getResources().getString(2131166658, name);
    }

    /**
     * Returns null for an empty filter; otherwise returns the same builder that was passed in,
     * with spans added. Matching runs on the lowercased message while the filter is used
     * unchanged, so only a lowercase filter can match letters. The match offsets are applied to
     * ssb, so ssb must hold the message text at the same offsets.
     */
    public static final CharSequence highlightMatches(String message, SpannableStringBuilder ssb, String filter, int highlightColor, boolean isIndicator) {
        CharSequence styledString;
        if (StringUtils.isEmpty(filter)) {
            styledString = null;
        } else {
            try {
                String lower = message.toLowerCase();
                int beginIndex = lower.indexOf(filter, 0);
                while (beginIndex != -1) {
                    int endIndex = beginIndex + filter.length();
                    // A new span object is made for each match because setting one span object
                    // again moves it rather than adding a copy. isIndicator chooses a background
                    // colour over a text colour.
                    CharacterStyle span = isIndicator ? new BackgroundColorSpan(highlightColor) : new ForegroundColorSpan(highlightColor);
                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of a
                    // match is not styled.
                    ssb.setSpan(span, beginIndex, endIndex, 33);
                    // The search resumes at the end of the last match, so matches never overlap.
                    // For example, "aa" in "aaaa" marks 0–2 and 2–4. The empty-filter check above
                    // keeps this loop from spinning at the same index.
                    beginIndex = lower.indexOf(filter, endIndex);
                }
            } catch (Throwable t) {
                // highlighting is best effort; the builder is returned as it is
            }
            styledString = ssb;
        }
        return styledString;
    }

    /**
     * A null id or the signed-in account's mid gives the account's display name. Any other id is
     * looked up as a friend in the main database: a found friend gives getFamilyName, and an
     * unknown id gives a fallback resource string.
     */
    public static final String resolveDisplayName(Context context, String createdBy) {
        if (createdBy == null) {
            return AccountManager.getInstance().getDisplayName();
        }
        if (AccountManager.getInstance().getMid().equals(createdBy)) {
            return AccountManager.getInstance().getDisplayName();
        }
        Buddy friend = ContactDao.getFriendById(DatabaseManager.getReadable(DbType.MAIN), createdBy);
        return friend != null ? friend.getFamilyName() : context.getString(2131168046);
    }
}
