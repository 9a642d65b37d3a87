/*
 * Holds an id, a name and a cover string, readable only through getters, with no setters.
 */
package com.jalromex.xjpai.model.my;

public class CollectPackageBean {
    private String id;
    private String name;
    private String cover;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
