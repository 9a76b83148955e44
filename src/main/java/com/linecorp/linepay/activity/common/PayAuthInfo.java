package com.linecorp.linepay.activity.common;

import android.os.Bundle;

/**
 * What an extra authentication gave back (its data, key and token), carried from screen to
 * screen in a Bundle.
 */
public final class PayAuthInfo
{
    private String authData;
    private String authKey;
    private String authToken;

    /** Null for a null bundle. */
    public static PayAuthInfo fromBundle(Bundle bundle)
    {
        if (bundle == null)
        {
            return null;
        }
        PayAuthInfo info = new PayAuthInfo();
        info.authData = bundle.getString("authData");
        info.authKey = bundle.getString("authKey");
        info.authToken = bundle.getString("authToken");
        return info;
    }

    public Bundle toBundle()
    {
        Bundle bundle = new Bundle();
        bundle.putString("authData", authData);
        bundle.putString("authKey", authKey);
        bundle.putString("authToken", authToken);
        return bundle;
    }

    public String getAuthData()
    {
        return authData;
    }

    public void setAuthData(String authData)
    {
        this.authData = authData;
    }

    public String getAuthKey()
    {
        return authKey;
    }

    public void setAuthKey(String authKey)
    {
        this.authKey = authKey;
    }

    public String getAuthToken()
    {
        return authToken;
    }

    public void setAuthToken(String authToken)
    {
        this.authToken = authToken;
    }
}
