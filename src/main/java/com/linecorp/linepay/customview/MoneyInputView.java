package com.linecorp.linepay.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title over a field for a whole amount of money. An amount above the cap is not taken: the
 * field goes back to what it held and the listener hears onAmountError with the cap.
 */
public class MoneyInputView extends LinearLayout implements TextWatcher {

    /** Hears every accepted amount and every refused one. */
    public interface AmountListener {
        void onAmountChanged(int amount);

        void onAmountError(int amount);
    }

    private final TextView titleView;
    private final EditText amountField;
    private AmountListener listener;
    private int maxAmount = Integer.MAX_VALUE;
    private int amount;
    private boolean restoring;

    public MoneyInputView(Context context) {
        this(context, null);
    }

    public MoneyInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        amountField = new EditText(context);
        amountField.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountField.addTextChangedListener(this);
        addView(titleView);
        addView(amountField);
    }

    public void setAmountChangedListener(AmountListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void afterTextChanged(Editable text) {
        int typed;
        boolean tooLarge = false;
        try {
            typed = text.length() == 0 ? 0 : Integer.parseInt(text.toString());
        } catch (NumberFormatException e) {
            typed = Integer.MAX_VALUE;
            tooLarge = true;
        }
        if ((tooLarge || typed > maxAmount) && !restoring) {
            // Setting the old text calls this method again, which then reports the old amount.
            restoring = true;
            amountField.setText(amount == 0 ? "" : String.valueOf(amount));
            restoring = false;
            amountField.setSelection(amountField.length());
            if (listener != null)
                listener.onAmountError(maxAmount);
            return;
        }
        amount = typed;
        if (listener != null)
            listener.onAmountChanged(amount);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
