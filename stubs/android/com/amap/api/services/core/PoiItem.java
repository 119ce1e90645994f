// Stand-in for the AMap search SDK's PoiItem (the search server is not reachable here): one place of poi.json.
package com.amap.api.services.core;

public class PoiItem {

    private final String provinceCode;
    private final String provinceName;
    private final String cityCode;
    private final String cityName;
    private final String adCode;
    private final String adName;
    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;

    /**
     * This constructor takes the region fields and no place id, unlike the SDK's PoiItem, which is
     * built from an id, point, title and snippet.
     */
    public PoiItem(String provinceCode, String provinceName, String cityCode, String cityName, String adCode,
                   String adName, String title, String snippet, LatLonPoint latLonPoint) {
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.adCode = adCode;
        this.adName = adName;
        this.title = title;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAdName() {
        return adName;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
