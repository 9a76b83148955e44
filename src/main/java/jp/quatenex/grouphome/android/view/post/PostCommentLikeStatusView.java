/*
 * Renders the bottom strip of a post card: a like count with a like button, a comment count with a
 * comment icon, and two divider views that act as the like and comment tap targets. bind stores
 * the post and sets each group's visibility from the post's permissions, its counts and the
 * showCountAndDivider flag. The click handlers later pass that stored post to the listener, so
 * both bind and setOnPostBottomStatusViewListener must run before any tap. onMeasure pins the
 * layout height to a fixed value, and matches pulses the like button when a message string equals
 * the bound post's message.
 */
package jp.quatenex.grouphome.android.view.post;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostPermissions;

import unnamed.DisplayUtils;
import unnamed.MyHomeViewUtils;
import unnamed.PostUtils;
import unnamed.StringMatcher;
import unnamed.ViewFinder;

public class PostCommentLikeStatusView extends RelativeLayout implements StringMatcher, View.OnClickListener, View.OnLongClickListener
{
    /**
     * Receives every click and long click, so it must be set before the view can be tapped.
     */
    PostEventListener listener;
    Post post;
    Handler handler;

    /**
     * 44dp is converted to pixels once, when the class loads; onMeasure pins the layout height to
     * this value.
     */
    private static final int fixedHeight = DisplayUtils.dpToPx(44f);

    private TextView likeCountText;
    private ImageView commentIcon;
    private TextView commentCountText;
    private ImageView likeButton;
    private View likeDivider;
    private View commentDivider;

    public PostCommentLikeStatusView(Context context)
    {
        super(context);
        // This Handler is bound to the looper of the thread that constructs the view, and
        // onMeasure posts its deferred work to it.
        handler = new Handler();
        
        inflate(context, R.layout.mh_post_home_item_bottom, this);
        
        // The whole strip is clickable: a tap that hits neither divider falls through to onClick's
        // last branch and reports onPostChanged.
        setOnClickListener(this);
        setOnLongClickListener(this);
        setWillNotCacheDrawing(true);

        likeCountText = (TextView) ViewFinder.findById(this, R.id.mh_home_bottom_txt_like_cnt);
        commentIcon = (ImageView) ViewFinder.findById(this,
                R.id.mh_home_bottom_img_comment_icon);
        commentCountText = (TextView) ViewFinder.findById(this,
                R.id.mh_home_bottom_txt_comment_cnt);
        likeButton = (ImageView) ViewFinder.findById(this, R.id.mh_home_bottom_img_like);
        likeDivider = ViewFinder.findById(this, R.id.mh_home_bottom_img_divider_like);
        // The dividers get their own click listener so that onClick can tell a like tap from a
        // comment tap by view identity.
        likeDivider.setOnClickListener(this);
        commentDivider = ViewFinder.findById(this, R.id.mh_home_bottom_img_divider_comment);
        commentDivider.setOnClickListener(this);
        
        ThemeManager.applyViewTheme(this, ThemeKey.MYHOME_POST_BOTTOM);
    }

    public void setOnPostBottomStatusViewListener(PostEventListener listener)
    {
        this.listener = listener;
    }

    /**
     * A count shows only when showCountAndDivider is true, the matching permission is on and the
     * count is above zero. For example, a post with 0 likes hides the like text and the like
     * button even when likes are allowed.
     */
    public final void bind(final Post post, boolean showCountAndDivider)
    {
        this.post = post;

        PostPermissions postPermission = this.post.permissions;

        // Like
        boolean likeFlag = false;
        // The like total is read from post.postList.total, the same total that
        // PostLikesSummaryView shows.
        int likeCount = this.post.postList.total;
        if (showCountAndDivider)
        {
            if (postPermission.allowLike)
            {
                if (likeCount > 0)
                {
                    likeFlag = true;
                }
            }
        }
        if (likeFlag)
        {
            PostUtils.setCappedCountLabel(likeCountText, likeCount, true);
            likeCountText.setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.VISIBLE);
            // The selected state is reset from post.published on every bind, so a recycled view
            // never keeps the previous post's state.
            likeButton.setSelected(this.post.published);
        }
        else
        {
            likeCountText.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
        }

        // Comment
        int commentCount = this.post.recentItems.total;
        boolean commentFlag = false;
        if (showCountAndDivider)
        {
            if (postPermission.allowComment)
            {
                if (commentCount > 0)
                {
                    commentFlag = true;
                }
            }
        }
        if (commentFlag)
        {
            PostUtils.setCountLabel(commentCountText, commentCount);
            commentCountText.setVisibility(View.VISIBLE);
            commentIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            commentCountText.setVisibility(View.GONE);
            commentIcon.setVisibility(View.GONE);
        }

        // Dividers
        if (postPermission.allowLike && postPermission.allowComment)
        {
            likeDivider.setVisibility(View.VISIBLE);
            commentDivider.setVisibility(View.VISIBLE);
        }
        else
        {
            likeDivider.setVisibility(postPermission.allowLike ? View.VISIBLE : View.GONE);
            commentDivider.setVisibility(postPermission.allowComment ? View.VISIBLE : View.GONE);
        }

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Layout params must already exist, so the view has to be added to a parent with params
        // before it is measured.
        ViewGroup.LayoutParams params = getLayoutParams();
        // The height is written only when it differs, so after the first pass nothing more is
        // posted. The current measure specs were built from the old params, which is why the
        // change is applied later rather than in this pass.
        if (params.height != fixedHeight)
        {
            params.height = fixedHeight;

            // apply the new height on the next message loop
            handler.post(new OverlayClickListener(this));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    public final boolean matches(String postMessage) {
        // On API 10 and below no animation is attempted, and the message is reported as not
        // matched.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return false;
        }

        // The post must already be bound. A match starts a new pulse animation on the like button
        // and returns true.
        if (postMessage.equals(post.message)) {
            Animation a = MyHomeViewUtils.createPulseAnimation();

            likeButton.setAnimation(a);
            a.start();

            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v)
    {
        // Taps are sorted by view identity: the like divider, then the comment divider, then any
        // other tap on the strip.
        if (v == likeDivider)
        {
            listener.onClickLike(v, post);
        }
        else if (v == commentDivider)
        {
            listener.onClickComment(v, post);
        }
        else
        {
            listener.onPostChanged(post);
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        // The listener's return value decides whether the long press is consumed.
        return listener.onPostLongClick(v, post);
    }

}
