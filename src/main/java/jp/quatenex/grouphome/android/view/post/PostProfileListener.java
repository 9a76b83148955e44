package jp.quatenex.grouphome.android.view.post;

import android.view.View;
import android.widget.ImageView;

import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.Visibility;

/** A post's author picture: loading it, and a tap on it. */
public interface PostProfileListener {
    void loadUserIcon(User user, ImageView view);

    void onProfileClick(View view, Post post, User user, Visibility audience);
}
