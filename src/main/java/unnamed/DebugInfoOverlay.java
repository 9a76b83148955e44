/*
 * Shows live process diagnostics in a popup. A ProcessStats snapshot reaches updateInfo through
 * the OverlayHandler created with the singleton, and updateInfo writes network traffic, heap,
 * memory, GC, class-count and CPU lines into text views found in the popup's content view. The
 * only state carried from one update to the next is lastTraffic, the previous network snapshot
 * used to compute per-update deltas. Every write is skipped while popupWindow is null, so the
 * popup must be assigned before updates become visible.
 */
package unnamed;

import android.os.Handler;
import android.text.Html;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

public class DebugInfoOverlay
{
  /**
   * Volatile so that the double-checked locking in getInstance never hands a partly built object
   * to another thread.
   */
  private static volatile DebugInfoOverlay instance = null;
  private boolean enabled = false;
  /**
   * Bound to this overlay in the constructor, so the Handler uses the looper of the thread that
   * first calls getInstance.
   */
  Handler handler;
  private int interval = 1;
  /**
   * Previous traffic snapshot. It is null until the first update made while a popup exists, and
   * while it is null both deltas are 0.
   */
  NetworkTrafficInfo lastTraffic;
  AtomicBoolean refreshing = new AtomicBoolean(false);
  PopupWindow popupWindow;

  private DebugInfoOverlay()
  {
    this.handler = new OverlayHandler(this);
  }

  public static final DebugInfoOverlay getInstance()
  {
    if (instance == null)
    {
      synchronized (DebugInfoOverlay.class)
      {
        if (instance == null)
          instance = new DebugInfoOverlay();
      }
    }
    return instance;
  }

  public final boolean isEnabled()
  {
    return this.enabled;
  }

  public final void setEnabled(boolean paramBoolean)
  {
    this.enabled = paramBoolean;
  }

