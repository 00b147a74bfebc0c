/*
 * Follows goods search from the home feed. The search bar opens SearchGoodsActivity, which loads
 * hot words; tapping one opens FindGoodsActivity, whose grid shows the matches. A keyword typed on
 * the results screen replaces them, and tapping a result opens the goods detail page with its
 * extras. openSearch launches while holding the server store's monitor, so any server code that
 * locks the same object waits until the launch returns. An all-blank keyword is refused with a
 * toast.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.FindGoodsActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.SearchGoodsActivity;

/** Searching goods from the home feed's search bar: hot words, a keyword typed in, the results. */
public class SearchGoodsTest extends AppTest {

    private SearchGoodsActivity openSearch() throws Exception {
        Main_FragmentActivity home = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), Main_FragmentActivity.class));
        home.findViewById(R.id.main_frgt_home_rlt_search_btn).performClick();
        Intent search = AppRun.nextStarted();
        assertEquals(SearchGoodsActivity.class.getName(), search.getComponent().getClassName());
        SearchGoodsActivity a;
        // the hot words are laid out in the width the screen measured: as on a phone, the answer comes after the first layout
        synchronized (server.store) {
            a = AppRun.launch(search);
        }
        // Once the lock is released, waits until a hot word is shown.
        AppRun.await(() -> AppRun.print(a).contains("龙井"));
        return a;
    }

    @Test
    public void hotWordAndTypedKeywordFindGoods() throws Exception {
        SearchGoodsActivity search = openSearch();
        String shown = AppRun.print(search);
        assertTrue(shown, shown.contains("月饼") && shown.contains("面霜"));

        AppRun.findText(search.getWindow().getDecorView(), "月饼").performClick();
        Intent found = AppRun.nextStarted();
        assertEquals(FindGoodsActivity.class.getName(), found.getComponent().getClassName());
        FindGoodsActivity results = AppRun.launch(found);
        GridView grid = results.findViewById(R.id.goods_gridview);
        // Two goods match this hot word.
        AppRun.await(() -> grid.getCount() == 2);
        shown = AppRun.print(results);
        assertTrue(shown, shown.contains("广式月饼 六只装") && shown.contains("流心奶黄月饼"));

        // a new keyword typed on the results screen
        ((EditText) results.findViewById(R.id.input_goods_search_edt)).setText("耳机");
        results.findViewById(R.id.search_goods_btn).performClick();
        AppRun.await(() -> AppRun.print(results).contains("运动蓝牙耳机"));
        // The new keyword also yields two goods in the same grid.
        assertEquals(2, grid.getCount());
        // Clicks the second cell: position 1, id 1. Its goods code ends up in the detail URL, and
        // orderSourc is "09".
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent web = AppRun.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode=G03002", web.getStringExtra("goodsCode"));
        assertEquals("09", web.getStringExtra("orderSourc"));
    }

    @Test
    public void emptyKeywordAsksForOne() throws Exception {
        SearchGoodsActivity search = openSearch();
        ((EditText) search.findViewById(R.id.productSearch_et)).setText("  ");
        search.findViewById(R.id.productSearch_btn).performClick();
        // A keyword of only spaces counts as none: a toast and no started screen.
        assertEquals("请输入要搜索的商品名称或商品简码", ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
