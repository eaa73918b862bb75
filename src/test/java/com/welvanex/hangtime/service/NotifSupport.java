package com.welvanex.hangtime.service;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AccountManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** What the notification tests share: signing in, pushes delivered through the messaging stand-in, the registration service's queued work. */
final class NotifSupport {
    private NotifSupport() {
    }

    /**
     * The job scheduler as Robolectric's, keeping the work queued for a JobIntentService (the system would hand it
     * to the service; here the test does).
     */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkKeepingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<Intent> WORK = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            WORK.add(work.getIntent());
            return super.enqueue(job, work);
        }
    }

    /** Runs the main looper until the condition holds, allowing the slow first start of a run; fails after 30 s. */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            TestUi.waitFor(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String signIn(String email, String password) throws Exception {
        AuthApi.Auth auth = ThorApiClient.getClient().create(AuthApi.class)
                .email_login(new AuthApi.LoginWithEmailRequest(email, password)).execute().body();
        AccountManager.getInstance().login(auth.getSession(), auth.getUser(), null, null, false, RuntimeEnvironment.getApplication());
        return auth.getSession().getAuthToken();
    }

    static void signOut() {
        boolean[] done = {!AccountManager.getInstance().isLoggedIn()};
        if (!done[0]) AccountManager.getInstance().logout(() -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** A push message as Firebase hands it to the app's messaging service. */
    static void push(Map<String, String> data) {
        Bundle extras = new Bundle();
        data.forEach(extras::putString);
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(extras);
        Robolectric.buildService(NotifService.class, intent).create().startCommand(0, 1);
    }

    /** Runs the registration service's queued work as the system would: each item on a worker thread. */
    static void runQueuedWork() throws Exception {
        List<Intent> work;
        synchronized (WorkKeepingJobScheduler.WORK) {
            work = new ArrayList<>(WorkKeepingJobScheduler.WORK);
            WorkKeepingJobScheduler.WORK.clear();
        }
        for (Intent intent : work) {
            NotifRegService service = Robolectric.buildService(NotifRegService.class).create().get();
            Thread t = new Thread(() -> service.onHandleWork(intent));
            t.start();
            t.join(20000);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
