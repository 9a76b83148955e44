package jp.quatenex.grouphome.android.view.post;

import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Post;

/** Taps on a user named in a post (a mention, a name or an icon); true when the tap was used. */
public interface PostLinkListener {
    boolean onClickUser(Post post, User user);

    boolean onLongClickUser(Post post, User user);

    boolean onClickUserName(Post post, User user);

    boolean onClickUserIcon(Post post, User user);
}
