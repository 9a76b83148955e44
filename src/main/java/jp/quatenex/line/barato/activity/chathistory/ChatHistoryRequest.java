/*
 * Describes which chat screen to open and what to preload into it, built through static factories
 * and chained setters, then carried between Android components as a Parcelable. A request names
 * its target either by chatId (one chat, contact or group, with group marking the last) or by
 * midArray when several mids are given. Setters fill optional attachments, one-shot flags and a
 * scroll target, and copyFrom moves those extras onto another request. writeToParcel and the
 * Parcel constructor must write and read fields in the same order, and the attachment block is
 * present only when the leading hasOption flag is true.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.model.Location;

import unnamed.ChatRoomSettings2;
import unnamed.Buddy;

public class ChatHistoryRequest implements Parcelable
{
    /**
     * Target id; it is null when the request was built by ofMids from two or more mids, or from
     * none.
     */
    protected final String chatId;
    protected final boolean group;
    protected boolean forceCreate;
    /**
     * The factories never leave this null: forChat, forContact and forGroup pass no mids, so
     * varargs makes it an empty array.
     */
    protected final String[] midArray;
    protected boolean fromNoti;
    protected boolean showSoftwareKeyboard;
    protected boolean showVoiceMessage;

    protected String defaultMessage;
    protected Uri imageUri;
    protected Uri[] multipleImageUris;
    protected Uri videoUri;
    protected String profileMid;
    protected String profileName;
    protected Uri voiceUri;
    protected long voiceDuration;
    protected Location location;
    protected OBSCopyInfo obsCopyInfo;
    protected long[] forwardLocalMessageIds;

    protected int count;

    /**
     * Scroll target for the opened history, set together with messageIds and serverMessageIds by
     * setMovePosition.
     */
    public long localMessageIdForMovePosition;
    public String serverMessageIdForMovePosition;

    public List messageIds;
    public long[] serverMessageIds;
    public ChatRoomSettings2 chat;
    public Boolean optionalFlag;
    public Buddy chatMember;

    /**
     * Private, so requests come only from the factories or from a Parcel; the identity fields are
     * final and cannot change afterwards.
     */
    private ChatHistoryRequest(String chatId, boolean group, String... midArray)
    {
        this.chatId = chatId;
        this.group = group;
        this.midArray = midArray;
    }

    public static final ChatHistoryRequest forChat(String chatId)
    {
        return new ChatHistoryRequest(chatId, false);
    }

    /**
     * One mid is treated as a single chat, so ofMids("u1") equals forChat("u1") with an empty
     * midArray. Two or more mids, or none, give chatId null and keep the array. A null array
     * throws at mids.length.
     */
    public static final ChatHistoryRequest ofMids(String... mids)
    {
        if (mids.length == 1)
        {
            return forChat(mids[0]);
        }
        else
        {
            return new ChatHistoryRequest(null, false, mids);
        }
    }

    /**
     * Builds the same request as forChat; group stays false.
     */
    public static final ChatHistoryRequest forContact(String mid)
    {
        return new ChatHistoryRequest(mid, false);
    }

    public static final ChatHistoryRequest forGroup(String groupId)
    {
        return new ChatHistoryRequest(groupId, true);
    }

    /**
     * Copies the extras of src by reference, so arrays and lists are shared, not cloned. chatId,
     * group, midArray, count, the boolean flags and imageUri keep this request's values. A null
     * src changes nothing, and this is returned for chaining.
     */
    public final ChatHistoryRequest copyFrom(ChatHistoryRequest src)
    {
        if (src != null)
        {
            this.defaultMessage = src.defaultMessage;
            this.multipleImageUris = src.multipleImageUris;
            this.videoUri = src.videoUri;
            this.voiceUri = src.voiceUri;
            this.profileMid = src.profileMid;
            this.profileName = src.profileName;
            this.voiceDuration = src.voiceDuration;
            this.location = src.location;
            this.obsCopyInfo = src.obsCopyInfo;
            this.forwardLocalMessageIds = src.forwardLocalMessageIds;
            
            this.localMessageIdForMovePosition = src.localMessageIdForMovePosition;
            this.serverMessageIdForMovePosition = src.serverMessageIdForMovePosition;
            this.messageIds = src.messageIds;
            this.serverMessageIds = src.serverMessageIds;
            this.chat = src.chat;
            this.optionalFlag = src.optionalFlag;
            this.chatMember = src.chatMember;
        }

        return this;
    }

    /**
     * An empty string is stored as null, so it does not count as an option when parceling.
     */
    public final ChatHistoryRequest setDefaultMessage(String message)
    {
        if (message != null && message.length() > 0)
        {
            this.defaultMessage = message;
        }
        else
        {
            this.defaultMessage = null;
        }
        return this;
    }

    /**
     * Exactly one Uri goes to imageUri; zero or several go to multipleImageUris, so a call with no
     * arguments stores an empty array. A null array leaves both fields unchanged, and the field
     * not chosen keeps its old value.
     */
    public final ChatHistoryRequest setImageUris(Uri... uris)
    {
        if (uris != null)
        {
            if (uris.length == 1)
            {
                this.imageUri = uris[0];
            }
            else
            {
                this.multipleImageUris = uris;
            }
        }
        return this;
    }

    public final ChatHistoryRequest setVideoUri(Uri videoUri)
    {
        this.videoUri = videoUri;
        return this;
    }

    /**
     * voiceDuration is written to a Parcel only when some other option, such as voiceUri, is set.
     */
    public final ChatHistoryRequest setVoiceUri(Uri voiceUri, long duration)
    {
        this.voiceUri = voiceUri;
        this.voiceDuration = duration;
        return this;
    }

    public final ChatHistoryRequest setProfileMid(String profileMid)
    {
        this.profileMid = profileMid;
        return this;
    }

    public final ChatHistoryRequest setLocation(Location location)
    {
        this.location = location;
        return this;
    }

    public final ChatHistoryRequest setObsCopyInfo(OBSCopyInfo obsCopyInfo)
    {
        this.obsCopyInfo = obsCopyInfo;
        return this;
    }

    public final ChatHistoryRequest setForwardLocalMessageIds(long[] forwardLocalMessageIds)
    {
        this.forwardLocalMessageIds = forwardLocalMessageIds;
        return this;
    }

    /**
     * The four flag setters only ever set true; clearOneTimeFlags resets three of them, while
     * fromNoti stays set.
     */
    public final ChatHistoryRequest setForceCreate()
    {
        this.forceCreate = true;
        return this;
    }

    public final ChatHistoryRequest setFromNoti()
    {
        this.fromNoti = true;
        return this;
    }

    public final ChatHistoryRequest setShowSoftwareKeyboard()
    {
        this.showSoftwareKeyboard = true;
        return this;
    }

    public final ChatHistoryRequest setShowVoiceMessage()
    {
        this.showVoiceMessage = true;
        return this;
    }

    public final ChatHistoryRequest setCount(int count)
    {
        this.count = count;
        return this;
    }

    /**
     * messageIds is replaced only when non-empty, so a null or empty list keeps the previous one.
     * serverMessageIds must not be null because Arrays.sort runs on it, and it is sorted in place,
     * reordering the caller's array too: {30, 10, 20} becomes {10, 20, 30}. The list must hold
     * Strings, since writeToParcel writes it with writeStringList.
     */
    public final ChatHistoryRequest setMovePosition(List messageIds, long localMessageId, String serverMessageId, long[] serverMessageIds)
    {
        if (messageIds != null && messageIds.size() > 0)
        {
            this.messageIds = messageIds;
        }
        Arrays.sort(serverMessageIds);
        this.serverMessageIds = serverMessageIds;

        this.localMessageIdForMovePosition = localMessageId;
        this.serverMessageIdForMovePosition = serverMessageId;

        return this;
    }

    /**
     * Stored boxed, so null (never set) stays distinct from false; it is parceled through
     * writeSerializable.
     */
    public final ChatHistoryRequest setOptionalFlag(boolean optionalFlag)
    {
        this.optionalFlag = optionalFlag;
        return this;
    }

    /**
     * Drops the flags that act once on opening (create, keyboard, voice input), so a restored
     * screen does not act on them again.
     */
    public final void clearOneTimeFlags()
    {
        this.forceCreate = false;
        this.showSoftwareKeyboard = false;
        this.showVoiceMessage = false;
    }

    /**
     * Nulls every field that hasOption checks, so a parcel written afterwards carries no
     * attachment block; identity, flags, count and the move-position fields are left alone.
     */
    public final void clearMessageOptions()
    {
        this.defaultMessage = null;
        this.imageUri = null;
        this.multipleImageUris = null;
        this.videoUri = null;
        this.voiceUri = null;
        this.profileMid = null;
        this.profileName = null;
        this.voiceDuration = 0L;
        this.location = null;
        this.obsCopyInfo = null;
        this.forwardLocalMessageIds = null;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order here must match the Parcel constructor exactly, since Parcel values carry no
        // names.
        dest.writeString(this.chatId);
        dest.writeStringArray(this.midArray);

        // True when any attachment field is set; voiceDuration is not part of the check.
        boolean hasOption = this.defaultMessage != null ||
                this.imageUri != null ||
                this.multipleImageUris != null ||
                this.videoUri != null ||
                this.voiceUri != null ||
                this.profileMid != null ||
                this.profileName != null ||
                this.location != null ||
                this.obsCopyInfo != null ||
                this.forwardLocalMessageIds != null;

        // Packed as one array whose index order (hasOption, group, forceCreate, fromNoti,
        // showSoftwareKeyboard, showVoiceMessage) the reader relies on.
        dest.writeBooleanArray(new boolean[] {
                hasOption,
                this.group,
                this.forceCreate,
                this.fromNoti,
                this.showSoftwareKeyboard,
                this.showVoiceMessage,
                });
        dest.writeInt(this.count);
        dest.writeLong(this.localMessageIdForMovePosition);
        dest.writeString(this.serverMessageIdForMovePosition);

        dest.writeStringList(this.messageIds);
        dest.writeLongArray(this.serverMessageIds);
        // chat, optionalFlag and chatMember go through Java serialization, so their runtime types
        // must be Serializable.
        dest.writeSerializable(this.chat);
        dest.writeSerializable(this.optionalFlag);
        dest.writeSerializable(this.chatMember);

        // Written last, so when hasOption is false the reader stops after the serialized fields.
        if (hasOption)
        {
            dest.writeString(this.defaultMessage);
            dest.writeParcelable(this.imageUri, flags);
            dest.writeParcelableArray(this.multipleImageUris, flags);
            dest.writeParcelable(this.videoUri, flags);
            dest.writeParcelable(this.voiceUri, flags);
            dest.writeString(this.profileMid);
            dest.writeString(this.profileName);
            dest.writeLong(this.voiceDuration);
            dest.writeParcelable(this.location, flags);
            dest.writeParcelable(this.obsCopyInfo, flags);
            dest.writeLongArray(this.forwardLocalMessageIds);
        }
    }

    /**
     * Used by Android to rebuild requests from a Parcel.
     */
    public static final Parcelable.Creator<ChatHistoryRequest> CREATOR = new ChatHistoryRequestCreator();

    ChatHistoryRequest(Parcel in)
    {
        this.chatId = in.readString();
        this.midArray = in.createStringArray();
        // Expects the six-element array written by writeToParcel; a shorter array would throw at
        // the index reads below.
        boolean[] values = in.createBooleanArray();

        boolean hasOption = values[0];
        this.group = values[1];
        this.forceCreate = values[2];
        this.fromNoti = values[3];
        this.showSoftwareKeyboard = values[4];
        this.showVoiceMessage = values[5];

        this.count = in.readInt();
        this.localMessageIdForMovePosition = in.readLong();
        this.serverMessageIdForMovePosition = in.readString();

        // readStringList fills an existing list, so an empty one is created first.
        this.messageIds = new ArrayList();
        in.readStringList(this.messageIds);
        this.serverMessageIds = in.createLongArray();
        this.chat = (ChatRoomSettings2) in.readSerializable();
        this.optionalFlag = (Boolean) in.readSerializable();
        this.chatMember = (Buddy) in.readSerializable();

        if (hasOption)
        {
            // This class's loader is used to resolve Uri, Location and OBSCopyInfo from the
            // parcel.
            final ClassLoader cl = this.getClass().getClassLoader();

            this.defaultMessage = in.readString();
            this.imageUri = in.readParcelable(cl);
            // The array comes back typed as Parcelable[], so each entry is cast into a new Uri[];
            // if any entry is not a Uri the cast throws and the field is left null rather than
            // half filled.
            Parcelable[] multipleImageUris = in.readParcelableArray(cl);
            if (multipleImageUris != null)
            {
                try
                {
                    this.multipleImageUris = new Uri[multipleImageUris.length];
                    int i = 0;
                    for (Parcelable uri : multipleImageUris)
                    {
                        this.multipleImageUris[i++] = (Uri) uri;
                    }
                }
                catch (Exception e)
                {
                    this.multipleImageUris = null;
                }
            }
            this.videoUri = in.readParcelable(cl);
            this.voiceUri = in.readParcelable(cl);
            this.profileMid = in.readString();
            this.profileName = in.readString();
            this.voiceDuration = in.readLong();
            this.location = in.readParcelable(cl);
            this.obsCopyInfo = in.readParcelable(cl);
            this.forwardLocalMessageIds = in.createLongArray();
        }
    }

    @Override
    public String toString()
    {
        // Lists identity, flags, attachments and the move-position ids; count, messageIds,
        // serverMessageIds, chat, optionalFlag and chatMember are not included.
        return "ChatHistoryRequest [" +
                "chatId=" + this.chatId + ", " +
                "group=" + this.group + ", " +
                "midArray=" + Arrays.toString(this.midArray) + ", " +
                "forceCreate=" + this.forceCreate + ", " +
                "fromNoti=" + this.fromNoti + ", " +
                "showSoftwareKeyboard=" + this.showSoftwareKeyboard + ", " +
                "showVoiceMessage=" + this.showVoiceMessage + ", " +
                "defaultMessage=" + this.defaultMessage + ", " +
                "imageUri=" + this.imageUri + ", " +
                "multipleImageUris=" + Arrays.toString(this.multipleImageUris) + ", " +
                "videoUri=" + this.videoUri + ", " +
                "voiceUri=" + this.voiceUri + ", " +
                "profileMid=" + this.profileMid + ", " +
                "profileName=" + this.profileName + ", " +
                "voiceDuration=" + this.voiceDuration + ", " +
                "location=" + this.location + ", " +
                "obsCopyInfo=" + this.obsCopyInfo + ", " +
                "forwardLocalMessageIds=" + Arrays.toString(this.forwardLocalMessageIds) + ", " +
                "localMessageIdForMovePosition=" + this.localMessageIdForMovePosition + ", " +
                "serverMessageIdForMovePosition=" + this.serverMessageIdForMovePosition +
                "]";
    }

}
