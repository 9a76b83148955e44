package com.linecorp.linepay.customview;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linecorp.linepay.util.PayErrorMessages;

import jp.quatenex.line.barato.R;

import unnamed.PaymentErrorCode;
import unnamed.PaymentException;

/**
 * Takes a pay screen's content area when its data could not be loaded: a title, the error's
 * text and a retry button.
 */
public class LoadingErrorView extends LinearLayout
{
    private final TextView titleView;
    private final TextView messageView;
    private final Button retryButton;
    private PaymentErrorCode errorCode;

    public LoadingErrorView(Context context)
    {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        messageView = new TextView(context);
        retryButton = new Button(context);
        retryButton.setText(R.string.retry);
        addView(titleView);
        addView(messageView);
        addView(retryButton);
    }

    /** The texts come from the error. */
    public void setError(Throwable t)
    {
        setError(t, -1, -1);
        messageView.setText(PayErrorMessages.getMessage(getContext(), t));
    }

    /** -1 keeps a text empty. */
    public void setError(Throwable t, int titleRes, int messageRes)
    {
        errorCode = t instanceof PaymentException ? ((PaymentException) t).errorCode : null;
        titleView.setText(titleRes != -1 ? getContext().getString(titleRes) : "");
        messageView.setText(messageRes != -1 ? getContext().getString(messageRes) : "");
    }

    public Button getRetryButton()
    {
        return retryButton;
    }

    /** The pay server's code of the error shown, or null. */
    public PaymentErrorCode getErrorCode()
    {
        return errorCode;
    }
}
