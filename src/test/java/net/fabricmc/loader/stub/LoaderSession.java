package net.fabricmc.loader.stub;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Starts the mod under the stand-in loader before JUnit looks for tests, so the tests are loaded
 * through it and see the game with the mixins applied.
 */
public class LoaderSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(Knot.launch());
    }
}
