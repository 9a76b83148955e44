/*
 * Clears the entered migration code on any failure, then picks an error dialog. Service errors map
 * by code: session not available, code mismatch or bad format, or anything else. Other exceptions
 * split into connection failures and the rest.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.ErrorCallback;
import unnamed.ServiceException;
import unnamed.ConnectionException;

final class MigrationCodeErrorHandler
    implements ErrorCallback
{
    final InputMigrationCodeActivity activity;

    MigrationCodeErrorHandler(InputMigrationCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(Exception e)
    {
        this.activity.codeEditText.setText("");
        if ((e instanceof ServiceException))
            switch (((ServiceException)e).code)
            {
            default:
                this.activity.showErrorDialog(515);
                break;
            case NOT_AVAILABLE_SESSION:
                this.activity.showErrorDialog(513);
                break;
            // A mismatched code and a badly formatted one share dialog 514, while any unlisted
            // service code falls to 515.
            case ACCOUNT_MIGRATION_PINCODE_NOT_MATCHED:
            case INVALID_ACCOUNT_MIGRATION_PINCODE_FORMAT:
                this.activity.showErrorDialog(514);
                break;
            }
        else if (!(e instanceof ConnectionException))
            this.activity.showErrorDialog(910);
        else
            this.activity.showErrorDialog(911);
    }
}
