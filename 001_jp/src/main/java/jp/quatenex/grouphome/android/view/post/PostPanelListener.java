package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.Announcement;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.MyHomeLinkActions;

/** A post's announcement panel: a tap on it, and the links inside its text. */
public interface PostPanelListener extends MyHomeLinkActions {

    void onPostPanelClick(View view, Post post, Announcement announcement);
}
