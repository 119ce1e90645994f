package com.evvanor.chargeadmin.mvp.activity;

/**
 * Static forms of the listener's default methods. Both ignore their arguments.
 */
public abstract class CitySelectActivity$CitySelectInputListener$$CC {
    public static void onTextChanged2(CitySelectActivity.CitySelectInputListener listener, String text) {
    }

    public static void onSearch(CitySelectActivity.CitySelectInputListener listener, String text) {

    }
}
