/*
 * Read-only name, province, city and region strings.
 */
package com.jalromex.xjpai.model.constant;

public class BusDestinationDto {
    /**
     * The field name is upper case, so Gson reads it from a JSON key spelled NAME exactly.
     */
    private String NAME;
    private String province;
    private String city;
    private String region;

    public String getNAME() {
        return NAME;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }
}
