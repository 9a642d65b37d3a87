// Stand-in for lljjcoder CityPicker (style.citylist.bean.CityInfoBean), written for this app's calls.
package com.lljjcoder.style.citylist.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A province (with its cities in cityList) or a city. */
public class CityInfoBean implements Parcelable {
    private String id;
    private String name;
    private String code;
    private ArrayList<CityInfoBean> cityList;

    public CityInfoBean() {
    }

    public CityInfoBean(String id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    protected CityInfoBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        code = in.readString();
        cityList = in.createTypedArrayList(CREATOR);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<CityInfoBean> getCityList() {
        return cityList == null ? new ArrayList<CityInfoBean>() : cityList;
    }

    public void setCityList(ArrayList<CityInfoBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeTypedList(cityList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CityInfoBean> CREATOR = new Creator<CityInfoBean>() {
        @Override
        public CityInfoBean createFromParcel(Parcel in) {
            return new CityInfoBean(in);
        }

        @Override
        public CityInfoBean[] newArray(int size) {
            return new CityInfoBean[size];
        }
    };
}
