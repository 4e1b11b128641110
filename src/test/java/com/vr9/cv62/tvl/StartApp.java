package com.vr9.cv62.tvl;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android does and shows where it lands:
 * mvn -B test -Dtest=StartApp (not part of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        Activity shown = host.launch();
        System.out.println("Showing: " + shown.getClass().getName());
        System.out.println("Texts: " + host.texts());
        host.screenshot("target/start.png");
        System.out.println("Screen: target/start.png");
    }
}
