/*
 * Starts the app to the home screen and checks what it builds from the backend's company, unit and
 * button data: database rows, buttons laid out by id, downloaded files and Hawk settings. Tests
 * change backend data while holding its monitor, then trigger a recheck or refresh by pausing and
 * resuming, by a touch-up on the update text or by picking a unit in the drawer, and poll with
 * waitFor. Request counts come from the backend's request log, compared against a count taken
 * before the action.
 */
package com.sollerio.gtmccloud;

import static com.sollerio.gtmccloud.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Button;
import com.sollerio.gtmccloud.Database.Table_Unit;
import com.sollerio.gtmccloud.activity.MainActivity;
import com.sollerio.gtmccloud.widget.NoDoubleClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import backend.StandInBackend;

/** Start, company check and forced refresh, home buttons, refresh, unit and language switch. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Fetched again for each test; its units, company record and request log are read and changed
     * directly.
     */
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHarness.backend();
    }

    /**
     * A single ACTION_UP at the origin; the update text, unit text and drawer rows are driven by
     * dispatching it.
     */
    private static MotionEvent up() {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
    }

    /**
     * Gathers the ids of the main layout's direct children; a set, so order does not matter in
     * comparisons.
     */
    private static Set<Integer> buttonIds(MainActivity home) {
        ViewGroup layout = home.getActivityLayoutMain();
        Set<Integer> ids = new TreeSet<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            ids.add(layout.getChildAt(i).getId());
        }
        return ids;
    }

    @Test
    public void launcherLoadsHomeDataAndHomeShowsTheFirstUnitWithItsButtons() {
        MainActivity home = AppHarness.startToHome().get();

        // Home starts on the first unit, id 10.
        assertEquals(Long.valueOf(10), home.currentUnit.getId());
        assertEquals(Set.of(1001, 1002, 1003, 1004, 1005, 1006, 1007), buttonIds(home));
        for (Table_Unit unit : DBManager.getInstance(home).getUnitDao().loadAll()) {
            // Each stored unit's background file exists with content, so the downloads finished.
            assertTrue(new java.io.File(unit.getBackground_path()).length() > 0);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeButtonsDialTheirNumberOpenStoreLinksInTheStoreAndDecorativeOnesDoNothing() throws InterruptedException {
        synchronized (backend) {
            Map<String, Object> website = ((List<Map<String, Object>>) ((Map<String, Object>)
                    backend.units().get(0).get("app")).get("button")).get(0);
            // The first button of the first unit gets a store link before start-up, so home reads
            // it on its first load.
            website.put("button_function_content", "https://play.google.com/store/apps/details?id=com.example.shop");
        }
        MainActivity home = AppHarness.startToHome().get();

        // Button 1005 dials its number.
        home.getActivityLayoutMain().findViewById(1005).performClick();
        Intent dial = AppHarness.nextStarted(home, 5000);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+886223456789", dial.getDataString());
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50); // the guard reads the wall clock
        // Without a store app installed, the https link is opened as it is.
        home.getActivityLayoutMain().findViewById(1001).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.shop", AppHarness.nextStarted(home, 5000).getDataString());
        // With a store app on the device the link opens there.
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        // Registers an activity with a market scheme filter so the link can resolve to it.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(store, market);
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        home.getActivityLayoutMain().findViewById(1001).performClick();
        assertEquals("market://details?id=com.example.shop", AppHarness.nextStarted(home, 5000).getDataString());
        // Button 1006 is decorative and has no listener.
        assertFalse(home.getActivityLayoutMain().findViewById(1006).hasOnClickListeners());
    }

    private long groupCalls() {
        // Counts every logged request to that path since the backend started, so callers compare
        // with a count taken before.
        return backend.requests().stream().filter(r -> r.contains("group/phone/info")).count();
    }

    private long infoCalls() {
        return backend.requests().stream().filter(r -> r.contains("company/info")).count();
    }

    @Test
    public void aRefreshUnderWayStartsAgainInAHomeScreenRestoredFromItsState() {
        ActivityController<MainActivity> home = AppHarness.startToHome();
        long calls = groupCalls();
        // With force set, the next company check on resume starts a refresh.
        backend.company().put("force", 1L);
        home.pause().resume();
        // The state is saved as soon as the refresh's dialog shows, while the refresh is under way.
        long end = System.currentTimeMillis() + 10000;
        // Polls the looper in 5 ms steps, for at most 10 s of wall time, until the refresh's
        // progress dialog appears.
        while (home.get().getSupportFragmentManager().findFragmentByTag("progress_dialog") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
        Bundle state = new Bundle();
        home.saveInstanceState(state);
        // A new home screen built from the same intent and the saved bundle.
        MainActivity restored = Robolectric.buildActivity(MainActivity.class, home.get().getIntent()).setup(state).get();
        // Two more group requests than before means the restored screen sent its own, and its
        // progress dialog must close too.
        waitFor(() -> groupCalls() >= calls + 2
                && restored.getSupportFragmentManager().findFragmentByTag("progress_dialog") == null, 20000);
    }

    @Test
    public void companyForcesOneRefreshAndCanCloseTheHomeScreen() {
        ActivityController<MainActivity> home = AppHarness.startToHome();
        // Expects exactly one more group request and at least two more company/info requests.
        long calls = groupCalls() + 1, infos = infoCalls() + 2;
        backend.company().put("force", 1L);
        home.pause().resume();
        waitFor(() -> groupCalls() >= calls && infoCalls() >= infos
                && home.get().getSupportFragmentManager().findFragmentByTag("progress_dialog") == null, 20000);
        // Waits 1.5 s of wall time so a second forced refresh would have time to show up before
        // the exact count is checked.
        long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settled, 5000);
        assertEquals(calls, groupCalls());
        home.pause().resume();
        // Another resume only reaches company/info; the group count stays put, so force triggers
        // once.
        waitFor(() -> backend.requests().get(backend.requests().size() - 1).contains("company/info"), 5000);
        assertEquals(calls, groupCalls());

        // The flag is a string here, not a boolean.
        backend.company().put("app_allowable", "false");

        home.pause().resume();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> home.get().isFinishing(), 5000);
        // Closing through the dialog also stores app_disable as true.
        assertTrue(Hawk.get("app_disable", false));
    }

    @Test
    public void refreshRewritesUnitsAndButtonsAndSweepsWhatTheServerDropped() {
        MainActivity home = AppHarness.startToHome().get();
        List<Map<String, Object>> units = backend.units();
        synchronized (backend) {
            // Drops the second unit, button 1006, and changes the first button's image, the logout
            // image and the English name.
            units.remove(1);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> buttons = (List<Map<String, Object>>)
                    ((Map<String, Object>) units.get(0).get("app")).get("button");
            buttons.removeIf(b -> ((Number) b.get("button_id")).intValue() == 1006);
            buttons.get(0).put("button_file_url", backend.url("media/diagram.png"));
            ((Map<String, Object>) units.get(0).get("app")).put("tool_member_logout_file_url", backend.url("media/hs_btn.png"));
            units.get(0).put("en_name", "English (new)");
        }

        // A touch-up on the update text starts the refresh.
        home.getMainTextUepdate().dispatchTouchEvent(up());
        DBManager db = DBManager.getInstance(home);
        // Waits for both the database and the layout to reflect the dropped unit and button.
        waitFor(() -> db.getUnitDao().count() == 1 && !buttonIds(home).contains(1006), 30000);

        assertEquals("English (new)", db.getUnitDao().loadAll().get(0).getEn_name());
        for (Table_Button button : db.getButtonDao().loadAll()) {
            // Buttons of the dropped unit, ids from 2000, are swept along with 1006.
            assertTrue(button.getButton_id() != 1006 && button.getButton_id() < 2000);
        }
        // The latest dialog is taken as the refresh's progress dialog; the checks after it run
        // once it has closed.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing(), 10000);
        // Fields the server did not change are kept.
        assertEquals("英語", db.getUnitDao().loadAll().get(0).getJp_name());
        // The thumbnail path ends with the new file's name, so the image was downloaded again.
        assertTrue(db.getButtonDao().load(1001L).getThumbnail_path().endsWith("diagram.png"));
        assertTrue(db.getUnitDao().loadAll().get(0).getTool_member_logout_file_path().endsWith("hs_btn.png"));
    }

    @Test
    public void switchingUnitsRedrawsTheHomePageInTheUnitsLanguage() {
        MainActivity home = AppHarness.startToHome().get();

        home.getMainTextUnit().dispatchTouchEvent(up());
        RecyclerView drawer = home.findViewById(R.id.list);
        // Waits until the drawer shows and row 2 is bound before touching it.
        waitFor(() -> drawer.isShown() && drawer.findViewHolderForAdapterPosition(2) != null, 10000);
        drawer.findViewHolderForAdapterPosition(2).itemView.dispatchTouchEvent(up());
        // Button 2001 appears only once the chosen unit has been drawn.
        waitFor(() -> buttonIds(home).contains(2001), 30000);

        assertEquals(Long.valueOf(20), home.currentUnit.getId());
        assertEquals(Set.of(2001, 2002, 2003, 2004, 2005, 2006), buttonIds(home));
        // Picking the unit stores its language under both keys and switches the locale to
        // Traditional Chinese.
        assertEquals("tw", Hawk.get("lang"));
        assertEquals("tw", Hawk.get("now_unit_lang"));
        assertEquals(Locale.TRADITIONAL_CHINESE, home.getResources().getConfiguration().locale);
    }
}
