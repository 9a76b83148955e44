/*
 * Called after a requested list is found in, or newly stored in, MemberListCache.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

public interface CompletionCallback {
	void onComplete();
}
