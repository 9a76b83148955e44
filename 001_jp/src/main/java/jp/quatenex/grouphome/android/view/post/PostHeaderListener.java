package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

import unnamed.MyHomeLinkActions;

/** A post header's taps: the author (through the profile icon), the audience icon, the menu and links. */
public interface PostHeaderListener extends PostProfileListener, MyHomeLinkActions {

    void onClickAudience(View view, Post post);

    /** anchor is where the menu pops up. */
    void onClickMenu(View anchor, Post post);

    void onPostChanged(Post post);

    boolean onPostLongClick(View view, Post post);
}
