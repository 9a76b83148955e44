/*
 * Reacts to the connect task's result for a call. A cellular call in progress is checked first: it
 * sets status 12 and shows an error. Otherwise, unless status is already 12 or the controller's
 * connect task was cancelled, success stores the returned server details in VoipInfo and advances
 * the connection. Each other outcome sets status 153 and frees call resources.
 */
package unnamed;

import android.text.TextUtils;

final class CallResultHandler implements TaskStarter {
	final FreeCallController owner;

	CallResultHandler(FreeCallController controller) {
		owner = controller;
	}

	@Override
	public final void onTaskReady(TaskResult result) {
		if (CallStateUtil.isInCall(owner.appContext)) {
			VoipInfo.setStatus(12);
			owner.showErrorResId(StringResourceIds.voip_msg_not_available_call_for_cellular);
		} else if (VoipInfo.getStatus() != 12 && (owner.connectTask == null || !owner.connectTask.isCancelled())) {
			if (result == null) {
				// A null result still advances the connection when an OTP from an earlier result
				// is already stored.
				if (!TextUtils.isEmpty(VoipInfo.getOtp())) {
					owner.onConnectStateChange();
				} else {
					VoipInfo.setStatus(153);
					owner.disconnectSession();
					owner.showErrorResId(StringResourceIds.voip_msg_error);
				}
			} else {
				switch (result.resultCode) {
				case SUCCESS:
					// If any setter throws, the fields set before it stay stored and the call is
					// torn down with status 153.
					try {
						VoipInfo.setPort(result.port);
						VoipInfo.setHost(result.host);
						VoipInfo.setOtp(result.otp);
						VoipInfo.setVersion(result.version);
						VoipInfo.setPrimaryZone(result.primaryZone);
						VoipInfo.setSecondaryZone(result.secondaryZone);
						VoipInfo.setStatus(result.status);
						owner.onConnectStateChange();
					} catch (Exception e) {
						VoipInfo.setStatus(153);
						owner.releaseCallResources();
						owner.showErrorResId(StringResourceIds.voip_msg_error);
					}
					break;
				case FAILED:
					VoipInfo.setStatus(153);
					owner.releaseCallResources();
					owner.showErrorResId(StringResourceIds.voip_msg_not_avalable_call);
					break;
				case NO_AVAILABLE_USER:
					VoipInfo.setStatus(153);
					owner.releaseCallResources();
					owner.showFormattedError(StringResourceIds.voip_msg_not_available_user,
							VoipInfo.getTargetDisplayName());
					break;
				default:
					VoipInfo.setStatus(153);
					owner.releaseCallResources();
					owner.finishActivity();
					break;
				}
			}
		}
	}
}
