package com.bellania.runninglab;

import com.badlogic.gdx.Screen;
import com.bellania.runninglab.screens2.NameEntryScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The start: launches AndroidLauncher on Robolectric's phone with the score server stand-in running, prints each
 * screen the game shows, and stops when the game exits or after -Dseconds (default 30). The phone's app storage is
 * kept in -Dphone (default target/phone) between launches; -Dname types that name on the first-start screen and
 * accepts the policy, as the player would.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void play() throws IOException {
        // Whole seconds only; the default 30 gives 30000 ms.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 30);
        File storage = new File(System.getProperty("phone", "target/phone"));
        File appFiles = RuntimeEnvironment.getApplication().getFilesDir();
        // Earlier saves are copied in before launch. Only top-level files move; subfolders are not
        // copied.
        copy(storage, appFiles);
        GameDriver phone = new GameDriver();
        String name = System.getProperty("name");
        Screen shown = null;
        while (!phone.activity.isFinishing() && System.currentTimeMillis() < end) {
            Screen now = phone.screen();
            // Compared by identity, so a screen is printed once when it appears.
            if (now != shown) System.out.println("screen: " + (now == null ? "none" : now.getClass().getSimpleName()));
            shown = now;
            if (name != null && now instanceof NameEntryScreen) {
                phone.firstStart(name);
                // Cleared so the first start runs only once per launch.
                name = null;
            }
            phone.run(200);
        }
        System.out.println(phone.activity.isFinishing() ? "the game exited" : "time is up");
        phone.stop();
        // Copied back after stop, so files written while pausing and stopping are kept.
        copy(appFiles, storage);
    }

    private static void copy(File from, File to) throws IOException {
        File[] files = from.listFiles();
        // A missing folder, as on the first launch, copies nothing.
        if (files == null) return;
        to.mkdirs();
        for (File f : files) {
            if (f.isFile()) Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
