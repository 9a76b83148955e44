package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.model.CarrierType;

/**
 * The service settings the server gives this account: which features are on, the carrier the
 * account belongs to, and whether the user opted in. Only the au carriers have a carrier settings
 * screen.
 */
public final class ServiceConfig {

    private final Set<SnsFeature> features;
    private final CarrierType carrier;
    private final boolean optedIn;

    public ServiceConfig(Set<SnsFeature> features, CarrierType carrier, boolean optedIn) {
        this.features = features == null ? Collections.<SnsFeature>emptySet() : new HashSet<SnsFeature>(features);
        this.carrier = carrier;
        this.optedIn = optedIn;
    }

    public final boolean isEnabled(SnsFeature feature) {
        return features.contains(feature);
    }

    public final CarrierType getCarrier() {
        return carrier;
    }

    public final boolean hasCarrierSetting() {
        return carrier == CarrierType.AU || carrier == CarrierType.AU_SMARTPASS;
    }

    public final int getCarrierTitleResId() {
        return carrier == CarrierType.AU_SMARTPASS ? R.string.au_smart_pass_provider_text : R.string.settings_au_text;
    }

    public final boolean isOptedIn() {
        return optedIn;
    }
}
