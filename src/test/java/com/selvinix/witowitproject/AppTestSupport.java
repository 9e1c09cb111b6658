package com.selvinix.witowitproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.luck.picture.lib.utils.DoubleUtils;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.dialog.PrivacyDialog;
import com.selvinix.witowitproject.ui.fragment.MineFragment;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Starts the backend stand-in once and points the app at it before App.onCreate reads the setting. */
public abstract class AppTestSupport {

    protected static Backend backend;

    /** Runs before Robolectric creates the App of each test, so App.initOkGO sees the setting. */
    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = Backend.start();
            System.setProperty("witowit.server", backend.url());
        }
    }

    /**
     * Statics outlive a test's app in the JVM: FileProvider's cache of resolved roots (each test has its own files dir)
     * the app's RxBus, on which the activities of earlier tests, never destroyed, would still answer events, and
     * PictureSelector's double-tap guard, whose last tap on an earlier test's clock would swallow the next tap.
     */
    @Before
    public void resetStatics() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field bus = RxBus.class.getDeclaredField("mRxBus");
        bus.setAccessible(true);
        bus.set(null, null);
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, Long.MIN_VALUE / 2);
    }

    /** Signs in as the app's login screen does on success: the server's answer saved through SPUtils. */
    public static UserBean login(String username) {
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/hrjy-api/account/login")
                .post(new FormBody.Builder().add("username", username).add("password", "123456").build()).build()).execute()) {
            BaseBean<UserBean> bean = new Gson().fromJson(response.body().string(), new TypeToken<BaseBean<UserBean>>() {
            }.getType());
            SPUtils.saveUserInfo(bean.getData());
            return bean.getData();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the server answers now for a GET of the endpoint (the "data" of its BaseBean). */
    public static JsonElement serverData(String pathAndQuery) {
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/hrjy-api/" + pathAndQuery).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first fragment of that type in the activity, child fragments included. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The launcher as started from the home screen, its privacy terms agreed to as on a first start. */
    public static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Dialog shown : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (shown instanceof PrivacyDialog) {
                tap(shown.findViewById(R.id.tv_privacy_argee));
            }
        }
        return main;
    }

    /** The Mine tab's view, once shown. */
    public static View mineTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.navigation_main)).setSelectedItemId(R.id.navigation_mine);
        waitFor(() -> fragment(main, MineFragment.class) != null && fragment(main, MineFragment.class).getView() != null);
        return fragment(main, MineFragment.class).getView();
    }

    /** The row at that adapter position: the list scrolls to it, and it is returned once laid out and seen inside the window. */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null && !list.isLayoutRequested(),
                () -> "row " + position + " of " + name(list) + " (" + list.getWidth() + "x" + list.getHeight() + ") is not laid out");
        return seen(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * The view as a user finds it: the pagers it is on swiped to its page (a smooth scroll run to its end, as the frames
     * Robolectric doesn't draw would) and its scrolling parents scrolled to it, again while pictures or answers still
     * move it. Fails unless it is then shown inside the window with a size.
     */
    public static <T extends View> T seen(T view) {
        waitFor(() -> broughtOnScreen(view));
        return view;
    }

    private static boolean broughtOnScreen(View view) {
        settle(view);
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            if (parent instanceof ViewPager && !((ViewPager.LayoutParams) child.getLayoutParams()).isDecor) {
                int page = ReflectionHelpers.getField(child.getLayoutParams(), "position");
                if (((ViewPager) parent).getCurrentItem() != page) {
                    ((ViewPager) parent).setCurrentItem(page);
                }
            } else if (parent instanceof RecyclerView && parent.getParent() instanceof ViewPager2) {
                int page = ((RecyclerView) parent).getChildAdapterPosition(child);
                if (page != RecyclerView.NO_POSITION && ((ViewPager2) parent.getParent()).getCurrentItem() != page) {
                    ((ViewPager2) parent.getParent()).setCurrentItem(page, false);
                }
            }
        }
        settle(view);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle(view);
        Rect visible = new Rect();
        View root = view.getRootView();
        if (!view.isShown() || !view.getGlobalVisibleRect(visible) || !visible.intersect(0, 0, root.getWidth(), root.getHeight())) {
            throw new AssertionError(name(view) + " (" + view.getWidth() + "x" + view.getHeight() + ") is not inside the window ("
                    + root.getWidth() + "x" + root.getHeight() + ")" + (view.isShown() ? "" : ": not shown"));
        }
        return true;
    }

    /** A user's tap: the view is brought on screen and seen there (see seen), then clicked. */
    public static void tap(View view) {
        seen(view).performClick();
    }

    /** Runs the main looper, and the smooth scrolls of the window's pagers to their end. */
    private static void settle(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        for (ViewPager pager : pagers(view.getRootView(), new ArrayList<>())) {
            for (int i = 0; i < 200 && (int) ReflectionHelpers.getField(pager, "mScrollState") != ViewPager.SCROLL_STATE_IDLE; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                pager.computeScroll();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<ViewPager> pagers(View view, List<ViewPager> found) {
        if (view instanceof ViewPager) {
            found.add((ViewPager) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pagers(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.getClass().getSimpleName();
        }
    }

    /** The text view under the view that shows that text, or null. */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the last toast (ToastHelper shows it in its own view). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    public static int itemCount(View root, int recyclerId) {
        RecyclerView recyclerView = root.findViewById(recyclerId);
        return recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive on it); a view it reads through seen() may come on screen meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, () -> "timed out waiting for the app");
    }

    /** waitFor, failing with what did not come. */
    public static void waitFor(BooleanSupplier condition, Supplier<String> failure) {
        long end = System.currentTimeMillis() + 10000;
        AssertionError notYet = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
                notYet = null;
            } catch (AssertionError e) {
                notYet = e; // a view the condition reads through seen() is not on screen yet
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw notYet != null ? notYet : new AssertionError(failure.get());
    }
}
