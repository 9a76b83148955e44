/*
 * Handles the clicks on the agreement screen and reads and writes the owning activity's fields
 * directly. The check row toggles the agreed flag, and with it the start button's background, its
 * text color and the check image, so the visuals match the flag. The start button does nothing
 * until the user has agreed. After that it creates the paid-call API handle, the handler and the
 * progress dialog on the activity if they are missing, shows the dialog and requests a balance
 * refresh. The about link opens the about screen with no transition animation.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import unnamed.DialogUtils;
import unnamed.VoipManager;
import unnamed.ColorResources;
import unnamed.ViewIds;

final class AgreementClickListener
    implements android.view.View.OnClickListener
{
    /**
     * Shared with the activity: agreed, startText, checkImage, callSettings, handler and
     * progressDialog are all read and replaced through this reference.
     */
    final AgreementActivity activity;

    AgreementClickListener(AgreementActivity agreementactivity)
    {
        activity = agreementactivity;
    }

    @Override
    public final void onClick(View view)
    {
        int i = view.getId();
        if(i == ViewIds.call_agree_check_layout)
        {
            // Each branch sets the background, the text color, the check selection and the flag
            // together, so a tap always flips all four at once.
            if(activity.agreed)
            {
                activity.startText.setBackgroundResource(ColorResources.agreement_inactive);
                activity.startText.setTextColor(activity.getResources().getColor(ColorResources.agreement_start_text_normal_color));
                activity.checkImage.setSelected(false);
                activity.agreed = false;
            } else
            {
                activity.startText.setBackgroundResource(ColorResources.agreement_active);
                activity.startText.setTextColor(activity.getResources().getColor(ColorResources.agreement_start_text_focus_color));
                activity.checkImage.setSelected(true);
                activity.agreed = true;
            }
        } else
        if(i == ViewIds.call_agree_start_text)
        {
            if(activity.agreed)
            {
                // The button is disabled only while refreshBalance is being started; the finally
                // block turns it back on whether that call returned or threw.
                view.setEnabled(false);
                view.setClickable(false);
                if(activity.callSettings == null)
                {
                    // callSettings and handler are created together, so handler is non-null
                    // whenever callSettings is non-null.
                    activity.callSettings = VoipManager.getPaidCallApi();
                    activity.handler = new Handler();
                }
                if(activity.progressDialog == null)
                {
                    activity.progressDialog = new ProgressDialog(activity);
                    // Style 0 is ProgressDialog.STYLE_SPINNER; the dialog is not cancelable, so
                    // the user cannot close it by pressing back during the request.
                    activity.progressDialog.setProgressStyle(0);
                    activity.progressDialog.setCancelable(false);
                }
                activity.progressDialog.show();
                try
                {
                    // RedirectCallback receives the result on this handler; only exceptions
                    // thrown while starting are shown here.
                    activity.callSettings.refreshBalance(new RedirectCallback(this), activity.handler);
                }
                catch(Exception exception)
                {
                    // The request never started, so the dialog shown above is closed here before
                    // the error is shown.
                    activity.progressDialog.dismiss();
                    DialogUtils.showError(activity, exception);
                }
                finally
                {
                    view.setEnabled(true);
                    view.setClickable(true);
                }
            }
        } else
        if(i == ViewIds.call_agree_about_line_call_text)
        {
            AgreementActivity agreementactivity = activity;
            activity.getApplicationContext();
            agreementactivity.startActivity(AboutLineCallActivity.createAboutIntent());
            // Zero enter and exit animations switch screens without a transition.
            activity.overridePendingTransition(0, 0);
        }
    }
}
