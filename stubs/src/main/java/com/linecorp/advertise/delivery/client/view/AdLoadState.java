// Stand-in for the vendor ad SDK (not published): where an ad view's loading stands.
package com.linecorp.advertise.delivery.client.view;

public enum AdLoadState {
    LOADING,
    /** Nothing was loaded; the stand-in's views always end here. */
    FAILED
}
