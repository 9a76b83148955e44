/*
 * Shows the Keep settings screen: the used storage fetched by loader 0 and the current image
 * upload size. onCreate posts a 250 ms delayed task and starts UsageLoader; onLoadFinished
 * dismisses the progress dialog, removes that pending task, reveals the content and shows either a
 * server-error dialog or the formatted used size. The upload-size label is read again from
 * KeepContext user settings on each resume, and the static helpers let the listener classes open
 * the size dialog and track the chosen size.
 */
package com.linecorp.linekeep.ui.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import com.linecorp.linekeep.dto.KeepUserResponse;
import com.linecorp.linekeep.ui.KeepCommonActivity;
import com.linecorp.linekeep.ui.KeepTrackingEvent;
import com.linecorp.linekeep.util.KeepUiUtils;
import com.linecorp.linekeep.util.LoaderResult;
import jp.quatenex.line.barato.analytics.ga.annotation.GAScreenTracking;
import jp.quatenex.line.barato.common.view.header.Header;
import unnamed.KeepContext;
import unnamed.AlertDialogBuilder;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.DialogUtils;
import unnamed.ViewFinder;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.LayoutResources;




@GAScreenTracking(autoTracking = false)
public class KeepSettingsActivity extends KeepCommonActivity implements LoaderManager.LoaderCallbacks
{
    public static Intent createIntent(Context context, boolean cleanUpAfter)
    {
        Intent intent = new Intent(context, KeepSettingsActivity.class);
        intent.putExtra("cleanUpAfter", cleanUpAfter);
        return intent;
    }

    /**
     * Created in onCreate with a waiting message and a cancel listener, and dismissed in
     * onLoadFinished.
     */
    ProgressDialog progressDialog;
    private ViewGroup contentView;
    private TextView usageView;
    TextView uploadSizeView;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.keep_activity_settings);

        Header header = (Header) ViewFinder.findView(this, ViewIds.keep_activity_settings_header);
        header.setTitle(StringResourceIds.keep_label);

        contentView = (ViewGroup) ViewFinder.findView(this, ViewIds.keep_activity_settings_contentview);
        usageView = (TextView) ViewFinder.findView(this, ViewIds.keep_activity_settings_usage_value);
        uploadSizeView = (TextView) ViewFinder.findView(this, ViewIds.keep_activity_settings_upload_size_value);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(StringResourceIds.keep_waiting));
        progressDialog.setOnCancelListener(new CancelListener(this));

        // The handler must exist before the loader starts because onLoadFinished calls it. If loading
        // finishes within 250 ms, the pending task is removed there.
        handler = new Handler();
        // The delayed task is posted before the loader starts, so onLoadFinished can always remove
        // it.
        handler.postDelayed(new DelayedStartTask(this), 250);

        //Used Capacity Button
        ViewGroup usageBt = (ViewGroup) ViewFinder.findView(this, ViewIds.keep_activity_settings_usage);
        // Tapping the used-capacity row is handled by UsageClickListener.
        usageBt.setOnClickListener(new UsageClickListener(this));

        //Upload Size Button
        ViewGroup uploadSize = (ViewGroup) ViewFinder.findView(this, ViewIds.keep_activity_settings_upload_size);
        uploadSize.setOnClickListener(new UploadSizeClickListener(this));

        //EXECUTE LOADER
        getSupportLoaderManager().initLoader(0, null, this).forceLoad();
    }

    /**
     * Shared by onCreate, which posts the delayed task, and onLoadFinished, which removes every
     * pending message on it.
     */
    private Handler handler;

    @Override
    public final android.support.v4.content.Loader onCreateLoader(int id, Bundle args)
    {
        return new UsageLoader(this);
    }

    @Override
    public final void onLoadFinished(android.support.v4.content.Loader loader, Object data)
    {
        LoaderResult result = (LoaderResult) data;
        // The dialog is dismissed and the handler emptied before the error check, so this happens
        // for both success and failure.
        progressDialog.dismiss();
        handler.removeCallbacksAndMessages(null);
        contentView.setVisibility(View.VISIBLE);

        if (result.error != null)
        {
            DialogUtil.show(this, StringResourceIds.keep_error_server_error, new ErrorDialogListener(this));
        }
        else
        {
            // The size is formatted with the pattern "####"; the result is cast to
            // KeepUserResponse only when no error is set.
            String usage = KeepUiUtils.formatSize(((KeepUserResponse) result.result).getUser().getUsedSize(), "####");
            usageView.setText(usage);
        }
    }

    @Override
    public final void onLoaderReset(android.support.v4.content.Loader loader) {
    }

    // Sends the tracking event for the chosen upload size.
    static void trackUploadSize(KeepSettingOptions.ImageUploadSize size)
    {
        // Each of the three sizes sends its own event; any other value sends nothing.
        switch (size)
        {
            case ORIGINAL:
                KeepContext.getTracker().trackEvent(KeepTrackingEvent.KEEP_SETTINGS_KEEP_UPLOAD_SIZE_PHOTO_ORIGINAL);
                break;
            case NORMAL:
                KeepContext.getTracker().trackEvent(KeepTrackingEvent.KEEP_SETTINGS_KEEP_UPLOAD_SIZE_PHOTO_NORMAL);
                break;
            case SMALL:
                KeepContext.getTracker().trackEvent(KeepTrackingEvent.KEEP_SETTINGS_KEEP_UPLOAD_SIZE_PHOTO_SMALL);
                break;
            default:
                break;
        }
    }

    static void showUploadSizeDialog(KeepSettingsActivity activity)
    {
        // The rows are ordered original, standard, low, because the current size's index selects
        // the checked row.
        String[] items = {activity.getString(StringResourceIds.keep_setting_upload_original),
                activity.getString(StringResourceIds.keep_setting_upload_standard),
                activity.getString(StringResourceIds.keep_setting_upload_low)};
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setSingleChoiceItems(items, KeepContext.getUserSettings().getImageUploadSize().index, null);
        // The clicked row is handled by UploadSizeChoiceListener.
        builder.setAdapter(new ArrayAdapter(activity, LayoutResources.keep_sound_choose_dialog_item, items),
                new UploadSizeChoiceListener(activity)).show();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The label is refreshed on every resume, so a size chosen in the dialog or elsewhere
        // shows when the screen returns.
        uploadSizeView.setText(getUploadSizeLabel());
    }

    /**
     * Any size other than ORIGINAL or SMALL, including NORMAL, is labelled standard.
     */
    final String getUploadSizeLabel()
    {
        final String label;
        switch (KeepContext.getUserSettings().getImageUploadSize())
        {
            case ORIGINAL:
                label = getString(StringResourceIds.keep_setting_upload_original);
                break;
            case NORMAL:
                label = getString(StringResourceIds.keep_setting_upload_standard);
                break;
            case SMALL:
                label = getString(StringResourceIds.keep_setting_upload_low);
                break;
            default:
                label = getString(StringResourceIds.keep_setting_upload_standard);
        }
        return label;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode)
        {
            switch (requestCode)
            {
                // An OK result for request 1 closes settings and passes OK on to the caller.
                case 1:
                {
                    setResult(RESULT_OK);
                    finish();
                    break;
                }
            }
        }
    }

}
