package jp.quatenex.grouphome.android.view.post;

import android.view.View;
import android.widget.ImageView;

import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.Visibility;

/** What a profile icon in a post needs: its image, and a tap on it. */
public interface PostProfileListener {

    void loadUserIcon(User user, ImageView view);

    /** audience is who may see the post, as the header shows it. */
    void onProfileClick(View view, Post post, User user, Visibility audience);
}
