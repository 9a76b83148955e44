/*
 * Cancel-button listener for the download progress dialog. It cancels the pending request through
 * the application object and then finishes the viewer, so cancelling a download never leaves an
 * empty viewer open.
 */
package jp.quatenex.line.barato.activity.imageviewer;

import android.view.View;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.obs.service.OBSDownloadRequest;

final class CancelDownloadClickListener implements View.OnClickListener
{
    final ImageViewerActivity activity;
    final OBSDownloadRequest request;

    CancelDownloadClickListener(ImageViewerActivity imageViewerActivity, OBSDownloadRequest obsdownloadrequest)
    {
        activity = imageViewerActivity;
        request = obsdownloadrequest;
    }

    @Override
    public final void onClick(View view)
    {
        LineApplication lineapplication = ApplicationHolder.getApplication();
        lineapplication.cancelDownload(request);
        // Finishing also runs onDestroy, which calls cancelDownload again for the activity's own
        // request, the same request this listener was given.
        activity.finish();
    }
}
