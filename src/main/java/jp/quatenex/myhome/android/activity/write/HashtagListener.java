package jp.quatenex.myhome.android.activity.write;

import java.util.ArrayList;
import java.util.List;

/**
 * A hashtag was typed or picked: it is handled once (kept in ignoredTags), and the hashtag dialog
 * offers the tags to go with it.
 */
public final class HashtagListener {
    final WriteBaseActivity activity;

    HashtagListener(WriteBaseActivity activity) {
        this.activity = activity;
    }

    final void onHashtag(String tag) {
        if (activity.ignoredTags.add(tag)) {
            activity.showDialog(1010);
        }
    }

    /** The tags handled in this writing so far, which the hashtag dialog offers. */
    public final List<String> getTags() {
        List<String> tags = new ArrayList<String>();
        for (CharSequence tag : activity.ignoredTags) {
            tags.add(tag.toString());
        }
        return tags;
    }

    /** Puts a picked tag into the text at the cursor. */
    public final void insertTag(String tag) {
        int at = Math.max(activity.editText.getSelectionStart(), 0);
        activity.editText.getText().insert(at, tag + " ");
    }
}
