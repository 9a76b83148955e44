/*
 * Fills a dialog's text field with device, cell and network details when the dialog appears, then
 * starts a ServerCheckTask on that same field. The report is built in one StringBuilder and
 * appended, not set, so any text already in the field stays above it.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

final class DeviceInfoShowListener implements DialogInterface.OnShowListener
{
    final View view;
    final TestMenuActivity activity;

    DeviceInfoShowListener(TestMenuActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onShow(DialogInterface dialoginterface)
    {
        StringBuilder builder = new StringBuilder();
        // StringBuilder.append of a null object writes "null", so an unavailable cell location
        // shows as that word instead of failing.
        TelephonyManager telephonymanager = (TelephonyManager)activity.getSystemService("phone");
        builder.append("Device: ");
        builder.append(Build.DEVICE);
        builder.append(" ");
        builder.append(Build.MANUFACTURER);
        builder.append(" ");
        builder.append(Build.MODEL);
        builder.append("\n");
        builder.append("Cell Location: ");
        builder.append(telephonymanager.getCellLocation());
        builder.append("\n");
        builder.append("Network: ");
        builder.append(telephonymanager.getNetworkCountryIso());
        builder.append(" ");
        builder.append(telephonymanager.getNetworkOperator());
        builder.append(" ");
        builder.append(telephonymanager.getNetworkOperatorName());
        // Connectivity comes from the activity's appContext. A null manager only leaves out the
        // network description, and the closing newline is still written.
        ConnectivityManager connectivitymanager = (ConnectivityManager)activity.appContext.getSystemService("connectivity");
        if (connectivitymanager != null)
        {
            NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
            builder.append(" ");
            builder.append(TestMenuActivity.describeNetwork(networkinfo));
        }
        builder.append("\n");
        // RunTaskClickListener and SaveNetworkLogClickListener look up this same view ID. That
        // makes this field the shared log that checks are rerun into and that gets saved to a
        // file.
        EditText text = (EditText)view.findViewById(2131626647);
        text.append(builder.toString());
        (new ServerCheckTask(text)).execute(new Void[0]);
    }
}
