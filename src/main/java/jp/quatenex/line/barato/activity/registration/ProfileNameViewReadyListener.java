/*
 * When the name text view reports its field, this stores the field's EditText in the activity and
 * applies MaxLengthFilter(20) to it. It also allows emoji through the input extras. It then
 * pre-fills the name from the session's display name or, if that is empty, from the stored profile
 * name.
 */
package jp.quatenex.line.barato.activity.registration;

import android.os.Bundle;
import android.text.InputFilter;
import jp.quatenex.line.barato.customview.PhoneFieldListener;
import jp.quatenex.line.barato.customview.RegistrationTextView;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.util.text.MaxLengthFilter;
import unnamed.AccountManager;
import unnamed.StringUtils;



final class ProfileNameViewReadyListener
    implements PhoneFieldListener
{

    ProfileNameViewReadyListener(InputProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFieldChanged(RegistrationTextView registrationtextview)
    {
        // ProfileNameLengthValidator and ProfileFetchCallback check nameEditText for null because
        // the field is only set here.
        activity.nameEditText = activity.nameTextView.getEditText();
        activity.nameEditText.setFilters(new InputFilter[] {
            new MaxLengthFilter(20)
        });
        Bundle bundle = activity.nameEditText.getInputExtras(true);
        if (bundle != null)
            bundle.putBoolean("allowEmoji", true);
        if (StringUtils.isNotEmpty(activity.session.getDisplayName()))
        {
            activity.nameEditText.setText(activity.session.getDisplayName());
        } else
        {
            UserProfile userprofile;
            // The stored profile is consulted only when the session has an account id; otherwise
            // the field stays empty.
            if (StringUtils.isNotEmpty(activity.session.getAccountId()))
                if ((userprofile = AccountManager.getProfile()) != null && StringUtils.isNotEmpty(userprofile.getName()))
                    activity.nameEditText.setText(userprofile.getName());
        }
        // Moves the cursor to the end of whatever text was filled in, or to 0 when the field is
        // empty.
        activity.nameEditText.setSelection(activity.nameEditText.length());
    }

    final InputProfileActivity activity;
}
