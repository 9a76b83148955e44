package com.linecorp.linekeep.ui;

import android.os.Bundle;

import jp.quatenex.line.barato.common.CommonBaseFragmentActivity;

import unnamed.KeepContext;

/** Base of the Keep screens: the app's fragment activity, with Keep's services registered. */
public abstract class KeepCommonActivity extends CommonBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        KeepContext.initialize(this);
        // Keep's screens show the framework's action bar, which the app's launch policy takes away
        lockCheckEnabled = false;
        super.onCreate(savedInstanceState);
    }
}
