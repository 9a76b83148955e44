/*
 * Builds the lower part of a post card: a like and comment status bar, then a container whose
 * child 0 is a likes summary followed by views for recent comments. bind rebuilds the container
 * each time, reuses comment views cached in commentViews, and hides the container when it shows
 * neither likes nor comments. setOnPostBottomListener should be called before bind, because a
 * comment view gets the listener only when it is first created.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.myhome.android.model2.Post;
import unnamed.DisplayUtils;
import unnamed.StringMatcher;
import unnamed.Validators;

public class PostBottomView extends LinearLayout implements StringMatcher
{
	private static final int topPadding;
    private static final int lastCommentPadding;
    private static final int summaryTopPadding;
    private static final int summaryBottomPadding;
    static {
    	topPadding =  DisplayUtils.dpToPx(8.66F);
        lastCommentPadding = DisplayUtils.dpToPx(10.0F);
        summaryTopPadding = DisplayUtils.dpToPx(4.0F);
        summaryBottomPadding = DisplayUtils.dpToPx(4.0F);
    }
 
    private PostCommentLikeStatusView likeStatusView;
    private LinearLayout commentContainer;
    private PostLikesSummaryView likesSummaryView;
    private ArrayList commentViews;
    private Post post;
    private PostViewListener listener;
    
    public PostBottomView(Context context)
    {
        super(context);
        commentViews = new ArrayList();
        setOrientation(VERTICAL);
       
        likeStatusView = new PostCommentLikeStatusView(context);
        likeStatusView.setOnPostBottomStatusViewListener(listener);
        addView(likeStatusView);

        commentContainer = new LinearLayout(context);
        commentContainer.setOrientation(VERTICAL);
        addView(commentContainer);
        
        ThemeManager.applyItem(commentContainer, ThemeKey.MYHOME_POST_BOTTOM_HAS_COMMENT, 2131626677);

        likesSummaryView = new PostLikesSummaryView(context);
        likesSummaryView.setPadding(0, summaryTopPadding, 0, summaryBottomPadding);
        
        // The likes summary is added first and never removed, so it always stays child 0 of the
        // container.
        commentContainer.addView(likesSummaryView);
        
    }

    public void setOnPostBottomListener(PostViewListener listener)
    {
        this.listener = listener;
        likesSummaryView.setOnPostLikesSummaryViewListener(this.listener);
        likeStatusView.setOnPostBottomStatusViewListener(this.listener);
    }

    public final void bind(Post post, boolean showComments, int maxCommentViews, boolean viewChangeEnabled)
    {
        this.post = post;
        likeStatusView.bind(post, true);
        int numLikes = 0;
        int numComments = 0;
        if(showComments)
        {
            if(Validators.isValidValue((Object) post.postList) && post.postList.size() > 0 && post.permissions.allowLike)
            {
                // numLikes acts as a flag here: 1 means the summary is shown, not a count of
                // likes.
                numLikes = 1;
                likesSummaryView.setVisibility(VISIBLE);
                likesSummaryView.bind(post, viewChangeEnabled);
            } else
            {
                likesSummaryView.setVisibility(GONE);
                numLikes = 0;
            }
            if(maxCommentViews > 0 && Validators.isValidValue((Object) post.recentItems) && post.permissions.allowComment)
            {
            	 // The comment count is capped by maxCommentViews; for example, 5 recent items
            	 // with a cap of 2 shows 2.
            	 numComments = Math.min(post.recentItems.size(), maxCommentViews);
            }
            // keep the likes summary at index 0, drop the previous comment views
            int stackedCount = commentContainer.getChildCount() - 1;
            // Removing from the end keeps the lower indices valid while the loop runs.
            for(int i = stackedCount; i > 0; i--)
            {
                commentContainer.removeViewAt(i);
            }

            Context context = getContext();
            // Comments are bound from the last recent item backward; with 5 items and 2 views,
            // indices 4 and 3 are shown.
            int postListIndex = post.recentItems.size() - 1;
            for(int i = 0; i < numComments; i++)
            {
                PostCommentView commentView;
                try
                {
                    // A missing cache entry throws, and the catch creates a view and adds it to
                    // the cache; because i goes up by one each pass, the cache grows to exactly
                    // the largest count ever needed.
                    commentView = (PostCommentView)commentViews.get(i);
                }
                catch(Exception e)
                {
                    commentView = new PostCommentView(context);
                    commentView.setOnPostCommentViewListener(listener);
                    commentViews.add(commentView);
                }
                // Only the last comment gets extra bottom padding, and every comment gets the same
                // top padding.
                int bottomPadding = i != numComments - 1 ? 0 : lastCommentPadding;
                commentView.setPadding(0, topPadding, 0, bottomPadding);
                commentView.bind(post, postListIndex, viewChangeEnabled);
                commentContainer.addView(commentView);
                postListIndex--;
            }

        } else
        {
            numComments = 0;
            numLikes = 0;
        }
        if(numLikes == 0 && numComments == 0)
        {
            // With nothing to show, the container is hidden and the status bar takes the plain
            // bottom theme, not the one used when comments follow.
            commentContainer.setVisibility(GONE);
            ThemeManager.applyItem(likeStatusView, ThemeKey.MYHOME_POST_BOTTOM, 2131626676);
        } else
        {
            commentContainer.setVisibility(VISIBLE);
            ThemeManager.applyItem(likeStatusView, ThemeKey.MYHOME_POST_BOTTOM_HAS_COMMENT, 2131626676);
        }
    }

    public void setPaddingContents(int left, int top, int right, int bottom)
    {
        // Side padding goes to both parts, and bottom padding goes only to the comment container.
        likeStatusView.setPadding(left, 0, right, 0);
        commentContainer.setPadding(left, 0, right, bottom);
    }

	@Override
	public final boolean matches(String filterRegex)
	{
		// Only the status bar decides whether the filter matches.
		return likeStatusView.matches(filterRegex);
	}
}
