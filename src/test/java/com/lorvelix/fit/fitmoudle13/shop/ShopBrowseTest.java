/*
 * Checks the shop's home page, its banner, its search and its classify fragment, using the start,
 * next, waitFor and shows helpers from ShopTestBase. Each test opens a screen, waits for text
 * supplied by the server, and then checks both what is shown and what must be missing, such as
 * off-shelf goods or items that don't match a search. The last test builds two classify fragments
 * to check that the one added keeps its own list.
 */
package com.lorvelix.fit.fitmoudle13.shop;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvelix.fit.business.nav.activity.ShopMainActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopSearchActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.fragment.ShopClassifyAllFragment;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.ShopClassifyAllModel;
import com.lorvelix.fit.fitmoudle13.shop.widget.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 44: the shop's home page, its banner and its search, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest extends ShopTestBase {

    @Test
    public void homeShowsTheRecommendPageAndSearchFindsByName() throws Exception {
        // An empty Intent is enough to open the home page.
        ShopMainActivity home = start(ShopMainActivity.class, new Intent());
        // the flash sale, the recommendation kinds and the first page of popular goods
        waitFor("the recommend page", () -> shows(home, "热门") && shows(home, "开始训练"));
        assertTrue(shows(home, "限时抢购"));
        assertTrue(shows(home, "可调节哑铃 10公斤"));
        // off the shelf: not offered
        assertFalse(shows(home, "蛋白棒礼盒"));

        home.findViewById(com.lorvelix.fit.fitmoudle13.shop.R.id.searchView).performClick();
        // next gives the ShopSearchActivity that the click on the search view started.
        ShopSearchActivity search = next(home, ShopSearchActivity.class);
        waitFor("the hot words", () -> shows(search, "瑜伽"));
        ((TextView) search.findViewById(com.lorvelix.fit.fitmoudle13.shop.R.id.searchView)).setText("瑜伽垫");
        waitFor("the goods found", () -> shows(search, "瑜伽垫 6毫米"));
        // A product without the term in its name is absent from the results.
        assertFalse(shows(search, "跳绳"));
    }

    @Test
    public void bannerOpensItsProduct() throws Exception {
        ShopMainActivity home = start(ShopMainActivity.class, new Intent());
        // The banner view can be missing before the data arrives, so its presence is checked
        // before its children are counted.
        waitFor("the banner", () -> home.findViewById(com.lorvelix.fit.fitmoudle13.shop.R.id.bannerView) != null
                && ((BannerView) home.findViewById(com.lorvelix.fit.fitmoudle13.shop.R.id.bannerView)).getChildCount() > 0);
        ((BannerView) home.findViewById(com.lorvelix.fit.fitmoudle13.shop.R.id.bannerView)).getChildAt(0).performClick();
        // Clicking the first banner child starts the product page with goods id "P1001" under
        // GOODSID.
        Intent product = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(MallGoodsInfoActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("P1001", product.getStringExtra(MallGoodsInfoActivity.GOODSID));
    }

    @Test
    public void eachAllClassifyPageShowsItsOwnList() throws Exception {
        ShopClassifyAllFragment fitness = ShopClassifyAllFragment.newInstance(classes("健身器械"));
        // A second fragment is created but never added. If its list replaced the first one's, the
        // added fragment would show the second name.
        ShopClassifyAllFragment.newInstance(classes("运动服饰"));
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        // A plain FragmentActivity hosts the fragment, and commitNow attaches it at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fitness).commitNow();
        // The wait accepts either name, so a wrong list shows as a failed assertion rather than a
        // timeout.
        waitFor("the list", () -> shows(host, "健身器械") || shows(host, "运动服饰"));
        assertTrue(shows(host, "健身器械"));
        assertFalse(shows(host, "运动服饰"));
    }

    /**
     * Builds a one-item list holding a ShopClassifyAllModel with only its class name set.
     */
    private static ArrayList<ShopClassifyAllModel> classes(String name) {
        ShopClassifyAllModel model = new ShopClassifyAllModel();
        model.proClassName = name;
        ArrayList<ShopClassifyAllModel> lst = new ArrayList<>();
        lst.add(model);
        return lst;
    }
}
