/*
 * Loads account info for VoipInfo's target mid on a background thread and hands a ProfileResult to
 * the TaskStarter on the main thread unless the task was cancelled. Nothing is fetched when
 * VoipInfo already holds an OTP, and the starter then gets null.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.List;
import org.apache.thrift.TException;

final class ProfileLoadTask extends AsyncTask<Void, Void, ProfileResult> {
    final CallServiceBridge owner;
    private final TaskStarter request;

    public ProfileLoadTask(CallServiceBridge curService, TaskStarter curTaskStarter) {
        this.owner = curService;
        this.request = curTaskStarter;
    }

    private ProfileResult fetchProfileInfo() {
        List result;
        ProfileResult profileResult = null;
        if (TextUtils.isEmpty(VoipInfo.getOtp())) {
            try {
                result = AccountManager.getInstance().getAccountInfo(VoipInfo.getTargetMid());
                // A result arriving after cancellation is dropped, and null is returned.
                if (!isCancelled()) {
                    // The list is read by position: entries 0 and 1 as strings and entry 2 parsed
                    // as an int; with more than six entries, 3 to 5 are strings and 6 a boolean
                    // string. Three to six entries leave those null and false, while fewer than
                    // three entries or a non-numeric entry 2 throws unchecked.
                    if (result.size() > 6) {
                        profileResult = new ProfileResult((String) result.get(0), (String) result.get(1), Integer.parseInt((String) result.get(2)), (String) result.get(3), (String) result.get(4), (String) result.get(5), Boolean.valueOf((String) result.get(6)), AcquireResult.SUCCESS);
                    } else {
                        profileResult = new ProfileResult((String) result.get(0), (String) result.get(1), Integer.parseInt((String) result.get(2)), null, null, null, false, AcquireResult.SUCCESS);
                    }
                }
            } catch (AsyncFailure e) {
                profileResult = new ProfileResult(null, null, 0, null, null, null, false, AcquireResult.FAILED);
            } catch (ServiceException e2) {
                // A ServiceException maps to NO_AVAILABLE_USER, while both other caught failures
                // map to FAILED.
                profileResult = new ProfileResult(null, null, 0, null, null, null, false, AcquireResult.NO_AVAILABLE_USER);
            } catch (TException e3) {
                profileResult = new ProfileResult(null, null, 0, null, null, null, false, AcquireResult.FAILED);
            }
        }
        return profileResult;
    }

    @Override
    protected final ProfileResult doInBackground(Void... voids) {
        return fetchProfileInfo();
    }

    @Override
    protected final void onPostExecute(ProfileResult profileResult) {
        if (!isCancelled()) {
            this.request.onTaskReady(profileResult);
        }
    }
}
