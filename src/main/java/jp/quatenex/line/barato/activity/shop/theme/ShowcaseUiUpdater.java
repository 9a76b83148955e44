package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.ErrorCode;
import unnamed.ShopException;

/**
 * Shows the answer to the theme shop's showcase request on the UI thread: the selected tab's
 * showcase, or the retry view when the request failed, or the empty view when it came back
 * without showcases. A shop in maintenance shows its own dialog.
 */
final class ShowcaseUiUpdater implements Runnable
{
    final ShopThemeMainTabActivity activity;
    final boolean failed;
    final Throwable error;

    ShowcaseUiUpdater(ShopThemeMainTabActivity activity, boolean failed, Throwable error)
    {
        this.activity = activity;
        this.failed = failed;
        this.error = error;
    }

    @Override
    public final void run()
    {
        if (activity.isFinishing())
            return;
        activity.loadingView.setVisibility(View.GONE);
        if (!failed)
        {
            ShopThemeMainTabActivity.showRetryErrorView(activity, false);
            activity.emptyView.setVisibility(View.GONE);
            activity.updateBadges();
            activity.showShowcaseFragment();
            return;
        }
        if (error instanceof ShopException && ((ShopException) error).code == ErrorCode.SERVICE_IN_MAINTENANCE_MODE)
        {
            DialogHelper.showExpiryDialog(activity, (ShopException) error);
            return;
        }
        if (error != null)
        {
            activity.emptyView.setVisibility(View.GONE);
            ShopThemeMainTabActivity.showRetryErrorView(activity, true);
        }
        else
        {
            ShopThemeMainTabActivity.showRetryErrorView(activity, false);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
