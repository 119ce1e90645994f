/*
 * Holds shared keys and fixed values as compile-time constants. Java inlines these into each class
 * that uses them, so changing a value requires recompiling the classes that use it.
 */
package com.evvanor.chargeadmin.app;

public class Constants {
    /**
     * This is a String, not an int, so compare it with equals.
     */
    public static final String ADMIN_TYPE_TWO_VALUE = "2";

    public static final String SESSION_KEY = "sessionKey";
    public static final String LOGIN_ADMIN_KEY = "mLoginAdmin";
    public static final String LOGON_NAME_KEY = "logon_name";
    public static final String LOGON_PWD_KEY = "logon_pwd";
    public static final String IS_LOGIN_KEY = "is_login";

    public static final String VALUE_ONE = "1";
    public static final String ADMIN_ID_KEY = "t_com_admin_id";
    public static final String COMPANY_ID_KEY = "t_company_id";

    /**
     * Key values are spelled as they stand (for example chargstation, without an e), so readers
     * and writers must use these exact strings.
     */
    public static final String CHARGE_STATION_KEY = "chargstation";
    public static final String CHARGE_STATION_PAGE_KEY = "chargstation_page";

    public static final String CHARGE_ORDER_KEY = "charge_order";

    public static final String SELECT_DATA_DIALOG_BUILDER_TAG = "SelectDataBottomSheetDialogFragmentBuilder";

    public static final String CHARGE_STATION_ID_KEY = "e_chargstation_id";
    public static final String BUNDLE_CITY_NAME_KEY = "bundle_city_name";
    public static final String BUNDLE_STATION_PAGE_INDEX_KEY = "bundle_station_page_index";
    public static final String PILE_NO_KEY = "pile_no";
    public static final String OLD_PHONE_KEY = "old_phone";
    public static final String BUNDLE_PILE_KEY = "bundle_pile";
    /**
     * This has twenty digits, which is beyond the 19-digit range of long, so Long.parseLong throws
     * NumberFormatException on it; keep it as text.
     */
    public static final String PLACEHOLDER_NUMBER = "86888888888888888888";
    public static final String HAS_FIRST_POP_KEY = "has_first_pop";
      public static final String CREATE_TYPE_KEY = "create_type";
    public static final String ACTIVATE_TYPE_KEY = "activate_type";

    public static final int ONE_INT = 1;
}
