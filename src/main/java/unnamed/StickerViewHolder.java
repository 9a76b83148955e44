/*
 * Manages the sticker preview area: a StickerView, a button that hides it, and a placeholder shown
 * while it is hidden. bindSticker loads the chosen sticker's image into the view and stores the
 * sticker as the view's tag. A click on the view passes that tag to the StickerSelectListener. A
 * VisibilityToggler switches the view and calls back onVisibilityChanged, which swaps the hide
 * button and placeholder so one is shown and the other hidden.
 */
package unnamed;

import android.view.View;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.customview.StickerView;

/**
 * スタンププレビューのビューホルダクラス。
 */
final class StickerViewHolder implements ViewVisibilityListener, View.OnClickListener
{

    /**
     * カスタムのスタンプ表示ビュー。
     */
    StickerView stickerView;
    /**
     * スタンプビューの表示切り替えを管理するオブジェクト。
     */
    private VisibilityToggler toggler;
    /**
     * プレビューを非表示にするためのボタン。
     */
    private View toggleButton;
    /**
     * プレビュー非表示時に表示する View。
     */
    private View placeholderView;
    /**
     * スタンプ画像を読み込むファクトリ。
     */
    private BaseImageFactory source;
    /**
     * スタンプの選択結果を呼び出し元クラスに伝える為のリスナ。
     */
    private StickerSelectListener listener;

    /**
     * Detaches click listeners from both views before dropping them. The toggler is released as
     * well, which also cancels its queued messages.
     */
    final void release()
    {
        if (this.stickerView != null)
        {
            this.stickerView.setOnClickListener(null);
            this.stickerView = null;
        }
        if (this.toggler != null)
        {
            this.toggler.release();
            this.toggler = null;
        }
        this.source = null;
        if (this.toggleButton != null)
        {
            this.toggleButton.setOnClickListener(null);
            this.toggleButton = null;
        }
        this.placeholderView = null;
    }

    /**
     * コンストラクタ。
     *
     * @param parent スタンプ選択エリアの親になる View.
     * @param source スタンプ画像を読み込むファクトリ。
     * @param listener スタンプの選択結果を呼び出し元クラスに伝える為のリスナ。
     */
    StickerViewHolder(final View parent, final BaseImageFactory source,
            final StickerSelectListener listener)
    {
        this.toggleButton = parent.findViewById(R.id.keyboard_expand_sticker_hide);
        this.toggleButton.setOnClickListener(this);

        this.placeholderView = parent.findViewById(R.id.keyboard_expand_sticker_placeholder);

        this.stickerView = (StickerView) parent.findViewById(R.id.keyboard_expand_sticker_view);
        this.stickerView.setOnClickListener(this);

        // The toggler holds the sticker view weakly and reports its visibility changes back to
        // this holder.
        this.toggler = new VisibilityToggler(this.stickerView, this);
        // Starts hidden without animation. hideWithAnimation calls back only on an actual change,
        // so if the view is already gone the button and placeholder keep their layout state.
        this.toggler.setHidden(false);

        this.source = source;
        this.listener = listener;
    }

    final void show()
    {
        if (this.toggler != null)
        {
            // Shows the preview at once, with no animation, cancelling any queued show or hide.
            this.toggler.setShown(false);
        }
    }

    /**
     * アニメーションを止めてプレビューを非表示にする。
     */
    final void hide()
    {
        // A running animation is stopped before the view is set to GONE.
        if (this.stickerView != null && this.stickerView.isAnimating())
        {
            this.stickerView.stopAnimation();
        }

        if (this.toggler != null)
        {
            this.toggler.setHidden(false);
        }
    }

    final void bindSticker(final StickerInfoFactory sticker)
    {
        final StickerInfo info = sticker.stickerInfo;

        final StickerType type = info.getType();
        final StickerContentRequest imageUrl = StickerContentRequest.create(
            info.getPackageId(),
            info.getVersion(),
            info.getStickerId(),
            type
        );

        // If the factory is missing, no image is requested, but the sticker is still stored as the
        // tag below.
        if (this.stickerView != null && this.source != null)
        {
            // アニメーションスタンプの場合のみ、読み込み完了後に再生するコールバックを渡す
            final StickerImageCallback callback = (type != null && type.hasAnimation())
                    ? new StickerImageCallback(this.stickerView, info)
                    : null;

            this.source.displayImageSource(this.stickerView, imageUrl, callback);
        }

        // onClick later reads this tag to report the selected sticker.
        this.stickerView.setTag(sticker);
    }

    final boolean isShown()
    {
        // True only while the view is still held and VISIBLE; a released holder reports false.
        return (this.toggler != null && this.toggler.isVisible());
    }

    @Override
    public final void onVisibilityChanged(final View view, final int visibility)
    {
        // Only changes of the sticker view matter. VISIBLE shows the hide button and hides the
        // placeholder; any other value does the reverse.
        if (view == this.stickerView)
        {
            if (visibility == View.VISIBLE)
            {
                VisibilityToggler.showView(this.toggleButton);
                VisibilityToggler.hideView(this.placeholderView);
            }
            else
            {
                VisibilityToggler.showView(this.placeholderView);
                VisibilityToggler.hideView(this.toggleButton);
            }
        }
    }

    /**
     * クリックされた場合のイベントコールバック。
     *
     * @param v クリックされたスタンプ関連のビュー。
     */
    @Override
    public final void onClick(final View v)
    {
        // A view tagged "sticker_preview" counts as a preview click just like the sticker view
        // itself. The selection is always read from the sticker view's tag, not from the clicked
        // view.
        if ("sticker_preview".equals(v.getTag()) || v == this.stickerView)
        {
            if (this.listener != null && this.stickerView != null)
            {
                final Object tag = this.stickerView.getTag();
                if (tag != null && tag instanceof StickerInfoFactory)
                {
                    this.listener.onStickerSelected((StickerInfoFactory) tag);
                }
            }
        }
        else if (v == this.toggleButton)
        {
            // The hide button hides the preview without animation.
            this.hide();
        }
    }
}
