/*
 * Shows the call credit purchase screen. onCreate shows or hides the monthly-plan and coin
 * sections based on VoipManager readiness. It then asks the PaidCallApi for purchase history for
 * the Google store, with ChargeProductListCallback as the callback, and registers click handlers.
 * onResume refreshes the coin selection state and a notice shown only in Japanese, and onDestroy
 * clears the VoipManager session. The purchase buttons are blocked during a call; otherwise they
 * show a purchase notice dialog or open a store URL in another app.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.util.List;
import java.util.Locale;
import jp.quatenex.line.barato.common.CommonInitializer;
import jp.quatenex.line.barato.common.access.LineAccessHelper;
import jp.quatenex.line.barato.paidcall.common.PaidCallBaseActivity;
import jp.quatenex.line.barato.paidcall.model.PaymentPgType;
import jp.quatenex.line.barato.paidcall.model.PaymentStore;
import jp.quatenex.line.barato.paidcall.model.PaymentMethod;
import unnamed.ApiCallback3;
import unnamed.AnalyticsEvent;
import unnamed.DialogUtils;
import unnamed.LocaleUtils;
import unnamed.PaidCallApi;
import unnamed.StringResourceIds;
import unnamed.VoipInfo;
import unnamed.VoipManager;
import unnamed.ViewIds;
import unnamed.EventReporter;
import unnamed.LayoutResources;




public class ChargeActivity extends PaidCallBaseActivity
	implements android.view.View.OnClickListener
{

	/**
	 * The callback is created with this activity before onCreate passes it to
	 * fetchPaidCallHistory.
	 */
	public ChargeActivity()
	{
		purchaseListener = new ChargeProductListCallback(this);
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(LayoutResources.settings_charge_layout);
		setHeaderTitle(StringResourceIds.call_title_charge);
		isMonthlyPlanAvailable = VoipManager.isCallReady();
		isLineCoinUsable = VoipManager.isConnectionReady();
		monthlyPlanButton = (Button)findViewById(ViewIds.setting_credit_charge_buy_monthly_plan_button);
		monthlyPlanButton.setVisibility(isMonthlyPlanAvailable ? View.VISIBLE : View.GONE);
		findViewById(ViewIds.setting_credit_use_line_coin_layout).setVisibility(isLineCoinUsable ? View.VISIBLE : View.GONE);
		// callByCoinLayout is looked up only when coins are usable, so otherwise it stays null and
		// the listener at the end of onCreate is skipped.
		if(isLineCoinUsable)
			callByCoinLayout = findViewById(ViewIds.setting_credit_charge_call_by_coin_layout);
		callByCoinImage = (ImageView)findViewById(ViewIds.setting_credit_charge_call_by_coin_image);
		productsLayout = (LinearLayout)findViewById(ViewIds.setting_credit_charge_products_layout);
		bottomFirstNoticeLayout = findViewById(ViewIds.setting_credit_charge_bottom_first_notice_layout);
		// The purchase description is shown only when the account country code matches Korea's,
		// compared without regard to case.
		if (Locale.KOREA.getCountry().equalsIgnoreCase(LineAccessHelper.getInstance().getCountryCode()))
			findViewById(ViewIds.setting_credit_purchase_description).setVisibility(View.VISIBLE);
		chargeManager = VoipManager.getPaidCallApi();
		layoutInflater = LayoutInflater.from(this);
		// If the request fails to start, the error is shown in a dialog and logged, but onCreate
		// carries on and still registers the listeners.
		try
		{
			chargeManager.fetchPaidCallHistory(PaymentStore.PAYMENT_GOOGLE, PaymentPgType.PAYMENT_PG_NONE, purchaseListener);
		}
		catch(Exception exception)
		{
			DialogUtils.showError(this, exception);
			Log.e("ChargeActivity", exception.getMessage(), exception);
		}
		monthlyPlanButton.setOnClickListener(this);
		if(callByCoinLayout != null)
			callByCoinLayout.setOnClickListener(new ChargeCoinClickListener(this));
		Intent intent = getIntent();
		if(intent != null)
		{
			// Defaults to false when the extra is absent.
			isToKeepActivity = intent.getBooleanExtra("is_to_keep_activity", false);
		}
		VoipManager.release(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The coin image's selected state mirrors whether the PaidCallApi reports ready, and it is
		// re-read each time the screen resumes.
		boolean flag = chargeManager.isReady();
		callByCoinImage.setSelected(flag);
		String s = LocaleUtils.getLocaleCode();
		// The bottom notice is visible only for a Japanese locale code and hidden for every other
		// code, so a locale change between resumes also updates it.
		if(Locale.JAPANESE.getLanguage().equals(s))
		{
			if(bottomFirstNoticeLayout.getVisibility() == View.GONE)
				bottomFirstNoticeLayout.setVisibility(View.VISIBLE);
			return;
		}
		bottomFirstNoticeLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		VoipManager.clearSession();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		// All three result values are passed straight to VoipManager.
		VoipManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view)
	{
		int i = view.getId();
		// Both branches first send an analytics event. When VoipInfo reports an active call, they
		// then show a plain blocking message with no listeners.
		if(i == ViewIds.setting_credit_charge_buy_by_credit_button)
		{
			EventReporter.newBuilder(AnalyticsEvent.CALL_SETTINGS_CREDIT_CHARGE_BUY_CLICK).send();
			if(VoipInfo.isOnCalling())
				DialogUtils.showMessageResDialog(this, StringResourceIds.call_charge_block_on_calling, null, null);
			else
				DialogUtils.showMessageResDialog(this, StringResourceIds.call_setting_charge_purchase_notice, new ChargeBuyClickListener(this, view), new ChargeNoticeCancelListener(this));
		} else
		if(i == ViewIds.setting_credit_charge_buy_monthly_plan_button)
		{
			EventReporter.newBuilder(AnalyticsEvent.CALL_SETTINGS_CREDIT_CHARGE_BUY_MONTHLY_PLAN_CLICK).send();
			if(VoipInfo.isOnCalling())
				DialogUtils.showMessageResDialog(this, StringResourceIds.call_charge_block_on_calling, null, null);
			else
				openPurchasePage(true);
		}
	}

	final void openPurchasePage(boolean flag)
	{
		// true selects the monthly-plan store URL key, and false selects the credit store key.
		String s = CommonInitializer.getUrlProvider().getUrl(flag ? "LINE_CALL_STORE_PLAN" : "LINE_CALL_STORE_CREDIT");
		// Any failure to launch the VIEW intent, such as no app being able to handle the URL, is
		// printed and swallowed, so the screen stays open.
		try
		{
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse(s)));
			return;
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	boolean isMonthlyPlanAvailable;
	private boolean isLineCoinUsable;
	Button monthlyPlanButton;
	ImageView callByCoinImage;
	LinearLayout productsLayout;
	PaidCallApi chargeManager;
	List productList;
	Handler handler;
	ApiCallback3 purchaseListener;
	boolean isToKeepActivity;
	LayoutInflater layoutInflater;
	private View callByCoinLayout;
	private View bottomFirstNoticeLayout;
}
