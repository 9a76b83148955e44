package com.linecorp.linepay.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;

import unnamed.UpdateGuide;

/**
 * The page shown before pay opens when the pay server asks for an app update; its button goes on.
 */
public class PayIntroGuideView extends LinearLayout
{
    private final Button okButton;

    public PayIntroGuideView(Context context)
    {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        okButton = new Button(context);
        okButton.setText(R.string.ok);
        addView(okButton);
    }

    public void setUpdateGuideVisible(UpdateGuide guide)
    {
        setVisibility(guide != null && guide != UpdateGuide.NONE ? View.VISIBLE : View.GONE);
    }

    public void setOnIntroViewClickListener(View.OnClickListener listener)
    {
        okButton.setOnClickListener(listener);
    }
}
