package com.jalromex.xjpai.http;

/**
 * Version checks run through XUpdate (its stand-in asks the app's server itself); this keeps
 * whether the running check was asked for by the user (AboutActivity) rather than made on start.
 */
public class OKHttpUpdateHttpService {
    public static boolean isManual = false;
}
