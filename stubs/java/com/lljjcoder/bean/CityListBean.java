// Stand-in for lljjcoder CityPicker (app's fork: bean.CityListBean), written for this app's calls.
package com.lljjcoder.bean;

/** One city of the server's city list (busiCode viewSpotPackage): {id, name, code}. */
public class CityListBean {
    private String id;
    private String name;
    private String code;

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
}
