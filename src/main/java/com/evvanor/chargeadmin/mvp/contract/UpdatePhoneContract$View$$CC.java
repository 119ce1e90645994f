package com.evvanor.chargeadmin.mvp.contract;

/**
 * Static forms of the UpdatePhone View callbacks, all with empty bodies.
 */
public abstract class UpdatePhoneContract$View$$CC {
    /**
     * Calling any of these methods has no effect on the view passed in.
     */
    public static void closePage(UpdatePhoneContract.View view) {
    }

    public static void showMessage(UpdatePhoneContract.View view, String str) {
    }

    public static void showError(UpdatePhoneContract.View view, String str) {
    }

    public static void showToast(UpdatePhoneContract.View view, String str) {
    }
}
