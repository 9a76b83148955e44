/*
 * Dismisses the dialog through the dialog helper, whichever of its buttons was pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener
{
	final VoiceCallFragment owner;
	
	DialogCancelListener(VoiceCallFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
      	DialogHelper.dismissSafely(dialog);
	}
}
