/*
 * Loads the member IDs for one key on a worker thread and posts the outcome to the cache's
 * handler. Success posts what 1 with a CachedList. Failure logs the error and posts what 0 with a
 * null value.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.LogHolder;
import unnamed.MembershipQuery;

final class MemberListLoadTask implements Runnable {
	final MemberListCache owner;
	private CompletionCallback callback;
	private String key;

	public MemberListLoadTask(MemberListCache owner, String key, CompletionCallback callback) {
		this.owner = owner;
		this.key = key;
		this.callback = callback;
	}

	public final void run() {
		try {
			ApplicationHolder.getApplication();
			List list = MembershipQuery.getNormalFriendMemberIds(this.key);
			// The callback travels inside the message, so it runs on the handler's thread only
			// after the list has been stored.
			this.owner.handler.obtainMessage(1, new CacheMessage(this.owner,
					this.key, new CachedList(this.owner,
                            this.key, list), this.callback)).sendToTarget();
		} catch (Exception e) {
			LogHolder.logger.error(e);
			this.owner.handler.obtainMessage(0, new CacheMessage(this.owner,
					this.key, null, this.callback)).sendToTarget();
		}
	}
}
