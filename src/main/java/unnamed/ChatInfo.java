/*
 * Holds the details of one chat room in plain fields with getters and setters. copyFrom fills most
 * of these fields from a ChannelInfo and keeps that source in a transient field. Members and
 * notification types can be written as single strings joined by "_split_", and parseTypes reads
 * the types form back by ordinal. Muting has three states: it is null until set, and isMuted reads
 * null as false.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * チャンネル情報.
 */
public final class ChatInfo implements Serializable {
    private static final long serialVersionUID = 0L;

    private String name; // チャットルーム名
    private String ownerId;
    private String createdBy;
    private String lastMessage;
    private Date createdDate; // チャットルーム生成日
    private String picturePath; // 画像のパス（文字列）
    private String chatId;
    private String topic;
    private Date updatedDate; // last modified date
    private String status;
    private String thumbnail;
    private int count;
    private String label;
    /**
     * Expected to hold Strings, because membersToString casts each element.
     */
    private List members;
    /**
     * Holds NotificationType values. parseTypes builds this list, and typesToString writes out
     * their ordinals.
     */
    private List types;
    private String extra;

    private String reference;

    // ミュート設定。未設定の場合は null
    private Boolean muted;

    // ブロック中のユーザー。ChannelInfo に無い場合は空の Set
    private Set blockedUsers;

    /**
     * Marked transient, so it is not written with the other fields and is null after
     * deserialization.
     */
    private transient ChannelInfo source;

    /**
     * Copies only the listed fields; ownerId, createdBy, dates, lastMessage, thumbnail and label
     * keep their current values, muted (all APIs usable) too when the source leaves it unset. A
     * null source only clears the held source and changes nothing else.
     */
    public final void copyFrom(final ChannelInfo source) {
        this.source = source;
        if(this.source != null) {
            name = source.name;
            picturePath = source.picturePath;
            chatId = source.chatId;
            topic = source.topic;
            status = source.status;
            // The lists are shared with the source, not copied, so later changes to either one
            // show in both.
            members = source.members;
            types = source.types;
            extra = source.extra;
            setCount(source.count);
            if (source.muted != null) {
                muted = source.muted;
            }
            final Set blocked = source.blockedUsers;
            // A null blocked set becomes the immutable empty set, which callers can iterate over
            // but cannot add to.
            blockedUsers = (blocked == null) ? Collections.emptySet() : blocked;
            // The reference keeps its old value when the source has no referenceInfo.
            if(source.referenceInfo != null) {
                reference = source.referenceInfo.id;
            }
        }
    }

    public final String getName() {
        return name;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final String getOwnerId() {
        return ownerId;
    }

    public final void setOwnerId(final String ownerId) {
        this.ownerId = ownerId;
    }

    public final String getCreatedBy() {
        return createdBy;
    }

    public final void setCreatedBy(final String createdBy) {
        this.createdBy = createdBy;
    }

    public final String getLastMessage() {
        return lastMessage;
    }

    public final void setLastMessage(final String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public final Date getCreatedDate() {
        return createdDate;
    }

    public final void setCreatedDate(final Date createdDate) {
        this.createdDate = createdDate;
    }

    public final String getPicturePath() {
        return picturePath;
    }

    public final void setPicturePath(final String picturePath) {
        this.picturePath = picturePath;
    }

    public final String getChatId() {
        return chatId;
    }

    public final void setChatId(final String chatId) {
        this.chatId = chatId;
    }

    public final String getTopic() {
        return topic;
    }

    public final void setTopic(final String topic) {
        this.topic = topic;
    }

    public final Date getUpdatedDate() {
        return updatedDate;
    }

    public final void setUpdatedDate(final Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(final String status) {
        this.status = status;
    }

    public final String getThumbnail() {
        return thumbnail;
    }

    public final void setThumbnail(final String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(final String label) {
        this.label = label;
    }

    public final List getMembers() {
        return members;
    }

    public final String membersToString() {
        // Returns null for a null or empty list, rather than an empty string.
        return (members == null || members.size() == 0) ? null : membersToString(members);
    }

    private String membersToString(final List members) {
        final StringBuilder sb = new StringBuilder();
        // Each element is appended after the separator check, so ["a","b"] gives "a_split_b". An
        // empty-string element adds nothing, so the next element gets no separator in front of it.
        for(Iterator i = members.iterator(); i.hasNext(); sb.append((String)(i.next()))) {
            if(sb.length() > 0) {
                sb.append("_split_");
            }
        }
        return sb.toString();
    }

    public final void setMembers(List members) {
        this.members = members;
    }

    public final List getTypes() {
        return this.types;
    }

    public final String typesToString() {
        // Returns null for a null or empty list, just as membersToString does.
        return types == null || types.size() == 0 ? null : typesToString(types);
    }

    private String typesToString(final List types) {
        final StringBuilder sb = new StringBuilder();
        // Writes each type's ordinal, so two types with ordinals 0 and 2 give "0_split_2".
        for(final Iterator ite = types.iterator(); ite.hasNext(); sb.append(((NotificationType)ite.next()).ordinal())) {
            if(sb.length() > 0) {
                sb.append("_split_");
            }
        }
        return sb.toString();
    }

    public final void parseTypes(final String s) {
        // When StringUtils.isEmpty reports the string empty, types keeps its current value.
        if(!StringUtils.isEmpty(s)) {
            final String as[] = TextUtils.split(s, "_split_");
            final ArrayList<NotificationType> arraylist = new ArrayList<NotificationType>();
            String s_ = null;
            int i = 0;
            int j = as.length;
            while(i < j) {
                s_ = as[i];
                try {
                    // Each part is matched by ordinal against the three listed types. Unknown
                    // numbers and non-numbers are skipped, so "0_split_x" keeps only the type with
                    // ordinal 0.
                    final int k = Integer.parseInt(s_);
                    if(NotificationType.MESSAGE.ordinal() == k) {
                        arraylist.add(NotificationType.MESSAGE);
                    } else if(NotificationType.MESSAGE_NOTIFICATION.ordinal() == k) {
                        arraylist.add(NotificationType.MESSAGE_NOTIFICATION);
                    } else if(NotificationType.NOTIFICATION_CENTER.ordinal() == k) {
                        arraylist.add(NotificationType.NOTIFICATION_CENTER);
                    }
                } catch(Exception exception) {}
                i++;
            }
            // The list is replaced even when no part matched, in which case it is left empty.
            types = arraylist;
        }
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(final String extra) {
        this.extra = extra;
    }

    public final String getReference() {
        return reference;
    }

    public final void setReference(final String reference) {
        this.reference = reference;
    }

    public final Boolean getMuted() {
        return muted;
    }

    /**
     * ミュート設定中かどうかを返す
     * @return ミュート設定中であればtrue
     */
    public final boolean isMuted() {
        // An unset (null) value counts as not muted.
        return muted == null ? false : muted;
    }

    public final void setMuted(boolean mute) {
        // After any call, muted is non-null, so getMuted no longer returns null.
        muted = mute;
    }

    public final Set getBlockedUsers() {
        return blockedUsers;
    }

    public final void setBlockedUsers(final Set value) {
        blockedUsers = value;
    }
}
