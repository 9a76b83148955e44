/*
 * Handles the option list for one call-history entry in PaidCallFragment. Option 0 starts a paid
 * call through PaidCallActivity. Option 1 passes the entry's id and call type to the host's
 * callManager.dial and then calls finishCall. Other indices do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;
import jp.quatenex.line.barato.paidcall.model.CallHistoryEntry;
import jp.quatenex.line.barato.paidcall.model.PhotoImageType;

final class PaidCallOptionClickListener
    implements DialogInterface.OnClickListener
{
    PaidCallOptionClickListener(PaidCallFragment paidCallFragment, CallHistoryEntry entry)
    {
        fragment = paidCallFragment;
        callInfo = entry;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        switch(which) {
            default:
                break;

            case 0:
                // Without login, only the charge error is shown and no intent is built.
                if (!VoipManager.isLoggedIn()) {
                    DialogUtils.showChargeError(fragment.host.context);
                } else {
                    Intent intent = PaidCallActivity.createCallIntent(fragment.host.getActivity(), callInfo.phoneNumber, callInfo.displayName, callInfo.countryCode, callInfo.spotCategory);
                    // Spot entries also carry the image type and spot category as extras; a null
                    // intent skips both this step and the launch.
                    if (intent != null && PhotoImageType.SPOT.getCode().equals(callInfo.imageType)) {
                        intent.putExtra("image_type", PhotoImageType.SPOT.getCode());
                        intent.putExtra("call_spot_category", callInfo.spotCategory);
                    }
                    if (intent != null) {
                        // The CallManager singleton is prepared before the activity starts, so it
                        // is ready when the call screen opens.
                        CallManager.getInstance().prepare();
                        fragment.host.context.startActivity(intent);
                    }
                }
                break;

            case 1:
                // The numeric entry id is converted to a string for dial.
                fragment.host.callManager.dial(String.valueOf(callInfo.id), callInfo.callType);
                fragment.host.finishCall();
                break;
        }
    }

    final PaidCallFragment fragment;
    final CallHistoryEntry callInfo;
}
