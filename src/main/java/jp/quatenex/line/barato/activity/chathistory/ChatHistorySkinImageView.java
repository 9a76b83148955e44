/*
 * Draws the chat history background in one of three modes chosen by skinEnabled and skinDrawable.
 * setDefault loads three bundled bitmaps that onDraw lays over a default color at fixed offsets;
 * setSkin stores a caller's drawable and, for a bitmap, precomputes skinBounds that scale it to
 * the screen; the overridden setBackground methods fall back to an ordinary view background. Each
 * entry point first resets the mode through setBackgroundDrawable(null) or the flags, then sets
 * its own state and calls postInvalidate, so the next onDraw picks the branch. Sizes come from the
 * whole screen minus the status bar, not from the view's measured size.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import jp.quatenex.line.barato.R;

import unnamed.DisplayUtils;

public class ChatHistorySkinImageView extends ImageView
{
    //スキン関連
    private BitmapDrawable topImage;
    private BitmapDrawable middleImage;
    private BitmapDrawable bottomImage;
    /**
     * Bitmap sizes are cached: each pair is read only while it is still zero.
     */
    private int topImageWidth;
    private int topImageHeight;
    private int middleImageWidth;
    private int middleImageHeight;
    private int bottomImageWidth;
    private int bottomImageHeight;
    /**
     * Screen width and height minus the status bar, refreshed on each setDefault or setSkin;
     * onDraw and the bounds math use these instead of the view size.
     */
    private int contentWidth;
    private int contentHeight;
    /**
     * Resource margins loaded lazily by loadPadding; the draw area for skins is contentHeight
     * minus both.
     */
    private int paddingTop;
    private int paddingBottom;

    // スキン表示か通常壁紙か
    private Drawable skinDrawable;

    // スキン以外で壁紙を表示する場合に描画範囲
    private Rect skinBounds;

    /**
     * True only after setDefault; any setBackground call turns it off again.
     */
    private boolean skinEnabled;

    public ChatHistorySkinImageView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ChatHistorySkinImageView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ChatHistorySkinImageView(final Context context)
    {
        super(context);
    }

    /**
     * デフォルトの壁紙設定
     */
    public void setDefault()
    {
        // Must come first: the overridden setBackgroundDrawable clears skinEnabled and
        // skinDrawable, so the assignments at the end would be undone if it ran later.
        this.setBackgroundDrawable(null);

        this.contentWidth = DisplayUtils.getScreenWidth();
        this.contentHeight = DisplayUtils.getScreenHeight();
        this.contentHeight -= DisplayUtils.getStatusBarHeight();

        this.loadPadding();
        // Drawables are loaded once and kept. A resource that is not a BitmapDrawable throws
        // ClassCastException, which the catch swallows, leaving that field null so onDraw skips
        // the default branch.
        try
        {
            if (this.topImage == null)
            {
                this.topImage = (BitmapDrawable) getContext().getResources()
                        .getDrawable(R.drawable.ico_skin_cco_off);
            }
            if (this.middleImage == null)
            {
                this.middleImage = (BitmapDrawable) getContext().getResources()
                        .getDrawable(R.drawable.bg_skin_cco_off);
            }
            if (this.bottomImage == null)
            {
                this.bottomImage = (BitmapDrawable) getContext().getResources()
                        .getDrawable(R.drawable.bg_line);
            }

            if (this.topImageWidth == 0 || this.topImageHeight == 0)
            {
                this.topImageWidth = this.topImage.getBitmap().getWidth();
                this.topImageHeight = this.topImage.getBitmap().getHeight();
            }
            if (this.middleImageWidth == 0 || this.middleImageHeight == 0)
            {
                this.middleImageWidth = this.middleImage.getBitmap().getWidth();
                this.middleImageHeight = this.middleImage.getBitmap().getHeight();
            }
            // The banner size is set only in portrait, scaled to full width with its aspect kept:
            // a 540x100 banner on a 1080-wide screen gets height 1080*100/540 = 200. In landscape
            // onDraw does not draw the banner.
            if (this.contentWidth < this.contentHeight &&
                    (this.bottomImageWidth == 0 || this.bottomImageHeight == 0))
            {
                int bannerImageWidth = this.bottomImage.getBitmap().getWidth();
                int bannerImageHeight = this.bottomImage.getBitmap().getHeight();
                this.bottomImageWidth = this.contentWidth;
                this.bottomImageHeight = this.contentWidth * bannerImageHeight / bannerImageWidth;
            }
        }
        catch (final Exception e)
        {
            // do nothing
        }

        this.skinDrawable = null;
        this.skinEnabled = true;

        this.postInvalidate();
    }

    /**
     * スキンデザインの設定 スキンデザインが1枚画像の場合は壁紙設定（背景色）としても扱う
     */
    public void setSkin(Drawable bg)
    {
        this.setBackgroundDrawable(null);

        this.contentWidth = DisplayUtils.getScreenWidth();
        this.contentHeight = DisplayUtils.getScreenHeight();
        this.contentHeight -= DisplayUtils.getStatusBarHeight();

        this.loadPadding();
        // Assigned after setBackgroundDrawable(null), which would otherwise clear it. For
        // non-bitmap drawables skinBounds is not recomputed, and onDraw stretches them to the
        // content size instead.
        this.skinDrawable = bg;
        this.skinEnabled = false;

        if (bg instanceof BitmapDrawable)
        {
            final int origWidth = this.skinDrawable.getIntrinsicWidth();
            final int origHeight = this.skinDrawable.getIntrinsicHeight();

            final float origRatio = origWidth / (float) origHeight;
            // Width-to-height ratio of the area between the top and bottom paddings.
            final float areaRatio = this.contentWidth / (float) (this.contentHeight - this.paddingTop - this.paddingBottom);

            Rect drawable = null;
            if (this.contentWidth < this.contentHeight)
            {
                // portrait
                if (origRatio < areaRatio)
                {
                    // Image taller than the area: it is scaled to full width and bottom-aligned at
                    // contentHeight - paddingBottom, cropping its top. With width 1000, height
                    // 2000 and paddings of 100, the area is 1000x1800 (ratio 0.556); a 500x1000
                    // bitmap gets correct = (1000 - 900) * 2 = 200 and h = 2000, giving the rect
                    // (0, -100, 1000, 1900).
                    int correct = (origHeight - (int) ((origWidth / areaRatio) + 0.5f))
                            * this.contentWidth / origWidth;
                    int h = (int) ((this.contentWidth / origRatio) + 0.5f);
                    drawable = new Rect(0, -correct + this.paddingTop, this.contentWidth,
                            -correct + this.paddingTop + h);
                }
                else if (origRatio > areaRatio)
                {
                    // Image wider than the area: it fills the area height from paddingTop and runs
                    // past the right edge; a 1000x1000 bitmap in the same area gives (0, 100,
                    // 1800, 1900).
                    drawable = new Rect(0, this.paddingTop,
                            (int) (((this.contentHeight - this.paddingTop - this.paddingBottom) * origRatio) + 0.5f),
                            this.contentHeight - this.paddingTop - this.paddingBottom + this.paddingTop);
                }
                else
                {
                    // Same ratio: the image fills the padded area exactly.
                    drawable = new Rect(0, this.paddingTop, this.contentWidth, (this.contentHeight
                            - this.paddingTop - this.paddingBottom) + this.paddingTop);
                }
            }
            else
            {
                // landscape
                int h = (int) (((this.contentHeight - this.paddingTop - this.paddingBottom) * (float) origHeight / (int) ((origWidth / areaRatio) + 0.5f)) + 0.5f);
                // h works out to contentWidth * origHeight / origWidth, the height at full width,
                // and correct is half the overflow, centring the image on the whole content height
                // with paddings ignored. With width 2000, height 1000, paddings 100 and a
                // 1000x1000 bitmap: h = 2000, correct = 500, rect (0, -500, 2000, 1500).
                int correct = (int) ((h - this.contentHeight) * 0.5f + 0.5f);
                drawable = new Rect(0, -correct, this.contentWidth, h + -correct);
            }

            this.skinBounds = drawable;
        }

        this.postInvalidate();
    }

    /**
     * Each background setter leaves skin mode and clears the image drawable before delegating, so
     * onDraw falls through to normal view drawing.
     */
    @Override
    public void setBackgroundColor(int color)
    {
        this.skinEnabled = false;
        this.skinDrawable = null;
        this.setImageDrawable(null);
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int bg)
    {
        this.skinEnabled = false;
        this.skinDrawable = null;
        this.setImageDrawable(null);
        super.setBackgroundResource(bg);
    }

    @Override
    public void setBackgroundDrawable(Drawable bg)
    {
        this.skinEnabled = false;
        this.skinDrawable = null;
        this.setImageDrawable(null);
        super.setBackgroundDrawable(bg);
    }

    /**
     * 壁紙（スキン）を削除
     */
    public final void clearSkin()
    {
        this.skinDrawable = null;
        this.setImageDrawable(null);
        // This also turns skinEnabled off through the override, so the default skin stops drawing
        // as well.
        this.setBackgroundDrawable(null);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The default-skin branch needs all three bitmaps; if loading failed, drawing drops to the
        // later branches.
        if (this.skinEnabled && this.topImage != null && this.middleImage != null &&
                this.bottomImage != null)
        {
            // The corner image sits 18dp below paddingTop, right-aligned at contentWidth, at its
            // own bitmap size.
            int top = DisplayUtils.dpToPx(18.0f);
            // デフォルトの壁紙色
            canvas.drawColor(this.getContext().getResources()
                    .getColor(R.color.chat_history_body_default));

            // 右上
            this.topImage.setBounds(this.contentWidth - this.topImageWidth, this.paddingTop + top,
                    this.contentWidth, this.paddingTop + top + this.topImageHeight);
            this.topImage.draw(canvas);

            // The middle image is drawn at its own bitmap size, left-aligned, 81dp below
            // paddingTop.
            top = DisplayUtils.dpToPx(81.0f);
            // Bottom edge of the middle image, used below to decide whether the banner fits.
            int end = this.paddingTop + top + this.middleImageHeight;
            this.middleImage.setBounds(0, this.paddingTop + top, this.middleImageWidth,
                    this.paddingTop + top + this.middleImageHeight);
            this.middleImage.draw(canvas);

            // 下
            top = this.contentHeight - this.paddingBottom - this.bottomImageHeight;
            // 吹き出しの高さが画面に入っていない場合はバナーを表示しない
            if (this.contentWidth < this.contentHeight && end < top)
            {
                // The banner spans the full width and ends paddingBottom above the content bottom:
                // with contentHeight 2000, paddingBottom 100 and banner height 200 it covers 1700
                // to 1900, drawn only when end is below 1700.
                this.bottomImage.setBounds(0, top, this.contentWidth, this.contentHeight
                        - this.paddingBottom);
                this.bottomImage.draw(canvas);
            }
        }
        else if (canvas.getWidth() == 0 || canvas.getHeight() == 0 || this.skinDrawable == null)
        {
            // With no skin drawable or a zero-sized canvas, the view draws its image normally.
            super.onDraw(canvas);
        }
        else
        {
            // スキン系のレンダリング
            if (this.skinDrawable instanceof BitmapDrawable)
            {
                // Bitmap skins use the bounds precomputed in setSkin; other drawables are
                // stretched over the content size.
                this.skinDrawable.setBounds(this.skinBounds);
                this.skinDrawable.draw(canvas);
            }
            else
            {
                this.skinDrawable.setBounds(0, 0, this.contentWidth, this.contentHeight);
                this.skinDrawable.draw(canvas);
            }
        }
    }

    /**
     * Margins are fetched once; zero counts as not loaded, so a zero dimension is read again on
     * each call.
     */
    private void loadPadding()
    {
        if (this.paddingTop == 0)
        {
            this.paddingTop = (int) getContext().getResources().getDimension(
                    R.dimen.chathistory_image_margin_top);
        }
        if (this.paddingBottom == 0)
        {
            this.paddingBottom = (int) getContext().getResources().getDimension(
                    R.dimen.chathistory_image_margin_bottom);
        }
    }
}
