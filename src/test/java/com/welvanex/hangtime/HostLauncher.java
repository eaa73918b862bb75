package com.welvanex.hangtime;

import android.app.Activity;
import android.app.Application;
import android.app.JobSchedulerImpl;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (the host's part, not a test): starts the stand-in server, points the app at it, creates the
 * program's Application under Robolectric, launches its launcher activity (or a named one) and then reads
 * commands from standard input (the README lists them). As a device would, it runs the services the app starts and
 * the work it enqueues, follows the launch flags the app uses, hands a screen's result to the one that asked for it,
 * and lays the windows out before it prints the screen.
 * Usage: HostLauncher ppv|hangtime [activity class].
 */
public class HostLauncher {
    public static void main(String[] args) throws Exception {
        server.StandInServer standIn = server.StandInServer.start();
        TestServer.pointAppAt(standIn);
        args = String.join(" ", args).trim().split("\\s+"); // the pom passes -Dlaunch.args as one argument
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
        Application app = RuntimeEnvironment.getApplication();
        // JobIntentService work goes to the job scheduler, whose stand-in keeps only the job: keep the work to run
        shadowOf(app).setSystemService(Context.JOB_SCHEDULER_SERVICE, new JobSchedulerImpl(app, null) {
            @Override
            public int enqueue(JobInfo job, JobWorkItem work) {
                sWork.add(new Intent(work.getIntent()).setComponent(job.getService()));
                return super.enqueue(job, work);
            }
        });
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        stack.push(Robolectric.buildActivity(Class.forName(System.getProperty("launch.activity")).asSubclass(Activity.class)).setup());
        settle(stack, 500);
        print(stack.peek().get());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] cmd = line.trim().split(" ", 3);
            String rest = line.trim().substring(cmd[0].length()).trim();
            try {
                Activity top = stack.peek().get();
                switch (cmd[0]) {
                    case "quit": return;
                    case "tap": tap(top, rest); break;
                    case "scroll": scroll(top, rest.substring(0, rest.lastIndexOf(' ')), rest.substring(rest.lastIndexOf(' ') + 1)); break;
                    case "type": { // the field takes focus, as a finger's tap into it gives; "name#N": the Nth such field
                        TextView field = (TextView) find(top, cmd[1].replace('#', ' '));
                        field.requestFocus();
                        field.setText(cmd.length > 2 ? cmd[2] : ""); break;
                    }
                    case "done": done((TextView) find(top, cmd[1]), cmd.length > 2 ? cmd[2] : null); break;
                    case "back": back(top); break;
                    case "wait": settle(stack, Long.parseLong(cmd[1])); break;
                    case "away": away(stack, Long.parseLong(cmd[1])); break;
                    case "shot": shot(top, cmd[1]); break;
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
            print(stack.peek().get());
        }
    }

    /** The work enqueued for JobIntentServices, and each service the app has started, as the system keeps them. */
    static final List<Intent> sWork = new CopyOnWriteArrayList<>();
    static final Map<Class<?>, ServiceController<? extends Service>> sServices = new HashMap<>();
    /** For each activity started for a result, the hand-over of its result to the activity that asked. */
    static final Map<ActivityController<? extends Activity>, Runnable> sResults = new HashMap<>();

    /** Lets the main looper and the app's background work run, and follows activities started or finished. */
    static void settle(Deque<ActivityController<? extends Activity>> stack, long ms) throws InterruptedException {
        for (long t = 0; t <= ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
            runServices();
            while (!stack.isEmpty()) {
                ShadowActivity.IntentForResult started = shadowOf(stack.peek().get()).getNextStartedActivityForResult();
                if (started == null || started.intent.getComponent() == null) break;
                Intent next = started.intent;
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    // past the first screen (a splash fades in on free-running frames), frames come only as the
                    // clock moves, so an endless animation (the player's ripple) cannot keep the looper busy
                    org.robolectric.shadows.ShadowChoreographer.setPaused(true);
                    ActivityController<? extends Activity> below = stack.peek();
                    // the launch flags the app uses, as the system reads them: CLEAR_TASK (with NEW_TASK) ends the
                    // task under the new screen; CLEAR_TOP ends the screens above a running one, and that one too
                    // unless SINGLE_TOP hands it the intent (as SINGLE_TOP does to the one on top, and
                    // REORDER_TO_FRONT to a running one, brought to the top)
                    int flags = next.getFlags();
                    if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) stack.forEach(a -> a.get().finish());
                    ActivityController<? extends Activity> running = stack.stream().filter(a -> a.get().getClass() == cls && !a.get().isFinishing()).findFirst().orElse(null);
                    boolean clearTop = running != null && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
                    for (ActivityController<? extends Activity> above : stack) {
                        if (!clearTop || above == running) break;
                        above.get().finish();
                    }
                    if (running != null && ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && (clearTop || running == below)
                            || (flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 && !clearTop)) {
                        below.pause();
                        stack.remove(running);
                        stack.push(running.newIntent(next));
                        (running == below ? running : running.restart()).resume();
                        if (running != below) below.stop();
                        continue;
                    }
                    if (clearTop) running.get().finish();
                    below.pause();
                    ActivityController<? extends Activity> shown = Robolectric.buildActivity(cls, next).setup();
                    stack.push(shown);
                    below.stop();
                    // a result asked for goes back to the asking screen when this one ends
                    if (started.requestCode >= 0) sResults.put(shown, () -> {
                        if (stack.contains(below)) shadowOf(below.get()).receiveResult(next, shadowOf(shown.get()).getResultCode(), shadowOf(shown.get()).getResultIntent());
                    });
                } catch (ClassNotFoundException e) {
                    System.out.println("! no activity " + next.getComponent().getClassName());
                }
            }
            // as the system does, end each activity that finished and bring back the one then on top, handing
            // the asking screens their results as they start again
            ActivityController<? extends Activity> top = stack.peek();
            List<Runnable> results = new ArrayList<>();
            for (ActivityController<? extends Activity> activity : new ArrayList<>(stack)) {
                if (!activity.get().isFinishing() && !activity.get().isDestroyed()) continue;
                stack.remove(activity);
                if (sResults.containsKey(activity)) results.add(sResults.remove(activity));
                if (activity == top && !activity.get().isDestroyed()) activity.pause().stop();
                if (!activity.get().isDestroyed()) activity.destroy();
            }
            if (stack.isEmpty()) return;
            if (stack.peek() != top) stack.peek().restart();
            results.forEach(Runnable::run);
            if (stack.peek() != top) stack.peek().resume();
        }
    }

    /** Creates each service the app starts (once) and hands it the start; runs enqueued work on a worker thread. */
    static void runServices() {
        try {
            for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                service(start).withIntent(start).startCommand(0, 1);
            }
            while (!sWork.isEmpty()) {
                Intent work = sWork.remove(0);
                Service service = service(work).get();
                Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                handle.setAccessible(true);
                new Thread(() -> {
                    try {
                        handle.invoke(service, work);
                    } catch (ReflectiveOperationException e) {
                        System.out.println("! " + e.getCause());
                    }
                }).start();
            }
        } catch (RuntimeException | ReflectiveOperationException e) {
            System.out.println("! service: " + e);
        }
    }

    static ServiceController<? extends Service> service(Intent intent) throws ClassNotFoundException {
        Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        if (!sServices.containsKey(cls)) sServices.put(cls, Robolectric.buildService(cls).create());
        return sServices.get(cls);
    }

    /** Leaves the app (the shown screen is paused and stopped), lets the time pass, and comes back to it. */
    static void away(Deque<ActivityController<? extends Activity>> stack, long ms) throws InterruptedException {
        ActivityController<? extends Activity> shown = stack.peek();
        shown.pause().stop();
        settle(stack, ms);
        if (!shown.get().isFinishing() && !shown.get().isDestroyed()) shown.restart().resume();
    }

    /** The windows of the top screen that show, top first: its dialogs and popups, then the screen itself. */
    static List<View> windows(Activity top) {
        List<View> windows = new ArrayList<>();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context owner = window.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (owner == top && window.isShown()) windows.add(0, window);
        }
        windows.add(top.getWindow().getDecorView());
        return windows;
    }

    /**
     * The first view shown on screen, top window and topmost view first, with that id name (or android:name) or text;
     * "name N" where no view is named so in full: the Nth such view.
     */
    static View find(Activity top, String name) {
        try {
            return find(top, name, 1);
        } catch (IllegalArgumentException e) {
            if (!name.matches(".+ \\d+")) throw e;
            return find(top, name.substring(0, name.lastIndexOf(' ')), Integer.parseInt(name.substring(name.lastIndexOf(' ') + 1)));
        }
    }

    static View find(Activity top, String name, int nth) {
        int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
        // first what is on screen; then what a user would scroll to
        for (boolean scroll : new boolean[] {false, true}) {
            int[] left = {nth};
            for (View window : windows(top)) {
                View view = find(window, id, name, scroll, left);
                if (view != null) return view;
                // a dialog (a modal window) takes every touch: nothing under it can be tapped
                if ((flags(window) & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) break;
            }
        }
        throw new IllegalArgumentException("no view " + name + " on screen");
    }

    static View find(View view, int id, String name, boolean scroll, int[] left) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // children that may overlap are searched topmost (last drawn) first; rows and columns in reading order
        int count = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() : 0;
        boolean rows = view instanceof LinearLayout || view instanceof RecyclerView || view instanceof AdapterView;
        for (int i = 0; i < count; i++) {
            View found = find(((ViewGroup) view).getChildAt(rows ? i : count - 1 - i), id, name, scroll, left);
            if (found != null) return found;
        }
        // a text counts where a tap on it would act (a title that repeats a button's label does not)
        if (id != 0 && view.getId() == id || view instanceof TextView && name.equals(((TextView) view).getText().toString()) && clickable(view) != null) {
            if (scroll) view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            if (view.getGlobalVisibleRect(new Rect()) && --left[0] == 0) return view;
        }
        return null;
    }

    /** Taps the view as a finger would, a touch on its middle; a disabled one (or in a disabled clickable view) is reported. */
    static void tap(Activity top, String name) {
        View view = find(top, name);
        if ((clickable(view) != null ? clickable(view) : view).isEnabled()) touch(top, view, 0, 0, 0);
        else System.out.println("(" + name + " is disabled)");
    }

    /** A finger's swipe over the list or row that holds the view (or the view itself) that can scroll that way. */
    static void scroll(Activity top, String name, String way) {
        int dir = way.equals("down") || way.equals("right") ? 1 : -1;
        boolean vertical = way.equals("down") || way.equals("up");
        View view = find(top, name);
        while (view != null && !(vertical ? view.canScrollVertically(dir) : view.canScrollHorizontally(dir))) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        if (view != null) touch(top, view, vertical ? 0 : -dir * view.getWidth() * 2 / 3f, vertical ? -dir * view.getHeight() * 2 / 3f : 0, 10);
        else System.out.println("(" + name + " does not scroll " + way + ")");
    }

    /** A finger down on the middle of the view's shown part, moved by dx, dy in steps (10 ms apart), then up. */
    static void touch(Activity top, View view, float dx, float dy, int steps) {
        frame(top);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // a frame first: what the last one posted runs (a drawer's slide ends)
        Rect at = new Rect();
        view.getGlobalVisibleRect(at);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= steps + 1; i++) {
            float f = Math.min(i, steps) / Math.max(steps, 1f) - 0.5f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.exactCenterX() + dx * f, at.exactCenterY() + dy * f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
    }

    static View clickable(View view) {
        while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        return view;
    }

    /** The keyboard's action key on a field: its own action (imeOptions), or the one named (done, send, go, search, next). */
    static void done(TextView field, String action) {
        int code = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        try {
            if (action != null) code = EditorInfo.class.getField("IME_ACTION_" + action.toUpperCase()).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no keyboard action " + action);
        }
        field.onEditorAction(code == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : code);
    }

    static int flags(View window) {
        return ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
    }

    /** The back key, sent to the window that takes the keys: the top dialog (or focusable popup), else the screen. */
    static void back(Activity top) {
        View window = windows(top).stream().filter(w -> (flags(w) & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0).findFirst().get();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Draws the screen and the windows over it, each at its place on the screen, and lays each out again, as the
     * device's frames do (a drawer slides open as it is drawn, and its rows come at its layout).
     */
    static Bitmap frame(Activity activity) {
        List<View> windows = windows(activity);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            dropEnded(window);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((flags(window) & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb(params.dimAmount, 0, 0, 0));
            Rect at = new Rect();
            Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
            window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
            window.layout(window.getLeft(), window.getTop(), window.getRight(), window.getBottom());
        }
        return bitmap;
    }

    /**
     * Robolectric runs a view animation on its own clock and ends it by clearing it, so a view removed while still
     * animating (a screen left during its entry) stays among its parent's disappearing views and is drawn over what
     * follows for good; let it go as a device's ViewGroup does when the animation ends (views in a transition stay).
     */
    static void dropEnded(View view) {
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        List<View> gone = ReflectionHelpers.getField(group, "mDisappearingChildren"), moving = ReflectionHelpers.getField(group, "mTransitioningViews");
        if (gone != null && gone.stream().allMatch(v -> v.getAnimation() == null && (moving == null || !moving.contains(v)))) group.clearDisappearingChildren();
        for (int i = 0; i < group.getChildCount(); i++) dropEnded(group.getChildAt(i));
    }

    static void print(Activity activity) {
        frame(activity);
        List<View> windows = windows(activity);
        System.out.println("== " + activity.getClass().getSimpleName());
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i) != activity.getWindow().getDecorView()) System.out.println("-- dialog");
            printTexts(windows.get(i));
        }
        System.out.flush();
    }

    static void printTexts(View view) {
        // what is on screen: not a pager's pages to either side, nor rows scrolled away
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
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
        Bitmap bitmap = frame(activity);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(wrote " + file + ")");
    }
}
