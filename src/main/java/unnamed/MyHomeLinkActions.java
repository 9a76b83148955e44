/*
 * Callbacks through which MyHomeLinkHandler hands a resolved link to the screen: a launchable
 * intent or one of four internal screens. handleLink returns each boolean as it is.
 */
package unnamed;

import android.content.Intent;

import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Post;

public abstract interface MyHomeLinkActions
{
    public abstract boolean onOpenIntent(Post pPost, Intent intent);

    public abstract boolean onOpenHome(Post pPost, User pUser);

    public abstract boolean onOpenHomeEnd(Post pPost, User pUser);

    public abstract boolean onOpenPhotoViewer(Post pPost, User pUser);

    public abstract boolean onInviteFriend(Post pPost, User pUser);
}
