package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import jp.quatenex.line.barato.common.CommonInitializer;

final class OpenLinkListener implements DialogInterface.OnClickListener {
  private final CompletionCallback callback;
  private final Context context;

  OpenLinkListener(final CompletionCallback callback, final Context context) {
    this.callback = callback;
    this.context = context;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Runs the callback first, if any, then opens the call help page in a viewer and dismisses the
    // dialog.
    if (this.callback != null) {
      this.callback.onComplete();
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(CommonInitializer.getUrlProvider().getUrl("LINE_CALL_HELP")));
    this.context.startActivity(intent);
    DialogHelper.dismissSafely(dialog);
  }
}
