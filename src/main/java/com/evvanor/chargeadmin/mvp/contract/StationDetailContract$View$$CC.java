package com.evvanor.chargeadmin.mvp.contract;

import java.util.List;

/**
 * A static form of showPiles with an empty body; calling it does nothing.
 */
public abstract class StationDetailContract$View$$CC {
    public static void showPiles(StationDetailContract.View view, List list, int i, int i2) {
    }
}
