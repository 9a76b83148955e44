/*
 * Applies a loaded SNS profile to the profile screen while isLoadingProfile is set: a non-empty
 * display name fills the name field, and a non-empty picture URL starts ProfileImageDownloadTask.
 * Without a picture URL the loading dialog is dismissed. On error it clears isLoadingProfile and
 * dismisses the dialog.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.GetSnsMyProfileResult;
import unnamed.ResultCallback5;
import unnamed.StringUtils;

final class ProfileLoadCallback
    implements ResultCallback5
{

    ProfileLoadCallback(InputProfileActivity inputprofileactivity)
    {
        activity = inputprofileactivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        GetSnsMyProfileResult result = (GetSnsMyProfileResult)obj;
        // When isLoadingProfile is false, the result is ignored completely, including the dialog.
        if (activity.isLoadingProfile)
        {
            String name = result.displayName;
            if (StringUtils.isNotEmpty(name) && activity.nameEditText != null)
            {
                activity.nameEditText.setText(name);
            }
            String picture = result.pictureUrl;
            // With a picture URL, dismissLoadingDialog is not called here. Loading stays open
            // while ProfileImageDownloadTask runs.
            if (StringUtils.isNotEmpty(picture))
            {
                (new ProfileImageDownloadTask(activity)).execute(new String[] {
                    picture
                });
            } else
            {
                activity.dismissLoadingDialog();
            }
        }
    }

    @Override
    public final void onError(Throwable throwable)
    {
        activity.isLoadingProfile = false;
        activity.dismissLoadingDialog();
    }

    final InputProfileActivity activity;
}
