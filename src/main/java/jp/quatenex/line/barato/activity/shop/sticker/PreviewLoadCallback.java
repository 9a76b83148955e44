/*
 * Animation listener for the preview sticker started by PreviewImageListener. It hides the preview
 * when the animation ends and ignores repeats.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

final class PreviewLoadCallback implements jp.quatenex.toybox.drawablefactory.DrawableAnimationListener
{
    final PreviewImageListener parent;

    PreviewLoadCallback(PreviewImageListener previewimagelistener)
    {
        parent = previewimagelistener;

    }

    @Override
    public final void onAnimationRepeat(jp.quatenex.toybox.drawablefactory.ManagedDrawable drawable)
    {
    }

    @Override
    public final void onAnimationEnd(jp.quatenex.toybox.drawablefactory.ManagedDrawable drawable)
    {
        parent.activity.hideStickerPreview();
    }
}
