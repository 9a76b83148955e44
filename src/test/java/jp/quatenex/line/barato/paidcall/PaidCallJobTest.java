package jp.quatenex.line.barato.paidcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.paidcall.activity.AgreementActivity;
import jp.quatenex.line.barato.paidcall.activity.ChargeActivity;
import jp.quatenex.line.barato.paidcall.activity.ChargeGuideActivity;
import jp.quatenex.line.barato.paidcall.activity.CountryCodeActivity;
import jp.quatenex.line.barato.paidcall.activity.CurrencySetupActivity;
import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;
import jp.quatenex.line.barato.paidcall.activity.PaidCallSettingActivity;
import jp.quatenex.line.barato.paidcall.activity.PriceTableActivity;
import jp.quatenex.line.barato.paidcall.activity.PurchaseHistoryActivity;
import jp.quatenex.line.barato.paidcall.activity.SpotActivity;
import jp.quatenex.line.barato.paidcall.activity.SpotSearchActivity;
import jp.quatenex.line.barato.paidcall.activity.UseHistoryActivity;
import jp.quatenex.line.barato.paidcall.model.CallRate;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.voip.ShadowAmpJNIInterface;

import unnamed.AccountManager;
import unnamed.AccountServiceClient;
import unnamed.CallCreditProduct;
import unnamed.ErrorCode;
import unnamed.GeoLocation;
import unnamed.NearbyItem;
import unnamed.PlaceCategory;
import unnamed.SpotItem;
import unnamed.PlanInfo;
import unnamed.SettingFlag;

@RunWith(RobolectricTestRunner.class)
public class PaidCallJobTest {

    @Test
    public void aPaidCallWithoutCreditIsRefusedAndCreditIsNotBought() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550101", "Alice");
        JobRun.server().setRate("US", "1", 5);
        PlanInfo dollar = new PlanInfo();
        dollar.currencyCode = "USD";
        dollar.currencyName = "US dollar";
        dollar.currencySign = "$";
        dollar.preferred = true;
        dollar.coinRate = "0.02";
        dollar.creditRate = "0.01";
        JobRun.server().addCurrency(dollar);
        openKeypad(run);
        run.untilShown("United states(+1)");
        // the keypad as it opens: a finger on each key, with no drag, dials the number, and Call lies in the window too
        View pad = run.view(R.id.content_layout);
        for (char c : "3125550186".toCharArray()) {
            JobRun.touch(pad.findViewWithTag(String.valueOf(c)), 0.5, 0.5);
            run.host.run(java.time.Duration.ofMillis(100));
        }
        assertEquals("3125550186", ((EditText) run.view(R.id.input_number_edit)).getText().toString());
        assertTrue(run.host.screen(), run.view(R.id.call_text).getGlobalVisibleRect(new Rect()));
        run.view(R.id.delete_view).performLongClick();
        // the country list's search: a country found by name is the keypad's
        run.tap(R.id.selecting_country_code_layout);
        run.until(CountryCodeActivity.class);
        run.tap(R.id.country_keyword_edit);
        // nothing typed yet, the list lies dimmed: a finger on it leaves the search and picks no country
        JobRun.touch(run.view(R.id.country_list), 0.5, 0.75);
        run.host.run(java.time.Duration.ofMillis(100));
        assertTrue(run.host.current() instanceof CountryCodeActivity);
        assertFalse(run.view(R.id.country_dimmed).isShown());
        run.tap(R.id.country_keyword_edit);
        run.type(R.id.country_keyword_edit, "fra");
        run.tap("France");
        run.untilShown("France(+33)");
        // a search left with back: the list's next visit shows every country
        run.tap(R.id.selecting_country_code_layout);
        run.tap(R.id.country_keyword_edit);
        run.type(R.id.country_keyword_edit, "bra");
        run.untilShown("Brazil");
        run.type(R.id.country_keyword_edit, "qzx");
        run.untilShown(string(R.string.call_search_no_result));
        run.back();
        run.until(PaidCallMainActivity.class);
        run.tap(R.id.selecting_country_code_layout);
        run.tap("United states");
        run.untilShown("United states(+1)");

        // the user's own number by mistake: the keypad refuses a call to oneself
        dial(run, "2025550101");
        run.tap(string(R.string.call_keypad_call));
        run.untilShown(string(R.string.call_to_me));
        run.back();
        run.view(R.id.delete_view).performLongClick();

        dial(run, "2025550199");
        run.untilShown("$0.05 (5 credits) a minute / Balance: 0 credits");
        run.tap(string(R.string.call_keypad_call));
        run.untilShown(string(R.string.call_ampkit_no_balance));
        assertTrue(run.host.current() instanceof PaidCallMainActivity);

