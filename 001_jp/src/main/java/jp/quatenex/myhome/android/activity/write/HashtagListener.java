package jp.quatenex.myhome.android.activity.write;

/**
 * A hashtag was typed or picked: it is handled once (kept in ignoredTags), and the hashtag dialog
 * offers the tags to go with it.
 */
final class HashtagListener {
    final WriteBaseActivity activity;

    HashtagListener(WriteBaseActivity activity) {
        this.activity = activity;
    }

    final void onHashtag(String tag) {
        if (activity.ignoredTags.add(tag)) {
            activity.showDialog(1010);
        }
    }
}
