package unnamed;

import jp.quatenex.myhome.android.model2.Post;

public final class OriginalPostResolver
{

    /**
     * Returns post.content.post, or null when post or its content fails validation.
     */
    public static Post getOriginalPost(Post post)
    {
        Post result;
        if(Validators.isValidValue(post) && Validators.isValidValue(post.content))
        {
            result = post.content.post;
        } else
        {
            result = null;
        }
        return result;
    }
}
