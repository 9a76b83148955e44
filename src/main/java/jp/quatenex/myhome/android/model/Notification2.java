/*
 * Holds one notification from a server list and prepares it for display. For each notification,
 * updateData2 first sets visible from the chat cache. It then replaces the actor and item names
 * with cached friend or group names through resolveName. When getIconResource maps iconKey to a
 * known id, it turns that resource's string into spannedBody, putting bold entity names in place
 * of the %N placeholders. spannedBody and visible are transient and must be rebuilt by calling
 * updateData2 again after deserialization.
 */
package jp.quatenex.myhome.android.model;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppEnvironment;
import unnamed.Buddy;
import unnamed.BuddyStatus;
import unnamed.ChatCache;
import unnamed.CollectionUtils;
import unnamed.GroupListItem;
import unnamed.Logger;
import unnamed.Loggers;
import unnamed.PostSyncHelper;
import unnamed.StringUtils;

public final class Notification2 extends BaseModel implements Serializable {

    private static final long serialVersionUID = 2001L;

    private static final Logger LOG = Loggers.logger;

    public long id;

    public long timestamp;

    public String title;
    
    public String body;
    
    public String link;

    public String iconKey;

    public boolean read;

    public NotificationEntity actor;
    
    /**
     * Indexed by the body template's placeholders: %1 reads items[0], %2 reads items[1].
     */
    public NotificationEntity[] items;
    
    public int priority;
    
    /**
     * Set by updateData2 only when iconKey maps to an id other than the fallback 2131165248.
     */
    public transient SpannableStringBuilder spannedBody;
    
    /**
     * True for a new object, but Java deserialization skips field initializers and leaves it false
     * until updateData2 runs.
     */
    public transient boolean visible = true;

