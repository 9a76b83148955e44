package jp.quatenex.line.barato.activity.test;

import android.view.View;

/**
 * Removes the prompt view from the container and then reloads with true.
 */
final class RemoveViewClickListener implements View.OnClickListener
{
    final TestDatabaseViewerActivity activity;

    RemoveViewClickListener(final TestDatabaseViewerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        // The prompt is removed before reload, so the reload runs without it attached.
        this.activity.container.removeView(this.activity.promptView);
        this.activity.reload(true);
    }
}
