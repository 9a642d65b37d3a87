// Stand-in for EaseUI (app-modified): user helpers (initial letter for the sections of contact lists).
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseCommonUtils {
    public static void setUserInitialLetter(EaseUser user) {
        String name = user.getNickname();
        char c = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        user.setInitialLetter(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#");
    }
}
