/*
 * Keeps a stack of Robolectric ActivityControllers that mirrors the back stack. open pushes and
 * sets up a new screen. follow runs after every looper slice and every tap: it drains started
 * intents, opens in-app ones, keeps the rest in outside, destroys finished screens and resumes the
 * screen that comes to the front. run is the one wait loop, and reach, leave and settle only pass
 * it conditions. Views are found by resource entry name or text, among shown views only.
 */
package com.fentaria.pes22mobilegame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Runs the app as Android would under Robolectric, against the stand-in server on the address that
 * the app's settings name: it opens each activity that the current one starts, pausing and
 * stopping the one below and dropping each that finishes, and notes each intent that leaves the
 * app. The start command and the tests drive the app through it.
 */
class AppRun {
    final Application app = RuntimeEnvironment.getApplication();
    final URI configUrl = URI.create(app.getString(R.string.config_url));
    final StandInServer server;
    /**
     * The first element is the screen in front; push and peek both work on it.
     */
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The latest intent that left the app; null again once the user is back. */
    Intent outside;
    /**
     * Wall-clock time of the latest looper work or screen change, read by settle.
     */
    private long lastBusy;

    AppRun() throws Exception {
        // The server listens on the config URL's port and gets the same decryption key that the
        // app reads.
        server = new StandInServer(configUrl.getPort(), app.getString(R.string.decryption_key));
        // Plain http calls to other hosts (the ip-api lookup) reach the stand-in as a proxy.
        System.setProperty("http.proxyHost", configUrl.getHost());
        System.setProperty("http.proxyPort", String.valueOf(configUrl.getPort()));
    }

    void start() {
        open(new Intent(app, pesSplash.class));
    }

    void stop() {
        server.stop();
    }

    Activity top() {
        // Null once every screen has finished.
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper with its due timers and follows the activities, until done or 15 s. */
    boolean run(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Checked before idling, so work run in this slice counts as activity for settle.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            // idleFor advances the looper clock by 100 ms per slice and runs what falls due, so
            // posted delays pass faster than real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (follow() || busy) {
                lastBusy = System.currentTimeMillis();
            }
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                // The short sleep lets replies from other threads arrive before the next slice.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        // A timeout returns false; callers either assert on it or ignore it.
        return false;
    }

    /** Runs until nothing has happened for a while: a bounded wait for replies. */
    void settle() {
        lastBusy = System.currentTimeMillis();
        // Ends after 1.5 s of wall time with no looper work and no screen change, or at run's 15 s
        // cap.
        run(() -> System.currentTimeMillis() - lastBusy > 1500);
    }

    /** Changes the served config, which must hold the text to change. */
    void configure(String from, String to) {
        if (!server.config.contains(from)) {
            throw new IllegalArgumentException("the config has no " + from);
        }
        // replace changes every occurrence of the text, not only the first.
        server.config = server.config.replace(from, to);
    }

    /** Starts the app as the launcher does, with the first push already done, and runs until home. */
    boolean startAtHome() {
        // commit writes synchronously, so the flag is stored before start creates the first
        // screen.
        app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("pushDone", true).commit();
        start();
        return reach(pesHome.class);
    }

    /** Runs until an intent leaves the app, and gives it. */
    Intent leave() {
        // Returns null if nothing leaves the app within 15 s.
        run(() -> outside != null);
        return outside;
    }

    /** Runs until the screen on top is of the class. */
    boolean reach(Class<? extends Activity> screen) {
        return run(() -> screen.isInstance(top()));
    }

