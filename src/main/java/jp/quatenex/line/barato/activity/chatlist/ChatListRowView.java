/*
 * List row that shows one chat: thumbnail, title, member count, last message, time, unread count
 * and status icons. bindCursor reads the row's values through a ChatRowSource. It then resolves
 * the title and image by chat type, from the contact manager for single chats or the membership
 * cache for group and other chats. It switches between a compact preview layout and the normal
 * layout. When group or room data is not cached yet, a request is made with a lazily created
 * listener. When no unread count is shown, UnreadCounter is asked to check the chat and may call
 * back onChatUpdateChecked, possibly off the main thread; that call is then forwarded to the main
 * looper through the handler. setTitle reads the search query from the adapter, so setAdapter must
 * be called before a non-preview bind with a non-empty title.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.Date;
import java.util.List;
import java.util.Map;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.customview.sticon.SticonTextView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.util.DateFormatUtil;
import jp.quatenex.line.barato.util.text.MessageTextFilter;
import unnamed.Buddy;
import unnamed.ChatType;
import unnamed.ChatRowSource;
import unnamed.ChatUpdateListener;
import unnamed.ContactManager;
import unnamed.DisplayUtils;
import unnamed.NotificationSettings;
import unnamed.StringUtils;
import unnamed.QuantityStrings;
import unnamed.UnreadCounter;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.customview.sticon.StickonUsageType;
import unnamed.ChatMembershipCache;
import unnamed.BuddyEntry;
import unnamed.NotificationTextHelper;
import unnamed.MembershipInfo;
import unnamed.LoadCallback;




/**
 * A view to manage contents in a ListView item
 */

public class ChatListRowView extends RelativeLayout implements ChatUpdateListener
{
    /** context */
    private final Context context;
    
    // Right side
    /** View that shows the timestamp of the last talk contents */
    private final TextView timeView;
    
    /** リストの下部分 */
    private final View dividerView;
    
    /** Notify Icon showed when an item is updated. */
    private final ImageView notifyIcon;
    
    /**
     * Shown only in the normal layout, when there is no unread count and the row source reports a
     * failed message for the chat.
     */
    private final ImageView failedIcon;
    
    /** Unread message count */
    private final TextView unreadCountView;
    
    /**
     * Container of the title and message area. It is looked up in the constructor but not
     * otherwise changed here.
     */
    protected LinearLayout contentLayout;
    
    /** View showing user's name or group name. */
    protected final TextView titleView;
    
    /** 人数表示textview */
    protected final TextView memberCountView;
    
    /**
     * Shown only for single chats whose contact reports an unread status message. It is hidden for
     * other types and in preview mode.
     */
    protected final View statusBadge;
    
    /** Icon indicating a secret chat */
    protected final View secretView;
    
    /** Current thumbnail control (ThumbImageView) */
    protected final ThumbImageView thumbnailView;
    
    /** Chat ID. */
    protected String chatId;
    
    /** Chat type -- single/group/room. */
    protected ChatType chatType;
    
    /** Selection checkbox */
    protected final ImageView checkboxView;
    
    /**
     * Shows the filtered last message in the normal layout, or the entry-count text in preview
     * mode.
     */
    private final SticonTextView lastMessageView;
    
    /** 情報 (タイムスタンプやアイコン等を含む部分) */
    private final View extInfoView;
    
    /** header view **/
    private final View headerView;
    
    // (if a single person talk) The UserProfile information
    protected Buddy userProfile;
    
    // (if a group talk) The Room information
    protected BuddyEntry room;
    
    /** sender Label **/
    protected String lastSender;
    
    /** message **/
    protected String lastMessage;
    
    /** date Time **/
    protected Date dateTime;
    
    /** unread msg count **/
    protected int unreadCount;
    
    /** Whether the item is muted or not? **/
    protected boolean isMuted;
    
    /**
     * Stores the entryCount passed to the last bindCursor call.
     */
    protected int memberCount;
    
    /**
     * Member id list of the bound group or room once its info is loaded. It is reset to null at
     * the start of each bind.
     */
    protected List members;
    
