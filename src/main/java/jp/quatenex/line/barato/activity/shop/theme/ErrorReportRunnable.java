/*
 * Reports a theme detail load failure to the activity held by a ThemeDetailHolder.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.line.barato.activity.shop.DetailState;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ServiceException;

final class ErrorReportRunnable implements Runnable {
    final ThemeDetailHolder owner; final Throwable error;

    ErrorReportRunnable(ThemeDetailHolder owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        // A ServiceException with code SERVICE_IN_MAINTENANCE_MODE shows the end-time dialog and
        // stops here. Any other code, any other Throwable, or null falls through to the ERROR
        // state.
        if (error instanceof ServiceException) {
            ServiceException ex = (ServiceException) error;
            switch (ex.code) {
                case SERVICE_IN_MAINTENANCE_MODE:
                    ErrorDialogs.showEndTimeDialog(owner.activity, ex);
                    return;
            }
        }

        owner.activity.onShopStateChanged(DetailState.ERROR);
    }
}
