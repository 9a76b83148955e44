package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.toybox.drawablefactory.DrawableLoadListener;
import jp.quatenex.toybox.drawablefactory.DrawableOptions;
import jp.quatenex.toybox.drawablefactory.LoadedDrawable;

import unnamed.HttpStatusException;
import unnamed.InvalidHttpHeaderException;

/**
 * 原寸画像のダウンロードイベントリスナ
 *
 */
final class ThemeOriginalImageListener implements DrawableLoadListener
{
    /**
     * original picks the start state: ORIGINAL_DOWNLOADING when true, ORIGINAL_LOADING when false.
     */
    final ThemeImageHolder holder;
    boolean original;

    public ThemeOriginalImageListener(ThemeImageHolder themeimageholder, boolean original)
    {
        holder = themeimageholder;
        this.original = original;
    }

    /**
     * 原寸画像ダウンロード開始
     */
    @Override
    public final void onLoadStart(DrawableOptions drawableoptions, LoadedDrawable loadeddrawable)
    {
        if (original)
            holder.setState(ThemeImageState.ORIGINAL_DOWNLOADING);
        else
            holder.setState(ThemeImageState.ORIGINAL_LOADING);
    }

    /**
     * 原寸画像表示完了：ローディング画面解除
     */
    @Override
    public final void onLoadComplete(DrawableOptions drawableoptions, LoadedDrawable loadeddrawable, boolean flag)
    {
        holder.originalLoaded = true;
        holder.setState(ThemeImageState.ORIGINAL_COMPLETE);
    }

    /**
     * 原寸画像ダウンロードエラー発生
     */
    @Override
    public final void onLoadFailed(DrawableOptions drawableoptions, LoadedDrawable loadeddrawable, Exception exception)
    {
        // The state moves to fail first, then the error layout is chosen: 2 for HTTP 404 or 403, 4
        // for an invalid header, 1 for anything else. Other HTTP status codes leave the layout
        // unchanged.
        holder.setState(ThemeImageState.ORIGINAL_DOWNLOADING_FAIL);

        if (exception != null && (exception instanceof HttpStatusException))
        {
            HttpStatusException e = (HttpStatusException) exception;
            int errorCode = e.statusCode;
            if (errorCode == 404 || errorCode == 403)
            {
                holder.imageLayout.setErrorLayout(2);
            }
        }
        else if (exception != null && (exception instanceof InvalidHttpHeaderException))
        {
            holder.imageLayout.setErrorLayout(4);
        }
        else
        {
            holder.imageLayout.setErrorLayout(1);
        }
    }

    /**
     * Cancellation changes neither the state nor the layout.
     */
    @Override
    public final void onLoadCancelled(DrawableOptions drawableoptions, LoadedDrawable loadeddrawable)
    {

    }
}
