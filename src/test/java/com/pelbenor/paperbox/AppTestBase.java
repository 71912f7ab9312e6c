package com.pelbenor.paperbox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.pelbenor.backend.PaperBoxBackend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import unnamed.AppContext;
import unnamed.LoginHelper;

/**
 * Runs the app under Robolectric against the backend replacement on 127.0.0.1:443 (HTTPS), which the
 * hosts file in the surefire argLine maps the app's server name to.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static PaperBoxBackend backend;
    private static int phones = 0;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new PaperBoxBackend().start(443);
        }
        backend.unavailable.clear();
        AppContext.context = RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A user the backend holds, logged in through the app's LoginHelper. */
    protected String loginNewUser() throws Exception {
        String phone = String.format("139%08d", ++phones + (int) (System.nanoTime() % 1000) * 1000);
        PaperBoxBackend.User user = new PaperBoxBackend.User();
        user.phone = phone;
        user.password = "secret1";
        user.nickname = "测试" + phones;
        user.score = backend.startBalance;
        synchronized (backend) {
            backend.users.put(phone, user);
        }
        final boolean[] done = {false};
        LoginHelper.login(phone, "secret1", model -> done[0] = true);
        waitFor(() -> done[0]);
        return phone;
    }

    /** How many times the app has asked the backend for the path. */
    protected static long requests(String path) {
        return backend.requests.stream().filter(path::equals).count();
    }

    /** Idles the main looper for the given real time, as a user who waits. */
    protected static void pause(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected PaperBoxBackend.User user(String phone) {
        return backend.users.get(phone);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next activity the given one started. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return null;
        }
        return String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
    }

    protected static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * A tap as a user makes it: a touch down and up at the centre of the view as laid out on
     * screen, dispatched from its window's root view.
     */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // a list's item click follows once the pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** Taps a button of the alert dialog on top. */
    protected static void pressDialog(int which) {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    /** The row view of a pull-to-refresh list as it shows it, the refresh header left out. */
    protected static View row(PullToRefreshListView list, int index) {
        ListView listView = list.getRefreshableView();
        return shown(listView, index + listView.getHeaderViewsCount());
    }

    /** The view that the list shows at the adapter position, scrolled to when not wholly shown. */
    protected static View shown(AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = list.getChildAt(position - list.getFirstVisiblePosition());
        if (view == null || view.getTop() < 0 || view.getBottom() > list.getHeight()) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            view = list.getChildAt(position - list.getFirstVisiblePosition());
        }
        return view;
    }

    /** A pull gesture on the list, from fromY to toY. */
    protected static void pull(PullToRefreshListView list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    protected static int rows(PullToRefreshListView list) {
        ListView listView = list.getRefreshableView();
        return listView.getAdapter() == null ? 0 : listView.getAdapter().getCount() - listView.getHeaderViewsCount();
    }

    protected PaperBoxBackend.Paper paper(String phone, String title, String content) {
        synchronized (backend) {
            return backend.newPaper(user(phone), title, "作者", content);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
