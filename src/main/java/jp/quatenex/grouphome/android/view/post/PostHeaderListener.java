package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

import unnamed.MyHomeLinkActions;

/** The post header: its audience line and its menu button. */
public interface PostHeaderListener extends PostProfileListener, MyHomeLinkActions {
    void onClickHeader(View view, Post post);

    void onClickMenu(View anchor, Post post);

    void onPostChanged(Post post);

    boolean onPostLongClick(View view, Post post);
}
