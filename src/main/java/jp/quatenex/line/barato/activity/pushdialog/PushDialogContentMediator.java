/*
 * Horizontal pager of three pages, each popup_width wide, held in one LinearLayout, with page 1 as
 * the page where the current push message is bound. On code 1301, setStatus binds
 * PushDialogState.current to page 1 and posts a scroll there; updatePages binds the previous and
 * next messages beside a given page. When a flagged scroll lands exactly on a page offset,
 * onScrollChanged has PushDialogManager's data source load the message for that side.
 * setHandlerAndDrawableFactory must be called before code 1301 arrives, because that code posts on
 * the handler and loads stickers through the factory.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.BaseImageFactory;
import unnamed.ImageSource;
import unnamed.StickerContentRequest;
import jp.quatenex.line.barato.common.access.StickerType;
import unnamed.NotificationTextHelper;

public class PushDialogContentMediator extends HorizontalScrollView
{

    private BaseImageFactory drawableFactory;
    private Handler handler;
    private GestureListener gestureListener;
    private LinearLayout container;

    boolean enabled;
    boolean hasNext;
    boolean hasPrevious;
    /**
     * True while a scroll toward currentPage is expected; onScrollChanged clears it on arrival, so
     * each such scroll triggers at most one page load.
     */
    boolean scrolling;
    private Context context;
    /**
     * Index of the shown page; scrollToPage clamps it to 0..pageCount-1, and 1 is the middle of
     * the three pages.
     */
    int currentPage;
    /**
     * Defaults to 80 px and becomes pageWidth / 8 in initView, e.g. 40 px for a 320 px page.
     */
    int flingThreshold;
    private int pageCount;
    private int pageWidth;
    private boolean firstShow;
    
    
    View.OnTouchListener touchListener;

    /**
     * Unlike the attribute constructors, this one never calls initView, so container stays null
     * and pageCount stays 0; setStatus 1301 and bindPage then return early.
     */
    public PushDialogContentMediator(final Context context)
    {
        super(context);
        this.pageWidth = 0;

        this.flingThreshold = 80;
        this.currentPage = 1;
        this.pageCount = 0;
        this.firstShow = true;

        this.context = context;
    }

    public PushDialogContentMediator(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        this.pageWidth = 0;

        this.flingThreshold = 80;
        this.currentPage = 1;
        this.pageCount = 0;
        this.firstShow = true;

        this.context = context;
        initView();
    }

    public PushDialogContentMediator(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        this.pageWidth = 0;

        this.flingThreshold = 80;
        this.currentPage = 1;
        this.pageCount = 0;
        this.firstShow = true;

        this.context = context;
        initView();
    }

    public void setHandlerAndDrawableFactory(final Handler handler, final BaseImageFactory drawableFactory)
    {
        this.handler = handler;
        this.drawableFactory = drawableFactory;
    }

    @Override
    public boolean onTrackballEvent(final MotionEvent event)
    {
        // Reports trackball moves as handled and every other action as not handled, without
        // calling super, so the scroll view's own trackball handling never runs.
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);

        // Fires only when a flagged scroll lands exactly on the current page's offset; the
        // in-between positions of a smooth scroll are ignored.
        if (this.scrolling && l == this.pageWidth * this.currentPage)
        {
            this.scrolling = false;

            // Landing on page 1 gives newPageNum 0 and loads nothing; page 2 loads pageNumber + 1
            // and page 0 loads pageNumber - 1, e.g. pageNumber 4 on page 2 loads index 5.
            final int newPageNum = this.currentPage - 1;
            if (newPageNum != 0)
            {
                final PushDialogManager notifier = PushDialogManager.getInstance();
                notifier.setSelectionPending(false);
                final int newItemIndex = newPageNum + PushDialogState.pageNumber;
                notifier.dataSource.loadPage(newItemIndex);
            }
        }
    }

    private void initView()
    {
        this.firstShow = true;
        this.scrolling = false;
        this.enabled = true;

        if (this.getChildCount() > 0)
        {
            this.removeAllViews();
        }

        this.container = new LinearLayout(this.context);
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        final FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        super.addView(this.container, -1, flp);

        setSmoothScrollingEnabled(true);
        setHorizontalFadingEdgeEnabled(false);
        setHorizontalScrollBarEnabled(false);
        super.clearFocus();

        this.gestureListener = new GestureListener(this);
        super.setOnTouchListener(this.gestureListener);

        this.currentPage = 1;
        this.pageCount = 3;
        this.pageWidth = this.context.getResources().getDimensionPixelSize(R.dimen.popup_width);
        this.flingThreshold = (this.pageWidth / 8);
        addPageViews();
    }

    private void addPageViews()
    {
        // Each page is exactly pageWidth wide and fills the height (-1 is MATCH_PARENT), so page n
        // starts at x = n * pageWidth, the offset that scrollToPage and onScrollChanged compute.
        final android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.pageWidth, -1);

        for (int i = 0; i < 3; i++)
        {
            final View layout = View.inflate(this.context, R.layout.push_dialog_content, null);
            ThemeManager.applyViewTheme(layout, ThemeKey.NOTIFICATION_POPUP);
            this.container.addView(layout, -1, lp);
        }
    }

    public final void releaseViews()
    {
        // Drops each page's sticker drawable before removing the pages; afterwards container is
        // null, so bindPage and setStatus 1301 return early.
        for (int i = 0; i < this.container.getChildCount(); i++)
        {
            final View child = this.container.getChildAt(i);
            final DImageView imageView = (DImageView) child.findViewById(R.id.sticker_image);
            if (imageView != null)
            {
                imageView.setImageDrawable(null);
            }
        }
        this.container.removeAllViews();
        if (super.getChildCount() > 0)
        {
            super.removeAllViews();
        }
        this.container = null;
    }

    final void scrollToPage(final int pageNum, final boolean smooth)
    {
        // Clamps to a valid page: with pageCount 3, pageNum 5 becomes 2 (x = 2 * pageWidth) and -1
        // becomes 0.
        this.currentPage = Math.max(0, Math.min(this.pageCount - 1, pageNum));
        final int x = this.currentPage * this.pageWidth;
        if (x != getScrollX())
        {
            if (smooth)
            {
                // Only smooth scrolls set scrolling, so an instant scrollTo does not cause a load
                // in onScrollChanged unless the flag was already set.
                this.scrolling = true;
                smoothScrollTo(x, 0);
                return;
            }
            scrollTo(x, 0);
        }
    }

    /**
     * Called for every event code: 1301 binds the current message, 1310 sets enabled true, 1311
     * and 1312 set it false, and any other code is ignored.
     */
    public void setStatus(final int what, final Object payload)
    {
        switch (what)
        {
        case 1301:
            if (this.container == null)
            {
                break;
            }
            // Flagged before binding, so when the delayed scroll reaches page 1, onScrollChanged
            // clears the flag; newPageNum is 0 there, so no load happens.
            this.scrolling = true;

            int page = 1;
            // Every bind, the first one too, uses page 1. The scroll to that page is
            // posted 200 ms later.
            this.currentPage = page;

            // Passing true gives this page the fade-in (first show only) and a sticker load
            // callback with the progress bar.
            this.bindPage(page, PushDialogState.current, true);
            this.handler.postDelayed(new ScrollToPageTask(this, page), 200L);
            firstShow = false;
            break;
        case 1310:
            this.enabled = true;
            break;
        case 1311:
            this.enabled = false;
            break;
        case 1312:
            this.enabled = false;
            break;
        }
    }

    /** 
     * Shows the given page and binds the previous and next messages to the pages beside it.
     */
    final void updatePages(final int pageNum) {
        // Jumps without animation; scrolling is cleared below anyway, so this move never loads a
        // page.
        this.scrollToPage(pageNum, false);

        if (PushDialogState.isDetail())
        {
            final PushMessage prevMessage = PushDialogState.previous;
            // With pageNum 1 the neighbours land on pages 0 and 2; with pageNum 0 the previous
            // index -1 is skipped by bindPage.
            final int prevPageNum = pageNum - 1;
            this.bindPage(prevPageNum, prevMessage, false);
            this.hasPrevious = (prevMessage != null);

            final PushMessage nextMessage = PushDialogState.next;
            final int nextPageNum = pageNum + 1;
            this.bindPage(nextPageNum, nextMessage, false);
            this.hasNext = (nextMessage != null);
        }
        else
        {
            this.hasPrevious = false;
            this.hasNext = false;
        }

        this.scrolling = false;
        // Paging is locked (enabled, see GestureListener) only when there is neither a previous nor a
        // next message.
        if ((this.hasPrevious) || (this.hasNext))
        {
            this.enabled = false;
        }
        else
        {
            this.enabled = true;
        }
    }

    /**
     * Fills one page: an index below 0 or with no child is skipped, a null message hides the page,
     * and otherwise text, placeholder or sticker is shown by detail mode and content type.
     */
    private void bindPage(final int pageNum, final PushMessage message, final boolean oppenAnim)
    {
        if ((this.container == null) || (pageNum < 0))
        {
            return;
        }
        final View view = this.container.getChildAt(pageNum);
        if (view == null)
        {
            return;
        }
        if (message == null)
        {
            // INVISIBLE rather than GONE keeps the page's width, so the other pages stay at their
            // n * pageWidth offsets.
            view.setVisibility(View.INVISIBLE);
            return;
        }

        view.setVisibility(View.VISIBLE);

        final Context context = this.context;
        final StickerView stickerView = (StickerView) view.findViewById(R.id.sticker_image);
        final TextView messageText = (TextView) view.findViewById(R.id.message);
        messageText.scrollTo(0, 0);

        if (message.isTextOnly())
        {
            if (!PushDialogState.isDetail())
            {
                messageText.setText(R.string.sys_cant_see_sns);
            }
            else
            {
                messageText.setText(message.getMessageText());
                messageText.setVisibility(View.VISIBLE);
            }
            BaseImageFactory.releaseDrawable(stickerView);
            stickerView.setVisibility(View.INVISIBLE);
        }
        else if (!PushDialogState.isDetail())
        {
            BaseImageFactory.releaseDrawable(stickerView);
            stickerView.setVisibility(View.INVISIBLE);
            messageText.setText(R.string.sys_cant_see_sns);
            messageText.setVisibility(View.VISIBLE);
        }
        else
        {
            String message1 = getContext().getString(R.string.sys_cant_see_sns);
            // -1 means no sticker image; a STICKER message with a sticker id of 0 or more replaces
            // it, while a negative id falls back to formatted sender text.
            long styleResourceId = -1L;

            final String senderName = message.getSenderName();
            switch (message.getContentType()) {
            case STICKER:
                final long sticekrId = message.getStickerId();
                if (sticekrId < 0L) {
                    message1 = NotificationTextHelper.formatUserMessage(context, senderName);
                }
                else {
                    styleResourceId = sticekrId;
                }
                break;
            case VOIP_VOICE:
                message1 = context.getString(R.string.voip_missed_call_message);
                break;
            default:
                message1 = message.getMessageText();
                break;
            }

            final View progressBar = view.findViewById(R.id.progress_bar);
            if (styleResourceId != -1L) {
                ImageSource imageSource = StickerContentRequest.create(message.getStickerPackageId(),
                        message.getStickerPackageVersion(), message.getStickerId(), (StickerType) null);

                ImageLoadCallback callback = null;
                // Only the bind with oppenAnim true gets a callback with the sticker view,
                // progress bar and sticker param; neighbour pages load without one.
                if (oppenAnim) {
                    callback = new ImageLoadCallback(this, stickerView, progressBar, message.getStickerParam());
                }

                drawableFactory.displayImageSource(stickerView, imageSource, callback);

                stickerView.setVisibility(View.VISIBLE);
                messageText.setText("");
                messageText.setVisibility(View.INVISIBLE);
            } else {
                messageText.setText(message1);
                messageText.setVisibility(View.VISIBLE);
                messageText.invalidate();
                BaseImageFactory.releaseDrawable(stickerView);
                stickerView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }

        // Fades the page from alpha 0 to 1 over 200 ms; fill before and after hold the start alpha
        // until it begins and the end alpha once it ends.
        if (this.firstShow && oppenAnim)
        {
            final AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(200L);
            animation.setFillBefore(true);
            animation.setFillAfter(true);
            animation.setInterpolator(AnimationUtils.loadInterpolator(this.context,
                    android.R.anim.accelerate_decelerate_interpolator));
            view.startAnimation(animation);
        }
    }
}
