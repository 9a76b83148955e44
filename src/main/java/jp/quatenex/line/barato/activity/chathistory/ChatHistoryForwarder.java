/*
 * Forwards chat screen events from ChatHistoryActivity to a ChatHistoryHeaderController and a
 * ChatHistoryStore, dropping them unless a flag allows. The enabled flag, set by attach and
 * cleared by detach, gates most forwards. The suspended flag, set by pause and cleared by resume,
 * gates onMediaTypeChanged, refreshIfResumed and onDataChanged, which toggle the overlay only
 * while suspended. attach must run first, since the controller is null until then and getChatId
 * uses it unchecked. Chat info and message loads run as tasks on the BackgroundExecutor.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.ExecutorType;

import unnamed.Buddy;
import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;

public final class ChatHistoryForwarder
{
	private final ChatHistoryActivity activity;
	private final ChatHistoryStore store;
	private boolean enabled;
	private boolean suspended;
	private ChatHistoryHeaderController delegate;
	View overlayView;

	ChatHistoryForwarder(ChatHistoryActivity delegate)
	{
		activity = delegate;
		enabled = false;
		suspended = false;
		store = new ChatHistoryStore();
	}

	final void attach(ChatHistoryHeaderController controller)
	{
		// The store is loaded before enabled is set, so no forwarded store call reaches it
		// unloaded.
		overlayView = activity.findViewById(2131624626);
		delegate = controller;
		store.load();
		enabled = true;
	}

	final void detach()
	{
		// Only the first detach after attach refreshes members; later calls do nothing.
		if (enabled)
		{
			enabled = false;
			delegate.refreshMembers();
		}
	}

	final void pause()
	{
		suspended = true;
	}

	final void resume()
	{
		suspended = false;
	}

	final String getChatId()
	{
		return delegate.getHeaderTitle();
	}

	final void onEnter()
	{
		if (enabled)
			delegate.refreshState();
	}

	final void onExit()
	{
		if (enabled)
			delegate.toggleOverlay();
	}

	final void setRefreshing(boolean enabled)
	{
		if (this.enabled)
			delegate.setNoteVisible(enabled);
	}

	final void onMediaTypeChanged(MediaType mediaType)
	{
		// Both conditions are needed: the forwarder must be suspended and the media type must be
		// ALBUM.
		if (suspended)
		{
			if (mediaType == MediaType.ALBUM)
				delegate.toggleOverlay();
		}
	}

	final void refreshIfResumed()
	{
		if (suspended)
			delegate.toggleOverlay();
	}

	final void setHistoryState(boolean state)
	{
		if (enabled)
			store.setEnabled(state);
	}

	public final void updateState(String fspResponse, String param)
	{
		if (enabled)
		{
			// The value pair goes into the store before the activity's attachment handler scrolls
			// to the latest item.
			store.put(fspResponse, param);
			activity.attachmentHandler.scrollToLatest();
		}
	}

	final void onChatUpdate(ChatHistoryState state)
	{
		if (enabled)
			delegate.updateHeader(state);
	}

	final void loadSelectedChat()
	{
		if (enabled)
		{
			Buddy chatInfo = ChatHistoryManager.getChatInfo();
			// Only a normally registered partner starts a background load.
			if (chatInfo != null && chatInfo.isNormalRegistered())
			{
				ExecutorType executorType = ExecutorType.BASEACTIVITY;
				BackgroundExecutor.getExecutor().execute(new ChatInfoLoadTask(delegate, chatInfo));
			}
		}
	}

	final void onRefresh()
	{
		if (enabled)
			delegate.toggleOverlay();
	}

	final void loadMessage(ChatHistoryState state, String id)
	{
		if (enabled)
		{
			ExecutorType executorType = ExecutorType.BASEACTIVITY;
			BackgroundExecutor.getExecutor().execute(new MessageLoadTask(delegate, id, state));
		}
	}

	final void onSelectionChanged(boolean selecting, int count)
	{
		if (enabled)
			delegate.setTitle(selecting, count);
	}

	final void onKeyboardState(boolean show)
	{
		if (enabled && show)
			delegate.toggleOverlay();
	}

	final void onSettingChanged(boolean changed)
	{
		if (enabled)
			delegate.refreshHeaderAsync(changed);
	}

	final void onHistoryUpdate(ChatHistoryUpdate update)
	{
		if (enabled)
			delegate.updateHeader(update.state);
	}

	final void onUnreadChanged(boolean unread)
	{
		if (enabled)
			delegate.setMuteState(unread);
	}

	final void onDataChanged()
	{
		if (suspended)
			delegate.toggleOverlay();
	}

	final void clearStore()
	{
		if (enabled)
			store.clear();
	}

	final void onRemoved(ChatHistoryState state)
	{
		if (enabled)
			delegate.refreshNoteIfShown(state);
	}

	final void onBack()
	{
		if (enabled)
			delegate.toggleOverlay();
	}

	final void onAttached()
	{
		if (enabled)
			delegate.refreshState();
	}

	final boolean closeVMenu()
	{
		boolean result = false;
		// Returns true, with a tracked close event, only when enabled and toggleOverlay reports
		// true; otherwise returns false.
		if (enabled)
		{
			if (delegate.toggleOverlay())
			{
				AnalyticsTracker.getInstance().track(TrackingEvent.CHATROOM_VMENU_CLOSE);
				result = true;
			}
		}
		return result;
	}

	final void onFinish()
	{
		if (enabled)
			delegate.toggleMenu();
	}
}
