/*
 * Logs a debug marker and then an error wrapping a new Exception built from the given string, both
 * through Timber's tree facade.
 */
package com.lorratro.lorratro.common;

import androidx.annotation.Keep;

import timber.log.Timber;

public class NativeCrashRecorder {
    @Keep
    public static void recordCrash(String string) {
        Timber.Tree logger = Timber.asTree();
        logger.d("===> native to java crash reporting", new Object[0]);
        logger.e(new Exception(string));
    }
}
