/*
 * Load callback for a theme page's full-size image; it reports each stage to the page holder as an
 * ImagePageState. The constructor flag chooses the state shown when a load starts. A success marks
 * the holder as having its original. A failure picks an error layout from the exception type.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

import unnamed.HttpStatusException;
import unnamed.InvalidHttpHeaderException;

/**
 * 原寸画像のダウンロードイベントリスナ
 *
 */
final class ThemeOriginalImageListener implements LoadCallback
{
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
    public final void onLoadPrepared(ImageLoader drawableoptions, ManagedDrawable loadeddrawable)
    {
        // original true reports ORIGINAL_DOWNLOADING and false reports ORIGINAL_LOADING; nothing
        // else in this class differs between the two.
        if (original)
            holder.setState(ImagePageState.ORIGINAL_DOWNLOADING);
        else
            holder.setState(ImagePageState.ORIGINAL_LOADING);
    }

    /**
     * 原寸画像表示完了：ローディング画面解除
     */
    @Override
    public final void onLoadSuccess(ImageLoader drawableoptions, ManagedDrawable loadeddrawable, boolean flag)
    {
        // The flag is set before the state change, so it is already true when setState runs.
        holder.originalLoaded = true;
        holder.setState(ImagePageState.ORIGINAL_COMPLETE);
    }

    /**
     * 原寸画像ダウンロードエラー発生
     */
    @Override
    public final void onLoadFailed(ImageLoader drawableoptions, ManagedDrawable loadeddrawable, Exception exception)
    {
        holder.setState(ImagePageState.ORIGINAL_DOWNLOADING_FAIL);

        // HTTP 404 or 403 selects layout 2, an invalid header selects 4, and a null exception or
        // any other type selects 1; other HTTP status codes set no error layout here.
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
     * A cancelled load changes nothing, so the holder keeps whatever state it last had.
     */
    @Override
    public final void onLoadCancelled(ImageLoader drawableoptions, ManagedDrawable loadeddrawable)
    {

    }
}
