/*
 * Shows network traffic, thread count and battery level in the activity's second label on the
 * handler's thread. Message 1 carries a NetworkTrafficInfo; message 2 reports a failure. The last
 * info shown is kept on the activity, so each update can highlight counters that changed since the
 * previous one.
 */
package jp.quatenex.line.barato.activity.test;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import jp.quatenex.line.barato.util.BatteryUtils;
import unnamed.NetworkTrafficInfo;

final class NetworkInfoHandler extends Handler
{
    final TestMenuActivity activity;

    NetworkInfoHandler(final TestMenuActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message m)
    {
        switch (m.what)
        {
            // Ignored when the label is missing or the payload is not a NetworkTrafficInfo;
            // lastTrafficInfo is then left as it was.
            case 1:
                if (activity.labelTwo != null && (m.obj instanceof NetworkTrafficInfo))
                {
                    final NetworkTrafficInfo ni = (NetworkTrafficInfo)m.obj;
                    final String rx = String.valueOf(ni.rxBytes);
                    final String tx = String.valueOf(ni.txBytes);
                    final String rxText = ni.getRxText();
                    final String txText = ni.getTxText();
                    final String uid = String.valueOf(ni.uid);
                    // Gray is the default; a counter turns red only when it differs from the
                    // previous sample.
                    String rxColor = "#cccccc";
                    String txColor = "#cccccc";

                    // On the first sample there is nothing to compare with, so both counters stay
                    // gray. Example: previous rx 1000 and new rx 1200 gives red rx; an equal tx
                    // stays gray.
                    if (activity.lastTrafficInfo != null)
                    {
                        if (activity.lastTrafficInfo.rxBytes != ni.rxBytes)
                        {
                            rxColor = "#ff0000";
                        }

                        if (activity.lastTrafficInfo.txBytes != ni.txBytes)
                        {
                            txColor = "#ff0000";
                        }
                    }

                    final Integer activeThreadCount = Thread.activeCount();
                    final float batteryLevel = BatteryUtils.getBatteryLevel();
                    // Built as HTML so the font colors apply; hr tags separate the traffic line,
                    // thread count and battery ratio.
                    activity.labelTwo.setText(Html.fromHtml((new StringBuilder("<font color='")).append(rxColor).append("'>rx : ").append(rx).append("(").append(rxText).append(")").append("</font> | <font color='").append(txColor).append("'>tx : ").append(tx).append("(").append(txText).append(")").append("</font>").append(" [uid:").append(uid).append("]")
                            .append("<hr>[thread-count:").append(activeThreadCount).append("]")
                            .append("<hr>[battery-ratio:").append(batteryLevel).append("]").toString()));

                    // Stored after the text is drawn, so the next message compares against this
                    // sample.
                    activity.lastTrafficInfo = ni;
                    break;
                }
                break;
            // Failure message: replaces the label text with a fixed notice and leaves
            // lastTrafficInfo unchanged.
            case 2:
                if (activity.labelTwo != null)
                {
                    activity.labelTwo.setText("failed getting network infos");
                }
                break;
            }
    }
}
