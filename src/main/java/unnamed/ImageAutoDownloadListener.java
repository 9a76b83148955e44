/*
 * Maps the image auto-download switch to the prefetch type: checked stores 2 and unchecked stores
 * 1. These are the two values the fragment reads to decide whether the row appears and how it
 * starts.
 */
package unnamed;

import android.widget.CompoundButton;

final class ImageAutoDownloadListener implements CompoundButton.OnCheckedChangeListener
{
    final ChatsVoiceCallsSettingsFragment fragment;
    
    ImageAutoDownloadListener(final ChatsVoiceCallsSettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        int n;
        if (b) {
            n = 2;
        }
        else {
            n = 1;
        }
        ChatRoomSettings.setPrefetchType(n);
    }
}