  final void updateInfo(ProcessStats paramProcessStats)
  {
    NetworkTrafficInfo localNetworkTrafficInfo = paramProcessStats.trafficInfo;
    if (this.popupWindow != null)
    {
      // Totals and deltas go through formatBytes. For example, a last rxBytes of 1,000,000 and a
      // current one of 1,250,000 give a delta of 250,000, shown as "(+250.0 kB)".
      TextView localTextView1 = (TextView)this.popupWindow.getContentView().findViewById(2131625150);
      String rxTotal = formatBytes(localNetworkTrafficInfo.rxBytes);
      String txTotal = formatBytes(localNetworkTrafficInfo.txBytes);
      String rxDelta = formatBytes(this.lastTraffic != null ? localNetworkTrafficInfo.rxBytes - this.lastTraffic.rxBytes : 0L);
      String txDelta = formatBytes(this.lastTraffic != null ? localNetworkTrafficInfo.txBytes - this.lastTraffic.txBytes : 0L);
      String uid = String.valueOf(localNetworkTrafficInfo.uid);
      // changed counters are highlighted in red
      String rxColor = ((this.lastTraffic != null) && (this.lastTraffic.rxBytes != localNetworkTrafficInfo.rxBytes)) ? "#ff0000" : "#cccccc";
      String txColor = ((this.lastTraffic != null) && (this.lastTraffic.txBytes != localNetworkTrafficInfo.txBytes)) ? "#ff0000" : "#cccccc";
      // Html.fromHtml is used only for this line because it alone carries font colors; the other
      // lines are plain text.
      localTextView1.setText(Html.fromHtml("rx : " + rxTotal + "<font color='" + rxColor + "'>(+" + rxDelta + ")</font>" + " | tx : " + txTotal + "<font color='" + txColor + "'>(+" + txDelta + ")</font>" + " ( uid: " + uid + " )"));
      // Replaced only inside this branch, so deltas always measure from the last update that
      // reached a popup.
      this.lastTraffic = localNetworkTrafficInfo;
    }
    // Each line is built even when there is no popup, and the null check before every setText
    // keeps updates harmless until a popup exists.
    StringBuilder localStringBuilder1 = new StringBuilder("Native Heap Memory : ").append(formatBytes(paramProcessStats.nativeHeapAllocated)).append("/").append(formatBytes(paramProcessStats.nativeHeapSize)).append("(Free:").append(formatBytes(paramProcessStats.nativeHeapFree)).append(")");
    if (this.popupWindow != null)
    {
      TextView localTextView2 = (TextView)this.popupWindow.getContentView().findViewById(2131625151);
      localTextView2.setText(localStringBuilder1.toString());
    }
    StringBuilder localStringBuilder2 = new StringBuilder("VM Heap Memory : ").append(formatBytes(paramProcessStats.vmHeapUsed)).append("/").append(formatBytes(paramProcessStats.vmHeapTotal)).append("(Max:").append(formatBytes(paramProcessStats.vmHeapMax)).append(")");
    if (this.popupWindow != null)
    {
      TextView localTextView3 = (TextView)this.popupWindow.getContentView().findViewById(2131625152);
      localTextView3.setText(localStringBuilder2.toString());
    }
    // Integer division by 1024 truncates, so a totalPss of 5,000 is shown as 4MB.
    StringBuilder localStringBuilder3 = new StringBuilder("[Total] PrivateDirty: ").append(paramProcessStats.totalPrivateDirty / 1024L).append("MB | Pss: ").append(paramProcessStats.totalPss / 1024L).append("MB | SharedDirty: ").append(paramProcessStats.totalSharedDirty / 1024L).append("MB");
    if (this.popupWindow != null)
    {
      TextView localTextView4 = (TextView)this.popupWindow.getContentView().findViewById(2131625153);
      localTextView4.setText(localStringBuilder3);
    }
    StringBuilder localStringBuilder4 = new StringBuilder("Memory Available on system : ").append(formatBytes(paramProcessStats.availableMemory)).append(" ( threshold : ").append(formatBytes(paramProcessStats.memoryThreshold)).append(" )");
    if (this.popupWindow != null)
    {
      TextView localTextView5 = (TextView)this.popupWindow.getContentView().findViewById(2131625154);
      localTextView5.setText(localStringBuilder4);
    }
    StringBuilder localStringBuilder5 = new StringBuilder("gcInvocationCount : ").append(paramProcessStats.gcInvocationCount);
    if (this.popupWindow != null)
    {
      TextView localTextView6 = (TextView)this.popupWindow.getContentView().findViewById(2131625156);
      localTextView6.setText(localStringBuilder5);
    }
    StringBuilder localStringBuilder6 = new StringBuilder("loadedClassCount : ").append(paramProcessStats.loadedClassCount);
    if (this.popupWindow != null)
    {
      TextView localTextView7 = (TextView)this.popupWindow.getContentView().findViewById(2131625155);
      localTextView7.setText(localStringBuilder6);
    }
    StringBuilder localStringBuilder7 = new StringBuilder("CPU current process : ").append(paramProcessStats.cpuUsage).append("%");
    if (this.popupWindow != null)
    {
      TextView localTextView8 = (TextView)this.popupWindow.getContentView().findViewById(2131625157);
      localTextView8.setText(localStringBuilder7);
    }
  }

  /**
   * Scales by powers of 1000. Values below 1000, negatives included, print as plain bytes.
   * Otherwise the base-1000 logarithm picks the prefix: 2,500,000,000 gives i = 3, prefix G and
   * "2.5 GB".
   */
  private static String formatBytes(long paramLong)
  {
    if (paramLong < 1000L)
      return paramLong + " B";
    int i = (int)(Math.log(paramLong) / Math.log(1000.0D));
    String unitPrefix = "" + "kMGTPE".charAt(i - 1);
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = Double.valueOf(paramLong / Math.pow(1000.0D, i));
    arrayOfObject[1] = unitPrefix;
    // String.format uses the default locale, so the decimal separator may be a comma.
    return String.format("%.1f %sB", arrayOfObject);
  }
}
