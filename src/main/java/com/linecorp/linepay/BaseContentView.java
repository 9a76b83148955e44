/*
 * Builds a vertical screen frame from a header and a content container, then switches that
 * container among three states: the caller's content view, a loading view and an error view. Each
 * state is shown by hiding the other two. The loading and error views are created on first use and
 * kept, so later calls only change their visibility. The show and hide methods skip a null content
 * view, so callers set it with setContentView before calling showContent. On back press, a visible
 * error whose code closes the flow ends the pay flow.
 */
package com.linecorp.linepay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.linecorp.linepay.customview.LoadingErrorView;
import com.linecorp.linepay.customview.LoadingView;

import jp.quatenex.line.barato.common.view.header.Header;

import unnamed.PaymentErrorCode;
import unnamed.DensityUtils;

public class BaseContentView extends LinearLayout
{
    protected Header header;
    protected RelativeLayout contentContainer;
    protected View divider;
    protected View contentView;

    protected LoadingView loadingView;
    protected LoadingErrorView loadingErrorView;

    public BaseContentView(Context context)
    {
        super(context);
        init();
    }

    public BaseContentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public BaseContentView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // the header and container lookups below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_base_pay, this);

        header = (Header)findViewById(R.id.header);
        contentContainer = (RelativeLayout)findViewById(R.id.content_container);
        contentContainer.setBackgroundResource(R.drawable.default_bg);

        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A null content view skips only the content step. When useDivider is set on a repeat call,
     * the one divider view is removed and added again, so the container never holds more than one
     * divider.
     */
    public void setContentView(View contentView, boolean useDivider)
    {
        this.contentView = contentView;
        if (this.contentView != null)
        {
            contentContainer.addView(this.contentView);
        }

        if (useDivider)
        {
            if (divider == null)
            {
                divider = new View(getContext());
                divider.setBackgroundResource(R.drawable.line);
            }
            else
            {
                contentContainer.removeView(divider);
            }

            LayoutParams dividerLayoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(3f));
            contentContainer.addView(divider, dividerLayoutParams);
        }
    }

    public void setTitle(String text)
    {
        if (header != null)
            header.setTitle(text);
    }

    public void setTitle(int titleRes)
    {
        if (header != null)
            header.setTitle(titleRes);
    }

    public final Header getHeader()
    {
        return header;
    }

    public final ViewGroup getContentContainer()
    {
        return contentContainer;
    }

    public final void showLoading()
    {
        if (contentContainer != null)
        {
            // Created once and added after the content view, so it is drawn above the content;
            // later calls reuse it and only change visibility.
            if (loadingView == null)
            {
                loadingView = new LoadingView(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                contentContainer.addView(loadingView, layoutParams);
            }
            hideContent();
            hideError();
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading()
    {
        if (loadingView != null)
        {
            loadingView.setVisibility(View.GONE);
        }
    }

    public final void showContent()
    {
        hideLoading();
        hideError();

        if (contentView != null)
        {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    private void hideContent()
    {
        if (contentView != null)
        {
            contentView.setVisibility(View.GONE);
        }
    }

    public final void showError(Throwable t, int titleRes, int messageRes,
            OnClickListener errorButtonListener)
    {
        if (contentContainer != null)
        {
            if (loadingErrorView == null)
            {
                loadingErrorView = new LoadingErrorView(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                contentContainer.addView(loadingErrorView, layoutParams);
            }

            hideContent();
            hideLoading();

            // A titleRes and messageRes of -1 both mean "not given". If either is set, the
            // three-argument setError gets both, so (t, someTitle, -1) still takes this path with
            // -1 as the message.
            if (titleRes != -1 || messageRes != -1)
            {
                loadingErrorView.setError(t, titleRes, messageRes);
            }
            else
            {
                loadingErrorView.setError(t);
            }

            // The listener is replaced only when one is given, so a null keeps the listener from
            // an earlier call.
            if (errorButtonListener != null)
            {
                loadingErrorView.getRetryButton().setOnClickListener(errorButtonListener);
            }
            loadingErrorView.setVisibility(View.VISIBLE);
            // Clickability is restored on each call because the activity's default
            // onErrorButtonClick turns the button off after a tap.
            loadingErrorView.getRetryButton().setClickable(true);
        }
    }

    private void hideError()
    {
        if (loadingErrorView != null)
        {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when the error view is showing and holds GENERAL_USER_ERROR_CLOSE; then the whole
     * pay flow ends as a normal exit. Otherwise nothing happens here.
     */
    public final void handleBackPress()
    {
        if (loadingErrorView != null
                && loadingErrorView.getVisibility() == View.VISIBLE)
        {
            PaymentErrorCode errorCode = loadingErrorView.getErrorCode();
            if (errorCode == PaymentErrorCode.GENERAL_USER_ERROR_CLOSE)
            {
                PayFlowManager.INSTANCE.finishFlow(getContext(), FlowExitType.NORMAL);
            }
        }
    }
}
