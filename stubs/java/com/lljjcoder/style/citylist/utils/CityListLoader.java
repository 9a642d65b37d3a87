// Stand-in for lljjcoder CityPicker (app's fork: style.citylist.utils.CityListLoader), written for this app's calls.
package com.lljjcoder.style.citylist.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the province/city data shipped as res/raw/citypicker_cities.json:
 * [{id, name, code, cityList: [{id, name, code}, ...]}, ...]; a city's id is the server's city id.
 */
public class CityListLoader {
    public static final String DATA_RESOURCE = "citypicker_cities";
    private static CityListLoader instance;

    private final ArrayList<CityInfoBean> proListData = new ArrayList<>();
    private final ArrayList<CityInfoBean> cityListData = new ArrayList<>();

    public static synchronized CityListLoader getInstance() {
        if (instance == null) {
            instance = new CityListLoader();
        }
        return instance;
    }

    /** Loads every city of every province (for getCityID / getCityListData). */
    public void loadCodeCityData(Context context) {
        List<CityInfoBean> provinces = read(context);
        cityListData.clear();
        for (CityInfoBean province : provinces) {
            cityListData.addAll(province.getCityList());
        }
    }

    /** Loads the provinces, each with its cities. */
    public void loadProData(Context context) {
        List<CityInfoBean> provinces = read(context);
        proListData.clear();
        proListData.addAll(provinces);
    }

    public ArrayList<CityInfoBean> getProListData() {
        return proListData;
    }

    public ArrayList<CityInfoBean> getCityListData() {
        return cityListData;
    }

    /** The server id of the city with this name ("长沙" and "长沙市" both match); "" if unknown or not loaded. */
    public String getCityID(String name) {
        CityInfoBean city = findCity(name);
        return city == null || city.getId() == null ? "" : city.getId();
    }

    public CityInfoBean findCity(String name) {
        if (name == null) return null;
        String wanted = bare(name);
        for (CityInfoBean city : cityListData) {
            if (city.getName() != null && bare(city.getName()).equals(wanted)) {
                return city;
            }
        }
        return null;
    }

    private static String bare(String name) {
        String n = name.trim();
        return n.endsWith("市") && n.length() > 1 ? n.substring(0, n.length() - 1) : n;
    }

    private static List<CityInfoBean> read(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        int id = app.getResources().getIdentifier(DATA_RESOURCE, "raw", app.getPackageName());
        if (id == 0) {
            throw new IllegalStateException("res/raw/" + DATA_RESOURCE + ".json is missing");
        }
        try (InputStream in = app.getResources().openRawResource(id);
             Reader reader = new InputStreamReader(in, "UTF-8")) {
            List<CityInfoBean> list = new Gson().fromJson(reader, new TypeToken<List<CityInfoBean>>() {
            }.getType());
            return list == null ? new ArrayList<CityInfoBean>() : list;
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read res/raw/" + DATA_RESOURCE + ".json", e);
        }
    }
}
