package com.belnorex.yyad;

/**
 * Holds the module adapter that the host app hands in before it runs any HttpJsonTask.
 */
public class AdManager {

    private static volatile ModuleAdapter moduleAdapter;

    public static void setModuleAdapter(ModuleAdapter adapter) {
        moduleAdapter = adapter;
    }

    public static ModuleAdapter getModuleAdapter() {
        return moduleAdapter;
    }
}
