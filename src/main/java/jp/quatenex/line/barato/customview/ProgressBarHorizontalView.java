/*
 * Horizontal progress bar inflated from a layout, with a cancel button whose listener and tag the
 * caller sets. setProgress takes a fraction and widens the inner bar view to that share of the bar
 * area's inner width, never narrower than 12 dp; a negative value hides the bar.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;

import unnamed.DisplayUtils;

/**
 * プログレスバー<br>
 * 進捗状況によって表示をコントロールする場合はsetProgressメソッドに進捗率を渡すことにより、プログレスバーの表示をコントロール出来る。<br>
 * 進捗状況の表示が不要の場合は-1を渡すことで進捗状況をたたせること無く表示が可能。
 */
public class ProgressBarHorizontalView extends LinearLayout {

    /**
     * Floor width so that a very small fraction still shows a visible piece of the bar.
     */
    private static final int DEFAULT_MIN_WIDTH = DisplayUtils.dpToPx(12.0f);

    // ルートのレイアウト
    private LinearLayout progressLayout;
    private LinearLayout barLayout;

    // プログレスバーのビュー（進捗に応じて幅を変更する）
    private View progressBar;

    // キャンセルボタン
    private ImageButton cancelButton;

    // 横幅キャッシュ
    private int cachedBarWidth = -1;

    public ProgressBarHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public ProgressBarHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProgressBarHorizontalView(Context context) {
        super(context);
        initViews(context);
    }

    private final void initViews(final Context context) {
        inflate(context, R.layout.proguressbarhorizontalview, this);

        progressLayout = (LinearLayout)findViewById(R.id.progress_layout);

        barLayout = (LinearLayout)findViewById(R.id.progress_bar_layout);
        progressBar = findViewById(R.id.progress_bar_view);

		cancelButton = (ImageButton) findViewById(R.id.progress_cancel_button);
	}

	public final void setCancelButtonClickListener(
			final View.OnClickListener onClickListener) {
		this.cancelButton.setOnClickListener(onClickListener);
	}

	public final void setCancelButtonTag(final Object tag) {
		this.cancelButton.setTag(tag);
	}

	public final void setProgress(final float progress) {
		if (progress < 0.0f)
		{
			this.progressBar.setVisibility(View.GONE);
		}
		else
		{
			this.progressBar.setVisibility(View.VISIBLE);
			// The inner width is cached the first time it comes out positive; before layout
			// getWidth() returns 0, so the read repeats on each call until then, and after that
			// the cached value is kept even if the view is resized.
			if (this.cachedBarWidth <= 0)
			{
				// 左右のパディングを除いたバーの幅をキャッシュする
				this.cachedBarWidth = barLayout.getWidth() - barLayout.getPaddingRight() - barLayout.getPaddingLeft();
			}
			// A 200 px inner width at 0.5 gives 100 px, while 0.01 gives 2 px and is raised to the
			// 12 dp floor; values above 1 are not clamped, and before layout the floor width is
			// used.
			final int prgs = Math.max((int) (this.cachedBarWidth * progress), DEFAULT_MIN_WIDTH);

			final ViewGroup.LayoutParams params = this.progressBar.getLayoutParams();
			params.width = prgs;
			this.progressBar.setLayoutParams(params);
		}
	}
}
