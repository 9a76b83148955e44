/*
 * Opens the photo quality picker. setSingleChoiceItems is given the two labels and the current
 * index with no listener. setAdapter supplies the same labels, with PhotoQualityDialogListener as
 * the handler that applies a tap.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;

final class PhotoQualityClickListener implements View.OnClickListener
{
    final ChatsVoiceCallsSettingsFragment fragment;
    
    PhotoQualityClickListener(final ChatsVoiceCallsSettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        final ChatsVoiceCallsSettingsFragment fragment = this.fragment;
        final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(fragment.context);
        alertDialogBuilder.setSingleChoiceItems(fragment.photoQualityLabels, fragment.photoQualityIndex, null);
        alertDialogBuilder.setAdapter(new ArrayAdapter(fragment.context, 2130903670, fragment.photoQualityLabels), new PhotoQualityDialogListener(fragment));
        alertDialogBuilder.show();
    }
}
