/*
 * Lists linked devices in three sections kept in the trusted, pending and other lists. Each resume
 * closes any earlier progress dialog and starts a LoadDevicesTask with a new one. updateViews
 * rebuilds every section and switches between the list and an empty view. Each row's button
 * carries an UnlinkClickListener for its device id, and removeDevice drops the first match from
 * the sections and redraws.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.settings.SettingButton;

import unnamed.DeviceInfo;

public class DeviceListActivity extends BaseActivity
{

    /**
     * Package-visible, read by updateViews and removeDevice, and created empty in the constructor.
     */
    ArrayList trustedDevices;
    ArrayList pendingDevices;
    ArrayList otherDevices;
    ProgressDialog progressDialog;

    public DeviceListActivity()
    {
        trustedDevices = new ArrayList();
        pendingDevices = new ArrayList();
        otherDevices = new ArrayList();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(0x7f03019b);
        ((TextView)findViewById(0x7f0e022b)).setText(0x7f070607);
        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A dialog left from an earlier resume is closed first, so only one dialog is tracked when
        // the load starts.
        dismissProgress();
        progressDialog = new ProgressDialog(this);
        (new LoadDevicesTask(this, progressDialog)).execute(new Void[0]);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        dismissProgress();
        applyWindowStyle();
    }

    final void dismissProgress()
    {
        // If dismiss throws IllegalArgumentException, the method returns from the catch, but the
        // finally block still runs first and nulls the field.
        if (progressDialog != null)
            try
            {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            catch (IllegalArgumentException illegalargumentexception)
            {
                return;
            }
            finally
            {
                progressDialog = null;
            }
    }

    final void updateViews()
    {
        // Sections are rebuilt in place in the order trusted, pending, other.
        LinearLayout linearlayout = (LinearLayout)findViewById(0x7f0e06bd);
        View emptyView;
        View listView;
        fillSection(linearlayout, trustedDevices);
        LinearLayout linearlayout1 = (LinearLayout)findViewById(0x7f0e06bf);
        fillSection(linearlayout1, pendingDevices);
        LinearLayout linearlayout2 = (LinearLayout)findViewById(0x7f0e06c1);
        fillSection(linearlayout2, otherDevices);
        emptyView = findViewById(0x7f0e06ba);
        listView = findViewById(0x7f0e06bb);
        // The empty view appears only when all three lists exist and are empty; a null list counts
        // as non-empty, so the list view stays visible.
        if (trustedDevices != null && trustedDevices.size() == 0 && pendingDevices != null && pendingDevices.size() == 0 && otherDevices != null && otherDevices.size() == 0)
        {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else
        {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private boolean fillSection(LinearLayout linearlayout, ArrayList arraylist)
    {
        boolean shown;
        if (linearlayout != null)
        {
            // Child 0 is kept and the rest are cleared by removing index 1 repeatedly; with 4
            // children, three removals leave only the first.
            if (linearlayout.getChildCount() > 1)
            {
                int l = linearlayout.getChildCount();
                for (int i1 = 1; i1 < l; i1++)
                    linearlayout.removeViewAt(1);

            }
            if (arraylist != null && arraylist.size() > 0)
            {
                for (int i = 0; i < arraylist.size(); i++)
                {
                    DeviceInfo deviceinfo = (DeviceInfo)arraylist.get(i);
                    String displayName = deviceinfo.displayName;
                    String deviceId = deviceinfo.deviceId;
                    // Each row is a SettingButton titled with the device's display name; the rows
                    // fill the width and wrap their height (-1, -2).
                    SettingButton settingbutton = new SettingButton(this, -1);
                    settingbutton.setTitle(displayName);
                    settingbutton.setButtonText(0x7f070609, false);
                    settingbutton.setButtonClickListener(new UnlinkClickListener(this, deviceId));
                    linearlayout.addView(settingbutton, new ViewGroup.LayoutParams(-1, -2));
                }

                linearlayout.setVisibility(View.VISIBLE);
                shown = true;
            } else
            {
                // A null or empty list hides the whole section, including the kept first child.
                linearlayout.setVisibility(View.GONE);
                shown = false;
            }
        } else
        {
            shown = false;
        }
        // updateViews ignores this return value.
        return shown;
    }

    final void removeDevice(String deviceId)
    {
        // Searches trusted, then pending, then other, and stops at the first match, so an id
        // present in several lists is removed only once. Each list is changed only right before
        // break, so its iterator is never advanced after the removal.
        boolean removed = false;
        if (trustedDevices != null)
        {
            Iterator iterator = trustedDevices.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                DeviceInfo deviceinfo = (DeviceInfo)iterator.next();
                if (!deviceinfo.deviceId.equals(deviceId))
                    continue;
                trustedDevices.remove(deviceinfo);
                removed = true;
                break;
            } while (true);
        }
        if (pendingDevices != null && !removed)
        {
            Iterator iterator = pendingDevices.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                DeviceInfo deviceinfo = (DeviceInfo)iterator.next();
                if (!deviceinfo.deviceId.equals(deviceId))
                    continue;
                pendingDevices.remove(deviceinfo);
                removed = true;
                break;
            } while (true);
        }
        if (otherDevices != null && !removed)
        {
            Iterator iterator = otherDevices.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                DeviceInfo deviceinfo = (DeviceInfo)iterator.next();
                if (!deviceinfo.deviceId.equals(deviceId))
                    continue;
                otherDevices.remove(deviceinfo);
                removed = true;
                break;
            } while (true);
        }
        // Views are redrawn only when something was removed; an unknown id changes nothing.
        if (removed)
            updateViews();
    }
}
