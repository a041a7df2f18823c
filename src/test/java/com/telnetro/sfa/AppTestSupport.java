package com.telnetro.sfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.global.MyApplication;
import com.telnetro.sfa.mvp.ui.activity.LoginActivity;
import com.telnetro.sfa.mvp.ui.activity.MainActivity;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sfaserver.SfaServer;

/**
 * What the tests share: the backend's replacement on a free local port with the app pointed at it,
 * the runtime permissions a phone's user would grant, waiting for the app's background work, and
 * following the activities the app starts.
 */
public final class AppTestSupport {

    public static final String ACCOUNT = "13800000001";
    public static final String PASSWORD = "123456";

    private AppTestSupport() {
    }

    /** A GPS fix in Beijing, where the test accounts' stores are. */
    public static final String HERE = "39.9213,116.4174,北京市,北京市东城区王府井大街255号";

    /**
     * Starts a fresh server (fresh data) and points a freshly built network graph at it. The phone
     * has a GPS fix (sfa.location) unless the test set another one.
     */
    public static SfaServer startServer() throws Exception {
        SfaServer server = SfaServer.start(0);
        System.setProperty("sfa.api.url", server.url());
        if (System.getProperty("sfa.location") == null) {
            System.setProperty("sfa.location", HERE);
        }
        MyApplication.appComponent = null;
        // timers and calls an earlier test's screens left on RxJava's threads (a login screen's
        // auto-login, a reply on its way) would be delivered into this test: drop them
        Schedulers.shutdown();
        Schedulers.start();
        grantPermissions();
        // a phone with its storage mounted and no answers left by an earlier test (their folders
        // are fixed for the whole run)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (int type = 1; type <= 3; type++) {
            deleteTree(new File(AnswerConstant.getAnswerConstant().getAnswersType(type)));
        }
        // ButterKnife ignores clicks until a posted task re-enables them; a test that ended before
        // that task ran would leave every later click ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return server;
    }

    /**
     * A fresh server on a copy, in dir, of its data files with one of them replaced by json (the
     * test's own data). The test's tearDown clears sfa.server.data.
     */
    public static SfaServer startServerWith(File dir, String name, String json) throws Exception {
        for (String file : new String[]{"accounts.json", "appeals.json", "messages.json", "plans.json", "purchases.json",
                "questionnaires.json", "tasks.json", "versions.json", "images/shelf.png", "images/ground_heap.png"}) {
            File copy = new File(dir, file);
            copy.getParentFile().mkdirs();
            try (InputStream in = SfaServer.class.getResourceAsStream("/sfaserver/data/" + file)) {
                Files.copy(in, copy.toPath());
            }
        }
        Files.write(new File(dir, name).toPath(), json.getBytes(StandardCharsets.UTF_8), StandardOpenOption.TRUNCATE_EXISTING);
        System.setProperty("sfa.server.data", dir.getPath());
        return startServer();
    }

    public static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
    }

    /** Runs the main looper until the condition holds (background threads post their results to it). */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Lets real time pass (timers of the app) while the main looper runs. */
    public static void pass(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity that `from` starts next, checks its class and brings it up. */
    public static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil("an activity started from " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, started[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Types into a field as a user would. */
    public static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    /** Taps a view as a user would: it must be shown and enabled. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("not enabled: " + view, view.isEnabled());
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text shown in a view's text field. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, plain or with a custom view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() instanceof TextView) {
            text = ((TextView) toast.getView()).getText().toString();
        }
        return text;
    }

    /** Logs in through the login screen as a user would and returns the main screen it opens. */
    public static MainActivity login(String account, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_editText, account);
        type(login, R.id.login_Password, password);
        click(login, R.id.sign);
        return next(login, MainActivity.class);
    }

    /** One call to the server's replacement as the app makes it, as the logged-in user. */
    public static JsonObject call(SfaServer server, String endpoint, String reqobj) throws Exception {
        JsonObject input = new JsonObject();
        input.add("reqobj", JsonParser.parseString(reqobj));
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("input", input.toString()).build();
        Request request = new Request.Builder().url(server.url() + endpoint)
                .header("token", PreferenceUtils.getString(AppUtils.getContext(), "token", "")).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The row the server lists for this subtask on the task tab (today's or the other tasks), as the task list hands it on. */
    public static TaskDetailsBean listedRow(SfaServer server, String subTaskId) throws Exception {
        TaskDetailsBean row = null;
        JsonObject lists = call(server, "getRetData", "{\"pageNum\":\"1\"}").getAsJsonObject("retData");
        for (String list : new String[]{"today", "task"}) {
            for (JsonElement r : lists.getAsJsonArray(list)) {
                if (subTaskId.equals(r.getAsJsonObject().get("subTaskId").getAsString())) {
                    row = new Gson().fromJson(r, TaskDetailsBean.class);
                }
            }
        }
        return row;
    }
}
