package jp.quatenex.line.barato.activity.registration;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import jp.quatenex.line.barato.R;

import unnamed.AgeCheckResultStore;
import unnamed.AgeType;

/**
 * Message 1 tells the user the age that the check found.
 */
final class AgeCheckHandler extends Handler
{
    final CheckUserAgeActivity activity;

    AgeCheckHandler(CheckUserAgeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        if (msg.what != 1)
            return;
        AgeType result = AgeCheckResultStore.current();
        int text;
        if (result == AgeType.OVER18)
            text = R.string.age_verification_over18;
        else if (result == AgeType.UNDER18)
            text = R.string.age_verification_under18;
        else
            text = R.string.e_unknown;
        Toast.makeText(this.activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }
}