    @Override
    public final void onChatUpdateChecked(String chatId, boolean hasUnreadMsg)
    {
        // Only an update with unread messages changes the row. A call on the main thread applies
        // it at once; from any other thread it goes as message 1 to the handler on the main
        // looper.
        if (hasUnreadMsg)
        {
            if (Looper.myLooper() == Looper.getMainLooper())
            {
                showNotifyIcon(chatId);
            }
            else
            {
                handler.sendMessage(Message.obtain(handler, 1, chatId));
            }
        }
    }
    
    final void showNotifyIcon(String chatId)
    {
        // The chat id is compared because the row may have been rebound to another chat since the
        // check began. In that case the icon is not shown. Showing it hides the unread count and
        // the failed icon.
        if (this.chatId != null && this.chatId.equals(chatId))
        {
            unreadCountView.setVisibility(View.GONE);
            failedIcon.setVisibility(View.GONE);
            notifyIcon.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Constructed on the main looper, so messages it receives are handled on the UI thread
     * whichever thread sent them.
     */
    private final Handler handler = new ChatListRowHandler(this, Looper.getMainLooper());
    
    /** Constructor */
    public ChatListRowView(Context contexts)
    {
        super(contexts);
        
        this.context = contexts;
        LayoutInflater inflater = (LayoutInflater)contexts
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated directly into this view, so every findViewById below searches the
        // row's own children.
        inflater.inflate(R.layout.chatlist_item, this, true);
        
        // Rows are at least 72dp tall with 16dp of left padding, converted to pixels for the
        // current display.
        setMinimumHeight(DisplayUtils.dpToPx(72.0f));
        setPadding(DisplayUtils.dpToPx(16.0f), 0, 0, 0);
        
        // left
        thumbnailView = (ThumbImageView)findViewById(R.id.chatlist_thumb);
        
        secretView = findViewById(R.id.chatlist_item_icon_secret);
        contentLayout = (LinearLayout)findViewById(R.id.chatlist_item_contents);
        titleView = (TextView)findViewById(R.id.chatlist_title_name);
        
        memberCountView = (TextView)findViewById(R.id.chatlist_title_count);
        dividerView = (View)findViewById(R.id.chatlist_item_divider);
        statusBadge = (View)findViewById(R.id.clv_status_badge);
        
        // right
        lastMessageView = (SticonTextView)findViewById(R.id.chatlist_item_last_message);
        lastMessageView.setUsedType(StickonUsageType.CHAT_LIST_LAST_MESSAGE);
        
        extInfoView = findViewById(R.id.chatlist_item_ext_info);
        timeView = (TextView)findViewById(R.id.chatlist_time);
        unreadCountView = (TextView)findViewById(R.id.chatlist_unread_count);
        
        notifyIcon = (ImageView)findViewById(R.id.chatlist_notify_icon);
        failedIcon = (ImageView)findViewById(R.id.chatlist_failed_icon);
        checkboxView = (ImageView)findViewById(R.id.chatlist_checkbox);
        
        ThemeManager.applyThemeToView(this, ThemeKey.CHAT_LIST_ITEM, ThemeKey.LIST_COMMON);
        
        // Falls back to the default selector background when the theme has no item for the row
        // root.
        if (!ThemeManager.applyItem(this, ThemeKey.FRIENDLIST_ITEM_COMON, R.id.friendlist_item_root))
        {
            setBackgroundResource(R.drawable.list_bg_selector);
        }
        
        headerView = (View)findViewById(R.id.friendlist_sectionTitle);
        
        ThemeManager.applyItem(headerView, ThemeKey.FRIENDLIST_ITEM, R.id.friendlist_sectionTitle);
    }
    
    private ChatListAdapter adapter;
    
    public final void setAdapter(ChatListAdapter listAdapter)
    {
        adapter = listAdapter;
    }
    
    public final void clearThumbnail()
    {
        thumbnailView.setImageDrawable(null);
    }
    
    private LoadCallback groupListener = null;
    
    /**
     * Created on first use and then reused, so all cache requests from this row share one
     * listener.
     */
    private LoadCallback getGroupListener()
    {
        if (groupListener == null)
        {
            groupListener = new ChatListRowListener(this);
        }
        return groupListener;
    }
    
    /**
     * Binds the room information.
     */
    final void bindRoomInfo(MembershipInfo brownieRoom, boolean isRoomChatMode, boolean isPreviewMode)
    {
        // Always uses thumbnail index 0.
        bindRoomInfoWithIndex(brownieRoom, isRoomChatMode, 0, isPreviewMode);
    }
    
    /**
     * Binds the room information.
     */
    private void bindRoomInfoWithIndex(MembershipInfo room, boolean isRoomChatMode, int thumbnailIndex, boolean isPreviewMode)
    {
        // 룸들의 타이틀 설정
        if (room != null && room.isLoaded())
        {
            // A loaded room is titled with its member names. An unloaded or null room gets the
            // default empty-room title and no member count.
            setTitle(room.getMemberNames(), isPreviewMode);
            
            // group
            if (isRoomChatMode)
            {
                thumbnailView.setGroupImage(chatId, room.getLabel(),
                        ThumbType.TALK_LIST, thumbnailIndex);
            }
            else
            {
                // room
                thumbnailView.setRoomImage(chatId, room, ThumbType.TALK_LIST);
            }
            int count = room.getMemberCount();
            // The count is shown as "(n)", e.g. "(5)", and only when above zero.
            if (count > 0)
            {
                memberCountView.setText("(" + count + ")");
                memberCountView.setVisibility(View.VISIBLE);
            }
            else
            {
                memberCountView.setVisibility(View.GONE);
            }
            members = room.getMemberIds();
        }
        else
        {
            setTitle(null, isPreviewMode);
            memberCountView.setVisibility(View.GONE);
            
            if (isRoomChatMode)
            {
                thumbnailView.setGroupImage(chatId, null, ThumbType.TALK_LIST);
            }
            else
            {
                thumbnailView.setRoomImage(chatId, room, ThumbType.TALK_LIST);
            }
        }
    }
    
    public final void bindCursor(Cursor chatCursor, ChatRowSource rowSource, boolean isRoomChatMode, int thumbnailIndex, boolean isPreviewMode, int entryCount)
    {
        // Fields from the previous bind are cleared first, because recycled rows would otherwise
        // keep another chat's member list, profile or room.
        this.memberCount = entryCount;
        
        // init members and some user/room info
        this.members = null;
        userProfile = null;
        room = null;
        
        // cursor check
        try
        {
            chatId = rowSource.getChatId(chatCursor);
            chatType = rowSource.getChatType(chatCursor);
            isMuted = NotificationSettings.getInstance().isMuted(chatId);
            
            lastMessage = rowSource.getLastMessage(chatCursor);
            lastSender = rowSource.getLastSender(chatCursor);
            
            // The date is read only when there is a last message. Otherwise it is null and the
            // time text is formatted from null.
            if (StringUtils.isNotEmpty(lastMessage))
            {
                dateTime = rowSource.getLastMessageDate(chatCursor);
            }
            else
            {
                dateTime = null;
            }
            unreadCount = rowSource.getUnreadCount(chatCursor);
            
            pictureUrl = null;
            pictureKey = null;
        }
        catch (Exception e)
        {
        }
        // Without a chat type the row is not bound any further, and its views keep whatever they
        // showed before.
        if (chatType == null)
        {
            return;
        }
        // Preview mode shows the header only when the entry count is above 1, and always hides the
        // extra info area.
        if (isPreviewMode)
        {
            // header
            headerView.setVisibility((entryCount > 1) ? View.VISIBLE : View.GONE);
            // body ext
            extInfoView.setVisibility(View.GONE);
        }
        else
        {
            // header
            headerView.setVisibility(View.GONE);
            // body ext
            extInfoView.setVisibility(View.VISIBLE);
        }

        pictureUrl = null;
        pictureKey = null;
        switch (chatType)
        {
            case SINGLE:
                memberCountView.setVisibility(View.GONE);
                
                String queryChatId = chatId;
                // For a private chat the contact is looked up under the id returned by
                // ChatUtils.toMid, and the secret icon is shown.
                if (ChatUtils.isPrivateChat(chatId))
                {
                    queryChatId = ChatUtils.toMid(chatId);
                    secretView.setVisibility(View.VISIBLE);
                }
                else
                {
                    secretView.setVisibility(View.GONE);
                }
                Buddy tmpProfile = ContactManager.getInstance().getContact(queryChatId);
                // An unknown contact gets the default title, a profile image with no URL or path,
                // and no status badge. pictureUrl and pictureKey stay null.
                if (tmpProfile == null)
                {
                    setTitle(null, isPreviewMode);
                    thumbnailView.setProfileImage(queryChatId, null, null, ThumbType.TALK_LIST);
                    statusBadge.setVisibility(View.GONE);
                }
                else
                {
                    setTitle(tmpProfile.getDisplayName(), isPreviewMode);
                    thumbnailView.setProfileImage(tmpProfile.getProfileId(), tmpProfile.getPhotoUrl(),
                            tmpProfile.getPicturePath(), ThumbType.TALK_LIST, thumbnailIndex);
                    if (tmpProfile.isUnreadStatusMessage())
                    {
                        statusBadge.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        statusBadge.setVisibility(View.GONE);
                    }
                    // The contact's photo URL and picture path are kept in public fields for
                    // callers outside this view.
                    pictureUrl = tmpProfile.getPhotoUrl();
                    pictureKey = tmpProfile.getPicturePath();
                }
                this.userProfile = tmpProfile;
                break;
            case GROUP:
                statusBadge.setVisibility(View.GONE);
                secretView.setVisibility(View.GONE);
                
                ChatMembershipCache roomStore = ChatMembershipCache.getInstance();
                MembershipInfo tmpRoom = roomStore.getCached(chatId);
                
                // A cache hit binds at once in group mode with the given thumbnail index, and
                // exposes the room label as pictureKey. A miss shows a blank title and a
                // placeholder image, and asks the cache to load the chat locally through the
                // shared listener.
                if (tmpRoom != null)
                {
                    bindRoomInfoWithIndex(tmpRoom, true, thumbnailIndex, isPreviewMode);
                    pictureKey = tmpRoom.getLabel();
                }
                else
                {
                    titleView.setText("");
                    memberCountView.setVisibility(View.GONE);
                    thumbnailView.setGroupImage(chatId, null, ThumbType.TALK_LIST);
                    roomStore.requestLocal(chatId, getGroupListener());
                }
                
                if (tmpRoom != null)
                {
                    // Set only on a cache hit; it stays null while the local load is pending.
                    this.room = tmpRoom.groupInfo;
                }
                break;
            default:
                statusBadge.setVisibility(View.GONE);
                secretView.setVisibility(View.GONE);
                
                // All types other than single and group use the room image. On a cache miss the
                // info is requested remotely rather than locally.
                roomStore = ChatMembershipCache.getInstance();
                tmpRoom = roomStore.getCached(chatId);
                
                if (tmpRoom != null)
                {
                    bindRoomInfo(tmpRoom, false, isPreviewMode);
                }
                else
                {
                    titleView.setText("");
                    memberCountView.setVisibility(View.GONE);
                    thumbnailView.setRoomImage(chatId, tmpRoom, ThumbType.TALK_LIST);
                    roomStore.requestRemote(chatId, getGroupListener());
                }
                break;
        }
        
        // 음소거 처리
        if (isMuted)
        {
            dividerView.setVisibility(View.GONE);
        }
        else
        {
            dividerView.setVisibility(View.VISIBLE);
        }
        
        if (isPreviewMode)
        {
            // show entry count
            String memberCountStr = QuantityStrings.getQuantityString(2131296317, entryCount, entryCount);
            
            if (StringUtils.isNotEmpty(memberCountStr))
            {
                // last message
                lastMessageView.setText(memberCountStr);
                lastMessageView.setVisibility(View.VISIBLE);
            }
            else
            {
                lastMessageView.setVisibility(View.GONE);
            }
            
            // notify icon
            notifyIcon.setVisibility(View.GONE);
            
            // time date
            timeView.setVisibility(View.GONE);
            
            // unread
            unreadCountView.setVisibility(View.GONE);
            
            // failed icon
            failedIcon.setVisibility(View.GONE);
            
            // talk status
            statusBadge.setVisibility(View.GONE);
            
            // secret icon
            secretView.setVisibility(View.GONE);
            
            // divider
            dividerView.setVisibility(View.GONE);
        }
        else
        {
            // content message
            String msgtxt = new String();
            // The message is cut to at most 100 characters before filtering. If filtering throws,
            // the message view keeps its previous text and visibility.
            if (lastMessage != null)
            {
                msgtxt = StringUtils.truncate(lastMessage, 100);
            }
			try {
				String filteredLastMessage = MessageTextFilter.filter(msgtxt);
				if (StringUtils.isNotEmpty(filteredLastMessage)) {
					// last message
					lastMessageView.setText(filteredLastMessage);
					lastMessageView.setVisibility(View.VISIBLE);
				} else {
					lastMessageView.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}

            // time date
            timeView.setText(DateFormatUtil.formatTime(context,
                    dateTime, ""));
            
            // ext info
            setExtInfo(isRoomChatMode);
            
            // notify icon
            notifyIcon.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);

            // failed icon
            failedIcon.setVisibility(View.GONE);

            if (unreadCount > 0 && !isPreviewMode)
            {
                unreadCountView.setVisibility(View.VISIBLE);
                // Counts over 999 are capped in the text: 42 shows "42" and 1500 shows "999+".
                String consumedCount = (unreadCount > 999) ? "999+" : String.valueOf(unreadCount);
                unreadCountView.setText(consumedCount);
            }
            else
            {
                // With no unread count, the row asks UnreadCounter to check the chat and passes
                // itself as the listener, which may later show the notify icon. The failed icon is
                // considered only in this branch.
                unreadCountView.setVisibility(View.GONE);
                UnreadCounter.getInstance().checkUpdate(chatId, this);
                if (rowSource.hasFailedMessage(chatCursor))
                {
                    failedIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    
    /**
     * Default title text. It is loaded once from application resources and shared by every row.
     */
    private static String emptyRoomName;
    
    /**
     * 채팅 이름을 입력
     *
     * @param title
     * @param isPreviewMode
     */
    private void setTitle(String title, final boolean isPreviewMode)
    {
        // Tag 초기값 지정
        titleView.setTag(null);
        
        if (StringUtils.isEmpty(title))
        {
            if (emptyRoomName == null)
            {
                emptyRoomName = ApplicationHolder.getInstance().getString(R.string.chat_drop_list_title);
            }
            titleView.setText(emptyRoomName);
            return;
        }
        
        if (isPreviewMode)
        {
            setTitleText(title);
            return;
        }
        
        // Search highlighting applies only outside preview mode and needs the adapter's lowercase
        // query.
        final String query = adapter.lowerQuery;
        if (StringUtils.isNotEmpty(query))
        {
            try
            {
                String lowerTitle = title.toLowerCase();
                int matchIdIndex = lowerTitle.indexOf(query);
                // Long titles whose match starts after index 7 are shortened when the text up to
                // the end of the match is wider than 170dp. In that case only the first five
                // characters are kept, then "…", then everything from the match on. For "Weekend
                // hiking club members" and the query "members" (index 20) the result is
                // "Weeke…members". Any exception here leaves the title unchanged.
                if (matchIdIndex > 7)
                {
				    String tmpMatch = title.substring(0, matchIdIndex + query.length());
                    float width = titleView.getPaint().measureText(tmpMatch);
                    if (width > DisplayUtils.dpToPx(170.0f))
                    {
                        title = title.substring(0, 5) + "…"
                                + title.substring(matchIdIndex);
                    }
                }
            }
            catch (Exception e)
            {
            }
            
            // The highlight color comes from the color resource. A TEXT_COLOR entry in the theme's
            // search-highlight map takes its place.
            int highlightColor = context.getResources()
                            .getColor(R.color.search_chat_highlight_color_text);
            final Map<ThemeAttribute, Integer> colorAttrs =
                    ThemeManager.getResourceMap(ThemeKey.SEARCH_CHAT_HIGHLIGHT_COLOR,
                            R.color.search_chat_highlight_color_text);
            if (colorAttrs != null)
            {
                Integer textColorInteger = colorAttrs.get(ThemeAttribute.TEXT_COLOR);
                if (textColorInteger != null)
                {
                    highlightColor = textColorInteger.intValue();
                }
            }
            
            CharSequence cs = NotificationTextHelper.highlightMatches(title, new SpannableStringBuilder(title),
                    query, highlightColor, false);
            // A highlighted title is set as is, without the length clamp in setTitleText. A null
            // result falls through to plain text.
            if (cs != null)
            {
                titleView.setText(cs);
                return;
            }
        }
        
        setTitleText(title);
    }
    
    /**
     * 최대 길이를 문자열의 길이와 비교하여 보정을 실시한 후 문자열을 표시한다.
     *
     * @param title 표시하는 문자열
     */
    private void setTitleText(String title)
    {
        // Titles of up to 20 characters are set unchanged. Longer ones are cut to the number of
        // characters breakText fits in the full display width, not the view's width. If 24 of 30
        // characters fit, the first 24 are shown. On any error the whole title is used.
        if (title.length() <= 20)
        {
            titleView.setText(title);
            return;
        }
        
        try
        {
            int displayWidth = titleView.getContext().getResources().getDisplayMetrics().widthPixels;
            int count = titleView.getPaint().breakText(title, true, displayWidth, null);
            if (count < title.length())
            {
                title = title.substring(0, count);
            }
        }
        catch (Throwable th)
        {
        }
        titleView.setText(title);
    }
    
    /**
     * Shows or hides the extra info area.
     *
     * @param isDefaultGallery
     */
    public final void setExtInfo(boolean isDefaultGallery)
    {
        // True hides the extra info area and false shows it; bindCursor passes its room-chat-mode
        // flag.
        if (isDefaultGallery)
        {
            extInfoView.setVisibility(View.GONE);
        }
        else
        {
            extInfoView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Chat identifier 얻기
     *
     * @return chat id
     */
    public final String getChatId()
    {
        return chatId;
    }
    
    /**
     * 채팅방의 대화형태를 리턴
     *
     * @return 대화 형태
     */
    public final ChatType getChatType()
    {
        return chatType;
    }
    
    /**
     * 채팅방의 이름 얻기 (화면표시분만)
     *
     * @return 채팅방 이름
     */
    public final String getTitle()
    {
        // Returns the displayed text, which may already be shortened or highlighted, or "" when
        // the view has no text.
        return titleView.getText() != null ? titleView.getText().toString() : "";
    }
    
    /**
     * Set by bindCursor: the contact photo URL for a known single-chat contact, otherwise null.
     */
    public String pictureUrl;
    
    /**
     * Set by bindCursor: the contact picture path for a single chat, the room label for a cached
     * group, otherwise null.
     */
    public String pictureKey;
    
    /**
     * 하단 부분의 정보 숨김 처리
     */
    public final void hideExtInfo()
    {
        // Also hides the time view, which setExtInfo leaves alone.
        if (extInfoView != null)
        {
            extInfoView.setVisibility(View.GONE);
        }
        if (timeView != null)
        {
            timeView.setVisibility(View.GONE);
        }
    }
    
    /**
     * 체크박스 표시 설정
     * @param checked
     */
    public final void setCheckbox(boolean checked)
    {
        // Each state first tries the themed drawable; the plain resource is used only when the
        // theme has no item for it.
        if (checked)
        {
            if (!ThemeManager.applyItem(checkboxView, ThemeKey.FRIENDLIST_ITEM,
                    R.drawable.cmn_list_ico_album_41))
            {
                checkboxView.setImageResource(R.drawable.cmn_list_ico_album_41);
            }
        }
        else
        {
            if (!ThemeManager.applyItem(checkboxView, ThemeKey.FRIENDLIST_ITEM,
                    R.drawable.cmn_list_ico_album_40))
            {
                checkboxView.setImageResource(R.drawable.cmn_list_ico_album_40);
            }
        }
    }
    
	/**
	 * 체크박스 열/닫기
	 * @param visibility
	 */
	public final void setCheckboxVisibility(final int visibility) {
		checkboxView.setVisibility(visibility);
	}
    
    /**
     * @return 채팅창 이름
     */
    public final String getTitleText()
    {
        // Unlike getTitle, this reads the view's text without a null check.
        return titleView.getText().toString();
    }
    
    
}
