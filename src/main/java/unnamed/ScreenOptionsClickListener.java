/*
 * Opens the screen option picker. setSingleChoiceItems is given the three labels and the current
 * index with no listener. setAdapter supplies the same labels, with ScreenOptionsDialogListener as
 * the handler that applies a tap.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;

final class ScreenOptionsClickListener implements View.OnClickListener
{
    final ChatsVoiceCallsSettingsFragment fragment;
    
    ScreenOptionsClickListener(final ChatsVoiceCallsSettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        final ChatsVoiceCallsSettingsFragment fragment = this.fragment;
        final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(fragment.context);
        alertDialogBuilder.setSingleChoiceItems(fragment.screenOptionLabels, fragment.screenOptionIndex, null);
        alertDialogBuilder.setAdapter(new ArrayAdapter(fragment.context, 2130903670, fragment.screenOptionLabels), new ScreenOptionsDialogListener(fragment));
        alertDialogBuilder.show();
    }
}
