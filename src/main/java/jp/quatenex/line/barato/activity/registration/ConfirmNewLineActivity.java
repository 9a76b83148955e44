/*
 * A registration step asking the user to confirm a new account, with a layout chosen by
 * session.isRegistered(). When registered, the first button moves to SETTING_ADD_FRIENDS and the
 * second asks to exit. When not registered, the first asks to exit and the second goes to
 * INPUTTING_ACCOUNT.
 */
package jp.quatenex.line.barato.activity.registration;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.AnalyticsTracker;

public class ConfirmNewLineActivity extends RegistrationBaseActivity
    implements View.OnClickListener
{
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        this.currentStep = RegistrationStep.CONFIRMING_NEW_ACCOUNT;
        int i;
        if (this.session.isRegistered())
            i = 2130903556;
        else
            i = 2130903555;
        setContentView(i);
        setHeaderTitle(2131167473);
        ((Button)findViewById(2131626028)).setOnClickListener(this);
        ((Button)findViewById(2131626029)).setOnClickListener(this);
    }

    protected void onResume()
    {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen("registration_confirmnewline");
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        boolean bool;
        if (paramInt == KeyEvent.KEYCODE_BACK)
        {
            if (this.session.isRegistered())
                startActivity(LauncherActivity.createTopIntent(this));
            else
                goBack();
            bool = true;
        }
        else
        {
            bool = super.onKeyDown(paramInt, paramKeyEvent);
        }
        return bool;
    }

    public void onClick(View paramView)
    {
        // The same two ids map to swapped actions depending on registration, so changing either
        // layout's buttons means updating both switches.
        int i = paramView.getId();
        if (this.session.isRegistered())
            switch (i)
            {
                default:
                    break;
                case 2131626028:
                    moveToStep(RegistrationStep.SETTING_ADD_FRIENDS);
                    break;
                case 2131626029:
                    showExitDialog();
            }
        else
            switch (i)
            {
                default:
                    break;
                case 2131626028:
                    showExitDialog();
                    break;
                case 2131626029:
                    moveToStep(RegistrationStep.INPUTTING_ACCOUNT);
            }
    }

    private void showExitDialog()
    {
        // Builds the exit confirmation from a message, two button labels and an
        // ExitConfirmListener. The final listener argument is null.
        DialogUtil.createDialog(this, null, getString(2131167388), Integer.valueOf(2131168156), new ExitConfirmListener(this), Integer.valueOf(2131167146), null).show();
    }
}
