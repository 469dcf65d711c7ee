package com.cytalin.standin;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.EditText;

import com.cytalin.instantmessage.base.network.VolleyRequest;
import com.cytalin.instantmessage.base.ormlite.DaoService;
import com.cytalin.instantmessage.base.ormlite.DatabaseHelper;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.ui.login.LoginActivity;
import com.tencent.smtt.sdk.TbsDownloader;

import de.greenrobot.event.EventBus;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Starts the backend stand-in on the port that the app's host_server names, and lets a test run
 * the main looper until the app has done what it asked. Each test starts like a fresh process: the
 * database singletons and the view models of the previous test are dropped, and the
 * screens that test left open (never destroyed) no longer hear EventBus events.
 */
public class StandInServerRule extends ExternalResource {
    private static List<Class<?>> singletons;
    private static StandInServer current;
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        dropDatabaseSingletons();
        unregisterEventBusSubscribers();
        server = new StandInServer(hostPort()).start();
        current = server;
    }

    @Override
    protected void after() {
        try {
            drainBackgroundWork();
            drainX5Thread();
        } finally {
            server.stop();
        }
    }

    /**
     * Lets the app's request and task threads finish and hands their answers to the main looper; after
     * each test, and in a test that must not race a screen's own load.
     */
    public static void drainBackgroundWork() {
        ThreadPoolExecutor[] pools = {(ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR,
                (ThreadPoolExecutor) VolleyRequest.getRequestQueue()};
        long end = System.currentTimeMillis() + 10000;
        boolean busy = true;
        while (busy && System.currentTimeMillis() < end) {
            busy = false;
            for (ThreadPoolExecutor pool : pools) {
                busy |= pool != null && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * The X5 SDK's own thread outlives the test and writes its preferences; a write still queued when the
     * test environment is reset never ends and holds the SDK's lock, so the next app start waits for ever.
     * Its queue and the preference writes that apply() left queued are finished before the reset (the thread
     * stays: X5 web views take its looper).
     */
    private static void drainX5Thread() {
        HandlerThread x5 = TbsDownloader.getsTbsHandlerThread();
        if (x5 != null && x5.getLooper() != null) {
            final CountDownLatch done = new CountDownLatch(1);
            new Handler(x5.getLooper()).post(new Runnable() {
                @Override
                public void run() {
                    done.countDown();
                }
            });
            try {
                done.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }
        // as they end when a real app's screen stops
        ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(StandInServerRule.class.getClassLoader(),
                "android.app.QueuedWork"), "waitToFinish");
    }

    /** The port of host_server in the app's config file. */
    public static int hostPort() throws Exception {
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/assets/config/28801_config.properties")) {
            config.load(in);
        }
        String host = config.getProperty("host_server");
        return Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
    }

    /** Logs in through the login screen and waits until the login is stored; answers the user. */
    public static DbUser login(final String mobile, String password) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // every login answers a new token; a second login of the same user waits for it
        final String tokenBefore = ShareInfo.newInstance(app).getString("token");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String token = ShareInfo.newInstance(app).getString("token");
                if (token == null || token.isEmpty() || token.equals(tokenBefore)) {
                    return false;
                }
                String userId = ShareInfo.newInstance(app).getString("userId");
                DbUser user = userId == null ? null : DbUserService.getInstance(app, DbUser.class).getUser(userId);
                // a second login in one test waits for the new user, not the one still stored
                return ShareInfo.newInstance(app).getBoolean("islogin") && user != null && mobile.equals(user.getUserMobile());
            }
        });
        return DbUserService.getInstance(app, DbUser.class).getUser(ShareInfo.newInstance(app).getString("userId"));
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds. The condition runs
     * under the server's lock, so it never reads a table while a request changes it.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            synchronized (current != null ? current : StandInServerRule.class) {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the app did not get there in time");
    }

    /**
     * Unregisters every subscriber left on the default EventBus by earlier tests: their activities are
     * never destroyed, so they would still answer this test's events (a HomeActivity answers
     * "refresh_validate_token" by deleting and refetching the user's companies).
     */
    private static void unregisterEventBusSubscribers() throws Exception {
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        EventBus bus = EventBus.getDefault();
        for (Object subscriber : new ArrayList<Object>(((Map<?, ?>) field.get(bus)).keySet())) {
            bus.unregister(subscriber);
        }
    }

    private static void dropDatabaseSingletons() throws Exception {
        if (singletons == null) {
            singletons = new ArrayList<>();
            collect(new File("target/classes"), "");
        }
        for (Class<?> c : singletons) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    private static void collect(File dir, String pkg) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, pkg + f.getName() + ".");
            } else if (f.getName().endsWith(".class") && !f.getName().contains("$")) {
                try {
                    Class<?> c = Class.forName(pkg + f.getName().replace(".class", ""), false,
                            StandInServerRule.class.getClassLoader());
                    // the view models too (user, counts): their LiveData keeps the last value and the
                    // observers of the earlier tests' activities
                    if (c == DatabaseHelper.class || DaoService.class.isAssignableFrom(c)
                            || c.getPackage() == UserViewModel.class.getPackage() && c.getSimpleName().endsWith("ViewModel")) {
                        singletons.add(c);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