    private boolean follow() {
        boolean moved = false;
        Intent next;
        // An intent for another package, or an implicit one without a component, becomes the
        // latest way out of the app. The screen in front is then paused and stopped, as if it were
        // behind another app.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            moved = true;
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
            } else {
                outside = next;
                if (!stack.isEmpty()) {
                    stack.peek().pause().stop();
                }
            }
        }
        Activity shown = top();
        // Walks the whole stack from the top down and removes every finishing screen, not only the
        // front one.
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                // Only the screen in front is still resumed; those below, or left for another app, are stopped.
                (controller.get() == shown && outside == null ? controller.pause().stop() : controller).destroy();
                it.remove();
            }
        }
        // A screen uncovered by a finish is restarted and resumed, but not while the user is away
        // in another app; tap with back does that instead.
        if (top() != shown && top() != null && outside == null) {
            stack.peek().restart().start().resume();
        }
        // True when intents were drained or the front screen changed, which run counts as
        // activity.
        return moved || top() != shown;
    }

    private void open(Intent intent) {
        // The screen below is paused before the new one is created and stopped only after it is
        // set up, matching Android's order for one activity starting another.
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        try {
            stack.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // peslogon's BASE_URL is pointed at the form path on the config URL's host and port.
        if (top() instanceof peslogon) {
            ((peslogon) top()).BASE_URL = "http://" + configUrl.getAuthority() + "/form";
        }
        if (below != null) {
            below.stop();
        }
    }

    /**
     * A view's id or text taps it, id=text types into that EditText, and back presses back or,
     * after an intent that left the app, comes back to it.
     */
    void tap(String what) {
        if (what.equals("back")) {
            // Coming back from another app clears outside and resumes the screen that was stopped
            // when the app was left.
            if (outside != null) {
                outside = null;
                stack.peek().restart().start().resume();
            } else {
                top().onBackPressed();
            }
        } else if (what.contains("=")) {
            ((EditText) view(what.substring(0, what.indexOf('=')))).setText(what.substring(what.indexOf('=') + 1));
        } else {
            View view = view(what);
            // Climbs to the nearest clickable ancestor, since a matched text view may sit inside
            // the clickable layout; if none is found, the topmost view reached is clicked.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
        // idle runs only the tasks due now, so delayed posts wait for the next run.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** The shown view of the top screen whose id or text is given. */
    View view(String idOrText) {
        View found = find(top().findViewById(android.R.id.content), idOrText);
        if (found == null) {
            throw new IllegalArgumentException("no view " + idOrText + " on " + top().getClass().getSimpleName());
        }
        return found;
    }

    private View find(View view, String idOrText) {
        // isShown checks the ancestors too, so nothing inside a GONE or INVISIBLE parent can be
        // found or tapped.
        if (!view.isShown()) {
            return null;
        }
        // An id match counts before text, and the first match in depth-first order wins.
        if (idOrText.equals(id(view)) || view instanceof TextView && idOrText.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), idOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String id(View view) {
        try {
            // Only ids from the app's own package count; framework ids, and ids without a resource
            // entry, give null.
            return view.getId() > 0 && app.getResources().getResourcePackageName(view.getId()).equals(app.getPackageName())
                    ? app.getResources().getResourceEntryName(view.getId()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The screen as text: the activity, each shown view's id and text, the latest toast, the way out. */
    String screen() {
        StringBuilder text = new StringBuilder();
        if (outside != null) {
            text.append("left the app: ").append(outside.getAction()).append(' ').append(outside.getData()).append('\n');
        }
        if (top() == null) {
            return text.append("(the app is closed)\n").toString();
        }
        text.append("== ").append(top().getClass().getSimpleName()).append('\n');
        describe(top().findViewById(android.R.id.content), text);
        // The toast is reset once printed, so each screen shows only toasts raised since the
        // previous screen.
        if (ShadowToast.getTextOfLatestToast() != null) {
            text.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            ShadowToast.reset();
        }
        return text.toString();
    }

    private void describe(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        String id = id(view);
        // An image shows as (image) only once a drawable is set; other views are listed only when
        // they have an id.
        String shown = view instanceof TextView ? ((TextView) view).getText().toString()
                : view instanceof ImageView && ((ImageView) view).getDrawable() != null ? "(image)" : "";
        if (id != null || !shown.isEmpty()) {
            text.append("  ").append(id == null ? "" : "[" + id + "] ").append(shown).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            describe(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
