/*
 * Applies a photo quality choice without any success check, unlike the font size and screen option
 * handlers. The tapped index selects ImageSize.values()[index], so the label order must match the
 * enum order. The fragment's index and button label are updated and the dialog always closes.
 */
package unnamed;

import android.content.DialogInterface;

import jp.quatenex.line.barato.common.access.ImageSize;
import jp.quatenex.line.barato.util.ResizeImageOptions;

final class PhotoQualityDialogListener implements DialogInterface.OnClickListener
{
    final ChatsVoiceCallsSettingsFragment fragment;
    
    PhotoQualityDialogListener(final ChatsVoiceCallsSettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int photoQualityIndex) {
        this.fragment.photoQualityIndex = photoQualityIndex;
        ResizeImageOptions.setImageSizeMode(ImageSize.values()[photoQualityIndex]);
        this.fragment.photoQualityButton.setValue(this.fragment.photoQualityLabels[photoQualityIndex]);
        dialogInterface.dismiss();
    }
}
