package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.Visibility;

/**
 * A post's header and panel: the official account, its app link, the header itself and who may
 * see the post.
 */
public interface PostOfficialListener extends PostHeaderListener, PostPanelListener {
    void onClickOfficial(View view, Post post);

    void onClickAppLink(View view, Post post);

    void onClickHeader(View view, Post post);

    void onClickVisibility(View view, Post post, User user, Visibility visibility);
}
