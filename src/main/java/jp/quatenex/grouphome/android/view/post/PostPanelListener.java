package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.Announcement;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.MyHomeLinkActions;

/** The announcement panel above a post. */
public interface PostPanelListener extends MyHomeLinkActions {
    void onClickAnnouncement(View view, Post post, Announcement announcement);
}
