package com.lorratro.lorratro.common;

import androidx.annotation.Keep;

import l0.a.a;

public class NativeCrashRecorder {
    /**
     * Kept by name so callers that resolve it at runtime still find it.
     */
    @Keep
    public static void recordCrash(String string) {
        a.b_2 logger = a.d;
        logger.a("===> native to java crash reporting", new Object[0]);
        logger.c(new Exception(string));
    }
}
