/*
 * Result callback for the product check that ThemeCheckTask starts. Whatever result or error
 * arrives, it posts code 5 with the checked product to the task's handler.
 */
package jp.quatenex.line.barato.activity.main;

import unnamed.Product;
import unnamed.ThemeResultCallback;

final class ThemeCheckCallback
    implements ThemeResultCallback
{

    ThemeCheckCallback(ThemeCheckTask themechecktask, Product product)
    {
        task = themechecktask;
        theme = product;
    }

    @Override
    public final void onResult(Object obj, Throwable throwable)
    {
        task.handler.obtainMessage(5, theme).sendToTarget();
    }

    final ThemeCheckTask task;
    final Product theme;
}