        // the refusal offers call credit: the products the stand-in sells, bought unpaid
        CallCreditProduct credit = new CallCreditProduct();
        credit.productId = "credit100";
        credit.productName = "100 credits";
        credit.price = "0.99";
        credit.currency = "USD";
        credit.coinAmount = 100;
        credit.displayPrice = "$0.99";
        JobRun.server().addCallCreditProduct(credit);
        run.dialogButton(android.R.string.ok);
        run.until(ChargeActivity.class);
        run.untilShown("100 credits for $0.99");
        run.tap(R.id.setting_credit_charge_buy_by_credit_button);
        run.dialogButton(android.R.string.ok);
        // the Play Store's billing answers "billing unavailable" (3): nothing is bought
        run.untilShown("BillingSupported_fail_3(21)");
        run.dialogButton(android.R.string.ok);
        run.back();
        run.until(PaidCallMainActivity.class);
        // the settings: the account's number and its credit (none), the price table of its country, the purchases (none)
        run.tap(R.id.settings_layout);
        run.until(PaidCallSettingActivity.class);
        run.untilShown("+12025550101");
        run.until(() -> run.host.screen().contains("\n  0\n"));
        assertTrue(run.host.screen(), run.host.screen().contains("\n  0\n"));
        // each value stands in its row, under the row's word, and a finger on the value opens what the row opens
        assertTrue(run.host.screen(), run.host.screen().contains("  Call credit\n  0\n"));
        assertTrue(run.host.screen(), run.host.screen().contains("  " + string(R.string.call_settings_display_currency_setting) + "\n  USD\n"));
        assertTrue(run.host.screen(), run.host.screen().contains("  " + string(R.string.call_settings_favorite_country_code_setting) + "\n  +1\n"));
        // the rows stand below the phone's screen: the user scrolls down to them
        ScrollView page = (ScrollView) run.view(R.id.scroll_view);
        page.smoothScrollTo(0, run.view(R.id.currency_setting_layout).getTop());
        run.host.run(java.time.Duration.ofMillis(500));
        run.touch("USD");
        run.until(CurrencySetupActivity.class);
        run.back();
        page.smoothScrollTo(0, run.view(R.id.favorite_country_code_setting_layout).getTop());
        run.host.run(java.time.Duration.ofMillis(500));
        run.touch("+1");
        run.until(CountryCodeActivity.class);
        run.back();
        run.until(PaidCallSettingActivity.class);
        run.tap(R.id.price_table_layout);
        run.until(PriceTableActivity.class);
        run.untilShown("United states");
        // the stand-in's rate for the country ("US"), the one the keypad charged by the dialled digits
        ListView rates = (ListView) run.view(R.id.price_table_rate_list);
        run.until(() -> rates.getCount() > 0);
        assertEquals(1, rates.getCount());
        CallRate rate = (CallRate) rates.getItemAtPosition(0);
        assertEquals("US", rate.countryCode);
        assertEquals(5, rate.rate);
        // its row, priced in the currency the metadata made the default: 5 credits at $0.01
        run.untilShown("+1\n  $0.05");
        // the price stands beside the name, within the window
        assertTrue(run.host.screen(), rates.getChildAt(0).findViewById(R.id.price_table_rate_text).getGlobalVisibleRect(new Rect()));
        // the country picker lists the countries from the one shown, and the search finds one by name
        run.tap(R.id.price_table_country_layout);
        // the screen goes off and on again: the picker still lists each country once
        run.host.screenOff();
        run.host.screenOn(java.time.Duration.ofSeconds(1));
        assertEquals(1, java.util.Collections.frequency(JobRun.rows((ListView) run.view(R.id.price_table_country_list)), "Uruguay"));
        run.tap("Uruguay");
        run.untilShown("+598");
        run.type(R.id.price_table_search_text, "fran");
        run.untilShown("France");
        // the search shows its results alone, and says so when nothing matches
        assertFalse(rates.isShown());
        run.type(R.id.price_table_search_text, "qzx");
        run.untilShown(string(R.string.call_price_no_result_of_search));
        // the search field takes the focus as the screen opens: the first back leaves the search, the second the screen
        run.back();
        run.back();
        run.until(PaidCallSettingActivity.class);
        run.tap(R.id.purchase_history_layout);
        run.until(PurchaseHistoryActivity.class);
        // none bought: the page says so for the last three months
        run.untilShown(string(R.string.call_purchase_history_no_result_last_three_months));
        // no call paid yet: the usage history says so
        run.back();
        run.until(PaidCallSettingActivity.class);
        run.tap(R.id.usage_history_layout);
        run.until(UseHistoryActivity.class);
        run.untilShown(string(R.string.call_use_no_history));
        // the spot tab, which the stand-in's configuration turns on, opens the spot map: the places to call near the
        // device's location, as the stand-in finds them
        JobRun.server().addNearbySpot(spot("Corner Bakery", "202-555-0142", PlaceCategory.GOURMET));
        JobRun.server().addNearbySpot(spot("River Bank", "202-555-0177", PlaceCategory.FINANCE));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(38.8893);
        here.setLongitude(-77.0352);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        run.back();
        run.back();
        run.until(PaidCallMainActivity.class);
        // with credit the call goes through, and a finger on its End word ends it
        JobRun.server().setCallCredit(AccountManager.getProfile().getMid(), 100);
        run.view(R.id.delete_view).performLongClick();
        dial(run, "2025550199");
        run.untilShown("$0.05 (5 credits) a minute / Balance: 100 credits");
        run.tap(string(R.string.call_keypad_call));
        run.until(PaidCallActivity.class);
        run.host.run(java.time.Duration.ofMillis(2500));
        // the in-call keypad shows under its word and hides under its own
        run.touch(string(R.string.call_keypad));
        // a finger on its 5, then on # in its last row, sends the keys, which the keypad's number field shows
        run.touch("5");
        run.touch("#");
        assertEquals("5#", ((EditText) run.view(R.id.call_keypad_input_number_text)).getText().toString());
        run.touch(string(R.string.call_hide));
        run.untilShown(string(R.string.call_mute));
        run.touch(string(R.string.call_end));
        run.until(PaidCallMainActivity.class);
        // the user lets calls go on with coins (agreed on another device of theirs); a call's allotted time runs out
        // and the server fails the lookup that follows: the call ends with the allotted-timeout message
        String mid = AccountManager.getProfile().getMid();
        AccountServiceClient talk = JobRun.me().talk();
        talk.send_setProfileValue(0, SettingFlag.PRIVACY_AGREE_USE_LINECOIN_TO_PAIDCALL, "true");
        talk.recv_setProfileValue();
        // on the emptied keypad Call brings back the last number, and a second Call places the call
        run.tap(string(R.string.call_keypad_call));
        run.untilShown("$0.05 (5 credits) a minute / Balance: 95 credits");
        run.tap(string(R.string.call_keypad_call));
        run.until(PaidCallActivity.class);
        run.host.run(java.time.Duration.ofMillis(2500));
        JobRun.server().refuse(mid, ErrorCode.INTERNAL_ERROR);
        ShadowAmpJNIInterface.endCalls(AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_ALLOTTED_TIMEOUT.getValue());
        run.untilShown(string(R.string.call_ampkit_voip_msg_not_avalable_call));
        JobRun.server().refuse(mid, null);
        run.dialogButton(R.string.confirm);
        run.until(PaidCallMainActivity.class);
        run.tap(R.id.spotdb_layout);
        run.until(SpotActivity.class);
        run.untilShown("Corner Bakery");
        run.untilShown("2025550142");
        run.untilShown("River Bank");
        // the search asks around the map's center, which the map keeps as the user leaves it (for the keypad tab): the
        // second visit searches
        run.tap(R.id.keypad_layout);
        run.until(PaidCallMainActivity.class);
        run.tap(R.id.spotdb_layout);
        run.until(SpotActivity.class);
        run.untilShown("River Bank");
        run.tap(R.id.spot_search_layout);
        run.until(SpotSearchActivity.class);
        // nothing typed: the search key sends nothing
        EditText words = (EditText) run.view(R.id.search_edit);
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(run.dialog() instanceof ProgressDialog);
        run.type(R.id.search_edit, "bakery");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run.untilShown("Corner Bakery");
        assertFalse(run.host.screen(), run.host.screen().contains("River Bank"));
        // a category with no such place near: the map says it found none
        run.back();
        run.until(SpotActivity.class);
        run.tap(R.id.spot_search_layout);
        run.until(SpotSearchActivity.class);
        run.touch(string(R.string.call_spot_category_school));
        run.until(SpotActivity.class);
        run.untilShown(string(R.string.call_search_no_result));
    }

    /** More > Call phones, the caller-ID agreement and the charge guide: the paid-call keypad. */
    static void openKeypad(JobRun run) {
        run.until(MainActivity.class);
        run.tap(string(R.string.thk_main_tabbar_item_more));
        run.untilShown(string(R.string.call));
        run.tap(string(R.string.call));
        run.until(AgreementActivity.class);
        run.tap(R.id.call_agree_check_layout);
        run.touch(string(R.string.call_agreement_start));
        run.until(ChargeGuideActivity.class);
        run.tap(R.id.main_layout);
        run.until(PaidCallMainActivity.class);
    }

    static void dial(JobRun run, String number) {
        for (char c : number.toCharArray()) {
            run.tap(String.valueOf(c));
        }
        run.untilShown(number);
    }

    /** A place to call a few metres from the device's location below. */
    private static NearbyItem spot(String name, String phone, PlaceCategory category) {
        NearbyItem item = new NearbyItem();
        item.spot = new SpotItem();
        item.spot.name = name;
        item.spot.phone = phone;
        item.spot.category = category;
        item.geo = new GeoLocation();
        item.geo.latitude = 38.8895;
        item.geo.longitude = -77.0353;
        return item;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
