package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What a list shows while it is empty: a picture, a title, a line of explanation and a button.
 * Each part appears once it is set. A tap on the button counts as a tap on the view, so the
 * view's click listener handles both.
 */
public class ZeroView extends LinearLayout implements View.OnClickListener
{

    private ImageView imageView;
    private TextView titleView;
    private TextView subTitleView;
    private Button button;

    public ZeroView(Context context)
    {
        super(context);
        init(context);
    }

    public ZeroView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (24 * density);
        setPadding(pad, pad, pad, pad);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(-2, -2));
        titleView = new TextView(context);
        titleView.setTextColor(0xFF555555);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, (int) (12 * density), 0, 0);
        addView(titleView, new LayoutParams(-2, -2));
        subTitleView = new TextView(context);
        subTitleView.setTextColor(0xFF8A8A8A);
        subTitleView.setGravity(Gravity.CENTER);
        subTitleView.setPadding(0, (int) (6 * density), 0, 0);
        addView(subTitleView, new LayoutParams(-2, -2));
        button = new Button(context);
        button.setOnClickListener(this);
        LayoutParams buttonParams = new LayoutParams(-2, -2);
        buttonParams.topMargin = (int) (16 * density);
        addView(button, buttonParams);
        reset();
    }

    /** Hides every part and clears it. */
    public void reset()
    {
        imageView.setImageDrawable(null);
        imageView.setVisibility(GONE);
        titleView.setText(null);
        titleView.setVisibility(GONE);
        subTitleView.setText(null);
        subTitleView.setVisibility(GONE);
        button.setText(null);
        button.setVisibility(GONE);
    }

    public void setImgResource(int resId)
    {
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
    }

    public void setTitleText(int resId)
    {
        titleView.setText(resId);
        titleView.setVisibility(VISIBLE);
    }

    public void setSubTitleText(int resId)
    {
        subTitleView.setText(resId);
        subTitleView.setVisibility(VISIBLE);
    }

    public void setButtonText(int resId)
    {
        button.setText(resId);
        button.setVisibility(VISIBLE);
    }

    public void hideImage()
    {
        imageView.setVisibility(GONE);
    }

    public void hideTitle()
    {
        titleView.setVisibility(GONE);
    }

    public void hideButton()
    {
        button.setVisibility(GONE);
    }

    @Override
    public void onClick(View view)
    {
        performClick();
    }
}
