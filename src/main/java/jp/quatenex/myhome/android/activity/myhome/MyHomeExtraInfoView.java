/*
 * Overlays the home list with one of several panels: a progress spinner, a fail-retry view, a
 * maintenance info view or an update notice. Each panel field is created by its show method and
 * removed and set to null by its hide method. Every show method first calls the other hide
 * methods; each hide sets the header GONE, so the show methods make the header visible again after
 * those calls. hideIfEmpty hides this view and brings back the contents view once no info,
 * fail-retry or update panel remains. setContentsView must be called before the panels are used,
 * or the list visibility is left alone.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.UpdateView;
import jp.quatenex.myhome.android.view.HomeFailRetryView;
import jp.quatenex.myhome.android.view.MaintenanceViews;
import jp.quatenex.myhome.android.view.NoOpClickListener;

import unnamed.TimeRange;

public class MyHomeExtraInfoView extends LinearLayout {
	private static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    private UpdateView updateView;
    private View progressView;
    private HomeFailRetryView failRetryView;
    private View contentsView;
    private View infoView;
    private Header header;
    
    private boolean progressAtCenter = false;
    /**
     * End time of the shown maintenance term, compared with System.currentTimeMillis in
     * isInfoValid.
     */
    private long visibleUntil = 0L;
    
    
    public MyHomeExtraInfoView(Context context) {
        super(context);
        initView();
    }

    public MyHomeExtraInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    public void setContentsView(View view) {
    	contentsView = view;
    }
    
    public void setHeaderTitle(String title) {
    	header.setTitle(title);
    }
    
    public final void showFailRetry(boolean networkError, OnClickListener retryListener) {
    	hideInfo();
        hideProgress();
        hideUpdate();

        Context context = getContext();
        showContents();
        setProgressToCenterOfPostArea(false);

        // The view is built only when absent, so a fail-retry view that is already showing keeps
        // its first message choice and retry listener.
        if (failRetryView == null) {
        	failRetryView = new HomeFailRetryView(context);
        	failRetryView.showState(true, (networkError ? 2131166853 : 2131166869), retryListener);
        	addContentView(failRetryView);
        }
        failRetryView.setId(R.id.themeitemview);
        ThemeManager.applyItem(failRetryView, ThemeKey.MYHOME_BACKGROUND, R.id.themeitemview);
        header.setVisibility(View.VISIBLE);

    }
    
    public final void showInfo(TimeRange term) {
        hideInfo();
        hideFailRetry();
        hideProgress();
        hideUpdate();

        Context context = getContext();
    	showContents();

    	// A new info view is built on each call; hideInfo above has already removed the previous
    	// one.
    	infoView = MaintenanceViews.createMaintenanceView(context, term);
        infoView.setBackgroundResource(2131558543);
        visibleUntil = term.getEndTime();
        addContentView(infoView);
        header.setVisibility(View.VISIBLE);
    }
    
    public final void showProgress() {
    	// Captured before the hide calls, because hideIfEmpty can make the contents view visible.
    	// For example, with a fail view showing, the list is GONE, so this is false and the branch
    	// below hides the list again for a full-screen progress.
    	boolean contentsWasVisible = (contentsView != null && contentsView.getVisibility() == View.VISIBLE);
    	
        hideFailRetry();
        hideInfo();
        hideUpdate();

        Context context = getContext();
        // Needed because the hide calls above set this view GONE when no other panel remains.
        setVisibility(View.VISIBLE);

        if (progressView == null) {
        	progressView = inflate(context, 2130903719, null);
        	progressView.setOnClickListener(NoOpClickListener.INSTANCE);
        	if (isProgressCentered()) {
        		// A top padding equal to the cover height puts the spinner in the post area below
        		// the cover.
        		progressView.setPadding(0, CoverHeightHolder.getCoverHeight(), 0, 0);
        	} else {
        		progressView.setPadding(0, 0, 0, 0);
        	}
            addContentView(progressView);
        }
        
        if (contentsView != null) {
            // With the list visible, the spinner overlays it on a transparent background without
            // the header; otherwise it fills the screen with the themed background and the header.
            if (contentsWasVisible) {
                contentsView.setVisibility(View.VISIBLE);
                header.setVisibility(View.GONE);
                progressView.setBackgroundColor(0);
            } else {
                contentsView.setVisibility(View.GONE);
                header.setVisibility(View.VISIBLE);
                progressView.setId(R.id.themeitemview);
                ThemeManager.applyItem(progressView, ThemeKey.MYHOME_BACKGROUND, R.id.themeitemview);
            }
        }
    }
    
    public final void showUpdate() {
        hideInfo();
        hideProgress();
        hideFailRetry();

        if (updateView == null) {
            Context context = getContext();
            showContents();
            updateView = new UpdateView(context);
            updateView.setBackgroundColor(-1);
            addContentView(updateView);
            header.setVisibility(View.VISIBLE);
        }
    }
    
    public final void hideFailRetry() {
        if (failRetryView != null) {
            removeView(failRetryView);
            failRetryView = null;
        }
        hideIfEmpty();
        header.setVisibility(View.GONE);
    }

    /**
     * The hide methods can be called when nothing is shown; they still run hideIfEmpty and reset
     * the header.
     */
    public final void hideInfo() {
        if (infoView != null) {
            removeView(infoView);
            infoView = null;
        }
        hideIfEmpty();
        header.setVisibility(View.GONE);
    }
    
    public final void hideProgress() {
    	if (progressView != null) {
            removeView(progressView);
            progressView = null;
        }
        hideIfEmpty();
        header.setVisibility(View.GONE);
    }
    
    private void hideUpdate() {
        if (updateView != null) {
            removeView(updateView);
            updateView = null;
        }
        hideIfEmpty();
        header.setVisibility(View.GONE);
    }
    
    
    public final boolean isProgressShown() {
        return getVisibility() == View.VISIBLE && progressView != null;
    }
    
    public final boolean isInfoShown() {
        return getVisibility() == View.VISIBLE && infoView != null;
    }
    
    public final boolean isFailRetryShown() {
        return getVisibility() == View.VISIBLE && failRetryView != null;
    }
    
    /**
     * Besides answering, this hides an info panel whose end time has passed, so the next
     * isInfoShown call returns false.
     */
    public final boolean isInfoValid() {
        if (isInfoShown()) {
            if (System.currentTimeMillis() < visibleUntil) {
                return true;
            } else {
                hideInfo();
            }
        }
        return false;
    }
    
    /**
     * The flag is stored for a progress view created later; an existing one is padded again and a
     * new layout pass is requested.
     */
    public void setProgressToCenterOfPostArea(boolean center) {
		progressAtCenter = center;
		if (progressView != null) {
			Context context = getContext();
			if (isProgressCentered()) {
				progressView.setPadding(0, CoverHeightHolder.getCoverHeight(), 0, 0);
			} else {
				progressView.setPadding(0, 0, 0, 0);
			}
			requestLayout();
		}
	}
    
    
    private void initView() {
    	setBackgroundColor(-16777216);
        setOrientation(LinearLayout.VERTICAL);
        setVisibility(View.GONE);
        setClickable(true);
        // On KitKat and later, the top padding is the platform status bar height looked up by
        // resource name; when that lookup fails, no padding is added.
        if (isKitKatOrLater) {
        	try {
	        	int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
				
				if (resourceId > 0) {
				    int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
				    setPadding(0, statusBarHeight, 0, 0);
				}
        	} catch (Exception e) {
        		// ignore if exception occurs
        	}
        }
        
        header = new Header(getContext());
        LinearLayout.LayoutParams headerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(header, headerParam);
		header.setVisibility(View.GONE);
    }
    
    private void addContentView(View view) {
    	addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    
    private void showContents() {
        setVisibility(View.VISIBLE);
        if (contentsView != null) {
            contentsView.setVisibility(View.GONE);
        }
    }
    
    /**
     * The progress view is not counted, so hiding the other panels can hide this view while a
     * spinner is still attached; showProgress makes it visible again after its hide calls.
     */
    private void hideIfEmpty() {
        if (infoView == null && failRetryView == null && updateView == null) {
            setVisibility(View.GONE);
            if (contentsView != null) {
                contentsView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Centering applies only while the list is visible, no info or fail-retry panel is showing,
     * and the flag is set.
     */
    private boolean isProgressCentered() {
    	return contentsView != null && contentsView.getVisibility() == View.VISIBLE &&
				(getVisibility() != View.VISIBLE || infoView == null && failRetryView == null) &&
				progressAtCenter;
    }
}
