/*
 * Shows storage usage: a percentage of capacity, a used/capacity line and three per-type totals,
 * all from UsageLoader on loader 0. It also has a delete button that asks for confirmation. A 250
 * ms delayed task is posted at start and removed when loading finishes, and cancelling the
 * progress dialog cancels loader 0 and closes the screen. On a server error only an error dialog
 * is shown and the content view is not revealed.
 */
package com.linecorp.linekeep.ui.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.linecorp.linekeep.dto.KeepUserDTO;
import com.linecorp.linekeep.dto.KeepUserResponse;
import com.linecorp.linekeep.ui.KeepCommonActivity;
import com.linecorp.linekeep.util.KeepUiUtils;
import com.linecorp.linekeep.util.LoaderResult;
import jp.quatenex.line.barato.analytics.ga.annotation.GAScreenTracking;
import jp.quatenex.line.barato.common.view.header.Header;
import unnamed.KeepContext;
import unnamed.PluralsResources;
import unnamed.StringResourceIds;
import unnamed.KeepContentType;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.DialogUtils;
import unnamed.StringUtils;
import unnamed.ViewFinder;
import unnamed.ViewIds;
import unnamed.LayoutResources;




@GAScreenTracking(autoTracking = false)
public class KeepUsageSettingsActivity extends KeepCommonActivity implements DialogInterface.OnCancelListener, LoaderManager.LoaderCallbacks,
                                                                             View.OnClickListener
{
    public static Intent createIntent(Context context)
    {
        Intent intent = new Intent(context, KeepUsageSettingsActivity.class);
        // This screen always passes false for cleanUpAfter.
        intent.putExtra("cleanUpAfter", false);
        return intent;
    }

    ProgressDialog progressDialog;

    private ViewGroup contentView;
    private View deleteButton;
    private TextView percentageView;
    private TextView usageView;
    private ViewGroup contentUsageLayout;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.keep_activity_settings_by_usage);

        Header header = (Header) ViewFinder.findView(this, ViewIds.keep_activity_settings_header);
        deleteButton = ViewFinder.findView(this, ViewIds.keep_activity_settings_delete_button);
        contentView = (ViewGroup) ViewFinder.findView(this, ViewIds.keep_activity_settings_contentview);
        percentageView = (TextView) ViewFinder.findView(this, ViewIds.keep_activity_settings_percentage);
        usageView = (TextView) ViewFinder.findView(this, ViewIds.keep_activity_settings_usage);
        contentUsageLayout = (ViewGroup) ViewFinder.findView(this, ViewIds.keep_activity_settings_content_usage_layout);

        header.setTitle(StringResourceIds.keep_setting_amountused);
        deleteButton.setOnClickListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(StringResourceIds.keep_waiting));
        // The activity is its own cancel listener; see onCancel.
        progressDialog.setOnCancelListener(this);

        // onLoadFinished removes this pending task if loading finishes within 250 ms.
        handler = new Handler();
        handler.postDelayed(new UsageDelayedStartTask(this), 250);
        // Loader 0 is created by onCreateLoader and loads at once through forceLoad.
        getSupportLoaderManager().initLoader(0, null, this).forceLoad();

        //for GA Tracking
        KeepContext.getTracker().trackScreen("settings_keep");
    }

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
        progressDialog.dismiss();
        // Dismissing and removing the pending task happen before the error check, so they run
        // whatever the result.
        handler.removeCallbacksAndMessages(null);

        if (result.error != null)
        {
            DialogUtil.show(this, StringResourceIds.keep_error_server_error,
                                          new ErrorListener(this));
        }
        else
        {
            contentView.setVisibility(View.VISIBLE);
            KeepUserResponse response = (KeepUserResponse) result.result;
            KeepUserDTO dto = response.getUser();

            // 삭제 가능한 파일 없으면 삭제 버튼 비활성화
            deleteButton.setEnabled(dto.getUsedSize() > 0);

            // 사용량 퍼센트 표기
            int p = (int) Math.round(dto.getUsedSize() / (double) dto.getCapacity() * 100);
            // The plural form is chosen by p, and the same p fills the format; 25 MB used of 1000
            // MB gives 2.5, which rounds to 3.
            String key = StringUtils.getQuantityString(PluralsResources.keep_setting_total_usage, p);
            percentageView.setText(String.format(key, p));

            // 사용량 텍스트 표기
            String usage = KeepUiUtils.formatSize(dto.getUsedSize(), "####");
            // Both sizes use the pattern "####" and are joined as "used / capacity".
            String capacity = KeepUiUtils.formatSize(dto.getCapacity(), "####");
            usageView.setText(usage + " / " + capacity);

            // 각 타입별 사용량 정보 표기
            KeepContentType[] contentTypes = KeepContentType.values();

            // Negative per-type usage counts as zero, and images and videos are summed into the
            // photos total.
            long photosUsage = Math.max(response.getUsage(KeepContentType.IMAGE), 0)
                    + Math.max(response.getUsage(KeepContentType.VIDEO), 0);
            long textUsage = Math.max(response.getUsage(KeepContentType.TEXT), 0);
            long filesUsage = 0;

            for (KeepContentType t : contentTypes)
            {
                // Every type other than UNDEFINED, TEXT, IMAGE and VIDEO is added to the files
                // total, again with negatives counted as zero.
                if (KeepContentType.UNDEFINED != t
                        && KeepContentType.TEXT != t
                        && KeepContentType.IMAGE != t
                        && KeepContentType.VIDEO != t)
                {
                    long x = response.getUsage(t);
                    filesUsage += Math.max(x, 0);
                }
            }

            // Old group views are removed first, so a repeated load does not stack duplicates; the
            // groups appear as photos, text, files.
            contentUsageLayout.removeAllViews();
            contentUsageLayout.addView(new UsageGroupView(
                    this, contentUsageLayout, getString(StringResourceIds.keep_gnb_tab_photos), photosUsage).view);
            contentUsageLayout.addView(new UsageGroupView(
                    this, contentUsageLayout, getString(StringResourceIds.keep_gnb_tab_text), textUsage).view);
            contentUsageLayout.addView(new UsageGroupView(
                    this, contentUsageLayout, getString(StringResourceIds.keep_gnb_tab_files), filesUsage).view);
        }
    }

    @Override
    public final void onLoaderReset(android.support.v4.content.Loader loader) {
    }

    @Override
    public void onClick(View v)
    {
        // Only the delete button registers this listener, so every click here opens the delete
        // confirmation handled by DeleteConfirmListener.
        DialogUtil.createConfirmDialog(this, null, getString(StringResourceIds.keep_setting_delete_message), new DeleteConfirmListener(this)).show();
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // Cancelling the progress dialog stops loader 0 and closes the screen.
        getSupportLoaderManager().getLoader(0).cancelLoad();
        finish();
    }
}
