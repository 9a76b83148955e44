/*
 * Adapts a click listener into a cancel listener, so cancelling a dialog runs the same code as
 * clicking its button.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelListenerAdapter implements DialogInterface.OnCancelListener {
  private final DialogInterface.OnClickListener listener;

  CancelListenerAdapter(final DialogInterface.OnClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    this.listener.onClick(dialog, 0);
  }
}
