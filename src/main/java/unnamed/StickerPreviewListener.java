/*
 * Switch listener for the sticker preview row: each toggle writes the new checked state straight
 * to ChatRoomSettings.
 */
package unnamed;

import android.widget.CompoundButton;

final class StickerPreviewListener implements CompoundButton.OnCheckedChangeListener
{
    final ChatsVoiceCallsSettingsFragment fragment;
    
    StickerPreviewListener(final ChatsVoiceCallsSettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        ChatRoomSettings.setStickerPreview(b);
    }
}
