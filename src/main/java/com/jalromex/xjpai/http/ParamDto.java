/*
 * Holds one parameter name and its value, both set once in the constructor and never changed,
 * since the fields are final.
 */
package com.jalromex.xjpai.http;

public class ParamDto {
    private final String paramName;
    private final String paramValue;

    public ParamDto(String paramName, String paramValue) {
        this.paramName = paramName;
        this.paramValue = paramValue;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamValue() {
        return paramValue;
    }
}
