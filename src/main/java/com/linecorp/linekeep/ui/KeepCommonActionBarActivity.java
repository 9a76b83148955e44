package com.linecorp.linekeep.ui;

/** Base of the Keep screens that show the action bar. */
public abstract class KeepCommonActionBarActivity extends KeepCommonActivity {
}
