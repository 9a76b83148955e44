/*
 * Caches member lists by key in a concurrent map. If the key is already present, loadList calls
 * back at once. Otherwise it starts MemberListLoadTask on a thread pool, and CacheHandler later
 * stores the result on the main thread before calling back.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.StringUtils;

public final class MemberListCache {
	final Handler handler;
	ConcurrentHashMap entries;

	public MemberListCache() {
		this.entries = new ConcurrentHashMap();
		this.handler = new CacheHandler(this, Looper.getMainLooper());
	}

	public final CachedList getCachedList(String key) {
		if (this.entries.containsKey(key))
			return (CachedList) this.entries.get(key);
		return null;
	}

	public final void loadList(String key, CompletionCallback callback) {
		// A null or empty key does nothing, so the callback is never called.
		if (StringUtils.isNotEmpty(key)) {
			if (this.entries.containsKey(key)) {
				callback.onComplete();
			} else {
				ThreadPoolManager.executeLegacy(new MemberListLoadTask(this, key, callback));
			}
		}
	}
}
