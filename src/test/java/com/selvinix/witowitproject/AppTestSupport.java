package com.selvinix.witowitproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof PrivacyDialog) {
                shown.findViewById(R.id.tv_privacy_argee).performClick();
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

    /** The view of the row at that adapter position, laid out as the list shows it (null while it is not there). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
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

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }
}
