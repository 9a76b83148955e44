package com.linecorp.linepay.util;

import unnamed.PayContext;
import unnamed.PayUserInfo;

/** Helpers of the pay screens. */
public final class PayUtils {

    private PayUtils() {
    }

    /** The pay user's info; null before it is loaded. */
    public static PayUserInfo getUserInfo() {
        return PayContext.getInstance().getUserInfo();
    }
}
