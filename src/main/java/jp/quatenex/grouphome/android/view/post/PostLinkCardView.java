/*
 * Renders a link card for a post's attached media set: an optional image loaded through the
 * listener, plus three link-aware text lines for title, subtitle and URL. bind requires the post
 * to carry a valid media set and throws otherwise. The listener must be set first because bind
 * uses it to load the image. setExpanded switches between a padded card background and a bare card
 * with the collapsed layout shown. A click on any part reports onPostClick, first logging an
 * analytics event for posts with official info, and long clicks are never consumed.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.quatenex.myhome.android.model.PhotoSize;
import jp.quatenex.myhome.android.model.PostBody;
import jp.quatenex.myhome.android.model2.MediaSet2;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.ClickableStyleSpanTextView;
import jp.quatenex.myhome.android.view.SpanStyle;

import unnamed.AnalyticsEvent;
import unnamed.CollectionUtils;
import unnamed.DisplayUtils;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.LinkifyHelper;
import unnamed.StringUtils;
import unnamed.Validators;
import unnamed.ViewFinder;

public class PostLinkCardView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener
{
    ImageView imageView;
    ImageView secondaryImage;
    ClickableStyleSpanTextView titleText;
    ClickableStyleSpanTextView subtitleText;
    ClickableStyleSpanTextView urlText;
    View cardView, collapsedView;

    /**
     * Starts false, so the constructor's setExpanded(true) passes the change check and applies the
     * card style.
     */
    boolean expanded;

    Post post;
    PostLinkCardListener listener;
    
    /**
     * This padding is restored on expand, because collapsing sets the card's padding to zero.
     */
    private static final int paddingLeft = DisplayUtils.dpToPx(13f);
    private static final int paddingTop = DisplayUtils.dpToPx(13f);
    private static final int paddingRight = DisplayUtils.dpToPx(13f);
    private static final int paddingBottom = DisplayUtils.dpToPx(13f);
    
    public PostLinkCardView(Context context)
    {
        super(context);

        inflate(context, R.layout.mh_post_home_item_link_view, this);

        imageView = (ImageView) ViewFinder.findById(this, R.id.mh_home_link_view_img);
        secondaryImage = (ImageView) ViewFinder.findById(this, R.id.mh_home_link_view_sub_img);
        titleText = (ClickableStyleSpanTextView) ViewFinder
                .findById(this, R.id.mh_home_link_view_txt_title);
        subtitleText = (ClickableStyleSpanTextView) ViewFinder
                .findById(this, R.id.mh_home_link_view_txt_sub_title);
        urlText = (ClickableStyleSpanTextView) ViewFinder.findById(this, R.id.mh_home_link_view_txt_url);
        cardView = ViewFinder.findById(this, R.id.mh_home_link_view_card_layout);
        collapsedView = ViewFinder.findById(this, R.id.mh_home_link_view_collapsed_layout);

        imageView.setOnClickListener(this);
        imageView.setOnLongClickListener(this);
        imageView.setWillNotCacheDrawing(true);
        secondaryImage.setOnClickListener(this);
        secondaryImage.setOnLongClickListener(this);
        titleText.setOnClickListener(this);
        titleText.setOnLongClickListener(this);
        subtitleText.setOnClickListener(this);
        subtitleText.setOnLongClickListener(this);
        urlText.setOnClickListener(this);
        urlText.setOnLongClickListener(this);

        setOnClickListener(this);
        setOnLongClickListener(this);

        setExpanded(true);
    }

    public final void bind(Post post)
    {
        this.post = post;
        MediaSet2 mediaSet = this.post.media;

        if (Validators.isValidValue(mediaSet))
        {
            // An empty display string hides the image and clears its drawable, so a recycled view
            // doesn't show the previous post's picture.
            String imageURL = mediaSet.toDisplayString(PhotoSize.ADDITIONAL_CONTENT);
            if (StringUtils.isNotEmpty(imageURL))
            {
                imageView.setVisibility(View.VISIBLE);
                secondaryImage.setVisibility(View.GONE);

                listener.loadImage(imageURL, imageView);
            }
            else
            {
                imageView.setVisibility(View.GONE);
                secondaryImage.setVisibility(View.GONE);
                imageView.setImageDrawable(null);
            }

            // readScope, writeScope and shareScope carry the three text lines here, and each line
            // hides its view when its value is null.
            bindText(titleText, mediaSet.readScope);
            bindText(subtitleText, mediaSet.writeScope);
            bindText(urlText, mediaSet.shareScope);
        }
        else
        {
            // Callers must bind only posts with valid media; any other post fails here.
            throw new RuntimeException("Post has not additional contents.");
        }
    }

    public void setOnPostLinkCardViewListener(PostLinkCardListener listener)
    {
        this.listener = listener;
    }

    public final void setExpanded(boolean isExpanded)
    {
        // Nothing happens when the state is unchanged, so repeated calls don't reset the
        // background or request a new layout.
        if (isExpanded != this.expanded)
        {
            if (isExpanded)
            {
                cardView.setBackgroundResource(R.drawable.mh_post_home_content_card_bg);
                collapsedView.setVisibility(View.GONE);
                cardView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            else
            {
                // The card background is removed, and the padding is zeroed explicitly afterwards.
                cardView.setBackgroundDrawable(null);
                collapsedView.setVisibility(View.VISIBLE);
                cardView.setPadding(0, 0, 0, 0);
            }
            // Forces a new layout pass for the changed padding and the collapsed view's
            // visibility.
            cardView.requestLayout();
            this.expanded = isExpanded;
        }
    }

    private void bindText(ClickableStyleSpanTextView textView, PostBody targetText)
    {
        if (targetText == null)
        {
            textView.setVisibility(View.GONE);
        }
        else
        {
            // Plain text is set when there are no link items; with items, link taps in the spans
            // are sent to the listener.
            if (CollectionUtils.isNotEmpty(targetText.items))
            {
                LinkifyHelper.applyLinkSpans(this.post, textView, targetText.title, targetText.items,
                        SpanStyle.POST, listener);
            }
            else
            {
                textView.setText(targetText.title);
            }
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v)
    {
        // With no listener set, taps do nothing, not even the analytics logging.
        if (listener != null)
        {
            if (Validators.isValidValue(post) && Validators.isValidValue(post.official))
            {
                // 공식계정 게시물의 링크카드 클릭 로그 전송
                try
                {
                    EventReporter.newBuilder(AnalyticsEvent.TIMELINE_BUDDY_MESSAGE_LINK_CLICK)
                            .putParam(EventParam.TIMELINE_MID, post.author.userId)
                            .putParam(EventParam.TIMELINE_MESSAGE_ID, post.message)
                            .putParam(EventParam.TIMELINE_LINK_URL, post.media.target.url).send();
                }
                catch (Exception e)
                { /* ignore */}
            }
            listener.onPostClick(v, post);
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        // Always false, so a long press is never consumed by this view.
        return false;
    }
}
