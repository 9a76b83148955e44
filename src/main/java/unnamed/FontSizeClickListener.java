/*
 * Opens the font size picker. setSingleChoiceItems is given the labels and the current index with
 * no listener. setAdapter supplies the same labels, with FontSizeDialogListener as the handler
 * that applies a tap.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;

final class FontSizeClickListener implements View.OnClickListener
{
    final ChatsVoiceCallsSettingsFragment fragment;
    
    FontSizeClickListener(final ChatsVoiceCallsSettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        final ChatsVoiceCallsSettingsFragment fragment = this.fragment;
        final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(fragment.context);
        alertDialogBuilder.setSingleChoiceItems(fragment.fontSizeLabels, fragment.fontSizeIndex, null);
        alertDialogBuilder.setAdapter(new ArrayAdapter(fragment.context, 2130903670, fragment.fontSizeLabels), new FontSizeDialogListener(fragment));
        alertDialogBuilder.show();
    }
}
