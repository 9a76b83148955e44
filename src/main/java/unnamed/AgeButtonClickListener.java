/*
 * Handles a press on the age button of AgeVerificationFragment by building a two-button dialog
 * from the fragment's string resources through DialogUtil.createAndShowDialog. The confirming
 * button gets an AgeCheckDialogListener, which opens the age check screen; the cancel button gets
 * a null listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import jp.quatenex.line.barato.common.view.DialogUtil;

final class AgeButtonClickListener
    implements android.view.View.OnClickListener
{
	final AgeVerificationFragment owner;

    AgeButtonClickListener(AgeVerificationFragment ageverificationfragment)
    {
        owner = ageverificationfragment;
    }

    public final void onClick(View view)
    {
        // Nothing is shown when the host activity is already finishing, so no dialog is built for
        // a screen that is going away.
        if (owner.getActivity().isFinishing())
        {
            return;
        } else
        {
            FragmentActivity fragmentactivity = owner.getActivity();
            String titleString = owner.getString(2131167347);
            String msgString = owner.getString(2131167566);
            Integer titleButtonRes = Integer.valueOf(2131167197);
            Integer cancelButtonRes = Integer.valueOf(2131166003);
            DialogInterface.OnClickListener ocl = new AgeCheckDialogListener(owner, fragmentactivity);
            DialogUtil.createAndShowDialog(fragmentactivity, titleString, msgString, titleButtonRes, ocl, 
                    cancelButtonRes, null, true);
            return;
        }
    }
}
