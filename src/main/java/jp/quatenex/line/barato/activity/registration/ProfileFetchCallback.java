/*
 * Receives the social-profile fetch result for the profile screen. It fills the name field with
 * the display name. If a picture URL is present, it hands the URL to ProfileImageDownloadTask,
 * which finishes the loading. Otherwise it only dismisses the loading dialog.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.ResultCallback5;
import unnamed.StringUtils;
import unnamed.GetSnsMyProfileResult;

final class ProfileFetchCallback
    implements ResultCallback5
{

    ProfileFetchCallback(InputProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        GetSnsMyProfileResult profileInfo = (GetSnsMyProfileResult)obj;
        // A result that arrives after loading was cancelled is dropped entirely.
        if (activity.isLoadingProfile)
        {
            String displayName = profileInfo.displayName;
            if (StringUtils.isNotEmpty(displayName) && activity.nameEditText != null)
                activity.nameEditText.setText(displayName);
            String pictureUrl = profileInfo.pictureUrl;
            // With a picture, the dialog stays up until the download task's onPostExecute
            // dismisses it and clears the flag.
            if (StringUtils.isNotEmpty(pictureUrl))
                (new ProfileImageDownloadTask(activity)).execute(new String[] {
                    pictureUrl
                });
            else
                activity.dismissLoadingDialog();
        }
    }

    @Override
    public final void onError(Throwable throwable)
    {
        // The flag is cleared here as well, so that nothing still treats the profile as loading
        // after a failed fetch.
        activity.isLoadingProfile = false;
        activity.dismissLoadingDialog();
    }

    final InputProfileActivity activity;
}
