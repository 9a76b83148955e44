/*
 * Click handler that LinkifyHelper.applySpan attaches to each UserRecallSpan. A click passes the
 * span's target and owner, with the stored post and link actions, to MyHomeLinkHandler.handleLink
 * and returns its result.
 */
package unnamed;

import jp.quatenex.myhome.android.model.Dimensions;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.ModelClickListener;

final class SpanClickHandler
    implements ModelClickListener
{

    private final Post post;
    private final MyHomeLinkActions linkContext;

    @Override
    public final boolean onModelClick(Dimensions dimensions)
    {
        return MyHomeLinkHandler.handleLink(post, dimensions.photoType, dimensions.owner, linkContext);
    }

    public SpanClickHandler(Post post1, MyHomeLinkActions myhomelinkactions)
    {
        post = post1;
        linkContext = myhomelinkactions;
    }
}
