/*
 * Exercises the library's custom views and adapters inside a real Robolectric activity with native
 * graphics, so that drawing produces actual pixels. Each test builds a view in code or from an
 * attribute set, lays it out with setContentView or with measure and layout, and drives it with
 * synthetic touches from drag or with direct calls. frames advances animations and posted work by
 * idling the main looper and drawing the window sixty times. The assertions read back scroll
 * offsets, listener callbacks, pixel colours, footer texts and the order of the backing list.
 */
package com.fenbetor.library;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.fenbetor.library.entity.MenuRole;
import com.fenbetor.library.fragment.PagerFragment;
import com.fenbetor.library.util.drag.CustomServiceAdapter;
import com.fenbetor.library.widget.button.UIButton;
import com.fenbetor.library.widget.listview.EndlessExpandableListView;
import com.fenbetor.library.widget.listview.EndlessListView;
import com.fenbetor.library.widget.recyclerview.ItemRecyclerView;
import com.fenbetor.library.widget.ruler.RulerScrollLayout;
import com.fenbetor.library.widget.ruler.RulerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The library's views, placed in a plain activity and used through their public calls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh, resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Captured before any test changes it, so that restoreLocale can put it back.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void rulerReportsTheValueUnderTheMarkAndSmoothMovesThere() {
        // The ruler sits in a horizontal LinearLayout inside the scroll layout, and the scroll
        // offset is what maps to a value.
        RulerScrollLayout scroller = new RulerScrollLayout(activity);
        LinearLayout line = new LinearLayout(activity);
        // The range is 35 to 42 with scale rate and precision 1; as the assertions below show, one
        // tick then steps by 0.1.
        RulerView ruler = new RulerView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.ruler_minNum, "35")
                .addAttribute(R.attr.ruler_maxNum, "42").addAttribute(R.attr.ruler_scaleRate, "1")
                .addAttribute(R.attr.ruler_precision, "1").build());
        line.addView(ruler, new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
        scroller.addView(line);
        activity.setContentView(scroller, new ViewGroup.LayoutParams(MATCH_PARENT, 200));
        List<Float> values = new ArrayList<>();
        Locale.setDefault(Locale.GERMANY); // a decimal comma
        // 35.5 lies 0.5, or 5 ticks, past the minimum, so after the frames the scroll offset is 5
        // tick widths.
        ruler.smooth(35.5f); // no listener yet: it only scrolls
        frames();
        // Set only now, so values holds nothing from the first smooth move.
        ruler.setSmoothListener(values::add);
        float tick = activity.getResources().getDimension(R.dimen.rule_scale_tick);
        assertEquals((int) (5 * tick), scroller.getScrollX());

        // Scrolling by hand also reports through the listener: 35 + 15 × 0.1 = 36.5.
        scroller.scrollTo((int) (15 * tick), 0); // 15 ticks of 0.1 past 35
        assertEquals(36.5f, values.get(values.size() - 1), 0.001f);
        // The far end reaches the mark too (2.7 ticks short of 42, by the width RulerView gives itself).
        scroller.scrollTo(100000, 0);
        assertEquals(42f, values.get(values.size() - 1), 0.3f);

        // The listener gets the target value at once, before the scroll has moved.
        ruler.smooth(38.2f);
        assertEquals(38.2f, values.get(values.size() - 1), 0.001f);
        frames();
        // 38.2 − 35 = 3.2, which is 32 ticks; the value reported once the scroll ends stays 38.2.
        assertEquals((int) (32 * tick), scroller.getScrollX());
        assertEquals(38.2f, values.get(values.size() - 1), 0.001f);
    }

    @Test
    public void uiButtonDrawsItsShapeInThePressedColourAndAlpha() {
        UIButton circle = button("circle");
        // The centre of the 100 px circle is the unpressed blue at full alpha, while the corner at
        // (3, 3) lies outside the circle and stays transparent.
        assertEquals(0xFF2196F3, pixel(circle, 50, 50));
        assertEquals(0, Color.alpha(pixel(circle, 3, 3)));
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN switches the fill to the pressed colour at the pressed alpha of 128.
        circle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        int pressed = pixel(circle, 50, 50);
        assertEquals(128, Color.alpha(pressed));
        // The tolerance of 2 allows for rounding when a half-transparent colour is stored in the
        // bitmap.
        assertEquals(0xF4, Color.red(pressed), 2);
        // ACTION_UP restores the unpressed look.
        circle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 50, 0));
        assertEquals(0xFF2196F3, pixel(circle, 50, 50));

        UIButton rect = button("rect");
        // With a 20 px radius the corner pixel (2, 2) is cut away, while (50, 1) on the straight
        // top edge is filled.
        assertEquals(0, Color.alpha(pixel(rect, 2, 2)));
        assertEquals(0xFF2196F3, pixel(rect, 50, 1));
    }

    @Test
    public void endlessListViewLoadsMoreAtTheEnd() {
        EndlessListView list = new EndlessListView(activity);
        // Ten rows do not fit in 300 px, so the list has to be scrolled to reach its end.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(10, "行")));
        int[] loads = {0};
        list.setOnLoadMoreListener(() -> loads[0]++);
        activity.setContentView(list, new ViewGroup.LayoutParams(MATCH_PARENT, 300));
        frames();
        // There is no footer before any load.
        assertNull(list.findViewById(R.id.tv_loadstate));

        // Dragging up from 290 to 10 with no hold scrolls the list to its last row, which fires
        // the load-more listener once.
        drag(list, 290, 10, 0);
        assertEquals(1, loads[0]);
        assertEquals("加载中...", ((TextView) list.findViewById(R.id.tv_loadstate)).getText().toString());
        // The list stays at its end, where the loading footer shows.
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        // Finishing a load takes the footer away again.
        list.loadMoreFinish();
        assertNull(list.findViewById(R.id.tv_loadstate));
    }

    @Test
    public void endlessExpandableListViewShowsTheNoMoreState() {
        EndlessExpandableListView list = new EndlessExpandableListView(activity);
        String[] from = {"name"};
        int[] to = {android.R.id.text1};
        // Ten groups with one child each; only the group rows show, since no group is expanded.
        list.setAdapter(new SimpleExpandableListAdapter(activity, Collections.nCopies(10, Collections.singletonMap("name", "组")),
                android.R.layout.simple_expandable_list_item_1, from, to,
                Collections.nCopies(10, Collections.singletonList(Collections.singletonMap("name", "子项"))),
                android.R.layout.simple_list_item_1, from, to));
        int[] loads = {0};
        list.setOnLoadMoreListener(() -> loads[0]++);
        activity.setContentView(list, new ViewGroup.LayoutParams(MATCH_PARENT, 300));
        frames();

        drag(list, 290, 10, 0);
        assertEquals(1, loads[0]);
        // Turning loading off before finishing makes the footer show the no-more text and hide the
        // spinner, instead of disappearing.
        list.setCanLoadMore(false);
        list.loadMoreFinish();
        assertEquals("没有更多了", ((TextView) list.findViewById(R.id.tv_loadstate)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.iv_loading).getVisibility());
        // With loading off, a direct loadMore call does not reach the listener, so the count stays
        // 1.
        list.loadMore();
        assertEquals(1, loads[0]);
    }

    @Test
    public void itemRecyclerViewAndPagerFragmentPassTheClickedRole() {
        ItemRecyclerView view = new ItemRecyclerView(activity);
        activity.setContentView(view);
        List<String> clicked = new ArrayList<>();
        view.init(roles(3));
        // The listener gets the clicked position and its MenuRole; each click is recorded as
        // position then name.
        view.setOnItemClickListener((v, position, role) -> clicked.add(position + role.getMenuName()));
        frames();
        // Position 1 holds the second role, whose name is 服务1.
        View row = ((RecyclerView) view.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("服务1", ((TextView) row.findViewById(R.id.tv_item)).getText().toString());
        row.performClick();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        // The fragment reads its roles and its column count from these argument keys, and 4
        // columns become the grid's span count.
        args.putParcelableArrayList("intent_data", roles(6));
        args.putInt("intent_col_num", 4);
        PagerFragment page = new PagerFragment();
        page.setArguments(args);
        page.setOnItemClickListener((v, position, item) -> clicked.add(position + item.getMenuName()));
        // commitNow adds the fragment at once, so its view exists once frames has run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        frames();
        RecyclerView grid = page.getView().findViewById(R.id.recycler_view);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Six roles in four columns, so position 5 is the second cell of the second row.
        View cell = grid.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("服务5", ((TextView) cell.findViewById(R.id.tv_indicator)).getText().toString());
        cell.performClick();
        // Both listeners append position and name, so the two clicks give this list in click
        // order.
        assertEquals(Arrays.asList("1服务1", "5服务5"), clicked);
    }

    @Test
    public void customServiceAdapterSortsByDragAndReportsAddAndRemove() {
        List<MenuRole> services = roles(4);
        // Marks 服务2 as already added; the add button later shows it as checked.
        services.get(2).setAdded(true);
        // Built over services itself, so the drag below reorders that same list, which the test
        // then reads directly.
        CustomServiceAdapter adapter = new CustomServiceAdapter(activity, services, 2);
        TextView footer = new TextView(activity);
        footer.setText("更多");
        adapter.setHeader(new TextView(activity));
        adapter.setFooter(footer);
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new GridLayoutManager(activity, 1));
        recycler.setAdapter(adapter);
        // Only up and down moves, no swipes; each move is passed to the adapter as a pair of
        // adapter positions.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                return false; // drags start from the adapter, in sort mode only
            }

            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                return adapter.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                adapter.onItemDismiss(holder.getAdapterPosition());
            }
        });
        helper.attachToRecyclerView(recycler);
        // The adapter starts drags by handing a view holder to this listener, which passes it to
        // the helper.
        adapter.setDragListener(helper::startDrag);
        List<String> events = new ArrayList<>();
        // Each event is written as flag then name: flag 1 is add and flag 2 is remove, as the
        // comments below show.
        adapter.setOnCheckListener((service, flag) -> events.add(flag + service.getMenuName()));
        adapter.setOnClickListener(service -> events.add(service.getMenuName()));
        activity.setContentView(recycler);
        frames();

        // Header, the four services and the footer; in normal mode a click opens the service.
        assertEquals("更多", ((TextView) recycler.findViewHolderForAdapterPosition(5).itemView).getText().toString());
        // Position 1 is 服务0, the first service after the header; a click in normal mode reaches
        // the click listener.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Sort mode: holding 服务0 starts the drag (with a 70 ms buzz); moving it two rows down sorts it.
        adapter.switchMode(1);
        frames();
        View first = recycler.findViewHolderForAdapterPosition(1).itemView;
        int y = first.getTop() + first.getHeight() / 2;
        // The 1000 ms hold lets the long press fire; moving two row heights plus 2 px carries 服务0
        // from position 1 to position 3, past 服务1 and 服务2.
        drag(recycler, y, y + 2 * first.getHeight() + 2, 1000);
        assertEquals(70, shadowOf((Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE)).getMilliseconds());
        List<String> names = new ArrayList<>();
        for (MenuRole service : services) {
            names.add(service.getMenuName());
        }
        // The adapter reordered the shared list, so 服务0 now sits third.
        assertEquals(Arrays.asList("服务1", "服务2", "服务0", "服务3"), names);
        // Sort mode of a type 2 grid shows the remove buttons (flag 2).
        recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.remove).performClick();

        // A type 1 grid offers add (flag 1) for the services not yet added.
        CustomServiceAdapter adding = new CustomServiceAdapter(activity, services, 1);
        // This adapter has no header or footer, so position 0 is the first service of the
        // reordered list, 服务1.
        adding.setOnCheckListener((service, flag) -> events.add(flag + service.getMenuName()));
        adding.switchMode(1);
        recycler.setAdapter(adding);
        frames();
        // 服务1 is not added yet, so its add button reports flag 1.
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add).performClick();
        // Position 1 is 服务2, added from the start: clicking it adds no event, and its icon is the
        // checked drawable.
        ImageView added = recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.add);
        added.performClick();
        assertEquals(R.drawable.icon_service_checked, shadowOf(added.getDrawable()).getCreatedFromResId());
        // The normal-mode click, the remove in the type 2 grid and the one add, in that order.
        assertEquals(Arrays.asList("服务0", "2服务1", "1服务1"), events);
    }

    private static ArrayList<MenuRole> roles(int count) {
        ArrayList<MenuRole> roles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Only the names, 服务0 upward, are read by the tests.
            roles.add(new MenuRole("module", "服务" + i, "value" + i, "lab" + i, R.drawable.line_solid));
        }
        return roles;
    }

    /** A 100 x 100 button, blue, pressed red at half alpha, with a 20 px corner radius when a rect. */
    private UIButton button(String shape) {
        UIButton button = new UIButton(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.shapeType, shape)
                .addAttribute(R.attr.colorUnPressed, "#2196F3").addAttribute(R.attr.colorPressed, "#F44336")
                .addAttribute(R.attr.alphaPressed, "128").addAttribute(R.attr.cornerRadius, "20px").build());
        // Measured and laid out by hand at exactly 100 × 100, so it can be drawn without being
        // attached to a window.
        button.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 100, 100);
        return button;
    }

    private static int pixel(View view, int x, int y) {
        // A fresh bitmap is made on each call, sized to the view; the view must already be laid
        // out, since a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /** A finger goes down mid-width at fromY, stays for holdMillis, moves to toY in steps and lets go. */
    private void drag(View view, int fromY, int toY, long holdMillis) {
        // x stays at the horizontal middle; only y changes during the drag.
        int x = view.getWidth() / 2;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Idling for the hold lets any long-press timeout posted on ACTION_DOWN fire before the
        // finger moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of a tenth of the distance each, 16 ms apart; from 290 to 10, each step is
            // −28 px.
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0));
        // Lets any fling or settling scroll after the release finish.
        frames();
    }

    /** Robolectric draws no frames of its own, so animations (smooth scrolls) advance only as frames are drawn here. */
    private void frames() {
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view, so frames must run after setContentView has laid the window
        // out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty frames of 16 ms advance about 960 ms of looper time.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }
}
