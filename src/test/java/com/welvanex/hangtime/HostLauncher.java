package com.welvanex.hangtime;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (the host's part, not a test): starts the stand-in server, points the app at it, creates the
 * program's Application under Robolectric, launches its launcher activity (or a named one) and then reads
 * commands from standard input: tap ID, type ID TEXT, back, wait MS, shot FILE.png, quit.
 * Usage: HostLauncher ppv|hangtime [activity class].
 */
public class HostLauncher {
    public static void main(String[] args) throws Exception {
        server.StandInServer standIn = server.StandInServer.start();
        TestServer.pointAppAt(standIn);
        boolean hangtime = args.length > 0 && args[0].equals("hangtime");
        // a system property: the host runs in Robolectric's sandbox, whose classes have statics of their own
        System.setProperty("launch.activity", args.length > 1 ? args[1] : hangtime
                ? "com.welvanex.hangtime.StartupActivity" : "com.welvanex.hangtime.ppv.ui.PPVSplashActivity");
        JUnitCore.runClasses(hangtime ? HangtimeHost.class : PpvHost.class).getFailures()
                .forEach(f -> System.out.println(f.getTrace()));
        standIn.stop();
        System.exit(0);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class PpvHost {
        @Test
        public void run() throws Exception {
            host();
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi", application = HangtimeApp.class)
    public static class HangtimeHost {
        @Test
        public void run() throws Exception {
            host();
        }
    }

    static void host() throws Exception {
        Deque<Activity> stack = new ArrayDeque<>();
        stack.push(Robolectric.buildActivity(Class.forName(System.getProperty("launch.activity")).asSubclass(Activity.class)).setup().get());
        settle(stack, 500);
        print(stack.peek());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] cmd = line.trim().split(" ", 3);
            try {
                switch (cmd[0]) {
                    case "quit": return;
                    case "tap": find(stack.peek(), cmd[1]).performClick(); break;
                    case "type": ((TextView) find(stack.peek(), cmd[1])).setText(cmd.length > 2 ? cmd[2] : ""); break;
                    case "back": stack.peek().onBackPressed(); break;
                    case "wait": settle(stack, Long.parseLong(cmd[1])); break;
                    case "shot": shot(stack.peek(), cmd[1]); break;
                    case "": continue;
                    default: System.out.println("? unknown command: " + cmd[0]); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle(stack, 300);
            if (stack.isEmpty()) {
                System.out.println("(the program has closed)");
                return;
            }
            print(stack.peek());
        }
    }

    /** Lets the main looper and the app's background work run, and follows activities started or finished. */
    static void settle(Deque<Activity> stack, long ms) throws InterruptedException {
        for (long t = 0; t <= ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
            while (!stack.isEmpty()) {
                Intent next = shadowOf(stack.peek()).getNextStartedActivity();
                if (next == null) next = shadowOf(stack.peek().getApplication()).getNextStartedActivity();
                if (next == null || next.getComponent() == null) break;
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    // past the first screen (a splash fades in on free-running frames), frames come only as the
                    // clock moves, so an endless animation (the player's ripple) cannot keep the looper busy
                    org.robolectric.shadows.ShadowChoreographer.setPaused(true);
                    stack.push(Robolectric.buildActivity(cls, next).setup().get());
                } catch (ClassNotFoundException e) {
                    System.out.println("! no activity " + next.getComponent().getClassName());
                }
            }
            while (!stack.isEmpty() && (stack.peek().isFinishing() || stack.peek().isDestroyed())) stack.pop();
            if (stack.isEmpty()) return;
        }
    }

    static View root(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : root(activity).findViewById(id);
        if (view == null && id != 0) view = activity.getWindow().getDecorView().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on screen");
        return view;
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        if (root(activity) != activity.getWindow().getDecorView()) {
            printTexts(activity.getWindow().getDecorView());
            System.out.println("-- dialog");
        }
        printTexts(root(activity));
        System.out.flush();
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "-";
            try {
                if (view.getId() != View.NO_ID) id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "#" + view.getId();
            }
            System.out.println(id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    static void shot(Activity activity, String file) throws Exception {
        View view = root(activity);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(wrote " + file + ")");
    }
}
