/*
 * Shows errors to the user, choosing the presentation by exception type. API errors are shown with
 * the text for their code, network errors and all other exceptions with fixed message resources.
 * The dialog variant shows an API error's own message in an alert, and showNetworkError stays
 * silent for API errors.
 */
package jp.quatenex.linecafe.android.helper;

import android.app.Activity;

import jp.quatenex.line.barato.ApplicationHolder;
import unnamed.ApiErrorCode;
import unnamed.ApiException;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ErrorReporter;
import unnamed.NetworkException;

public final class ErrorHelper
{

    public static void showError(Exception exception)
    {
        if(exception instanceof ApiException)
        {
            ApiException apiexception = (ApiException)exception;
            ApplicationHolder.getInstance();
            // Text comes from the resource mapped to the code, followed by the number, e.g. code
            // 12 gives "<text>\n(12)".
            ErrorReporter.showMessage(String.format("%s\n(%s)", ApplicationHolder.getContext().getString(ApiErrorCode.fromCode(apiexception.code).getMessageResId()), Integer.valueOf(apiexception.code)));
        } else
        {
            ErrorReporter.showError(exception);
        }
    }

    public static void showErrorWithDialog(Activity activity, Exception exception)
    {
        // API errors show their own message in an alert with no click listener; otherwise one
        // short message is shown for network failures and another for everything else.
        if(exception instanceof ApiException)
            DialogUtil.showAlert(activity, ((ApiException)exception).getMessage(), null);
        else
        if(exception instanceof NetworkException)
            ErrorReporter.showMessage(0x7f070685);
        else
            ErrorReporter.showMessage(0x7f0704c9);
    }

    public static void showNetworkError(Exception exception)
    {
        // API errors are not reported here
        if(!(exception instanceof ApiException))
        {
            if(exception instanceof NetworkException)
                ErrorReporter.showMessage(0x7f070685);
            else
                ErrorReporter.showMessage(0x7f0704c9);
        }
    }
}
