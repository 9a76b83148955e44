/*
 * Runs DestructionManager's key refresh with both flags true on the background step, with a
 * progress dialog handed to the superclass, and yields no result.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.util.ProgressDialogTask;
import unnamed.DestructionManager;

final class ActionTask extends ProgressDialogTask
{
    final TestMenuListener controller;

    ActionTask(TestMenuListener paramController, ProgressDialog paramProgressDialog)
    {
        super(paramProgressDialog);
        this.controller = paramController;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
        DestructionManager.getInstance().refreshKeys(true, true);
        // Null result: nothing follows the refresh.
        return null;
    }
}
