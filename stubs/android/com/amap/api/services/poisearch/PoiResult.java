// Stand-in for the AMap search SDK's PoiResult (the search server is not reachable here): one page of places.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {

    private final PoiSearch.SearchBound bound;
    private final ArrayList<PoiItem> pois;
    private final int pageCount;

    PoiResult(PoiSearch.SearchBound bound, ArrayList<PoiItem> pois, int pageCount) {
        this.bound = bound;
        this.pois = pois;
        this.pageCount = pageCount;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public int getPageCount() {
        return pageCount;
    }

    /** The bound the search was made with, or null. */
    public PoiSearch.SearchBound getBound() {
        return bound;
    }
}
