package com.garverel.jahad;

/**
 * Holds the process globals: initializeProcessGlobals runs each module's _process_globals once per
 * process, whichever screen starts first.
 */
public class main {
    private static boolean processGlobalsRun = false;

public static void initializeProcessGlobals() {
    if (processGlobalsRun)
        return;
    processGlobalsRun = true;
    try {
        aval._process_globals();
        category._process_globals();
        listsher._process_globals();
        matnsher._process_globals();
        favorite._process_globals();
        matnfav._process_globals();
        search._process_globals();
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
}
