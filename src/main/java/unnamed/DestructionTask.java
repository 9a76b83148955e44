/*
 * Does the work behind DestructionManager: loading and registering the RSA key pair and
 * rescheduling stored destructions, marking a chat message opened and timing its destruction, and
 * deleting messages whose time has come. The mode field selects what run does: 0 runs loadKeys and
 * 3 deletes each entry in tasks. Deletion tasks are built here and handed either to the scheduled
 * executor with a delay in seconds or to the shared executor for immediate work, and their futures
 * are recorded in the manager so they can be cancelled. Results reach the manager's handler as
 * message code 1 for loads and 2 for deletions.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.IvParameterSpec;

import org.apache.thrift.protocol.TProtocolException;

import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ExtraEncryptor;
import jp.quatenex.line.barato.util.ThreadPoolManager;

final class DestructionTask implements Runnable {
	final DestructionManager manager;
	/**
	 * 0 means key loading and 3 means deleting the entries in tasks; run ignores any other value.
	 */
	private final int mode;
	private final DestructionEntry tasks[];
	private final boolean reset;

	public DestructionTask(DestructionManager manager) {
		this.manager = manager;
		mode = 0;
		tasks = null;
		reset = false;
	}

	private DestructionTask(DestructionManager manager, DestructionEntry task) {
		this.manager = manager;
		mode = 3;
		tasks = (new DestructionEntry[] {
			task
		});
		reset = false;
	}

	private DestructionTask(DestructionManager manager, DestructionEntry tasks[]) {
		this.manager = manager;
		mode = 3;
		this.tasks = tasks;
		reset = false;
	}

	/**
	 * Key-loading task; run passes reset on to loadKeys.
	 */
	public DestructionTask(DestructionManager manager, boolean reset) {
		this.manager = manager;
		mode = 0;
		tasks = null;
		this.reset = reset;
	}

	public final void run() {
		if (mode == 0) {
			loadKeys(reset);
		} else if (mode == 3) {
			DestructionEntry entries[] = tasks;
			int i = 0;
			for (int j = entries.length; i < j; i++) {
				DestructionEntry task = entries[i];
				// deleteMessageIds takes local record ids, so each entry's record id is wrapped in a one-element set.
				Set messageIds = new HashSet();
				// A missing record still falls through to the cleanup below, so the stored entry,
				// future and pending mark are removed, and a result with a null chat is sent.
				MessageRecord chat = ChatHistoryDao.getMessageByKey(task.messageId);
				if (chat != null) {
					messageIds.add(chat.getRecordId());
					if (ChatBo.deleteMessageIds(task.chatId, messageIds)) {
						switch (ContentType.fromValue(chat.getDisplayType())) {
						case IMAGE:
							try {
								ImageFileManager.hasImageFiles(chat.getSummary(), chat.getRecordId());
							} catch (ImageFileException ignored) {
							}
						default:
							break;
						}
					}
				}
				// Cleanup runs whether or not the message delete succeeded.
				DestructionStore.delete(task.messageId);
				ConcurrentHashMap chatTasks = (ConcurrentHashMap) manager.scheduledTasks.get(task.chatId);
				if (chatTasks != null) {
					chatTasks.remove(task.messageId);
				}
				manager.unmarkPending(task.messageId);
				if (manager.handler != null) {
					manager.handler.sendMessage(Message.obtain(manager.handler, 2, new DestructionResult(true, chat, null)));
				}
			}

		}
	}

	/**
	 * Loads or creates the key pair. With resetRequested the stored keys and ctime are cleared;
	 * otherwise both keys are read and decrypted. If either key is missing or fails to decrypt, a
	 * new pair is generated and saved encrypted. Then, while ctime is 0, the public key is sent
	 * for registration, and finally the stored destruction entries are rescheduled or run.
	 */
	final void loadKeys(boolean resetRequested)
	{
		UserProfile account = AccountManager.getProfile();
		// Without a profile, name or mid there is nothing to derive the key from, so nothing is
		// loaded, not even pending destructions.
		if (account == null || account.getName() == null || account.getMid() == null) {
			return;
		}

		// Widens the String hashCode to long; every deriveKey and ExtraEncryptor call here takes
		// this same value, so keys saved on one run decrypt on the next.
		long acctHash = account.getMid().hashCode();
		// compareAndSet(true, true) succeeds only when loading is already true, so this returns
		// while another load holds the flag and changes nothing otherwise.
		if (manager.loading.compareAndSet(true, true)) {
			return;
		}

		// Cleared first so that isReady reports false while keys are reloaded.
		manager.publicKeyCtime.set(0L);
		byte[] encPrivate = null;
		byte[] encPublic = null;
		if (resetRequested) {
			PrefStore.put(GeneralKey.PRIVATE_CHAT_PRIVATE_KEY, (byte[]) null);
			PrefStore.put(GeneralKey.PRIVATE_CHAT_PUBLIC_KEY, (byte[]) null);
			PrefStore.put(GeneralKey.PRIVATE_CHAT_PUBLIC_KEY_CTIME, 0L);
		} else {
			encPrivate = PrefStore.getBytes(GeneralKey.PRIVATE_CHAT_PRIVATE_KEY);
			encPublic = PrefStore.getBytes(GeneralKey.PRIVATE_CHAT_PUBLIC_KEY);
			manager.publicKeyCtime.set(PrefStore.get(GeneralKey.PRIVATE_CHAT_PUBLIC_KEY_CTIME, 0L));
		}

		byte priv[] = null;
		// The stored cipher version picks the decoder: VERSION_CURRENT means AES/CBC with the
		// derived key and the default IV, and any other value, including the default 0, means the
		// ExtraEncryptor format.
		int storedVersion = PrefStore.get(GeneralKey.PRIVATE_CHAT_CIPHER_VER, 0);
		if (encPrivate != null) {
				if (storedVersion == FingerprintHelper.VERSION_CURRENT) {
					byte  aKey[] = KeyDerivation.deriveKey(acctHash);
					try {
					priv = CipherUtils3.decrypt("AES/CBC/PKCS7Padding", new IvParameterSpec(FingerprintHelper.DEFAULT_IV), aKey, encPrivate);
					}catch (Exception e){
						NeloReporter.logError(e, "Private.ChatroomManager", "Failed to decrypt for private key", "jp.quatenex.line.barato.bo.privatechat.PrivateChatroomManager$DestructionMessageTask#processLoad");
					}
				} else {
					// A RuntimeException leaves priv null, which forces a new key pair below.
					try { priv = ExtraEncryptor.decrypt(acctHash, encPrivate);
					} catch (RuntimeException e){}
				}
		}

		byte pubk[] = null;
		if (encPublic != null) {
			if (storedVersion == FingerprintHelper.VERSION_CURRENT) {
				byte[] aKey = KeyDerivation.deriveKey(acctHash);
				try {
					pubk = CipherUtils3.decrypt("AES/CBC/PKCS7Padding", new IvParameterSpec(FingerprintHelper.DEFAULT_IV), aKey, encPublic);
				} catch (Exception ignored) {}
			} else {
				try {
					pubk = ExtraEncryptor.decrypt(acctHash, encPublic);
				} catch (RuntimeException ignored) {}
			}
		}

		// The class lock stops two loadKeys runs from generating and saving key pairs at the same
		// time.
		synchronized (DestructionTask.class) {
			// If either key is missing, both are discarded and a new pair is generated; if both
			// are present, the cipher is rebuilt from the decrypted bytes.
			if (priv == null || pubk == null) {
				manager.keyPair = (new RsaCipher("RSA/NONE/PKCS1Padding"));
				boolean generated = manager.keyPair.generateKeys();
				if (generated) {
					// A new pair has never been registered, so ctime goes to 0, which triggers
					// registration below.
					manager.publicKeyCtime.set(0);
					priv = manager.keyPair.getPrivateKey();
					pubk = manager.keyPair.getPublicKey();
					if (priv != null && pubk != null) {
					byte aKey[] = KeyDerivation.deriveKey(acctHash);
						try {
						  encPrivate = CipherUtils2.encrypt("AES/CBC/PKCS7Padding", new IvParameterSpec(FingerprintHelper.DEFAULT_IV), aKey, priv);
						  encPublic = CipherUtils2.encrypt("AES/CBC/PKCS7Padding", new IvParameterSpec(FingerprintHelper.DEFAULT_IV), aKey, pubk);
							PrefStore.put(GeneralKey.PRIVATE_CHAT_PRIVATE_KEY, encPrivate);
							PrefStore.put(GeneralKey.PRIVATE_CHAT_PUBLIC_KEY, encPublic);
							// Saving the version together with the keys makes the next load take
							// the AES branch.
							PrefStore.put(GeneralKey.PRIVATE_CHAT_CIPHER_VER, FingerprintHelper.VERSION_CURRENT);
						}catch(Exception ignored) {
							// If encryption or saving fails, the pair is dropped, leaving keyPair
							// null and isReady false.
							manager.keyPair = null;
					} }else {
						manager.keyPair = null;
					}
				} else {
					manager.keyPair = null;
				}
			} else {
				manager.keyPair = (new RsaCipher("RSA/NONE/PKCS1Padding", pubk, priv));
			}
		}

		// Registration is requested only for a pair that has no server creation time;
		// KeyRequestCallback receives the result and stores the returned ctime.
		if (manager.getPublicKeyCtime() == 0L && manager.keyPair != null && manager.getPublicKeyCtime() == 0L) {
				AsymmetricKey asymKey = new AsymmetricKey();
				asymKey.algorithm = KeyAlgorithm.ASYMMETRIC_KEY_ALGORITHM_RSA;
				// Falls back to the cipher's own public key if pubk is null.
				if (pubk != null) {
					asymKey.keyData = ByteBuffer.wrap(pubk);
				} else {
					asymKey.keyData = ByteBuffer.wrap(manager.keyPair.getPublicKey());
				}
				asymKey.keySize = 2048;
				AsymmetricKeySet keySetEntity = new AsymmetricKeySet();
				keySetEntity.keys = new HashSet();
				keySetEntity.keys.add(asymKey);
				KeyRegistrationRequest request = new KeyRegistrationRequest(keySetEntity, new KeyRequestCallback(manager));
				SharedExecutor.getInstance().execute(request);

		}

		DestructionStore storePtr = manager.destructionStore;
		// Past-due entries and entries with less than a second left are deleted in one batch; the
		// others each get a delayed deletion.
		List futures = DestructionStore.loadAll();
		if (futures != null && !futures.isEmpty()) {
			List expired = new ArrayList();
			Iterator iterator = futures.iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				DestructionEntry task = (DestructionEntry) iterator.next();
				if (task.expireTime < System.currentTimeMillis()) {
					expired.add(task);
				} else {
					// Integer division truncates to whole seconds: 1500 ms left gives 1 and is
					// scheduled, while 999 ms gives 0 and joins the expired batch.
					long remaining = (task.expireTime - System.currentTimeMillis()) / 1000L;
					if (remaining > 0) {
						ScheduledExecutorService scheduler = ThreadPoolManager.getScheduledExecutor(ExecutorType.BASEACTIVITY);
						DestructionTask dt = new DestructionTask(manager, task);
						ScheduledFuture future = scheduler.schedule(dt, remaining, TimeUnit.SECONDS);
						manager.scheduleTask(task, future);
					} else {
						expired.add(task);
					}
				}
			} while (true);
			if (!expired.isEmpty()) {
				ExecutorType executorType = ExecutorType.BASEACTIVITY;
				// A single task deletes all expired entries in turn on the shared executor.
				ThreadPoolManager.getSharedExecutorLegacy().execute(new DestructionTask(manager, (DestructionEntry[]) expired.toArray(new DestructionEntry[expired.size()])));
			}
		}
	}

	/**
	 * Returns early if the message already has an expiry and a stored entry. Otherwise it writes
	 * p_expire into params, optionally saves them to the message, inserts an entry into the
	 * private chat table, and schedules the deletion or runs it now if less than a second remains.
	 */
	public final void scheduleDestruction(String chatId, String writerId, ChatHistoryParameters params, long expire, boolean updateDb) {
		// Both conditions are needed to skip; an expiry without a stored entry is still inserted
		// and scheduled.
		if (params.getPExpire() > 0L && DestructionStore.contains(writerId)) {
			return;
		}
		params.getParams().put("p_expire", String.valueOf(expire));
		// loadChat passes false because it saves the serialized params itself, and DelayedSendTask
		// passes true.
		if (updateDb) {
			manager.chatStore.updateMessageField(writerId, params.serialize());
		}
		DestructionEntry task = new DestructionEntry(chatId, writerId, expire);
		DestructionStore pdb = manager.destructionStore;
		DestructionEntry entry = new DestructionEntry(chatId, writerId, expire);
		SQLiteDatabase db = DatabaseManager.getWritable(DbType.PRIVATE_CHAT);
		try {
			PrivateChatSchema.TABLE.insert(db).put(PrivateChatSchema.CHAT_ID, entry.chatId).put(PrivateChatSchema.MESSAGE_ID, entry.messageId).put(PrivateChatSchema.EXPIRE_TIME, Long.valueOf(entry.expireTime)).insert();
		} catch (Exception e) {
			// An insert failure is only printed, and the deletion is still timed below.
			e.printStackTrace();
		}
		// Truncates as in loadKeys: an expire 2500 ms ahead gives 2 seconds, and 0 or less runs
		// the deletion immediately.
		long remaining = (expire - System.currentTimeMillis()) / 1000L;
		if (remaining > 0) {
			ScheduledExecutorService scheduler = ThreadPoolManager.getScheduledExecutor(ExecutorType.BASEACTIVITY);
			DestructionTask dt = new DestructionTask(manager, task);
			ScheduledFuture future = scheduler.schedule(dt, remaining, TimeUnit.SECONDS);
			manager.scheduleTask(task, future);
			return;
		} else {
			ExecutorType executorType = ExecutorType.BASEACTIVITY;
			ThreadPoolManager.getSharedExecutorLegacy().execute(new DestructionTask(manager, task));
			return;
		}

	}

	/**
	 * Marks a message opened and, when asked, starts its destruction timer; the handler gets code
	 * 1 with success true and the updated record, or false and the exception.
	 */
	public final void loadChat(String chatId, long explicitDelay, boolean immediate) {
		MessageRecord chat = null;
		MessageRecord working;
		try {
				 // chatId is used as the message key; a missing record returns without notifying
				 // listeners.
				 chat = ChatHistoryDao.getMessageByKey(chatId);
			if (chat == null) {
				return;
			}

			ChatHistoryParameters params = new ChatHistoryParameters(chat.getImagePath());
			// Messages that are already opened or already timed are left alone, again with no
			// notification.
			if (params.isOpened() || params.getPExpire() > 0L) {
				return;
			}

			working = chat;
            // Unless immediate, the record is decrypted first and params are re-read from the
            // decrypted copy; a TProtocolException becomes a LanStateException, which the outer
            // catch reports as a failure.
            if (!immediate) {
				try {
					working = FingerprintHelper.decryptMessage(chat, null);
				} catch (TProtocolException ex) {
					throw new LanStateException();
				}
				params = new ChatHistoryParameters(working.getImagePath());
			}

			params.getParams().put("p_opened", "1");
			SQLiteDatabase wdb = DatabaseManager.getWritable(DbType.MAIN);
            // A timer starts only when immediate is true or a nonzero delay is given; otherwise
            // the record is only marked opened.
            if (immediate || explicitDelay > 0L) {
				// A nonzero explicitDelay is used as the absolute expiry in ms, since
				// scheduleDestruction compares it with currentTimeMillis; with 0, as on the
				// loadChatNow path, the expiry comes from computeExpiry on the message timer.
				long expiry = explicitDelay != 0L ? explicitDelay : FingerprintHelper.computeExpiry(params.getTimer());
				// Passes getSummary as the chat id and getName as the message id; updateDb is
				// false because the record is saved just below.
				scheduleDestruction(working.getSummary(), working.getName(), params, expiry, false);
				working.setImagePath(params.serialize());
				 manager.chatStore.updateMessage(wdb, working, working.getRecordId().longValue());
            } else {
				working.setImagePath(params.serialize());
				manager.chatStore.updateMessage(wdb, working, working.getRecordId().longValue());
            }
		} catch (Exception e) {
			if (manager.handler != null) {
				DestructionResult fr = new DestructionResult(false, chat, e);
				manager.handler.sendMessage(Message.obtain(manager.handler, 1, fr));
			}
			return;
		}

		if (manager.handler != null) {
			DestructionResult fr = new DestructionResult(true, working, null);
			manager.handler.sendMessage(Message.obtain(manager.handler, 1, fr));
		}
	}
}
