// Stand-in for the vendor ad SDK (not published): a layout that an ad view fills with the ad's
// title, description and icon.
package com.linecorp.advertise.delivery.client.view;

import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AdInfo;

public interface CustomAdView {
    TextView getTitleView();

    TextView getDescriptionView();

    ImageView getIconView();

    CharSequence formatTitle(AdInfo adInfo);
}
