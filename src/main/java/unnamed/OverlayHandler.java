/*
 * Routes messages to DebugInfoOverlay. What 1 with a ProcessStats object updates the popup, what 2
 * shows a network failure text, and other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class OverlayHandler extends Handler
{
  final DebugInfoOverlay owner;

  OverlayHandler(DebugInfoOverlay owner)
  {
    this.owner = owner;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 1:
      if (!(msg.obj instanceof ProcessStats))
        return;
      this.owner.updateInfo((ProcessStats)msg.obj);
      return;
    case 2:
    }
    ((TextView)this.owner.popupWindow.getContentView().findViewById(2131625150)).setText("failed getting network infos");
  }
}
