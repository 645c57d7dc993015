package com.belnorex.yyad;

import java.io.Closeable;
import java.io.IOException;

public class AdUtils {

    /**
     * Closes closeable; a null one or a failing close is ignored.
     */
    public static void closeSilent(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
