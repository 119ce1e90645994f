package com.evvanor.chargeadmin.mvp.contract;

import java.util.List;

/**
 * Static forms of the View callbacks, each with an empty body.
 */
public abstract class StationSelectContract$View$$CC {
    /**
     * Each method here ignores all of its arguments and returns without effect.
     */
    public static void showMessage(StationSelectContract.View view, String str) {
    }

    public static void showStations(StationSelectContract.View view, List list, int i, int i2) {
    }

    public static void showError(StationSelectContract.View view, String str) {
    }
}
