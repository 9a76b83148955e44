/*
 * Dialog button handler that dismisses the dialog first and then runs an optional completion
 * callback, so the callback runs after the dialog has closed.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissCallbackListener implements DialogInterface.OnClickListener {
  private final CompletionCallback callback;

  DismissCallbackListener(final CompletionCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    DialogHelper.dismissSafely(dialog);
    if (this.callback != null) {
      this.callback.onComplete();
    }
  }
}
