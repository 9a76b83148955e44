/*
 * Holds the member list loaded for one key; MemberListCache stores it under that same key.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.List;

public final class CachedList {
	final MemberListCache owner;
	public String key;
	public List members;

	public CachedList(MemberListCache _owner, String key, List members) {
		this.owner = _owner;
		this.key = key;
		this.members = members;
	}
}
