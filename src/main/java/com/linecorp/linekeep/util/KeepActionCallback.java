package com.linecorp.linekeep.util;

/** Told how many items an action on several Keep items did and did not manage. */
public interface KeepActionCallback {

    void onActionFinished(int succeeded, int failed);
}
