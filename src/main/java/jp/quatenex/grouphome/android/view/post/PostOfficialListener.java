package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

/** An official account's post: its app link, its header and its share button. */
public interface PostOfficialListener extends PostHeaderListener, PostPanelListener {
    void onClickAppLink(View view, Post post);

    void onClickHeader(View view, Post post);

    void onClickShare(View view, Post post);
}
