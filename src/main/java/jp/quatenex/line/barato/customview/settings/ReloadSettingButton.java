package jp.quatenex.line.barato.customview.settings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

import unnamed.StringResourceIds;

/**
 * A setting row whose value is loaded from the server: while LOADING it shows a spinner in
 * place of the checkbox, on RETRY a "retry" label (a tap on the row is then meant to load
 * again), and once COMPLETE the checkbox.
 */
public class ReloadSettingButton extends SettingButton
{

    private LoadingStatus loadingStatus = LoadingStatus.COMPLETE;
    private ProgressBar progressBar;
    private TextView retryLabel;

    public ReloadSettingButton(Context context, int titleId)
    {
        super(context, titleId);
    }

    public ReloadSettingButton(Context context, String title)
    {
        super(context, title);
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        LinearLayout imageArea = (LinearLayout) findViewById(R.id.common_settingbutton_image_area);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        imageArea.addView(progressBar);
        retryLabel = new TextView(getContext());
        retryLabel.setText(StringResourceIds.retry);
        retryLabel.setVisibility(GONE);
        imageArea.addView(retryLabel);
    }

    public LoadingStatus getLoadingStatus()
    {
        return loadingStatus;
    }

    /** checked is the state the checkbox shows when the status is COMPLETE. */
    public void setLoadingStatus(LoadingStatus status, boolean checked)
    {
        loadingStatus = status;
        View checkBox = findViewById(CHECKBOX_ID);
        progressBar.setVisibility(status == LoadingStatus.LOADING ? VISIBLE : GONE);
        retryLabel.setVisibility(status == LoadingStatus.RETRY ? VISIBLE : GONE);
        checkBox.setVisibility(status == LoadingStatus.COMPLETE ? VISIBLE : GONE);
        if (status == LoadingStatus.COMPLETE)
        {
            setChecked(checked);
        }
    }
}
