/*
 * Drives the home screen of Main_FragmentActivity against the stub server and checks it. home()
 * launches the screen and waits until the discount grid has items. count and tapItem then read and
 * click adapter-backed lists by view id. The first test checks each section's size. It then adds a
 * special-offer record to the server's goods, fires the refresh listener taken from
 * SwipeRefreshLayout by reflection, and removes that record again. Each tap is checked through the
 * Intent that AppRun.nextStarted returns, so taps are asserted in the order they are made.
 * findPager walks the banner container to reach the slider's pager.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.AllGoodsListActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.GoodsActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.OverseasGoodsActivity;
import stubs.server.Rec;

/** The home feed: banners, activities, discount goods, classifications and collections, pull to refresh and the taps. */
public class HomeFeedTest extends AppTest {

    /**
     * Returns only after the discount grid reports at least one item, and the tests treat that as
     * the feed having loaded.
     */
    private Main_FragmentActivity home() throws Exception {
        Main_FragmentActivity home = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), Main_FragmentActivity.class));
        AppRun.await(() -> count(home, R.id.main_fragment_home_discountGridView) > 0);
        return home;
    }

    static int count(Main_FragmentActivity a, int id) {
        // The unchecked cast assumes the view with this id is an AdapterView. A list whose adapter
        // is not set yet counts as 0 instead of throwing, so the await conditions can be polled
        // before loading finishes.
        ListAdapter adapter = ((AdapterView<ListAdapter>) a.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    static void tapItem(Main_FragmentActivity a, int id, int position) {
        AdapterView<ListAdapter> list = a.findViewById(id);
        // Builds a row from the adapter instead of taking an on-screen child, so positions that
        // are not laid out can still be clicked. The position also serves as the row id passed to
        // the click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void feedShowsEverySectionRefreshesAndOpensWhatIsTapped() throws Exception {
        Main_FragmentActivity home = home();
        String shown = AppRun.print(home);
        // The assertion message is the whole printed screen, so a failure shows what was rendered.
        assertTrue(shown, shown.contains("茶香礼") && shown.contains("西湖龙井 250g"));
        assertEquals(2, count(home, R.id.main_fragment_home_activity));
        assertEquals(6, count(home, R.id.main_fragment_home_discountGridView));
        // five second classes plus the closing "all classes" entry
        assertEquals(6, count(home, R.id.main_fragment_home_singleClassify));
        // The container is looked up before the refresh, so the slider count below checks the same
        // container after the reload.
        ViewGroup banners = home.findViewById(R.id.main_frgt_home_ll_advertises);

        // a new special offer appears after pulling to refresh, and the banner is not doubled
        server.store.catalogue.all("goods").add(Rec.of("goodsCode", "G09001", "goodsName", "新品礼盒", "goodsPrice", "10.00",
                "goodsPriceOriginal", "12.00", "goodsPic", "goods/G01001.png", "classifyId", "111", "special", "1"));
        SwipeRefreshLayout refresh = home.findViewById(R.id.main_frgt_home_refresh_layout);
        // SwipeRefreshLayout offers no public call that fires its listener without a gesture. The
        // private mListener field is read and its onRefresh invoked directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // The 6 discount goods checked above plus the added special make 7.
        AppRun.await(() -> count(home, R.id.main_fragment_home_discountGridView) == 7);
        // The record is removed once the grid shows it, putting the catalogue back to the goods
        // the later taps expect.
        server.store.catalogue.all("goods").removeIf(g -> g.is("goodsCode", "G09001"));
        // Counts the SliderLayout children. If the refresh built a second slider instead of
        // reusing the first, this would be 2.
        int sliders = 0;
        for (int i = 0; i < banners.getChildCount(); i++) {
            sliders += banners.getChildAt(i) instanceof com.daimajia.slider.library.SliderLayout ? 1 : 0;
        }
        assertEquals(1, sliders);

        // a banner opens its goods page
        ViewPager pager = findPager(banners);
        // The pager's first child is taken as the first banner page, and clicking it starts
        // WebActivity for goods G01001.
        pager.getChildAt(0).performClick();
        Intent web = AppRun.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The detail URL is built from BaseApplication.apiBaseUrl and travels in the goodsCode
        // extra.
        assertEquals(BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode=G01001", web.getStringExtra("goodsCode"));

        // a discount goods opens its detail page
        tapItem(home, R.id.main_fragment_home_discountGridView, 1);
        // Position 1 of the discount grid maps to G01003, and the page is marked with order source
        // "05".
        web = AppRun.nextStarted();
        assertEquals(BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode=G01003", web.getStringExtra("goodsCode"));
        assertEquals("05", web.getStringExtra("orderSourc"));

        // a class opens its goods list, the last entry the list of every class
        tapItem(home, R.id.main_fragment_home_singleClassify, 0);
        // The first class passes its id 11 as goodsTypeId. Position 5, the sixth and last entry,
        // opens the list of all classes instead.
        Intent goods = AppRun.nextStarted();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("11", goods.getStringExtra("goodsTypeId"));
        tapItem(home, R.id.main_fragment_home_singleClassify, 5);
        assertEquals(AllGoodsListActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        // a collection's button opens its goods
        AdapterView<ListAdapter> collects = home.findViewById(R.id.main_fragment_overseas_recreation_collect_gridView);
        // Clicks the button inside the first collection row on screen. The collection's name comes
        // back as goodsTypeName.
        collects.getChildAt(0).findViewById(R.id.main_fragment_pinwei_shunu_take_tour_btn).performClick();
        Intent overseas = AppRun.nextStarted();
        assertEquals(OverseasGoodsActivity.class.getName(), overseas.getComponent().getClassName());
        assertEquals("茶香礼", overseas.getStringExtra("goodsTypeName"));
    }

    @Test
    public void activityTappedWhileLoggedOutAsksForTheLogin() throws Exception {
        // No user is logged in here, so the activity item first starts a WebActivity tagged
        // "ActivityItem".
        Main_FragmentActivity home = home();
        AdapterView<ListAdapter> activities = home.findViewById(R.id.main_fragment_home_activity);
        activities.getChildAt(0).findViewById(R.id.fragment_main_fragment_home_image_activity).performClick();
        Intent web = AppRun.nextStarted();
        assertEquals("ActivityItem", web.getStringExtra("from"));
        // Launching the captured intent runs WebActivity itself, and its start is what leads on to
        // UserLoginActivity.
        AppRun.launch(web);
        assertEquals(UserLoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    /**
     * Depth-first search that returns the first ViewPager found, or null if the tree has none.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = findPager(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
