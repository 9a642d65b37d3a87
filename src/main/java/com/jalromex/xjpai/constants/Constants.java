/*
 * Holds the API base address and a mutable user session string as static state.
 */
package com.jalromex.xjpai.constants;

public class Constants {
    public static String baseUrl = "https://api.app.example/api/";
    public static String user_session =  "";
}
