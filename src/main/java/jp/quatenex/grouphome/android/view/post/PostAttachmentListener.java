package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.Announcement;
import jp.quatenex.myhome.android.model2.Post;

/** A post's attachments: location, link card, music card and the announcement panel. */
public interface PostAttachmentListener extends PostLocationListener, PostLinkCardListener, OnPostMusicCardViewListener {
    void onClickAnnouncement(View view, Post post, Announcement announcement);
}
