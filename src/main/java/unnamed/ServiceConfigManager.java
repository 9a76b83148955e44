package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.model.AccountType;
import jp.quatenex.line.barato.model.CarrierType;

/**
 * Keeps the service settings of the account (ServiceConfig), read from the server config: the
 * features turned on, the carrier account, and whether the user opted in to the age check
 * ("function.age_check_opt_in").
 */
public final class ServiceConfigManager {

    private static final ServiceConfigManager instance = new ServiceConfigManager();

    private volatile ServiceConfig config;

    private ServiceConfigManager() {
    }

    public static ServiceConfigManager getInstance() {
        return instance;
    }

    /** The manager, its settings read again first when refresh is set. */
    public static ServiceConfigManager getInstance(boolean refresh) {
        refresh(refresh);
        return instance;
    }

    /** Reads the settings on first use. */
    public ServiceConfig getConfig() {
        if (this.config == null) {
            refresh(false);
        }
        return this.config;
    }

    /** Reads the settings again from the server config; without force only when none were read. */
    public static synchronized void refresh(boolean force) {
        if (instance.config != null && !force) {
            return;
        }
        Map configMap = null;
        try {
            configMap = ServerConfig.getInstance().configMap;
        } catch (RuntimeException e) {
            Log.w("ServiceConfigManager", "server config is not loaded", e);
        }
        if (configMap == null) {
            configMap = Collections.emptyMap();
        }
        Set<SnsFeature> features = EnumSet.noneOf(SnsFeature.class);
        for (SnsFeature feature : SnsFeature.values()) {
            if (AppSettings.parseFlag(configMap, feature.configKey(), false)) {
                features.add(feature);
            }
        }
        instance.config = new ServiceConfig(features, carrierOf(AllianceCarrierManager.getInstance().getStore().getAccountType()),
                AppSettings.parseFlag(configMap, "function.age_check_opt_in", false));
    }

    private static CarrierType carrierOf(AccountType accountType) {
        if (accountType == AccountType.AU) {
            return CarrierType.AU;
        }
        if (accountType == AccountType.AU_SMARTPASS) {
            return CarrierType.AU_SMARTPASS;
        }
        return CarrierType.OTHERS;
    }
}
