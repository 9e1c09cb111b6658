/*
 * Tests the collected-stores screens reached from Mine and from the home tip. Favorites are added
 * through the server first, the list is compared row by row with favorite/getListByUserId in the
 * same order, and removal by long press is checked both on screen and on the server.
 */
package com.selvinix.witowitproject.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.HomeCollectActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.MyCollectActivity;
import com.selvinix.witowitproject.ui.activity.StoreDetailActivityNew;
import com.selvinix.witowitproject.ui.fragment.HomeFragment;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest extends MineScreens {

    /** Job 21: Mine → collections: the stores the server holds, a row opens its store, a long press removes it. */
    @Test
    public void listsOpensAndRemovesCollectedStores() {
        UserBean me = signUp();
        // Stores 1 and 2 are collected for a new user, so the server holds exactly what this test
        // adds.
        answer("favorite/addFavorite?storeId=1", me.getToken());
        answer("favorite/addFavorite?storeId=2", me.getToken());
        JsonArray held = favorites(me);
        MainActivity main = launch();
        tap(openMine(main).getView().findViewById(R.id.ll_mine_collect));
        HomeCollectActivity collect = open(main, HomeCollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.rv_home_collect);
        // The row count must match the server list before rows are compared by store name in
        // server order.
        waitFor(() -> list.getAdapter().getItemCount() == held.size());
        for (int i = 0; i < held.size(); i++) {
            assertEquals(held.get(i).getAsJsonObject().get("storeName").getAsString(),
                    ((TextView) seen(row(list, i).findViewById(R.id.tv_store_detail_title))).getText().toString());
        }

        tap(row(list, 1));
        // A row opens the store detail with the store's goodsStoreId as the id extra.
        assertEquals(held.get(1).getAsJsonObject().get("goodsStoreId").getAsInt(),
                started(collect, StoreDetailActivityNew.class).getIntExtra("id", 0));

        // A long press opens a dialog whose delete button removes the row.
        row(list, 0).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_long_click_delete));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        JsonArray now = favorites(me);
        assertEquals(1, now.size());
        // Removing row 0 must leave exactly the other entry, equal to held[1] field for field.
        assertEquals(held.get(1), now.get(0));
    }

    /** Job 21, the Home entry: QR icon → tip → my collections lists them; removing the last one shows the empty page. */
    @Test
    public void opensCollectionsFromTheHomeTip() {
        UserBean me = signUp();
        answer("favorite/addFavorite?storeId=3", me.getToken());
        JsonObject store = favorites(me).get(0).getAsJsonObject();
        MainActivity main = launch();
        HomeFragment home = fragment(main, HomeFragment.class);
        tap(home.getView().findViewById(R.id.iv_home_qrcode));
        // The QR icon shows a popup window, fetched from the application's shadow as the latest
        // one.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(tip.getContentView().findViewById(R.id.ll_tip_to_collect));
        MyCollectActivity collect = open(main, MyCollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.rv_my_collect);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(store.get("storeName").getAsString(), ((TextView) seen(row(list, 0).findViewById(R.id.tv_store_detail_title))).getText().toString());

        row(list, 0).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_long_click_delete));
        LoadingLayout page = collect.findViewById(R.id.ll_my_collect);
        // Removing the only entry must switch the page to its empty state, and the server list
        // must be empty too.
        waitFor(page::isEmpty);
        assertTrue(favorites(me).size() == 0);
    }

    /**
     * The data array of the user's favorites as the server returns it, in the order the lists are
     * compared in.
     */
    private static JsonArray favorites(UserBean me) {
        return answer("favorite/getListByUserId", me.getToken()).getAsJsonArray("data");
    }
}
