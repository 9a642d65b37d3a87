/*
 * A single Robolectric test that boots the app the way a launcher tap would and prints the stub
 * server's URL, the class of the screen reached and every visible text on that screen.
 */
package com.jalromex.xjpai;

import com.jalromex.xjpai.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: boots the app from its launcher intent under Robolectric against
 * stubs/server and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity main = AppDriver.boot();
        System.out.println("Backend stand-in: " + AppDriver.server().url());
        System.out.println("Reached " + main.getClass().getName() + ", showing:");
        // The decor view is the root of the whole window, so the output includes title bars and
        // bottom tabs as well as the content.
        System.out.println(AppDriver.texts(main.getWindow().getDecorView()));
    }
}
