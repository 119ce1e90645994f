// Stand-in for CheckVersionLib (com.allenliu.versionchecklib.core.http.HttpRequestMethod).
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    /**
     * The library also has POST and POSTJSON; this stub has only GET.
     */
    GET
}
