/*
 * Process-wide singleton that coordinates self-destructing messages. It holds the RSA key pair and
 * its server creation time, the per-chat map of scheduled destruction futures, and the listener
 * list the handler notifies. Public entry points either run a DestructionTask inline or hand a
 * Runnable to the shared legacy executor, and DestructionTask writes back into this object's
 * fields. KeyRequestCallback clears loading and reacts to key registration results, while
 * pendingKeys is guarded by this object's monitor through the two synchronized methods.
 */
package unnamed;

import jp.quatenex.line.barato.AppConfig;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class DestructionManager{
	private static final DestructionManager instance;

	DestructionStore destructionStore;
	ChatHistoryDao chatStore;
	DestructionHandler handler;
	/**
	 * Created lazily by the first addListener together with handler; until then handler is null
	 * and every result message is skipped.
	 */
	List listeners;
	/**
	 * refreshKeys and loadKeys skip loading while this is true; KeyRequestCallback resets it to
	 * false.
	 */
	AtomicBoolean loading;
	RsaCipher keyPair;
	/**
	 * Server creation time of the registered public key; 0 means not registered, which makes
	 * loadKeys send a registration request and makes isReady return false.
	 */
	AtomicLong publicKeyCtime;
	/**
	 * Maps a chat id to a ConcurrentHashMap from message id to the ScheduledFuture that will
	 * destroy that message.
	 */
	ConcurrentHashMap scheduledTasks;
	ConnectionStateListener2 connectionListener;
	ConnectionMonitor connectionMonitor;
	/**
	 * Keys marked by tryMarkPending; guarded by this object's monitor, not by the set itself.
	 */
	Set pendingKeys;

	static {
		instance = new DestructionManager();
	}

	private DestructionManager() {
		destructionStore = new DestructionStore();
		chatStore = new ChatHistoryDao();
		loading = new AtomicBoolean(false);
		publicKeyCtime = new AtomicLong();
		scheduledTasks = new ConcurrentHashMap();
		pendingKeys = new HashSet();
	}

	public static DestructionManager getInstance() {
		return instance;
	}

	/**
	 * The handler is built on the first call, on the calling thread, so that thread needs a
	 * Looper.
	 */
	public final void addListener(DestructionListener listener) {
		if (listeners == null) {
			listeners = new ArrayList();
			handler = new DestructionHandler(listeners);
		}
		listeners.add(listener);
	}

	public final void removeListener(DestructionListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	/**
	 * Returns true only when private chat is enabled, a key pair exists, its public key has a
	 * positive creation time and the environment is supported; for example, a loaded pair with
	 * ctime 0 still gives false.
	 */
	public static boolean isReady() {
		boolean ready = true;
		if (AppConfig.getInstance().settings.privateChatEnabled) {
			DestructionManager mgr = instance;
			boolean keysLoaded = mgr.keyPair != null && mgr.getPublicKeyCtime() > 0L;
			if (!keysLoaded || !jp.quatenex.line.barato.util.EnvironmentUtils.isSupported()) {
				ready = false;
			}
		} else {
			ready = false;
		}
		return ready;
	}

	public static RsaCipher getKeyPair() {
		return instance.keyPair;
	}

	public final long getPublicKeyCtime() {
		return publicKeyCtime.get();
	}

	public final void setPublicKeyCtime(long ctime) {
		publicKeyCtime.set(ctime);
	}

	/**
	 * With sync true the load runs on the calling thread; otherwise DelayedLoadTask makes the same
	 * call on the shared executor. Both pass immediate false.
	 */
	public final void loadChat(String chatKey, long delay, boolean sync) {
		if (sync) {
			(new DestructionTask(this)).loadChat(chatKey, delay, false);
		} else {
			ExecutorType executorType = ExecutorType.BASEACTIVITY;
			ThreadPoolManager.getSharedExecutorLegacy().execute(new DelayedLoadTask(this, chatKey, delay));
		}
	}

	/**
	 * Runs on the calling thread with immediate true, so loadChat skips decryption and always
	 * starts a timer, taking the expiry from the message timer because the delay is 0.
	 */
	public final void loadChatNow(String chatKey) {
		(new DestructionTask(this)).loadChat(chatKey, 0L, true);
	}

	/**
	 * Always asynchronous; DelayedSendTask calls scheduleDestruction with updateDb true.
	 */
	public final void scheduleDestruction(String chatPktId, String writerId, ChatHistoryParameters params, long expire) {
		ExecutorType executorType = ExecutorType.BASEACTIVITY;
		ThreadPoolManager.getSharedExecutorLegacy().execute(new DelayedSendTask(this, chatPktId, writerId, params, expire));
	}

	/**
	 * Does nothing unless private chat is enabled, the environment is supported and no load is
	 * running; reset true makes loadKeys discard the stored keys first.
	 */
	public final void refreshKeys(boolean reset, boolean sync) {
		if (AppConfig.getInstance().settings.privateChatEnabled && jp.quatenex.line.barato.util.EnvironmentUtils.isSupported() && !loading.get()) {
			if (sync) {
				(new DestructionTask(this, reset)).loadKeys(reset);
			} else {
				ExecutorType executorType = ExecutorType.BASEACTIVITY;
				ThreadPoolManager.getSharedExecutorLegacy().execute(new DestructionTask(this, reset));
			}
		}
	}

	/**
	 * putIfAbsent settles the case where two threads create the inner map for the same chat: the
	 * second thread adopts the first one's map, so neither future is lost.
	 */
	final void scheduleTask(DestructionEntry task, ScheduledFuture future) {
		ConcurrentHashMap chatTasks = (ConcurrentHashMap) scheduledTasks.get(task.chatId);
		if (chatTasks == null) {
			chatTasks = new ConcurrentHashMap();
			ConcurrentHashMap existing = (ConcurrentHashMap) scheduledTasks.putIfAbsent(task.chatId, chatTasks);
			if (existing != null) {
				chatTasks = existing;
			}
		}
		chatTasks.put(task.messageId, future);
	}

	/**
	 * Cancels each future without interrupting a running task, then deletes every stored entry for
	 * the chat; database errors are swallowed.
	 */
	public final void cancelChatTasks(String chatKey) {
		ConcurrentHashMap chatTasks = (ConcurrentHashMap) scheduledTasks.get(chatKey);
		if (chatTasks != null) {
			// Iterates over a copy, so removals from the live map inside the loop do not disturb
			// the iteration.
			HashMap snapshot = new HashMap(chatTasks);
			Map.Entry entry;
			for (Iterator iterator = snapshot.entrySet().iterator(); iterator.hasNext(); chatTasks.remove(entry.getKey())) {
				entry = (Map.Entry) iterator.next();
				ScheduledFuture future = (ScheduledFuture) entry.getValue();
				future.cancel(false);
			}
		}
		// The table delete runs even when no futures were held for the chat.
		SQLiteDatabase db = DatabaseManager.getWritable(DbType.PRIVATE_CHAT);
		try {
			PrivateChatSchema.TABLE.delete(db).whereClause(PrivateChatSchema.CHAT_ID.getSelection(), new String[] {chatKey}).execute();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Only keys that have a future are cancelled, but DestructionStore.deleteAll is still passed
	 * the full set.
	 */
	public final void cancelMessageTasks(String chatKey, Set messageKeys) {
		ConcurrentHashMap chatTasks = (ConcurrentHashMap) scheduledTasks.get(chatKey);
		if (chatTasks != null) {
			String key;
			for (Iterator iterator = messageKeys.iterator(); iterator.hasNext();) {
				key = (String) iterator.next();
				ScheduledFuture future = (ScheduledFuture) chatTasks.get(key);
				if (future != null) {
					future.cancel(false);
					chatTasks.remove(key);
				}
			}

		}
		DestructionStore.deleteAll(messageKeys);
	}

	/**
	 * Returns whether the key was already pending. With mark true an absent key is also added, so
	 * the first caller gets false and later callers get true until unmarkPending runs.
	 */
	public final synchronized boolean tryMarkPending(String chatKey, boolean mark) {
		boolean alreadyPending = pendingKeys.contains(chatKey);
		if (mark && !alreadyPending) {
			pendingKeys.add(chatKey);
		}
		return alreadyPending;
	}

	/**
	 * DestructionTask.run calls this with the message id once that message has been handled.
	 */
	final synchronized void unmarkPending(String chatKey) {
		pendingKeys.remove(chatKey);
	}
}
