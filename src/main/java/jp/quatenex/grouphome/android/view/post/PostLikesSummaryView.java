/*
 * Shows the avatars of up to six likers of a post with a capped total count, and hides avatars
 * that don't fit the container's measured width. bind rebuilds the avatar row from post.postList,
 * reusing PostProfileImageView instances cached in avatarViews by position. onMeasure measures
 * once, hides the cached avatars beyond the number that fit, then measures again. Any tap on the
 * view reports onClickContent to the listener.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostItem;
import jp.quatenex.myhome.android.model2.PostList;

import unnamed.DisplayUtils;
import unnamed.PostUtils;
import unnamed.ViewFinder;

public class PostLikesSummaryView extends RelativeLayout implements View.OnClickListener
{
    PostMenuListener listener;
    Post post;
    /**
     * The number of avatars added by the last bind; onMeasure never leaves more than this visible.
     */
    int shownCount;

    final LinearLayout avatarContainer;
    final TextView countText;
    final View summaryDivider;
    
    private final int maxAvatars = 6;
    private final int avatarSpacing = DisplayUtils.dpToPx(3);
        
    /**
     * Avatars cached by index. The cache grows on demand and never shrinks, so views built for one
     * post are reused for later ones.
     */
    final ArrayList avatarViews = new ArrayList();
    
    public PostLikesSummaryView(Context context)
    {
        super(context);
        
        inflate(context, R.layout.mh_post_home_item_like_media_view, this);
        
        setWillNotCacheDrawing(true);
        
        avatarContainer = (LinearLayout) ViewFinder.findById(this, R.id.mh_home_like_media_view_img_container);
        avatarContainer.setWillNotCacheDrawing(true);
        countText = (TextView) ViewFinder.findById(this, R.id.mh_home_like_media_view_txt_count);
        summaryDivider = ViewFinder.findById(this, R.id.mh_home_like_media_view_divider);
        
        setOnClickListener(this);
    }

    
    public void setOnPostLikesSummaryViewListener(PostMenuListener listener)
    {
        this.listener = listener;
    }
    
    public final void bind(Post post, boolean showCountAndDivider)
    {
        this.post = post;
        
        if (showCountAndDivider)
        {
            countText.setVisibility(View.VISIBLE);
            summaryDivider.setVisibility(View.VISIBLE);
        }
        else
        {
            countText.setVisibility(View.GONE);
            summaryDivider.setVisibility(View.GONE);
        }
        
        // 우선 모든 컨텐츠를 삭제한다.
        PostList postList = this.post.postList;
        avatarContainer.removeAllViews();

        final Context context = getContext();
        // For example, 10 likers give 6 avatars, 2 likers give 2, and an empty list gives none.
        shownCount = Math.min(postList.size(), maxAvatars);
        for (int i = 0; i < shownCount; i++)
        {
            PostItem postItem = (PostItem) postList.get(i);
            PostProfileImageView avatar = null;
            try
            {
                // 아바타 뷰 재사용
                avatar = (PostProfileImageView) avatarViews.get(i);
            }
            catch (Exception e)
            {
                // 없으면 새로 만듬
                avatar = new PostProfileImageView(context);
                // The listener in effect when the avatar is created is kept, so a later
                // setOnPostLikesSummaryViewListener call does not reach cached avatars.
                avatar.setOnPostProfileListener(listener);
                
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = avatarSpacing;

                avatar.setLayoutParams(params);
                avatar.setProfileImageSize(DisplayUtils.dpToPx(33f), DisplayUtils.dpToPx(33f));
                avatar.setLikeTypeImageSize(DisplayUtils.dpToPx(26f), DisplayUtils.dpToPx(26f));
                avatar.setLikeTypeImageMargin(DisplayUtils.dpToPx(14f), DisplayUtils.dpToPx(11f));
                
                // The cache fills in order from index 0, so a lookup fails only when i equals the
                // cache size, and add places the new avatar exactly at i.
                avatarViews.add(avatar);
            }
            avatarContainer.addView(avatar);
            // Visibility is reset because onMeasure may have hidden this cached avatar during an
            // earlier, narrower layout.
            avatar.setVisibility(View.VISIBLE);
            avatar.bindPostWithItem(this.post, postItem);
        }

        // The label uses the list's total, not the number of avatars shown.
        PostUtils.setCappedCountLabel(countText, post.postList.total, true);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // 먼저 전체 뷰를 전체 사이즈 기준으로 측정한다.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // 측정 후에 결과로부터 visibility 를 결정한다.
        final int avatarViewWidth = DisplayUtils.dpToPx(43.33f);
        // Each avatar is taken as 43.33dp wide, and integer division drops a partial slot; for
        // example, a 200dp container fits 4.
        final int maxVisible = avatarContainer.getMeasuredWidth() / avatarViewWidth;

        // Everything from min(shownCount, fit) up to the cache size is hidden, including cached
        // avatars this bind didn't add.
        int i = Math.min(shownCount, maxVisible);
        for (int size = avatarViews.size(); i < size; i++)
        {
            ((View) avatarViews.get(i)).setVisibility(GONE);
        }
        
        // visibility 변경 후 다시 재측정
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    public void onClick(View v)
    {
        // A tap anywhere on the summary reports the whole post, not a single liker.
        listener.onClickContent(v, post);
    }

}