    /**
     * 사용자 정보를 업데이트 한다.
     * 
     * @param notifications 업데이트 할 메시지.
     */
    public static void updateData2(List notifications) {
        if (CollectionUtils.isNotEmpty(notifications)) {
            // Every element must be a Notification2. The cast happens in the loop header, outside
            // the try, so a wrong element ends the whole call.
            for (Notification2 notification : (List<Notification2>) notifications) {
                // The title is the key passed to ChatCache.loadChat. The notification is shown
                // only for a known buddy whose status is not UNREGISTERED.
                Buddy buddy = ChatCache.getInstance().loadChat(notification.title);

                notification.visible = buddy != null && buddy.getStatus() != BuddyStatus.UNREGISTERED;
                
                // Names are resolved before the template is filled, so the bold text carries the
                // cached names.
                if (CollectionUtils.isNotEmpty(notification.items)) {
                    for (NotificationEntity entry : notification.items) {
                        resolveName(entry);
                    }
                }
                
                resolveName(notification.actor);

                // Any failure while building the body, such as a bad placeholder index, is logged
                // and skips only the rest of this notification; the loop goes on.
                try {
                    int resId = getIconResource(notification.iconKey);

                    // Keys without a mapping get the fallback id, and no spanned body is built for
                    // them.
                    if (resId != 2131165248) {
                        ArrayList<Object> mapped = new ArrayList<Object>();

                        String string = AppEnvironment.getString(resId);

                        final int length = string.length();

                        // Split the template into text parts and zero-based indices of four-character %N placeholders
                        int i = 0;
                        int prev = 0;
                        int num;
                        char c;
                        // The do-while reads charAt(0) before checking the length, so an empty
                        // template throws here and is caught below.
                        do {
                            c = string.charAt(i);

                            if (c == '%') {
                                // A '%' as the last character makes charAt(i + 1) throw, which is
                                // caught and logged.
                                num = string.charAt(i + 1);
                                if ('0' <= num && num <= '9') {
                                    if (prev < i) {
                                        mapped.add(string.substring(prev, i));
                                    }

                                    // Stored as an Integer one less than the digit, so "%1"
                                    // becomes 0 and "%0" becomes -1.
                                    mapped.add(num - '0' - 1);

                                    // Skips four characters from the '%'. Example: "%1$s liked it"
                                    // maps to [0, " liked it"], while "%12$s" reads only the 1 and
                                    // leaves "s" as text.
                                    prev = i + 4;
                                    i = prev;

                                    continue;
                                }
                            }

                            i += 1;
                        } while (length > i);

                        if (prev < i) {
                            mapped.add(string.substring(prev, i));
                        }

                        notification.spannedBody = new SpannableStringBuilder();

                        for (Object obj : mapped) {
                            if (obj instanceof String) {
                                notification.spannedBody.append((String) obj);
                            } else if (obj instanceof Integer) {
                                // An index outside items, or a null items array, throws. The
                                // exception is caught below, leaving spannedBody holding whatever
                                // was appended before it.
                                int entityIndex = (Integer) obj;

                                NotificationEntity entity = notification.items[entityIndex];

                                SpannableString entityString = new SpannableString(entity.text);

                                StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                                // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the
                                // name takes the bold style, but text added at its end does not.
                                entityString.setSpan(boldStyle, 0, entityString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                notification.spannedBody.append(entityString);
                            }
                        }
                    }
                } catch (Exception e) {
                    LOG.error("[Notification] updateData()", e);
                }
            }
        }
    }

    /**
     * Compares with equals on the literal, so a null or unknown key reaches the last branch and
     * gets 2131165248.
     */
    private static int getIconResource(String iconKey) {
        int resId;

        if ("NC_1001_1".equals(iconKey)) {
            resId = 2131165219;
        } else if ("NC_1001_2".equals(iconKey)) {
            resId = 2131165220;
        } else if ("NC_1001_3".equals(iconKey)) {
            resId = 2131165221;
        } else if ("NC_1002_1".equals(iconKey)) {
            resId = 2131165222;
        } else if ("NC_1002_2".equals(iconKey)) {
            resId = 2131165223;
        } else if ("NC_1002_3".equals(iconKey)) {
            resId = 2131165224;
        } else if ("NC_1003_1".equals(iconKey)) {
            resId = 2131165225;
        } else if ("NC_1003_2".equals(iconKey)) {
            resId = 2131165226;
        } else if ("NC_1003_3".equals(iconKey)) {
            resId = 2131165227;
        } else if ("NC_1004_1".equals(iconKey)) {
            resId = 2131165228;
        } else if ("NC_1004_2".equals(iconKey)) {
            resId = 2131165229;
        } else if ("NC_1004_3".equals(iconKey)) {
            resId = 2131165230;
        } else if ("NC_2001_1".equals(iconKey)) {
            resId = 2131165231;
        } else if ("NC_2001_2".equals(iconKey)) {
            resId = 2131165232;
        } else if ("NC_2001_3".equals(iconKey)) {
            resId = 2131165233;
        } else if ("NC_2002_1".equals(iconKey)) {
            resId = 2131165234;
        } else if ("NC_2002_2".equals(iconKey)) {
            resId = 2131165235;
        } else if ("NC_2002_3".equals(iconKey)) {
            resId = 2131165236;
        } else if ("NC_3001_1".equals(iconKey)) {
            resId = 2131165237;
        } else if ("NC_3001_2".equals(iconKey)) {
            resId = 2131165238;
        } else if ("NC_3001_3".equals(iconKey)) {
            resId = 2131165239;
        } else if ("NC_3002_1".equals(iconKey)) {
            resId = 2131165240;
        } else if ("NC_3002_2".equals(iconKey)) {
            resId = 2131165241;
        } else if ("NC_3002_3".equals(iconKey)) {
            resId = 2131165242;
        } else if ("NC_3003_1".equals(iconKey)) {
            resId = 2131165243;
        } else if ("NC_3003_2".equals(iconKey)) {
            resId = 2131165244;
        } else if ("NC_3003_3".equals(iconKey)) {
            resId = 2131165245;
        } else if ("NC_4001_1".equals(iconKey)) {
            resId = 2131165246;
        } else if ("NC_4002_1".equals(iconKey)) {
            resId = 2131165247;
        } else {
            resId = 2131165248;
        }

        return resId;
    }

    /**
     * Rewrites entry.text in place. For USERID it prefers a registered buddy's family name, then
     * the entry's own text, then "unknown". For GROUPID it takes the cached group's name. Other
     * types keep their text, and an empty result never overwrites it.
     */
    private static void resolveName(NotificationEntity entry) {
        if (entry != null) {
            String displayName = null;

            switch (entry.type) {
            case USERID:
                Buddy buddy = ChatCache.getInstance().loadChat(entry.id);

                displayName = "unknown";
                if (StringUtils.isNotEmpty(entry.text)) {
                    displayName = entry.text;
                }

                if (buddy != null && buddy.getStatus() != BuddyStatus.UNREGISTERED) {
                    // 친구 정보를 주입한다.
                    displayName = buddy.getFamilyName();
                }
                break;
            case GROUPID:
                GroupListItem group = PostSyncHelper.getGroup(entry.id);

                if (group != null) {
                    displayName = group.name;
                }
                break;
            default:
                break;
            }

            if (StringUtils.isNotEmpty(displayName)) {
                entry.text = displayName;
            }
        }
    }

    public static int getDefaultIconResource() {
        return R.drawable.mtlistcmn_img_noti_receive;
    }

    /**
     * Applies the same test updateData2 uses before building the body.
     */
    public final boolean hasIcon() {
        return getIconResource(this.iconKey) != 2131165248;
    }

    @Override
    public final boolean isValid() {
        // Requires a positive id and a non-empty title and icon key; the key does not have to be
        // one of the mapped ones.
        return 0 < id && StringUtils.isNotEmpty(title) && StringUtils.isNotEmpty(iconKey);
    }

}
