package jp.quatenex.grouphome.android.view.post;

import android.content.Intent;
import android.view.View;

import jp.quatenex.myhome.android.model2.Announcement;
import jp.quatenex.myhome.android.model2.Post;

/**
 * What a post's attachments ask for: the tagged place, the link and music cards, an announcement,
 * a thread post, a link to open.
 */
public interface PostAttachmentListener extends PostLocationListener, PostLinkCardListener, OnPostMusicCardViewListener {
    void onClickAnnouncement(View view, Post post, Announcement announcement);

    void onClickThreadPost(View view, Post post);

    /** Opens what an attachment links to; false when nothing could open it. */
    boolean startPostIntent(Post post, Intent intent);
}
