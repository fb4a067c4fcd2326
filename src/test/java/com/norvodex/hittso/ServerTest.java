package com.norvodex.hittso;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.Server;

/**
 * Starts the stand-in server once, on an ephemeral port of 127.0.0.1, points hittso.server at it
 * before the app reads it, and gives each test the seed's state.
 */
public abstract class ServerTest {
    protected static Server server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = new Server(0);
            System.setProperty("hittso.server", server.start());
        }
        server.reset();
        // The system starts the providers the manifest declares.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.norvodex.hittso.com.squareup.picasso");
        // An installed app is signed; LoginActivity logs its signature's hash.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[]{new Signature(new byte[]{1})};
    }

    /** Runs the main looper, letting its clock move on, until done or ten real seconds pass. */
    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    /**
     * The next screen of the app the given activity starts, or null if it starts none in ten
     * seconds. The system's permission request is passed over.
     */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0] != null && next[0].getComponent() != null ? next[0] : null;
    }

    /** The code of the last message in the server's outbox to the phone number or e-mail address. */
    public static String code(String to) {
        for (int i = server.outbox.size() - 1; i >= 0; i--) {
            if (server.outbox.get(i).startsWith("To " + to + ": ")) {
                return server.outbox.get(i).substring(to.length() + 5, to.length() + 11);
            }
        }
        return null;
    }

    /** The fields of each request that the server's script gets from now on, in order. */
    public static List<Map<String, String>> record(String script) {
        List<Map<String, String>> requests = new ArrayList<>();
        Server.Script run = server.scripts.get(script);
        server.scripts.put(script, request -> {
            requests.add(request);
            return run.run(request);
        });
        return requests;
    }
}
