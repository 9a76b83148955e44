package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

/**
 * The view a screen shows when its content could not be loaded: an optional image, a title, an
 * optional subtitle and maintenance period, and a retry button. A click on the view or on its
 * button goes to the view's click listener.
 */
public class RetryErrorView extends LinearLayout {
    private final ImageView image;
    private final TextView title;
    private final TextView subTitle;
    private final TextView maintenance;
    private final Button button;

    public RetryErrorView(Context context) {
        this(context, null);
    }

    public RetryErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        image.setVisibility(GONE);
        addView(image);
        title = new TextView(context);
        title.setText(R.string.common_error_network_failed);
        addView(title);
        subTitle = new TextView(context);
        subTitle.setVisibility(GONE);
        addView(subTitle);
        maintenance = new TextView(context);
        maintenance.setVisibility(GONE);
        addView(maintenance);
        button = new Button(context);
        button.setText(R.string.retry);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                performClick();
            }
        });
        addView(button);
        setClickable(true);
    }

    public final void setImgResource(int resId) {
        image.setImageResource(resId);
    }

    public final void showImage() {
        image.setVisibility(VISIBLE);
    }

    public final void setTitleText(String text) {
        title.setText(text);
    }

    public final void setSubTitleText(CharSequence text) {
        subTitle.setText(text);
        subTitle.setVisibility(VISIBLE);
    }

    public final void setSubTitleText(int resId) {
        setSubTitleText(getContext().getString(resId));
    }

    public final void showSubTitle() {
        subTitle.setVisibility(VISIBLE);
    }

    public final void setMaintenanceText(String text) {
        maintenance.setText(text);
        maintenance.setVisibility(VISIBLE);
    }

    public final void hideMaintenanceText() {
        maintenance.setVisibility(GONE);
    }
}
