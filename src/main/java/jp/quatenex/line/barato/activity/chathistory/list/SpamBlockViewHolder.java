/*
 * Shows a header above the chat history that offers to block, unblock, add or report the partner
 * of a single chat or the pending partner of a room. bind reads the ChatHistoryState, stores the
 * chat type, title and partner in package fields, and decides from the partner's status whether
 * the header shows and which action the main button carries. All buttons share one
 * ActionClickListener and carry an ActionType tag, and the static blockPartner, unblockPartner,
 * addPartner and reportSpam helpers act on the fields a holder has stored.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryState;
import jp.quatenex.line.barato.activity.chathistory.SpamReporter;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;

import unnamed.AnalyticsTracker;
import unnamed.Buddy;
import unnamed.BuddyActionHelper;
import unnamed.BuddyStatus;
import unnamed.ChatCache;
import unnamed.ChatRoomSettings2;
import unnamed.ChatType;
import unnamed.TrackingEvent;

public final class SpamBlockViewHolder
{
	final ChatHistoryActivity activity;
	
	private View rootView;
	private View roomInfoView;
	
	private ThumbImageView thumbnail;
	private TextView descriptionText;
	/**
	 * chatType, chatId and chatRoom are set by bind and read by the static action helpers; chatId
	 * holds the room title.
	 */
	ChatType chatType;
	String chatId;
	Buddy chatRoom;
	private View actionButton;
	private TextView actionText;
	
	public SpamBlockViewHolder(ChatHistoryActivity activity, LayoutInflater inflater, ViewGroup container)
	{
		this.activity = activity;
		// Inflated with attachToRoot false and then inserted at index 0, so the header sits above
		// the container's other children.
		this.rootView = inflater.inflate(R.layout.chatroom_blocked_header_view, container, false);
		container.addView(this.rootView, 0);
		ThemeManager.applyViewTheme(this.rootView, ThemeKey.CHATHISTORY_SPAMMER);
		
		this.roomInfoView = this.rootView.findViewById(R.id.room_info);
		this.thumbnail = (ThumbImageView) this.rootView.findViewById(R.id.thumbnail);
		this.descriptionText = (TextView) this.rootView.findViewById(R.id.description_text);
		
		this.actionButton = this.rootView.findViewById(R.id.action_button);
		// The action button's tag is left unset here; bind sets it to BLOCK or UNBLOCK each time
		// the header is shown.
		this.actionButton.setOnClickListener(this.clickListener);
		this.actionText = (TextView) this.rootView.findViewById(R.id.action_text);
		
		View addButton = this.rootView.findViewById(R.id.add_button);
		addButton.setOnClickListener(this.clickListener);
		addButton.setTag(ActionType.ADD);
		
		View spamButton = this.rootView.findViewById(R.id.spam_button);
		spamButton.setOnClickListener(this.clickListener);
		spamButton.setTag(ActionType.SPAM);
	}
	
	static void blockPartner(SpamBlockViewHolder holder)
	{
		// Acts only while the activity is alive and a partner is bound; the keyboard is hidden
		// before the progress task shows.
		if (holder.activity != null && !holder.activity.isFinishing() && holder.chatRoom != null)
		{
			holder.activity.getChatInputView().hideKeyboard();
			BlockPartnerTask task = new BlockPartnerTask(holder, holder.activity);
			// The task's message is built from a string resource and the partner's display name,
			// and the task is passed to the block call.
			task.setMessage(ApplicationHolder.getApplication().getString(2131167302, getDisplayName(holder.chatRoom)));
			task.prepare();
			task.show();
			BuddyActionHelper.block(holder.chatRoom.getProfileId(), task);
		}
	}
	
	static void unblockPartner(SpamBlockViewHolder holder)
	{
		if (holder.chatRoom != null)
		{
			BuddyActionHelper.unblock(holder.activity, holder.chatRoom);
		}
	}
	
	static void addPartner(SpamBlockViewHolder holder)
	{
		// Needs both a bound chat type and a partner; in room chats the partner is always added
		// directly.
		if (holder.chatType != null && holder.chatRoom != null)
		{
			// a blocked partner of a single chat is added through the unblocking path
			boolean isBlocked = false;
			if (holder.chatType == ChatType.SINGLE)
			{
				BuddyStatus status = holder.chatRoom.getStatus();
				if (status == BuddyStatus.BLOCKED || status == BuddyStatus.BLOCKED_RECOMMENDED)
				{
					isBlocked = true;
				}
			}
			if (isBlocked)
			{
				BuddyActionHelper.unblockAndAdd(holder.activity, holder.chatRoom);
			}
			else
			{
				BuddyActionHelper.add(holder.activity, holder.chatRoom);
			}
			// The add is tracked as a chat room friend-add event whichever path was taken.
			AnalyticsTracker.getInstance().track(TrackingEvent.FRIENDS_ADD_CHATROOM, null);
		}
	}
	
	static void reportSpam(SpamBlockViewHolder holder)
	{
		if (holder.chatRoom != null)
		{
			// Passes the stored chat title together with the partner's profile id.
			SpamReporter.report(holder.activity, holder.chatRoom.getProfileId(), holder.chatId);
		}
	}
	
	public final void bind(ChatHistoryState state)
	{
		// With a null state the stored type, title and partner keep their earlier values, while
		// the header below is still hidden.
		if (state != null)
		{
			ChatRoomSettings2 chat = state.getRoom();
			if (chat == null)
			{
				this.chatId = null;
				this.chatType = null;
			}
			else
			{
				this.chatId = chat.getTitle();
				this.chatType = state.getChatType();
				if (this.chatType != null)
				{
					switch (this.chatType)
					{
					case SINGLE:
						// A single chat uses the partner directly; a room loads the pending
						// partner's entry from ChatCache by profile id.
						this.chatRoom = state.getPartner();
						break;
					case ROOM:
						Buddy partner = state.getPendingPartner();
						this.chatRoom = (partner != null) ? ChatCache.getInstance().loadChat(partner.getProfileId()) : null;
						break;
					default:
						this.chatRoom = null;
					}
				}
				else
				{
					this.chatRoom = null;
				}
			}
		}
		
		ListFilterType type;
		if (state == null)
		{
			type = ListFilterType.INVISIBLE;
		}
		else
		{
			// Visibility is worked out again from the state, apart from the stored fields.
			ChatType chatType = state.getChatType();
			if (chatType == null)
			{
				type = ListFilterType.INVISIBLE;
			}
			else
			{
				Buddy partner;
				switch (chatType) {
				case SINGLE: {
					partner = state.getPartner();
					break;
				}
				case ROOM: {
					partner = state.getPendingPartner();
					break;
				}
				default:
					partner = null;
					break;
				}
				if (partner == null)
				{
					type = ListFilterType.INVISIBLE;
				}
				else
				{
					BuddyStatus status = partner.getStatus();
					if (status == null)
					{
						type = ListFilterType.INVISIBLE;
					}
					else
					{
						// BLOCKED hides the header; BLOCKED_RECOMMENDED and DELETED_BLOCKED show
						// it as blocked; DELETED shows it as not a friend.
						switch (status) {
						case BLOCKED: {
							type = ListFilterType.INVISIBLE;
							break;
						}
						case BLOCKED_RECOMMENDED: {
							type = ListFilterType.BLOCK;
							break;
						}
						case DELETED: {
							type = ListFilterType.NOT_FRIEND;
							break;
						}
						case DELETED_BLOCKED: {
							type = ListFilterType.BLOCK;
							break;
						}
						default: {
							// Any other status shows the not-friend header unless the partner is
							// normally registered.
							type = partner.isNormalRegistered() ? ListFilterType.INVISIBLE : ListFilterType.NOT_FRIEND;
							break;
						}
						}
					}
				}
			}
		}
		
		if ((type == ListFilterType.BLOCK) ||
				(type == ListFilterType.NOT_FRIEND))
		{
			this.rootView.setVisibility(View.VISIBLE);
			boolean isBlocked = (type == ListFilterType.BLOCK);
			// A blocked partner gets an unblock button and a not-friend partner a block button.
			this.actionButton.setTag(isBlocked ? ActionType.UNBLOCK : ActionType.BLOCK);
			this.actionText.setText(isBlocked ? R.string.chat_history_unblock : R.string.chat_history_block);
			// Room details appear only for room chats whose partner entry was loaded.
			if (this.chatType == ChatType.ROOM && this.chatRoom != null)
			{
				String description = getDisplayName(this.chatRoom);
				this.thumbnail.setProfileImage(this.chatRoom.getProfileId(), this.chatRoom.getPhotoUrl(), this.chatRoom.getRingtone(), ThumbType.FRIEND_LIST);
				this.descriptionText.setText(
						this.activity.getString(R.string.chat_history_invite_spam, description));
				this.roomInfoView.setVisibility(View.VISIBLE);
			}
			else
			{
				this.roomInfoView.setVisibility(View.GONE);
			}
		}
		else
		{
			hide();
		}
	}
	
	public final void hide()
	{
		this.rootView.setVisibility(View.GONE);
	}
	
	/**
	 * Falls back to the unknown-user string when the entry or its family name is null.
	 */
	private static String getDisplayName(Buddy hullEntity)
	{
		String result = (hullEntity == null) ? null : hullEntity.getFamilyName();
		if (result == null)
		{
			result = ApplicationHolder.getApplication().getString(R.string.chat_history_unknown);
		}
		return result;
	}
	
	/**
	 * Field initializers run before the constructor body, so the listener already exists when the
	 * constructor attaches it to the buttons.
	 */
	private View.OnClickListener clickListener = new ActionClickListener(this);
}
