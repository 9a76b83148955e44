/*
 * Shows the terms and the data-handling pages in two web views, with URLs chosen by the session
 * region and a user-agent built from the default locale. The accept button reads close when the
 * terms were already agreed to or the screen is show-only, and accept otherwise. proceedToNextStep
 * marks the terms accepted, saves the session and starts phone verification from the base class.
 * createIntent sets the flow to SHOWING_AGREEMENT with the given country code and opens the screen
 * in show-only mode.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import java.util.Locale;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.util.LocaleUtils;

import unnamed.AnalyticsTracker;

public class TermsOfServiceActivity extends StartVerificationBaseActivity
{
	private final View.OnClickListener acceptClickListener;

	private WebViewClient webViewClient;

	/**
	 * Read from the show_only extra, false by default; it changes the button label, the progress
	 * title and what back does.
	 */
	boolean showOnly;

	public TermsOfServiceActivity() {
		this.webViewClient = new TermsWebViewClient(this);
		this.acceptClickListener = new TermsOfServiceClickListener(this);
	}

	protected void onCreate(final Bundle savedInstanceStatew) {
		super.onCreate(savedInstanceStatew);
		this.currentStep = RegistrationStep.SHOWING_AGREEMENT;
		this.showOnly = false;
		final Intent intent = this.getIntent();
		if (intent != null) {
			this.showOnly = intent.getBooleanExtra("show_only", false);
		}
		this.setContentView(R.layout.activity_registration_termsofservice);
		// The activation progress title is shown only to a registered session in the real flow,
		// not when the terms are only being viewed.
		if (this.session.isRegistered() && !this.showOnly) {
			this.setProgressTitle(R.string.registration_activate_account);
		}
		final Button acceptButton = (Button)this.findViewById(R.id.acceptButton);
		// ウェブビューのURL変数
		String termsURL = null;
		String privacyURL = null;
		// The Korea and default branches append the device language code to lang=, while the China
		// branch leaves lang= empty.
		if (this.session.isKoreaRegion()) {
			termsURL = "https://terms.example/terms/sp?lang=" + LocaleUtils.getLanguageCode();
			privacyURL = "https://terms.example/terms_privacy/sp?lang=" + LocaleUtils.getLanguageCode();
		} else if (this.session.isChinaRegion()) {
			termsURL = "https://terms.example/terms_chinese/sp?lang=";
			privacyURL = "https://terms.example/privacy_chinese/sp?lang=";
		} else {
			termsURL = "https://terms.example/terms/sp?lang=" + LocaleUtils.getLanguageCode();
			privacyURL = "https://terms.example/rules/sp?lang=" + LocaleUtils.getLanguageCode();
		}
		// 規約のウェブビュー開始
		final Locale locale = Locale.getDefault();
		// The lower-cased locale parts fill %1$s and %2$s in the user-agent, so for example the
		// locale ja_JP yields "ja-jp".
		String language = locale.getLanguage().toLowerCase();
		String country = locale.getCountry().toLowerCase();
		// ユーザーエージェント設定
		String ua = String
				.format("Mozilla/5.0 (Linux; U; Android 2.2.1; %1$s-%2$s; Nexus One " +
						"Build/FRG83) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1",
						language, country);
		// 登録を続ける規約 WebView
		WebView acceptedTermsWebview = (WebView) findViewById(R.id.acceptedTermsWebview);
		acceptedTermsWebview.getSettings().setUserAgentString(ua);
		// Both web views share the same TermsWebViewClient instance, so it receives page events
		// from either view.
		acceptedTermsWebview.setWebViewClient(webViewClient);
		acceptedTermsWebview.loadUrl(termsURL);
		// データの取り扱いについて WebView
		WebView procTermsWebview = (WebView) findViewById(R.id.procTermsWebview);
		procTermsWebview.getSettings().setUserAgentString(ua);
		procTermsWebview.setWebViewClient(webViewClient);
		procTermsWebview.loadUrl(privacyURL);
		if (acceptButton != null) {
			// An earlier agreement or show-only mode turns the button into a close button; only a
			// first-time agreement in the flow reads accept.
			if (this.session.hasAgreedToTerms() || this.showOnly) {
				acceptButton.setText(R.string.NC_profile_label_close);
			} else {
				acceptButton.setText(R.string.NC_terms_of_use_label_accept);
			}
			acceptButton.setOnClickListener(this.acceptClickListener);
		}
		AnalyticsTracker.getInstance().trackScreen("registration_agreement");
	}

	/** Accepting the terms starts the phone verification. */
	final void proceedToNextStep() {
		// The accepted flag is saved before verification starts, so it is kept even if
		// verification fails.
		this.session.setTermsAccepted(true);
		this.session.save();
		this.startPhoneVerification();
	}

	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// In the registration flow back returns to the previous step; in show-only mode the
		// default handling applies, which for back finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && !this.showOnly) {
			this.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static final Intent createIntent(final Context context, final String verification) {
		// The step is set before reset and the country code after it, and commit then stores the
		// flow state before the intent is built.
		final RegistrationFlowBuilder flowBuilder = new RegistrationFlowBuilder();
		flowBuilder.setStep(RegistrationStep.SHOWING_AGREEMENT);
		flowBuilder.reset();
		flowBuilder.setCountryCode(verification);
		flowBuilder.commit();
		final Intent intent = new Intent(context, TermsOfServiceActivity.class);
		// show_only is set to true, so a screen opened through this method only displays the terms
		// and does not go back through the flow.
		intent.putExtra("show_only", true);
		return intent;
	}
}
