/*
 * Before the class, the shipped wallpapers are copied to a temporary folder and the server is
 * launched on it, and after the class both are removed. Around each test a listener logs every url
 * queued on the app's two Volley queues; afterwards pending requests are cancelled and the image
 * loader destroyed.
 */
package com.torsanix.hdwallpapers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsanix.admonster.loader.VolleySingleton;
import com.torsanix.hdwallpapers.core.RequestManager;
import com.torsanix.hdwallpapers.fragment.WallpaperFragment;
import com.torsanix.hdwallpapers.nature.MainActivityFlavour;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Runs stubs/server/StubServer.java, as the README does, on a copy of its wallpaper folder that a
 * test may change, and waits for what the app does on its own threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Shared by all tests of a class, so a test that edits a file puts it back.
     */
    protected static Path folder;
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        folder = Files.createTempDirectory("wallpapers");
        Path shipped = Paths.get("stubs/server/wallpapers");
        try (Stream<Path> files = Files.walk(shipped)) {
            // Files.walk gives a folder before its contents, so each folder exists before files
            // are copied into it; the root maps onto folder itself.
            for (Path from : (Iterable<Path>) files::iterator) {
                Files.copy(from, folder.resolve(shipped.relativize(from).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The running JDK's java, which can start a single source file without a separate compile
        // step.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/server/StubServer.java", folder.toString()).inheritIO().start();
        // Polls the port every 100 ms for up to 30 s, giving up early if the process has exited.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            try (Socket socket = new Socket("127.0.0.1", 8080)) {
                // A connection means the server listens; the socket closes on leaving.
                return;
            } catch (IOException notYet) {
                if (System.currentTimeMillis() > end || !server.isAlive()) {
                    throw new IllegalStateException("The stand-in server did not start");
                }
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.destroy();
        // Waits for the process to end, so the port is free for the next class's server.
        server.waitFor();
        try (Stream<Path> files = Files.walk(folder)) {
            // Reverse order deletes files before the folders holding them.
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
    }

    /** The urls that the app has sent to its servers in this test, wallpapers and ads alike. */
    protected final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Only the queued event is logged, so each request appears once, in queue order, even if later
     * cancelled.
     */
    private final RequestQueue.RequestEventListener recorder = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            requests.add(request.getUrl());
        }
    };

    @Before
    public void recordRequests() {
        for (RequestQueue queue : queues()) {
            queue.addRequestEventListener(recorder);
        }
    }

    /**
     * Replies still on their way must not reach the next test's app, and each test's app sets up
     * the image loader anew, with its own cache folder.
     */
    @After
    public void stopLoading() {
        for (RequestQueue queue : queues()) {
            queue.removeRequestEventListener(recorder);
            queue.cancelAll(request -> true);
        }
        ImageLoader.getInstance().destroy();
    }

    private static List<RequestQueue> queues() {
        Application app = RuntimeEnvironment.getApplication();
        // The wallpaper queue and the ad queue, both from the app's singletons.
        return List.of(RequestManager.getInstance(app).getRequestQueue(), VolleySingleton.getInstance(app).getRequestQueue());
    }

    /** Starts the main screen and waits for the fetched wallpapers on its pager. */
    protected static ActivityController<MainActivityFlavour> startMain(int wallpapers) {
        ActivityController<MainActivityFlavour> controller = Robolectric.buildActivity(MainActivityFlavour.class).setup();
        MainActivity activity = controller.get();
        // Each page is one wallpaper, so the adapter count says the fetch has been shown.
        waitFor(() -> activity.adapter.getCount() == wallpapers);
        return controller;
    }

    /** The file in the image loader's cache of the page at the position. */
    protected static File shown(MainActivity activity, int position) {
        return ((WallpaperFragment) activity.adapter.getFragment(position)).getImageFile();
    }

    /** Runs the main looper's tasks until the condition holds, for at most 15 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs what is queued on the main looper, where Volley delivers replies, before
            // checking.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // Gives the app's worker threads time between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
