/*
 * Handles sticker picker callbacks. Tapping a sticker starts a post with it. Choosing an item
 * inserts its code string at the cursor, choosing text appends it, and closing dismisses the
 * dialog.
 */
package jp.quatenex.myhome.android.activity.postend;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.customview.StickerPickerCallback;
import jp.quatenex.line.barato.model.StickerItem;

import unnamed.PostUtils;

final class PostEndStickerListener implements StickerPickerCallback
{
    final PostEndActivity activity;

    PostEndStickerListener(final PostEndActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClickSticker(final StickerInfo sticker)
    {
        if (this.activity.stickerInfo != null)
        {
            // When stickerInfo is already set, the editor text is left out and null is passed;
            // otherwise the editor text goes along with the sticker.
            if (this.activity.startPosting(null, PostUtils.toStickerModel(sticker)))
            {
                // The keyboard is hidden and the dialog dismissed only when startPosting returns
                // true, so a failed start leaves the picker open.
                activity.hideKeyboard();
                this.activity.stickerDialogView.dismiss();
            }
        }
        else
        {
            if (this.activity.startPosting(this.activity.editText.getText(), PostUtils.toStickerModel(sticker)))
            {
                activity.hideKeyboard();
                this.activity.stickerDialogView.dismiss();
            }
        }
    }

    @Override
    public final void onStickerItemSelected(final StickerItem sticker)
    {
        // Composing text is cleared first, so the selection start read next refers to committed
        // text.
        this.activity.editText.clearComposingText();
        int startSelection = activity.editText.getSelectionStart();
        if (sticker != null)
        {
            activity.editText.getEditableText().insert(startSelection, sticker.toCodeString());
        }
    }

    @Override
    public final void onTextSelected(final String sticker)
    {
        // Unlike onStickerItemSelected, this appends at the end of the text regardless of where
        // the cursor is.
        this.activity.editText.getText().append(sticker);
    }

    @Override
    public final void onClose()
    {
        this.activity.stickerDialogView.dismiss();
    }
}
