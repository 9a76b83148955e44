package jp.quatenex.grouphome.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import unnamed.DisplayUtils;

/**
 * The bar over the home cover: a title and one right button on a background that turns opaque as
 * the cover scrolls away.
 */
public class HomeHeaderView extends FrameLayout {
    private final CrossFadingScaleDImageView coverView;
    private final TextView titleView;
    private final ImageButton rightButton;
    private final View rightButtonNewMark;

    public HomeHeaderView(Context context) {
        super(context);
        int height = DisplayUtils.dpToPx(48f);
        coverView = new CrossFadingScaleDImageView(context);
        coverView.setImageDrawable(new ColorDrawable(Color.rgb(0x2e, 0x3a, 0x4d)));
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(height, 0, height, 0);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        rightButton = new ImageButton(context);
        rightButton.setBackgroundColor(Color.TRANSPARENT);
        rightButton.setVisibility(View.GONE);
        addView(rightButton, new LayoutParams(height, height, Gravity.RIGHT | Gravity.TOP));
        rightButtonNewMark = new View(context);
        rightButtonNewMark.setBackgroundColor(Color.rgb(0xe8, 0x41, 0x3b));
        rightButtonNewMark.setVisibility(View.GONE);
        int mark = DisplayUtils.dpToPx(6f);
        LayoutParams markParams = new LayoutParams(mark, mark, Gravity.RIGHT | Gravity.TOP);
        markParams.topMargin = mark * 2;
        markParams.rightMargin = mark * 2;
        addView(rightButtonNewMark, markParams);
    }

    public CrossFadingScaleDImageView getCoverView() {
        return coverView;
    }

    /** 0 to 255, as for a drawable. */
    public void setBackGroundAlpha(int alpha) {
        coverView.setAlphaValue(alpha / 255f);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightButtonIcon(int resId) {
        rightButton.setImageResource(resId);
    }

    public void setRightButtonOnClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void showRightButton() {
        rightButton.setVisibility(View.VISIBLE);
    }

    public void hideRightButton() {
        rightButton.setVisibility(View.GONE);
        rightButtonNewMark.setVisibility(View.GONE);
    }

    /** Marks the right button as leading to something new (such as unread messages). */
    public void setRightButtonNotiNew(boolean shown) {
        rightButtonNewMark.setVisibility(shown && rightButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }
}
