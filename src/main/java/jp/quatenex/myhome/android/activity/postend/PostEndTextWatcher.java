/*
 * Keeps the send button in step with the editor: it is enabled while the text is non-empty or a
 * sticker is pending. The before and after callbacks do nothing.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.text.Editable;
import android.text.TextWatcher;

import unnamed.StringUtils;

final class PostEndTextWatcher implements TextWatcher
{
    final PostEndActivity activity;

    PostEndTextWatcher(final PostEndActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(final Editable s)
    {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after)
    {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before,
            final int count)
    {
        // For example, empty text with stickerInfo set still enables the button, and text with no
        // sticker also enables it.
        this.activity.sendButton.setEnabled(!StringUtils.isEmpty(s.toString())
                || this.activity.stickerInfo != null);
    }
}
