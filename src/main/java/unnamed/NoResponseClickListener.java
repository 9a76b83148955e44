/*
 * Handles the choice made in the no-response dialog built by FreeCallController.onCallTerminated.
 * Choices are retry, a call through the intent from VoipManager.createCallIntent, or
 * showErrorAndEnd; the cancel index finishes the activity, and the dialog is dismissed after each
 * choice.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

final class NoResponseClickListener implements DialogInterface.OnClickListener {
	final FreeCallController controller;
	final int cancelIndex;
	final String targetId;

	NoResponseClickListener(FreeCallController controller, int cancelIndex,
			String targetId) {
		this.controller = controller;
		this.cancelIndex = cancelIndex;
		this.targetId = targetId;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int selectedIndex) {
		// Checked before the switch, so with three items index 2 finishes the activity and case 2
		// is reached only when four items are shown.
		if (selectedIndex == this.cancelIndex) {
			this.controller.finishActivity();
		} else {
			switch (selectedIndex) {
			case 0:
				this.controller.disconnectSession();
				this.controller.prepareCall(controller.appContext);
				this.controller
						.attach(this.controller.activity);

				break;
			case 1:
				Intent intent = VoipManager.createCallIntent(
						controller.activity, VoipInfo.getTargetMid());
				
				controller.activity.startActivity(intent);
				controller.finishActivity();
				break;
			case 2:
				controller.showErrorAndEnd(this.targetId);
				break;
			default:
				controller.finishActivity();
				break;
			}
		}
		controller.dismissDialog2();
	}
}
