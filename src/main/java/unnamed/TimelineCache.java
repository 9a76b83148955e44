/*
 * Caches timelines and single posts in CacheStore under string keys: one fixed key for the main
 * timeline, "<homeKey>.home" for each home and "<a>.<b>.post" for posts. Each timeline save goes
 * through limitTimeline, which keeps at most ten entries and sets hasMore when it cuts the list.
 */
package unnamed;

import jp.quatenex.myhome.android.model2.EntryList;
import jp.quatenex.myhome.android.model2.Post;

public final class TimelineCache {
	private static final int MAX_TIMELINE = 10;
	private static final String KEY_TIMELINE = "timeline";

	

	public static EntryList getTimeline() {
		return (EntryList)CacheStore.get(CacheType.TIMELINE, KEY_TIMELINE);
	}

	public static void saveTimeline(EntryList timeline) {
		if (CollectionUtils.isEmpty(timeline)) {
			// An empty timeline stores null under the key, replacing whatever was cached.
			CacheStore.put(CacheType.TIMELINE, KEY_TIMELINE, null);

		} else {
			EntryList timelineList = limitTimeline(timeline);
			CacheStore.put(CacheType.TIMELINE, KEY_TIMELINE, timelineList);
		}
	}



	public static EntryList getHomeTimeline(String homeKey) {
		if (!ValueValidator.isValidValue(homeKey)) {
			return null;
		}

		String key = homeKey(homeKey);
		return (EntryList) CacheStore.get(CacheType.HOME, key);
	}

	public static void saveHomeTimeline(String homeKey, EntryList timeline) {
		// Unlike saveTimeline, invalid input here leaves the existing entry untouched.
		if (!ValueValidator.isValidValue((Object) timeline) || !ValueValidator.isValidValue(homeKey)) {
			return;
		}

		String key = homeKey(homeKey);
		EntryList cached = limitTimeline(timeline);
		CacheStore.put(CacheType.HOME, key, cached);
	}



	public static Post getPostEnd(String homeKey, String postKey) {
		if (!ValueValidator.isValidValue(homeKey) || !ValueValidator.isValidValue(postKey)) {
			return null;
		}

		String key = postKey(homeKey, postKey);
		return (Post) CacheStore.get(CacheType.POST_END, key);
	}

	public static void savePostEnd(Post post) {
		if (!ValueValidator.isValidValue(post) || !ValueValidator.isValidValue(post.title)) {
			return;
		}

		// The key is built from the post's title and message fields; for example, title "h1" and
		// message "p9" give "h1.p9.post".
		String key = postKey(post.title, post.message);
		CacheStore.put(CacheType.POST_END, key, post);
	}



	private static String homeKey(String homeKey) {
		StringBuilder sb = new StringBuilder(64);
		// For "abc" this yields "abc.home".
		sb.append(homeKey).append('.').append("home");
		return sb.toString();
	}

	private static String postKey(String homeKey, String postKey) {
		StringBuilder sb = new StringBuilder(64);
		sb.append(homeKey).append('.').append(postKey).append('.').append("post");
		return sb.toString();
	}



	private static EntryList limitTimeline(EntryList timeline) {
		EntryList retList = null;
		if(timeline != null) {
			// A list of ten or fewer is returned as the same object, not copied; with 14 entries,
			// the first ten are copied into a new list and hasMore is set to true.
			if(timeline.size() <= MAX_TIMELINE) {
				retList = timeline;

			} else {
				// keep only the first MAX_TIMELINE entries and mark that more exist
				retList = new EntryList();
				for(int i=0; i<MAX_TIMELINE; i++){
					retList.add(timeline.get(i));
				}
				retList.hasMore = true;
			}
		}
		// The entry field is carried over in both branches, so a trimmed list keeps the source's
		// value.
		retList.entry = timeline.entry;
		return retList;
	}

}
