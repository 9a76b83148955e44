/*
 * Renders one comment under a post: the author's avatar and name, an account badge, a relative
 * time, and then either the comment text, a placeholder for a replaced comment, or a sticker with
 * an optional animation/sound badge. bind finds the comment by index in post.recentItems and fills
 * every child, hiding the content views first so a recycled row shows nothing stale. Clicks and
 * long clicks pass the bound post and comment to the PostActionListener; the sticker view is
 * routed to sticker-specific callbacks. A comment flagged loaded plays a one-time highlight
 * transition, and bind then clears the flag.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.ApprovalStatus;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.view.ClickableStyleSpanTextView;
import jp.quatenex.myhome.android.view.SpanStyle;

import unnamed.DisplayUtils;
import unnamed.MyHomeViewUtils;
import unnamed.StringUtils;
import unnamed.Validators;
import unnamed.ViewFinder;

public class PostCommentView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener
{
    final PostProfileImageView profileImage;
    final ImageView badgeIcon; // V.ICON 용
    final TextView nameText;
    final TextView timeText;
    final ClickableStyleSpanTextView contentText;
    final View stickerLayout;
    final StickerView stickerView;
    final ImageView stickerBadge;
    final View highlightView;

    /**
     * This listener is shared with the profile image and the text spans, and bind also uses it to
     * load sticker images, so it must be set before bind.
     */
    PostActionListener listener;

    Post post;
    /**
     * Null after a failed index lookup in bind.
     */
    ThreadInfo comment;
    boolean expanded;

    public PostCommentView(Context context)
    {
        super(context);

        inflate(context, R.layout.mh_post_comment_item_layout, this);

        setWillNotCacheDrawing(true);

        profileImage = (PostProfileImageView) ViewFinder.findById(this,
                R.id.mh_comment_lv_item_profile_image);
        badgeIcon = (ImageView) ViewFinder.findById(this, R.id.mh_comment_lv_item_vbadge);
        nameText = (TextView) ViewFinder.findById(this, R.id.mh_comment_lv_item_name_text);
        timeText = (TextView) ViewFinder.findById(this, R.id.mh_comment_lv_item_time_text);
        contentText = (ClickableStyleSpanTextView) ViewFinder.findById(this,
                R.id.mh_comment_lv_item_content_text);
        stickerLayout = ViewFinder.findById(this, R.id.mh_post_comment_sticker_layout);
        stickerView = (StickerView) ViewFinder.findById(this, R.id.mh_post_comment_sticker_view);
        stickerBadge = (ImageView) ViewFinder.findById(this, R.id.mh_post_comment_sticker_badge);
        highlightView = ViewFinder.findById(this, R.id.mh_post_comment_highlight_layout);

        setOnClickListener(this);
        stickerView.setOnClickListener(this);
        contentText.setOnClickListener(this);
        nameText.setOnClickListener(this);

        setOnLongClickListener(this);
        contentText.setOnLongClickListener(this);
        stickerView.setOnLongClickListener(this);
    }

    public void setOnPostCommentViewListener(PostActionListener listener)
    {
        // Profile image taps go straight to this same listener, not through this view's onClick.
        this.listener = listener;
        profileImage.setOnPostProfileListener(this.listener);
    }

    @Override
    public void onClick(View view)
    {
        // Only the sticker view has its own branch. The row, the content text and the name text
        // all open the thread.
        if (view == stickerView)
        {
            // comment.permissions holds the comment's sticker model; bind reads it as a
            // StickerModel too.
            listener.onClickSticker(view, post, comment.permissions);
        }
        else
        {
            listener.onClickThread(post, comment);
        }
    }

    @Override
    public boolean onLongClick(View view)
    {
        // As in onClick, only the sticker gets its own callback, and the listener's return value
        // decides whether the long press is consumed.
        if (view == stickerView)
        {
            return listener.onStickerAction(view, post, comment.permissions, comment);
        }
        else
        {
            return listener.onLongClickThread(post, comment);
        }
    }

    /**
     * index is a position in post.recentItems. Any exception from the lookup or the cast, for
     * example index 5 on a list of 3, leaves comment null and returns early, so the children keep
     * whatever they showed before.
     */
    public final void bind(Post post, int index, boolean expanded)
    {
        this.post = post;
        this.expanded = expanded;

        try
        {
            comment = (ThreadInfo) this.post.recentItems.get(index);
        }
        catch (Exception e)
        {
            comment = null;
            return;
        }

        profileImage.bindPostWithDescription(this.post, comment);

        if (Validators.isValidValue(comment.author))
        {
            nameText.setText(comment.author.displayName);
        }
        else
        {
            nameText.setText("unknown");
        }

        // A badge appears only when the comment is the post's own and the post has valid official
        // info. LINE_AT picks one of two badges by approval status, OFFICIAL shows the group
        // badge, and any other type shows none.
        if (comment.isOwnPost(post) && Validators.isValidValue(post.official))
        {
            switch (post.official.accountType)
            {
                case LINE_AT:
                    badgeIcon.setVisibility(View.VISIBLE);
                    badgeIcon.setImageResource(post.official.approval == ApprovalStatus.APPROVED ? R.drawable.mh_home_icon_vbadge
                            : R.drawable.mh_home_icon_dbadge);
                    break;
                case OFFICIAL:
                    badgeIcon.setVisibility(View.VISIBLE);
                    badgeIcon.setImageResource(R.drawable.mh_home_icon_group_vbadge);
                    break;
                default:
                    badgeIcon.setVisibility(View.GONE);
            }
        }
        else
        {
            badgeIcon.setVisibility(View.GONE);
        }

        if (this.post != null)
        {
            timeText.setText(MyHomeViewUtils.formatCount(comment.timestamp));
        }

        // All three are hidden before the content is chosen, because a recycled row may still show
        // the previous comment's text or sticker.
        contentText.setVisibility(View.GONE);
        stickerLayout.setVisibility(View.GONE);
        stickerBadge.setVisibility(View.GONE);

        // A pinned comment shows only the replaced-comment string, in a fixed color, and never a
        // sticker.
        if (comment.pinned)
        {
            contentText.setTextColor(0xffaaaaaa);
            contentText.setText(R.string.mh_post_replaced_comment);
            contentText.setVisibility(View.VISIBLE);
        }
        else
        {
            // Text and sticker are independent here, so a comment that has both shows both.
            if (StringUtils.isNotEmpty(comment.description))
            {
                contentText.setTextColor(0xff555c66);
                contentText.setVisibility(View.VISIBLE);
                PostTextView.applyText(contentText, this.post, comment.description, comment.items, SpanStyle.COMMENT,
                        expanded, false, listener);
            }
            if (Validators.isAvailable(comment.permissions))
            {
                final StickerModel sticker = comment.permissions;
                PostCommentView.this.stickerLayout.setVisibility(View.VISIBLE);

                StickerModel tempSticker = sticker;
                // A null or EMPTY sticker is swapped for a fresh 54dp-square model so the sticker
                // area keeps a size. In the normal case tempSticker is the comment's own model, so
                // the text assigned below is stored on it.
                if (sticker == null || sticker == StickerModel.EMPTY) // 무의미한 데이터인 경우
                {
                    tempSticker = new StickerModel();
                    tempSticker.width = DisplayUtils.dpToPx(54f);
                    tempSticker.height = tempSticker.width;
                }

                final int width = tempSticker.width;
                final int height = tempSticker.height;

                // A zero width or height skips the resizing and the badge, leaving the sticker
                // view's previous layout params in place. The image is still requested.
                if (width != 0 && height != 0)
                {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerView
                            .getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    layoutParams.topMargin = DisplayUtils.dpToPx(6f);

                    if ((tempSticker.type.hasAnimation() || tempSticker.type.hasSound()))
                    {
                        layoutParams = (RelativeLayout.LayoutParams) stickerBadge.getLayoutParams();
                        // The badge margins are offset from the sticker's own size, so the badge
                        // follows the sticker's size. For a 54dp sticker the top margin is about
                        // 54 − 25.86 ≈ 28dp and the left margin about 54 − 27.20 ≈ 27dp.
                        layoutParams.topMargin = height - DisplayUtils.dpToPx(25.863f);
                        layoutParams.leftMargin = width - DisplayUtils.dpToPx(27.203f);
                        stickerBadge.setVisibility(View.VISIBLE);
                    }
                }
                if (tempSticker.text == null)
                {
                    // A missing text falls back to the post's message joined with the comment
                    // index. That string is passed on to loadStickerImage.
                    tempSticker.text = this.post.message + comment.index;
                }
                listener.loadStickerImage(tempSticker, stickerView, tempSticker.text);
            }
        }

        // If it is changed to a loaded once, do the overlay animation
        if (comment.loaded)
        {
            // The flag is cleared before animating, so the highlight plays only on the first bind
            // after loading, and rebinding the same comment does not replay it.
            comment.loaded = false;
            // Setting a background resource can replace the view's padding with the drawable's
            // own, so the current padding is saved here and reapplied afterwards.
            int left = highlightView.getPaddingLeft();
            int top = highlightView.getPaddingTop();
            int right = highlightView.getPaddingRight();
            int bottom = highlightView.getPaddingBottom();

            highlightView.setBackgroundResource(R.drawable.mh_post_comment_full_overlay);
            highlightView.setPadding(left, top, right, bottom);
            // The overlay resource must be a TransitionDrawable or this cast fails.
            // startTransition(1000) runs the transition over one second.
            TransitionDrawable drawable = (TransitionDrawable) highlightView.getBackground();
            drawable.startTransition(1000);
        }
    }

    public void setExtraPaddingTop(int top)
    {
        // This replaces all outer padding and sets left, right and bottom to zero.
        super.setPadding(0, top, 0, 0);
    }

    public void setInnerPadding(int left, int top, int right, int bottom)
    {
        // Inner padding goes on the highlight view; bind saves and restores it around its
        // background swap.
        highlightView.setPadding(left, top, right, bottom);
    }
}
