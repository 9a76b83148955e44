/*
 * Placeholder shown when there are no posts, made of an image, a message and an optional action
 * button. setContent and setDefaultContent fill these in and show the button only when a listener
 * is given. setHeight stores a height that onMeasure later applies to the inner content view.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import unnamed.ViewFinder;

public class HomeEmptyPostView extends FrameLayout {
	ImageView imageView;
	TextView messageView;
	Button actionButton;
	int contentHeight;

	public HomeEmptyPostView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public HomeEmptyPostView(Context context) {
		super(context);
		initView(context);
	}

	public final void setContent(int messageResId, int buttonTextResId, android.view.View.OnClickListener listener) {
		messageView.setText(messageResId);
		imageView.setImageResource(2130838361);
		ThemeManager.applyItem(imageView, ThemeKey.GROUPHOME_EMPTY, 2131623949);

		// Without a listener the button is set to GONE, so it takes no space.
		if (listener != null) {
			actionButton.setText(buttonTextResId);
			actionButton.setOnClickListener(listener);
			actionButton.setVisibility(View.VISIBLE);
		} else {
			actionButton.setVisibility(View.GONE);
		}
	}

	public final void setDefaultContent(android.view.View.OnClickListener listener) {
		messageView.setText(2131166969);
		imageView.setImageResource(2130838360);
		ThemeManager.applyItem(imageView, ThemeKey.GROUPHOME_EMPTY, 2131623947);

		if (listener != null) {
			actionButton.setText(2131166811);
			actionButton.setOnClickListener(listener);
			actionButton.setVisibility(View.VISIBLE);
		} else {
			actionButton.setVisibility(View.GONE);
		}
	}

	public void setHeight(int height)
    {
        View baseView = findViewById(R.id.group_home_empty_view);
        // Measuring with spec 0, an unspecified size, gives the content's natural height. The
        // stored height is the larger of that and the requested height, so the content is never
        // cut short; for example, asking for 300 px when the content needs 420 px stores 420.
        baseView.measure(0, 0);
        contentHeight = Math.max(height, baseView.getMeasuredHeight());
        requestLayout();
    }

	private void initView(Context context) {
		this.inflate(context, 2130903386, this);
		imageView = (ImageView)ViewFinder.find(this, R.id.home_empty_image);
		messageView = (TextView)ViewFinder.find(this, R.id.home_empty_message);
		actionButton = (Button)ViewFinder.find(this, R.id.home_empty_action_btn);

		ThemeManager.applyViewTheme(this, ThemeKey.GROUPHOME_EMPTY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A contentHeight of 0 means setHeight was never called, and the inner view keeps its own
		// layout height.
		if (contentHeight > 0)
        {
            View baseView = findViewById(R.id.group_home_empty_view);
            baseView.getLayoutParams().height = contentHeight;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
