package jp.quatenex.line.barato.activity.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDetailActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buy coins and pay for items: the coin products listed, a purchase answered unpaid, the coin history of a payment. */
@RunWith(RobolectricTestRunner.class)
public class BuyCoinsJobTest {

    @Test
    public void coinsOnSaleAreListedTheirPurchaseIsUnpaidAndAPaymentShowsInTheHistory() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550161", "Frank");
        String mid = JobRun.server().accountOf("2025550161");

        // More, settings, coins: nothing charged yet; the charge button lists the stand-in's coins
        run.tap(run.host.current().getString(R.string.thk_main_tabbar_item_more));
        run.tap(run.host.current().getString(R.string.layer_menu_settings));
        run.host.run(Duration.ofSeconds(1));
        run.tap(run.host.current().getString(R.string.more_settings_coins_button));
        run.until(CoinHistoryActivity.class);
        run.host.run(Duration.ofSeconds(2));
        run.tap(R.id.coin_history_charge_bnt);
        run.until(CoinPurchaseActivity.class);
        run.host.run(Duration.ofSeconds(2));
        String sale = run.host.screen();
        assertTrue(sale, sale.contains("100\n  0.99\n") && sale.contains("550\n  4.99\n"));

        // buying 100 coins: the device's store answers unpaid, the balance stays 0
        run.tap("100");
        run.host.run(Duration.ofSeconds(1));
        assertTrue(run.host.screen(), run.dialog() != null);
        run.dialogButton(R.string.confirm);
        assertEquals("0", ((TextView) run.view(R.id.coin_purchase_balance_view)).getText().toString());
        while (!(run.host.current() instanceof MainActivity)) {
            run.back();
        }

        // with coins that a test gave, the paid package is bought, and the coin history lists the payment
        JobRun.server().setCoins(mid, 150);
        run.tap("Sticker shop");
        run.until(ShopStickerMainActivity.class);
        run.host.run(Duration.ofSeconds(2));
        run.tap("Plain Shapes Plus");
        run.until(ShopStickerDetailActivity.class);
        run.host.run(Duration.ofSeconds(1));
        run.tap(buyButton(run.host.current().getWindow().getDecorView()));
        run.host.run(Duration.ofSeconds(2));
        assertTrue(JobRun.server().ownedBy(mid).contains("9002"));
        while (!(run.host.current() instanceof MainActivity)) {
            run.back();
        }
        run.tap(run.host.current().getString(R.string.layer_menu_settings));
        run.host.run(Duration.ofSeconds(1));
        run.tap(run.host.current().getString(R.string.more_settings_coins_button));
        run.until(CoinHistoryActivity.class);
        run.host.run(Duration.ofSeconds(2));
        run.tap(R.id.tab_usage);
        run.host.run(Duration.ofSeconds(2));
        assertTrue(run.host.screen(), run.host.screen().contains("Plain Shapes Plus"));
        // back on the charge tab, still with nothing charged: its charge button, not the usage list's footer, opens the coins
        run.tap(R.id.tab_charge);
        run.host.run(Duration.ofSeconds(2));
        run.tap(R.id.coin_history_charge_bnt);
        run.until(CoinPurchaseActivity.class);
    }

    /** The detail's buy button, which reads the price as the label above it does. */
    private static View buyButton(View view) {
        if (view instanceof Button && "100".contentEquals(((Button) view).getText())) {
            return (View) view.getParent();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = buyButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
