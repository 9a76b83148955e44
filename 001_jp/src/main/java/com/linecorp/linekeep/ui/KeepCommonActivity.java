package com.linecorp.linekeep.ui;

import android.os.Bundle;

import jp.quatenex.line.barato.common.CommonBaseFragmentActivity;

import unnamed.KeepContext;

/** Base of the Keep screens: the app's fragment activity, with Keep's services registered. */
public abstract class KeepCommonActivity extends CommonBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        KeepContext.initialize(this);
        super.onCreate(savedInstanceState);
    }
}
