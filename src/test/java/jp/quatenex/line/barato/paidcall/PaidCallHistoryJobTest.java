package jp.quatenex.line.barato.paidcall;

import static org.junit.Assert.assertTrue;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.paidcall.activity.CountryCodeActivity;
import jp.quatenex.line.barato.paidcall.activity.CurrencySetupActivity;
import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;
import jp.quatenex.line.barato.paidcall.activity.PaidCallSettingActivity;
import jp.quatenex.line.barato.paidcall.activity.UseHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;
import unnamed.PlanInfo;

@RunWith(RobolectricTestRunner.class)
public class PaidCallHistoryJobTest {

    @Test
    public void aPaidCallJustMadeIsListedInTheCallHistory() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550101", "Alice");
        JobRun.server().setRate("US", "1", 5);
        JobRun.server().setCallCredit(AccountManager.getProfile().getMid(), 100);
        JobRun.server().addCurrency(currency("USD", "US dollar", "$", "0.01"));
        JobRun.server().addCurrency(currency("EUR", "Euro", "\u20ac", "0.02"));
        PaidCallJobTest.openKeypad(run);
        PaidCallJobTest.dial(run, "2025550199");
        run.tap(RuntimeEnvironment.getApplication().getString(R.string.call_keypad_call));
        run.until(PaidCallActivity.class);
        // the other side picks up after a second; the call runs two more, and this side hangs up
        run.host.run(Duration.ofMillis(2500));
        assertTrue(run.host.screen(), run.host.screen().matches("(?s).*\n  0:0\\d\n.*"));
        run.tap(R.id.call_end_text);
        run.until(PaidCallMainActivity.class);
        run.tap(R.id.history_layout);
        run.untilShown("2025550199");
        // the recent tab shows the call's date as the call history does
        run.untilShown(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date()));

        // another country from the keypad's country list: a UK number, called at the UK rate
        JobRun.server().setRate("GB", "44", 9);
        run.tap(R.id.keypad_layout);
        run.until(PaidCallMainActivity.class);
        run.tap(R.id.selecting_country_code_layout);
        run.until(CountryCodeActivity.class);
        run.tap("United kingdom");
        run.until(PaidCallMainActivity.class);
        run.untilShown("United kingdom(+44)");
        PaidCallJobTest.dial(run, "2079460028");
        run.tap(RuntimeEnvironment.getApplication().getString(R.string.call_keypad_call));
        run.until(PaidCallActivity.class);
        run.host.run(Duration.ofMillis(2500));
        run.tap(R.id.call_end_text);
        run.until(PaidCallMainActivity.class);

        // each call took a minute's credit, and the usage history lists both
        run.tap(R.id.settings_layout);
        run.until(PaidCallSettingActivity.class);
        assertTrue(run.host.screen(), run.host.screen().contains("\n  86\n"));
        run.tap(R.id.usage_history_layout);
        run.until(UseHistoryActivity.class);
        run.untilShown("+12025550199");
        run.untilShown("+442079460028");
        // each dated today, lasting the minute it took
        run.untilShown(new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + "  1:00");

        // the currency setup lists the stand-in's currencies, and the one chosen prices the keypad's calls
        run.back();
        run.until(PaidCallSettingActivity.class);
        run.tap(R.id.currency_setting_layout);
        run.until(CurrencySetupActivity.class);
        run.untilShown("US dollar");
        run.tap("Euro");
        run.back();
        run.back();
        run.until(PaidCallMainActivity.class);
        PaidCallJobTest.dial(run, "2079460028");
        run.untilShown("\u20ac0.18 (9 credits) a minute / Balance: 86 credits");
    }

    private static PlanInfo currency(String code, String name, String sign, String creditRate) {
        PlanInfo currency = new PlanInfo();
        currency.currencyCode = code;
        currency.currencyName = name;
        currency.currencySign = sign;
        currency.coinRate = creditRate;
        currency.creditRate = creditRate;
        return currency;
    }
}
