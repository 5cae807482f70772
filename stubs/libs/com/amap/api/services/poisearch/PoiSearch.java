// Stand-in for the AMap search SDK's PoiSearch (com.amap.api.services.poisearch). The search server
// can't be had: places come from the data file amap-places.txt on the class path (invented places,
// one a line). A search keeps the places whose name or address holds the keyword (all of them for
// an empty keyword), in the query's city if one is given, and within the bound's radius of its
// centre (haversine), nearest first when asked; then it takes the page the query asks for (pages
// count from 0). searchPOIAsyn answers the listener on the main looper with code 1000 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        /**
         * The category (ctgr) is kept but never filters the results in this stub, unlike the AMap
         * search, which limits results to the POI types it names.
         */
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String ctgr, String city) {
            this.keyword = query == null ? "" : query.trim();
            this.ctgr = ctgr;
            this.city = city == null ? "" : city.trim();
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }

    private static final String PLACES = "/amap-places.txt";
    private static List<PoiItem> places;

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is neither kept nor used in this stub, unlike the AMap class, which needs it to
     * reach its search service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * The search itself runs on the main thread here, reading the data file on first use. The AMap
     * class makes its network request off the main thread and only delivers the result on it.
     */
    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = searchPOI();
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    public PoiResult searchPOI() {
        final List<PoiItem> found = new ArrayList<>();
        Map<String, SuggestionCity> elsewhere = new LinkedHashMap<>();
        for (PoiItem place : places()) {
            if (!query.keyword.isEmpty() && !place.getTitle().contains(query.keyword)
                    && !place.getSnippet().contains(query.keyword)) {
                continue;
            }
            // A district code becomes its city's code by keeping the first four digits and
            // appending 00, so 330106 gives 330100. The query's city then matches a city-name
            // prefix, the city code or that derived code.
            String cityAdCode = place.getAdCode().substring(0, 4) + "00";
            boolean inCity = query.city.isEmpty() || place.getCityName().startsWith(query.city)
                    || query.city.equals(place.getCityCode()) || query.city.equals(cityAdCode);
            if (inCity && (bound == null || distance(bound.center, place.getLatLonPoint()) <= bound.radiusInMeters)) {
                found.add(place);
            } else if (!elsewhere.containsKey(place.getCityName())) {
                elsewhere.put(place.getCityName(),
                        new SuggestionCity(place.getCityName(), place.getCityCode(), cityAdCode));
            }
        }
        if (bound != null && bound.isDistanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(distance(bound.center, a.getLatLonPoint()),
                            distance(bound.center, b.getLatLonPoint()));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(query.pageNum, 0) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            page.add(found.get(i));
        }
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (found.isEmpty() && !query.keyword.isEmpty()) {
            suggestions.addAll(elsewhere.values());
        }
        return new PoiResult(query, page, suggestions);
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Columns: name, address, city, district, city code, district code, latitude, longitude. */
    private static synchronized List<PoiItem> places() {
        if (places == null) {
            List<PoiItem> list = new ArrayList<>();
            try (InputStream in = PoiSearch.class.getResourceAsStream(PLACES)) {
                if (in == null) {
                    throw new IllegalStateException(PLACES + " is not on the class path");
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\t");
                    PoiItem item = new PoiItem("P" + (list.size() + 1), new LatLonPoint(
                            Double.parseDouble(f[6]), Double.parseDouble(f[7])), f[0], f[1]);
                    item.setCityName(f[2]);
                    item.setAdName(f[3]);
                    item.setCityCode(f[4]);
                    item.setAdCode(f[5]);
                    list.add(item);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            places = list;
        }
        return places;
    }
}
