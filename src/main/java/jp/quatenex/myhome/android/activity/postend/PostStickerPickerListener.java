/*
 * Keeps the activity's picked sticker in step with the sticker picker and recomputes whether send
 * is allowed. Dismissing the picker input hides the keyboard.
 */
package jp.quatenex.myhome.android.activity.postend;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.customview.StickerPreviewListener;

import unnamed.StringUtils;

// Referenced classes of package jp.quatenex.myhome.android.activity.postend:
//            PostEndActivity

final class PostStickerPickerListener
    implements StickerPreviewListener
{

    final PostEndActivity activity;

    @Override
    public final void onStickerSelected(StickerInfo stickerinfo)
    {
        // Replaces any earlier pick.
        activity.stickerInfo = stickerinfo;
        updateSendButton();
    }

    @Override
    public final void onStickerCleared()
    {
        activity.stickerInfo = null;
        updateSendButton();
    }

    @Override
    public final void onInputDismissed()
    {
        activity.hideKeyboard();
    }

    private void updateSendButton()
    {
        boolean blank = StringUtils.isBlank(activity.editText.getText().toString());
        // Send is allowed when the text is not blank or a sticker is picked; blank text with a
        // sticker enables it, and blank text without one disables it.
        boolean enabled;
        if(!blank)
            enabled = true;
        else
        if(activity.stickerInfo != null)
            enabled = true;
        else
            enabled = false;
        activity.sendButton.setEnabled(enabled);
    }

    PostStickerPickerListener(PostEndActivity postendactivity)
    {
        super();
        activity = postendactivity;
    }
}
