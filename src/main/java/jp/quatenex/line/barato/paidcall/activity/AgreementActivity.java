/*
 * Shows the call-service agreement screen, and closes at once when stored preferences say the user
 * has already agreed. Otherwise it attaches one shared click listener to the check row, the start
 * text and the about text. It builds the terms text from a formatted HTML string whose links are
 * replaced with the activity's own spans. It also scales the intro image to the screen width at a
 * fixed aspect ratio.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.common.CallBaseActivity;
import jp.quatenex.line.barato.common.CommonInitializer;

import unnamed.CallerIdPrefs;
import unnamed.DisplayUtils;
import unnamed.PaidCallApi;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.LayoutResources;

public class AgreementActivity extends CallBaseActivity
{

	/**
	 * Base size of the intro image; only the ratio of the two values matters, and onCreate uses it
	 * to derive the scaled height. The click listener is built here so that it already exists when
	 * onCreate attaches it.
	 */
	public AgreementActivity()
	{
		originalImageWidth = 238.0F;
		originalImageHeight = 149.33F;
		agreed = false;
		hasActivity = false;
		clickListener = new AgreementClickListener(this);
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(LayoutResources.agreement_layout);
		// This check runs after setContentView but before any view lookup, so a user who has
		// already agreed gets finish() and none of the wiring below runs.
		if (CallerIdPrefs.hasAgreed(getApplicationContext()))
		{
			finish();
			return;
		} else
		{
			hasActivity = getIntent().getBooleanExtra("has_activity", false);
			checkImage = (ImageView)findViewById(ViewIds.call_agree_check_image);
			introBgImage = (ImageView)findViewById(ViewIds.intro_bg_image);
			startText = (TextView)findViewById(ViewIds.call_agree_start_text);
			findViewById(ViewIds.call_agree_check_layout).setOnClickListener(clickListener);
			startText.setOnClickListener(clickListener);
			findViewById(ViewIds.call_agree_about_line_call_text).setOnClickListener(clickListener);

			termsText = (TextView)findViewById(ViewIds.call_agree_terms_text);
			// When no URL provider is set, these empty strings stay as the format arguments, so
			// the agreement text still renders.
			String terms = "";
			String privacy = "";
			if (CommonInitializer.getUrlProvider() != null)
			{
				terms = CommonInitializer.getUrlProvider().getUrl("LINE_CALL_TERMS");
				privacy = CommonInitializer.getUrlProvider().getUrl("LINE_CALL_PRIVACY");
			}
            CharSequence sequence = Html.fromHtml(getString(StringResourceIds.call_agreement_policy_using_line_call, terms, privacy));
            SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(sequence);
            URLSpan aurlspan[] = spannablestringbuilder.getSpans(0, spannablestringbuilder.length(), URLSpan.class);
            int i = aurlspan.length;
            // Replace each link span with the activity's own click handling
            for (int j = 0; j < i; j++)
            {
                URLSpan urlspan = aurlspan[j];
                int k = spannablestringbuilder.getSpanStart(urlspan);
                int l = spannablestringbuilder.getSpanEnd(urlspan);
                spannablestringbuilder.removeSpan(urlspan);
                // The new span covers the same range as the removed URLSpan and receives both that
                // span and the whole span array. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                spannablestringbuilder.setSpan(new AgreementSpanClickListener(this, urlspan, aurlspan), k, l, 33);
            }

            // -1 as an ARGB int is opaque white, and it is applied over the whole text.
            spannablestringbuilder.setSpan(new ForegroundColorSpan(-1), 0, sequence.length(), 33);
            termsText.setText(spannablestringbuilder);
            // LinkMovementMethod lets taps on the replacement spans reach their click handling.
            termsText.setMovementMethod(LinkMovementMethod.getInstance());
            // Width is the display width minus twice the converted 40.66dp margin, and height
            // keeps the 238:149.33 ratio. For example, a 1080px screen with a 120px margin gives
            // 840 wide and 149.33*840/238 ≈ 527 tall after the int cast.
            float f = getWindow().getWindowManager().getDefaultDisplay().getWidth() - DisplayUtils.dpToPx(40.66F) * 2;
            float f1 = (originalImageHeight * f) / originalImageWidth;
            ViewGroup.LayoutParams layoutparams = introBgImage.getLayoutParams();
            layoutparams.width = (int)f;
            layoutparams.height = (int)f1;
            introBgImage.setLayoutParams(layoutparams);
            return;
        }
    }

	ImageView checkImage;
	ImageView introBgImage;
	TextView startText;
	PaidCallApi callSettings;
	Handler handler;
	ProgressDialog progressDialog;
	TextView termsText;
	float originalImageWidth;
	float originalImageHeight;
	boolean agreed;
	boolean hasActivity;
	View.OnClickListener clickListener;
}
