/*
 * Acts on the delete-package listener's preview-closed event by reloading the
 * ESKDialogStickerView's my-packages list.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.customview.OnDeletePackageListener;

final class StickerPreviewListener
    implements OnDeletePackageListener
{
    final ESKDialogStickerView view;

    StickerPreviewListener(ESKDialogStickerView eskdialogstickerview)
    {
        super();
        view = eskdialogstickerview;
    }

    @Override
    public final void onPreviewClosed()
    {
        view.myPackagesView.refreshPackages();
    }
}
