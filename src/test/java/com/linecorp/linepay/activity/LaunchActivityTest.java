package com.linecorp.linepay.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LaunchActivityTest {

    @Test
    public void forcedRestartSendsTheNextEntryThroughTheRootUntilItRunsAgain() {
        LaunchActivity.setRunning(true);
        assertTrue(LaunchActivity.isRunning());

        LaunchActivity.setForceRestart(true);
        assertFalse(LaunchActivity.isRunning());

        LaunchActivity.setRunning(true);
        assertTrue(LaunchActivity.isRunning());
        LaunchActivity.setRunning(false);
    }
}
