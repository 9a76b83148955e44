/*
 * A registration step for an account not yet registered. Its single button restarts registration
 * from phone number input with a fresh session, and Back returns to account input.
 */
package jp.quatenex.line.barato.activity.registration;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class ConfirmNotYetRegisteredActivity extends RegistrationBaseActivity
    implements View.OnClickListener
{
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        this.currentStep = RegistrationStep.CONFIRMING_NOT_YET_REGISTERED;
        setContentView(2130903572);
        findViewById(2131626091).setOnClickListener(this);
    }

    /**
     * Replacing the session throws away everything entered so far before going back to phone
     * number input.
     */
    public void onClick(View paramView)
    {
        switch (paramView.getId())
        {
        default:
            break;
        case 2131626091:
            this.session = new RegistrationSession();
            moveToStep(RegistrationStep.INPUTTING_PHONE_NUMBER);
        }
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        boolean bool;
        if (paramInt == KeyEvent.KEYCODE_BACK)
        {
            // Back is always consumed here and skips the default handling. The current session is
            // kept, unlike the button path.
            moveToStep(RegistrationStep.INPUTTING_ACCOUNT);
            bool = true;
        }
        else
        {
            bool = super.onKeyDown(paramInt, paramKeyEvent);
        }
        return bool;
    }
}
