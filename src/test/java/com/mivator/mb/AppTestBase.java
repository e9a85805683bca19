/*
 * Before each test, starts SdkBackend, saves its port, clears the static instance fields of the
 * SDK and channel singletons and launches MainActivity, keeping the JavaScript bridge it
 * registered. Helpers then walk the start-up steps (permission page, init, login) and poll the
 * main looper until the WebView's last loaded javascript: URL names the expected page function.
 * After each test the port property is restored and any empty-answer server stopped, since
 * pointBackendAt changes a system property every later test reads.
 */
package com.mivator.mb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mivator.mb.customwebview.x5webview.X5WebView;
import com.mivator.mb.customwebview.x5webview.X5WebViewJSInterface;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalbetro.sdk.juefengsdk.realname.RealNameVerifyUtil;
import com.zalbetro.sdk.juefengsdk.ui.activity.InitdataActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.sun.net.httpserver.HttpServer;

import sdkbackend.SdkBackend;

/** Launches MainActivity as the app does, with a fresh SDK and channel, and gives the page's view of it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MainActivity activity;
    protected X5WebViewJSInterface bridge;
    private String backendPort;
    private HttpServer emptyAnswers;

    @Before
    public void launchApp() throws Exception {
        // start returns at once once the server is up, so calling it before every test starts it
        // only once.
        SdkBackend.start();
        // Saved so restoreBackend can undo pointBackendAt.
        backendPort = System.getProperty("sdkbackend.port");
        // Runs on whatever JFSDK instance the previous test left, before the loop below clears it.
        JFSDK.getInstance().outTimeout();
        // Each listed class must declare a static field named exactly instance, or
        // getDeclaredField throws and every test fails in setup.
        for (Class<?> type : new Class<?>[]{JFSDK.class, QuickSDK.class, User.class, Payment.class, Extend.class, RealNameVerifyUtil.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // setup drives the activity through create, start and resume, as a launch would.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tests call this object's methods in place of the page's JavaScript; the cast fails if
        // MainActivity registers another type under JS_BRIDGE.
        bridge = (X5WebViewJSInterface) shadowOf(webView()).getJavascriptInterface(MainActivity.JS_BRIDGE);
    }

    @After
    public void restoreBackend() {
        System.setProperty("sdkbackend.port", backendPort);
        if (emptyAnswers != null) {
            emptyAnswers.stop(0);
        }
    }

    /** Points the backend's hosts at a server that answers every post with an empty body, or at a closed port. */
    protected void pointBackendAt(boolean answersEmpty) throws IOException {
        int port;
        if (answersEmpty) {
            // Port 0 lets the system pick a free port.
            emptyAnswers = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            emptyAnswers.createContext("/", exchange -> {
                // Status 200 with length -1 sends no body, so postSync returns "" for every post.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            });
            emptyAnswers.start();
            port = emptyAnswers.getAddress().getPort();
        } else {
            // The socket binds a free port and is closed by try-with-resources, leaving a port
            // nothing listens on, so posts there are refused.
            try (ServerSocket closed = new ServerSocket(0)) {
                port = closed.getLocalPort();
            }
        }
        // SdkBackend's https handler reads this property on every connection, so requests made
        // after this call go to the new port.
        System.setProperty("sdkbackend.port", String.valueOf(port));
    }

    /** Android's part: the permission page runs with the permission granted and its result comes back. */
    protected void passPermissionPage() {
        // The grant must come before the page is built; otherwise InitdataActivity asks for the
        // permission instead of finishing at once with 888.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        InitdataActivity initdata = Robolectric.buildActivity(InitdataActivity.class, page.intent).setup().get();
        // Delivers the page's result code to MainActivity as the system would when the page
        // finishes.
        shadowOf(activity).receiveResult(page.intent, shadowOf(initdata).getResultCode(), null);
    }

    protected void initApp() throws InterruptedException {
        passPermissionPage();
        awaitPage("onInitSuccess");
    }

    /** Signs in a channel player from the page; an age over 18 is one the backend takes as verified. */
    protected JSONObject login(String uid, String age) throws Exception {
        initApp();
        User.getInstance().setPlayer(uid, age, "");
        bridge.sdkLogin();
        awaitPage("onLoginSuccess");
        return pageArgs();
    }

    /** The argument of the page's last function call. */
    protected JSONObject pageArgs() throws JSONException {
        String call = pageCall();
        // The text between the first '(' and the final ')' must be one quoted JSON string:
        // javascript:f('{"code":"-1"}') yields the string {"code":"-1"}, which is then parsed as
        // an object; a call with no argument or an object literal argument throws instead.
        return new JSONObject((String) new JSONTokener(call.substring(call.indexOf('(') + 1, call.length() - 1)).nextValue());
    }

    protected WebView webView() {
        // The WebView is reached through the X5WebView, which must stay the first child of the
        // content view for these casts to hold.
        return (WebView) ((X5WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getView();
    }

    protected String pageCall() {
        // The last URL given to loadUrl; page calls appear here as javascript: URLs.
        return shadowOf(webView()).getLastLoadedUrl();
    }

    protected void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds, idling the main looper each round so callbacks
        // that worker threads posted to it can run; the condition is checked once more before
        // failing, so a late success is not reported as a timeout.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end && !done.getAsBoolean()) {
                fail("timed out; the page's last call: " + pageCall());
            }
        }
    }

    protected void awaitPage(String function) throws InterruptedException {
        // Matches by prefix on the last call only, so it passes at once if that call already names
        // the function.
        await(() -> pageCall().startsWith("javascript:" + function + "("));
    }
}
