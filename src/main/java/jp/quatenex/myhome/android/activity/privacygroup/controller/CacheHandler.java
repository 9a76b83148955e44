/*
 * Handles load results for MemberListCache on the looper it is given. The cache passes the main
 * looper, so map writes and completion callbacks run on the main thread. A loaded list is stored
 * under its key, and only then is the callback called.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import unnamed.StringUtils;

final class CacheHandler extends Handler {
	final MemberListCache cache;

	CacheHandler(MemberListCache cache, Looper looper) {
		super(looper);
		this.cache = cache;
	}

	public final void handleMessage(Message msg) {
		if (msg != null && msg.obj != null) {
			if (msg.obj instanceof CacheMessage) {
				// Any exception thrown while storing or inside the callback is swallowed, so it
				// never reaches the looper.
				try {
					CacheMessage data = (CacheMessage) msg.obj;
					// A message with a null or empty key is dropped without touching the cache.
					if (StringUtils.isNotEmpty(data.key)) {
						switch (msg.what) {
							// a successfully loaded list; failures arrive as 0 and are ignored
							case 1:
								if (this.cache.entries.containsKey(data.key)) {
									this.cache.entries.replace(data.key, data.value);
								} else {
									this.cache.entries.put(data.key, data.value);
								}
								if (data.callback != null) {
									data.callback.onComplete();
								}
							default:
						}
					}
				} catch (Exception e) {
				}
			}
		}
	}
}
