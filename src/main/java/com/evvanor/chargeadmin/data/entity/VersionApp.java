/*
 * Models an app version-check response: a code and message wrapping a nested VersionData with the
 * version number, name, download URL, notes and open/force flags.
 */
package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

public class VersionApp implements Serializable{

    public int code;
    public String message;
    public VersionData data;

    public static class VersionData implements Serializable{
        public String id;
        public int is_open;
        public int is_force;
        public int version_code;
        public String version_name;
        public String app_url;
        public String update_msg;
        public int app_type;
        public String created_at;
    }
}
