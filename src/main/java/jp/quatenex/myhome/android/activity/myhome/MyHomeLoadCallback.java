/*
 * Receives home load and post action outcomes for MyHomeActivity and routes each one to a UI
 * response. A load failure becomes a full fail-retry screen, an error message, or an error row in
 * the adapter, depending on whether profile info exists and on the activity's refresh state. A
 * maintenance term becomes a dialog or the info panel. markLoaded switches item-load and
 * item-reload errors from a quiet reset or refresh to error dialogs.
 */
package jp.quatenex.myhome.android.activity.myhome;

import unnamed.ApiErrorDispatcher;
import unnamed.ErrorMessages;
import unnamed.ErrorType;
import unnamed.HomeLoadListener;
import unnamed.ErrorResultListener;
import unnamed.ApiException;
import unnamed.TimeRange;
import unnamed.Validators;

public final class MyHomeLoadCallback implements HomeLoadListener {

	final MyHomeActivity activity;
	private final ErrorResultListener listener;
	private final boolean allowLoad;
	private final boolean allowRetry;
	private final boolean allowReload;
	private boolean loaded = false;
	
	
	public MyHomeLoadCallback(MyHomeActivity activity, boolean allowLoad, boolean allowRetry, boolean allowReload, ErrorResultListener listener) {
		this.activity = activity;
		this.listener = listener;
		this.allowLoad = allowLoad;
		this.allowRetry = allowRetry;
		this.allowReload = allowReload;
	}
	
	public final void markLoaded() {
		loaded = true;
	}
	
	@Override
	public final void onLoadFailed(Exception e) {
		MyHomeFeedAdapter adapter = activity.adapter;
		MyHomeExtraInfoView extra = activity.extraInfoView;
		// With no profile info yet there is nothing to show, so the full fail-retry screen
		// appears; its message counts only an unstable or disconnected network as a network error.
		if (!Validators.isValidValue(activity.adapter.getProfileInfo())) {
			ErrorType result = ErrorMessages.getErrorType(e);
			extra.showFailRetry(result == ErrorType.NETWORK_UNSTABLE || result == ErrorType.NETWORK_DISCONNECT, new RetryClickListener(this));
		} else if (!extra.isProgressShown() && activity.needsRefresh) {
			if (adapter == null) {
				return;
			}
			// When reloading with no more posts to fetch, the failure is not reported.
			if (allowReload && !adapter.hasMorePosts()) {
				return;
			}
			ApiErrorDispatcher.showErrorMessage(activity.postStore, e, allowLoad);
		} else {
			// The remaining case adds an error row to the adapter, but only on someone else's
			// home.
			if (!activity.state.dirty) {
				activity.adapter.showError();
			}
		}
	}
	
	@Override
	public final void onLoadSuccess(TimeRange term) {
		// allowRetry chooses the maintenance dialog; otherwise the info panel appears unless the
		// activity is finishing.
		if (allowRetry) {
			ApiErrorDispatcher.showMaintenanceDialog(activity, term, listener);
		} else if (activity.needsRefresh || !Validators.isValidValue(activity.adapter.getProfileInfo()) || !activity.state.dirty) {
			MyHomeActivity localHomeActivity = activity;
			if (localHomeActivity.isFinishing()) {
				return;
			}
			localHomeActivity.extraInfoView.showInfo(term);
			localHomeActivity.headerView.hideRightButton();
		}
	}
     
	@Override
	public final void onItemLoaded(ApiException error) {
		// Before markLoaded, a failed item load only resets the adapter count and redraws instead
		// of showing a dialog.
		if (loaded) {
			ApiErrorDispatcher.showErrorDialog(activity, error, listener);
		} else {
			activity.adapter.resetCount();
			activity.refreshViews();
		}
	}
	
	@Override
	public final void onUpdateStarted(ApiException error) {
		activity.extraInfoView.showUpdate();
	}

	@Override
	public final void onItemAdded(ApiException postError) {
		ApiErrorDispatcher.showErrorDialog(activity, postError, listener);
	}

	@Override
	public final void onItemEdited(ApiException postError) {
		ApiErrorDispatcher.showErrorDialog(activity, postError, listener);
	}
	
	@Override
	public final void onItemDeleted(ApiException postError) {
		ApiErrorDispatcher.showErrorDialog(activity, postError, listener);
	}

	@Override
	public final void onItemReloaded(ApiException error) {
		if (loaded) {
			ApiErrorDispatcher.showErrorDialog(activity, error, listener);
		} else {
			// Before markLoaded, a reload error starts a quiet refresh without the spinner.
			activity.startReload(false);
		}
	}
     
	@Override
	public final void onItemRead(ApiException error) {
		ApiErrorDispatcher.showErrorDialog(activity, error, listener);
	}
}
