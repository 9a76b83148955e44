/*
 * Carries one load result from MemberListLoadTask to CacheHandler: the key, the loaded list (null
 * on failure) and the callback to run after storing.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

final class CacheMessage {
	protected String key;
	protected CachedList value;
	protected CompletionCallback callback;
	final MemberListCache owner;

	public CacheMessage(MemberListCache _owner, String key, CachedList value, CompletionCallback callback) {
		this.owner = _owner;
		this.key = key;
		this.value = value;
		this.callback = callback;
	}
}
