/*
 * Builds an AppRun, which brings up its server, and optionally swaps the served config or stops
 * the server before the app starts. It then settles after the start and after every tap, printing
 * the screen text each time. The finally block stops the server even when a tap throws.
 */
package com.fentaria.pes22mobilegame;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see the README): runs the app from pesSplash against the stand-ins, does the
 * -Dtaps=a,b,... in order and prints the screen after each step; -Dconfig=file serves another
 * config, and -Dserver=stopped starts the app with the stand-in server stopped. The test command
 * leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void run() throws Exception {
        AppRun app = new AppRun();
        if (System.getProperty("config") != null) {
            // The file's bytes, read as UTF-8, replace the whole served config.
            app.server.config = new String(Files.readAllBytes(Paths.get(System.getProperty("config"))), "UTF-8");
        }
        if ("stopped".equals(System.getProperty("server"))) {
            app.stop();
        }
        try {
            app.start();
            app.settle();
            System.out.print(app.screen());
            String taps = System.getProperty("taps", "");
            // An empty taps property gives no steps, rather than one empty tap.
            for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
                System.out.println("> " + tap);
                app.tap(tap);
                app.settle();
                System.out.print(app.screen());
            }
        } finally {
            app.stop();
        }
    }
}
