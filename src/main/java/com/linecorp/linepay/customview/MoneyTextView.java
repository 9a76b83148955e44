package com.linecorp.linepay.customview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * An amount of money with its currency symbol before or after it. The amount and the symbol have
 * their own size (in sp) and colour, with a gap (in dp) between them. The setters only keep their
 * values, to allow chaining; setAmount, setCurrency and refresh write the text.
 */
public class MoneyTextView extends TextView
{
    private static final float DEFAULT_SIZE = 15f;

    private String amount = "";
    private String symbol = "";
    private boolean prefix = true;
    private float amountTextSize;
    private float currencyTextSize;
    private int amountColor;
    private int currencyColor;
    private float currencyMargin;

    public MoneyTextView(Context context)
    {
        this(context, null);
    }

    public MoneyTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        resetStyle();
    }

    public MoneyTextView resetStyle()
    {
        amountTextSize = DEFAULT_SIZE;
        currencyTextSize = DEFAULT_SIZE;
        amountColor = getCurrentTextColor();
        currencyColor = getCurrentTextColor();
        currencyMargin = 0f;
        return this;
    }

    /** One size for both the amount and the symbol. */
    public MoneyTextView setBaseTextSize(float size)
    {
        amountTextSize = size;
        currencyTextSize = size;
        return this;
    }

    public MoneyTextView setAmountTextSize(float size)
    {
        amountTextSize = size;
        return this;
    }

    public MoneyTextView setCurrencyTextSize(float size)
    {
        currencyTextSize = size;
        return this;
    }

    public MoneyTextView setAmountColor(int color)
    {
        amountColor = color;
        return this;
    }

    public MoneyTextView setCurrencyColor(int color)
    {
        currencyColor = color;
        return this;
    }

    public MoneyTextView setCurrencyMargin(float marginDp)
    {
        currencyMargin = marginDp;
        return this;
    }

    /** The code is not shown; the symbol is written before the amount when prefix is set. */
    public MoneyTextView setCurrency(String code, String symbol, boolean prefix)
    {
        this.symbol = symbol != null ? symbol : "";
        this.prefix = prefix;
        return refresh();
    }

    public MoneyTextView setAmount(String amount)
    {
        this.amount = amount != null ? amount : "";
        return refresh();
    }

    public MoneyTextView refresh()
    {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (prefix)
        {
            appendSymbol(text);
            appendGap(text);
            append(text, amount, amountTextSize, amountColor);
        }
        else
        {
            append(text, amount, amountTextSize, amountColor);
            appendGap(text);
            appendSymbol(text);
        }
        setText(text);
        return this;
    }

    private void appendSymbol(SpannableStringBuilder text)
    {
        append(text, symbol, currencyTextSize, currencyColor);
    }

    /** A space as wide as about the margin: a space is close to a quarter of its size. */
    private void appendGap(SpannableStringBuilder text)
    {
        if (currencyMargin > 0f && symbol.length() > 0)
        {
            int start = text.length();
            text.append(' ');
            text.setSpan(new AbsoluteSizeSpan(Math.round(currencyMargin * 4), true), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void append(SpannableStringBuilder text, String part, float size, int color)
    {
        int start = text.length();
        text.append(part);
        text.setSpan(new AbsoluteSizeSpan(Math.round(size), true), start, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
