package jp.quatenex.grouphome.android.view.post;

import android.content.Intent;
import android.view.View;

import jp.quatenex.myhome.android.model.GeoLocation;
import jp.quatenex.myhome.android.model2.Announcement;
import jp.quatenex.myhome.android.model2.Post;

/** What a post's attachments ask for: the tagged place, an announcement, a thread post, a link. */
public interface PostAttachmentListener {
    void onClickLocation(View view, Post post, GeoLocation location);

    void onClickAnnouncement(View view, Post post, Announcement announcement);

    void onClickThreadPost(View view, Post post);

    /** Opens what an attachment links to; false when nothing could open it. */
    boolean startPostIntent(Post post, Intent intent);
}
