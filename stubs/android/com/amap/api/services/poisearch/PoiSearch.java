// Small working replacement for the AMap search SDK's PoiSearch (the search server is not reachable here). It searches
// the places in poi.json beside it: the keyword is a substring of the title, district or street address (empty: all),
// the city is a city name or city code (empty: every city), and a bound keeps the places within its radius of its
// centre, nearest first. Pages are numbered from 1; the result comes back on the main looper with code 1000 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

public class PoiSearch {

    public static class Query {

        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** The places here have no categories, so ctgr is not used. */
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle: its centre and its radius in metres. */
    public static class SearchBound {

        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }

        float distanceTo(LatLonPoint point) {
            float[] metres = new float[1];
            Location.distanceBetween(center.getLatitude(), center.getLongitude(), point.getLatitude(), point.getLongitude(), metres);
            return metres[0];
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : loadPois()) {
            boolean inCity = TextUtils.isEmpty(query.city) || query.city.equals(item.getCityName())
                    || query.city.equals(item.getCityCode());
            if (inCity && (item.getTitle() + item.getAdName() + item.getSnippet()).contains(query.query)
                    && (bound == null || bound.distanceTo(item.getLatLonPoint()) <= bound.radius)) {
                found.add(item);
            }
        }
        if (bound != null) {
            found.sort(Comparator.comparingDouble(item -> bound.distanceTo(item.getLatLonPoint())));
        }
        int from = Math.min((query.pageNum - 1) * query.pageSize, found.size());
        int to = Math.min(from + query.pageSize, found.size());
        final PoiResult result = new PoiResult(bound, new ArrayList<>(found.subList(from, to)),
                (found.size() + query.pageSize - 1) / query.pageSize);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, 1000));
    }

    /** poi.json: [[provinceCode, provinceName, cityCode, cityName, [[adCode, adName, title, snippet, lat, lng]...]]...] */
    private static List<PoiItem> loadPois() {
        List<PoiItem> pois = new ArrayList<>();
        try (Scanner in = new Scanner(PoiSearch.class.getResourceAsStream("poi.json"), "UTF-8")) {
            JSONArray cities = new JSONArray(in.useDelimiter("\\A").next());
            for (int i = 0; i < cities.length(); i++) {
                JSONArray city = cities.getJSONArray(i);
                JSONArray places = city.getJSONArray(4);
                for (int j = 0; j < places.length(); j++) {
                    JSONArray place = places.getJSONArray(j);
                    pois.add(new PoiItem(city.getString(0), city.getString(1), city.getString(2), city.getString(3),
                            place.getString(0), place.getString(1), place.getString(2), place.getString(3),
                            new LatLonPoint(place.getDouble(4), place.getDouble(5))));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return pois;
    }
}
