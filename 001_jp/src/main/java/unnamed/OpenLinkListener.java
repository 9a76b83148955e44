package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenLinkListener implements DialogInterface.OnClickListener {
  private final CompletionCallback callback;
  private final Context context;

  OpenLinkListener(final CompletionCallback callback, final Context context) {
    this.callback = callback;
    this.context = context;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Runs the callback first, if any, then opens the help URL in a viewer and dismisses the
    // dialog.
    if (this.callback != null) {
      this.callback.onComplete();
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(HelpUrlProvider.getUrl()));
    this.context.startActivity(intent);
    DialogHelper.dismissSafely(dialog);
  }
}
