package jp.quatenex.linealbum.android.activity.album;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the title hint text under the album title field only while the field is empty.
 */
final class TitleTextWatcher implements TextWatcher {

    final MakeAlbumActivity activity;

    TitleTextWatcher(MakeAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.titleHintText != null) {
            activity.titleHintText.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
