/*
 * Holds a global debug flag that starts false and any code can change.
 */
package com.jalromex.xjpai.config;

public class AppConfig {
    public static boolean IS_DEBUG = false;     //是否是测试
}
