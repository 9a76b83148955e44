package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * An ApiErrorCallback for a screen: by default a failure shows the error toast, maintenance and
 * error codes show their dialog, and a deleted post asks the reload listener, if any, to reload.
 * Subclasses override the kinds they treat otherwise.
 */
public abstract class BaseErrorHandler implements ApiErrorCallback {
    protected final Activity activity;
    protected final Context context;
    protected final ThrottledToast toast;
    protected final PostReloadListener reloadListener;

    protected BaseErrorHandler(Activity activity, ThrottledToast toast, PostReloadListener reloadListener) {
        this.activity = activity;
        this.context = activity;
        this.toast = toast;
        this.reloadListener = reloadListener;
    }

    @Override
    public void onException(Exception e) {
        ApiErrorDispatcher.showErrorMessage(toast, e, true);
    }

    @Override
    public void onMaintenance(TimeRange timeRange) {
        ApiErrorDispatcher.showMaintenanceDialog(activity, timeRange, null);
    }

    @Override
    public void onPostError(ApiException result) {
        ApiErrorDispatcher.showErrorDialog(activity, result, null);
    }

    @Override
    public void onUpdateRequired(ApiException result) {
        onPostError(result);
    }

    @Override
    public void onPostDeleted(ApiException result) {
        onPostError(result);
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    @Override
    public void onPostNotFound(ApiException result) {
        onPostError(result);
    }

    @Override
    public void onPermissionDenied(ApiException result) {
        onPostError(result);
    }

    @Override
    public void onUserBlocked(ApiException result) {
        onPostError(result);
    }

    @Override
    public void onServerError(ApiException result) {
        onPostError(result);
    }
}
