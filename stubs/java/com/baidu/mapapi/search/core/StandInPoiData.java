// Stand-in for the Baidu Search service data: the places the search stand-ins look in.
package com.baidu.mapapi.search.core;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The places that SuggestionSearch/PoiSearch look in. Read on first use (again when the property changes) from the JSON file named by system
 * property xjpai.poi.file, else from raw resource baidu_poi_data (stubs/res/raw) through the
 * context given to SDKInitializer. Entries: uid, name, address, city, district, tag, lat, lng.
 */
public final class StandInPoiData {
    public static final class Poi {
        public final String uid, name, address, city, district, tag;
        public final double lat, lng;

        Poi(JSONObject o) {
            uid = o.optString("uid");
            name = o.optString("name");
            address = o.optString("address");
            city = o.optString("city");
            district = o.optString("district");
            tag = o.optString("tag");
            lat = o.optDouble("lat");
            lng = o.optDouble("lng");
        }
    }

    private static List<Poi> pois;
    private static String poisFrom;

    public static synchronized List<Poi> all() {
        String file = System.getProperty("xjpai.poi.file", "");
        if (pois == null || !file.equals(poisFrom)) {
            try {
                JSONArray arr = new JSONArray(read(file));
                List<Poi> list = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    list.add(new Poi(arr.getJSONObject(i)));
                }
                pois = list;
                poisFrom = file;
            } catch (Exception e) {
                throw new IllegalStateException("cannot read the POI data", e);
            }
        }
        return pois;
    }

    public static Poi byUid(String uid) {
        for (Poi p : all()) {
            if (p.uid.equals(uid)) return p;
        }
        return null;
    }

    /** "长沙市" and "长沙" name the same city. */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && stripCity(a).equals(stripCity(b));
    }

    private static String stripCity(String s) {
        s = s.trim();
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    private static String read(String file) throws Exception {
        InputStream in;
        if (!file.isEmpty()) {
            in = new FileInputStream(file);
        } else {
            Context c = SDKInitializer.getContext();
            in = c.getResources().openRawResource(c.getResources().getIdentifier("baidu_poi_data", "raw", c.getPackageName()));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
