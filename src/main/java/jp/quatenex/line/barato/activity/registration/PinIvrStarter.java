/*
 * Checks connectivity and, if it is already connected, posts a PIN submission to the UI thread. In
 * every case it then registers an IvrCallStateListener so that later network changes also trigger
 * a submission.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.NetworkMonitor;

final class PinIvrStarter
    implements Runnable
{

    PinIvrStarter(InputPinActivity activity, String phone)
    {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void run()
    {
        NetworkMonitor networkMonitor = NetworkMonitor.getInstance();
        if (networkMonitor.isConnected(activity))
            activity.runOnUiThread(new PinIvrFailureRunnable(this));
        // Registration happens even after an immediate submission, so a start that is already
        // connected can submit again on a later network event.
        networkMonitor.addListener(new IvrCallStateListener(this));
    }

    final InputPinActivity activity;
    final String phone;
}
