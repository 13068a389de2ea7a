package com.pelvolor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvolor.AppTestCase;
import com.pelvolor.R;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.mall.MallFragment;
import com.pelvolor.mouble.mall.MallGoodDetailActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** A tall screen, so that every row of the short seed lists is laid out; helpers for the mall's screens. */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class MallTestCase extends AppTestCase {
    protected MainActivity main;
    protected String member;

    /** A new member (a new user, grade "A"), with the main screen open on its mall tab; returns the mall page. */
    protected View openMall() throws Exception {
        member = signIn("13900000001", "abc123");
        // Granted earlier, so the home tab's nearby page starts no permission request of its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.rb_mall);
        View mall = mallPage();
        waitUntil("mall home", () -> ((RecyclerView) mall.findViewById(R.id.ry_findAdvGoodsList)).getChildCount() == 4);
        return mall;
    }

    /** The screen the app started next, once it has started one (some start after a server answer). */
    protected static <T extends Activity> T next(Class<T> page) {
        waitUntil(page.getSimpleName() + " started",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppTestCase.next(page);
    }

    protected View mallPage() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mall page");
    }

    /** The goods page as a tap on a goods of that type opens it, once its details are shown. */
    protected static MallGoodDetailActivity goodsPage(int type, int goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallGoodDetailActivity.class);
        MallGoodDetailActivity page = launch(MallGoodDetailActivity.class,
                intent.putExtra("type", type).putExtra("goodsId", goodsId));
        waitUntil("goods details", () -> text(page, R.id.tv_store_name).length() > 0);
        return page;
    }

    protected static void tap(Activity page, int id) {
        tap(page.getWindow().getDecorView(), id);
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idleFor(100);
    }

    /** Taps row i of the list once it is shown. */
    protected static void tapRow(View root, int listId, int i) {
        RecyclerView list = root.findViewById(listId);
        waitUntil("row " + i, () -> list.getChildCount() > i);
        list.getChildAt(i).performClick();
        idleFor(100);
    }

    /** Taps the page a banner shows, once it has its pages. */
    protected static void tapBanner(View root, int bannerId) {
        ViewPager pager = (ViewPager) ((ViewGroup) root.findViewById(bannerId)).getChildAt(0);
        waitUntil("banner pages", () -> pager.getChildCount() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                tap(pager.getChildAt(i), R.id.banner_image);
            }
        }
    }

    /** Waits until the texts shown under root contain these, and returns them. */
    protected static List<String> waitFor(View root, String... texts) {
        waitUntil(Arrays.toString(texts) + " shown", () -> shownTexts(root).containsAll(Arrays.asList(texts)));
        return shownTexts(root);
    }

    protected static void search(Activity page, String words) {
        type(page, R.id.et_search, words);
        ((EditText) page.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(100);
    }

    protected static View dialog(FragmentActivity page, String tag) {
        waitUntil(tag, () -> page.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    protected static View lastDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A finger dragging the view down from its top. */
    protected static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 900},
                {MotionEvent.ACTION_UP, 900}};
        for (int[] m : moves) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 100, m[1], 0));
        }
        idleFor(100);
    }

    /** A default delivery address of the member, as the address screens store it. */
    protected void addAddress() {
        row("addresses", "memberId", member, "name", "张三", "phone", "13900000001", "province", "浙江省", "city", "杭州市",
                "region", "西湖区", "address", "文三路1号", "isDeff", 1);
    }
}
