package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import jp.quatenex.common.android.billing.alipay.AlipayPlugin;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.PaymentInfo;

/**
 * Coin purchases through the Google store plug-in: registers the plug-in at start, sets it up
 * before a purchase, starts buying a coin product, and reads the coin info (its currency and
 * price) that a purchase request carries.
 */
public final class CoinInfoParser {

    private static final CoinInfoParser INSTANCE = new CoinInfoParser();

    private CoinInfoParser() {
    }

    public static CoinInfoParser getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the store plug-ins (Google, and Alipay for China) once for the process.
     */
    public static void load() {
        GoogleBilling.getInstance();
        AlipayPlugin.initInstance();
    }

    /**
     * Sets the plug-in up with the store; it resumes purchases a crash left unfinished.
     */
    public static void init() {
        load();
        StoreType.GOOGLE.getPlugin().initialize(new BillingPluginConfig(), ApplicationHolder.getContext());
    }

    /**
     * Starts buying the coin product in the user's store (Alipay in China, else Google); the
     * outcome goes to the listener.
     */
    public static void startPurchase(Activity activity, PaymentInfo item, final ResponseListener listener) {
        BaseBillingPlugin plugin = (RegionChecker.isChinaRegion() ? StoreType.ALIPAY : StoreType.GOOGLE).getPlugin();
        plugin.resultListener = listener instanceof BillingListener ? (BillingListener) listener : new BillingListener() {
            @Override
            public void onResponse(ApiResponse response) {
                listener.onResponse(response);
            }
        };
        ItemRequest request = new ItemRequest(item.productId, ProfileStore.getProfile().getMid(), true);
        plugin.startBilling(activity, new PurchaseContext(request));
    }

    /**
     * The coin info's fields by name, e.g. coin_currency and coin_price; empty for no or
     * unreadable info.
     */
    public static Map<String, String> parse(String coinInfo) {
        Map<String, String> fields = new HashMap<String, String>();
        if (coinInfo == null) {
            return fields;
        }
        try {
            JSONObject json = new JSONObject(coinInfo);
            for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                fields.put(key, json.optString(key));
            }
        } catch (JSONException e) {
            fields.clear();
        }
        return fields;
    }
}
