package jp.quatenex.line.barato.activity.shop.sticker;

/**
 * Only b reacts, and it hides the preview; a is ignored.
 */
final class PreviewLoadCallback implements jp.quatenex.toybox.drawablefactory.a
{
    final PreviewImageListener parent;

    PreviewLoadCallback(PreviewImageListener previewimagelistener)
    {
        parent = previewimagelistener;

    }

    @Override
    public final void a(jp.quatenex.toybox.drawablefactory.g drawable)
    {
    }

    @Override
    public final void b(jp.quatenex.toybox.drawablefactory.g drawable)
    {
        parent.activity.hideStickerPreview();
    }
}
