package com.sollerio.gtmccloud;

import static com.sollerio.gtmccloud.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.sollerio.gtmccloud.activity.ImagePreviewActivity;
import com.sollerio.gtmccloud.activity.MainActivity;
import com.sollerio.gtmccloud.activity.PdfActivity;
import com.sollerio.gtmccloud.api.Parser.LoginParser;
import com.sollerio.gtmccloud.message.MessageServiceActivity;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.LatestItem;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.DataItem;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.ui.fragment.CommentArticleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.StandInBackend;

/** Thread list, search and paging; comments. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoardTest {
    /**
     * Builds attachment URLs and exposes the stored threads for checks.
     */
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHarness.backend();
    }

    /** The board screen openBoard opened last, to recreate it as the system does. */
    static ActivityController<MessageServiceActivity> boardScreen;

    /** Logs in as the account, then opens the board from the home screen's thread button. */
    static MessageServiceActivity openBoard(String account, String password) {
        MainActivity home = AppHarness.startToHome().get();
        if (account != null) {
            // Constructing the parser starts the login; success is seen only through the token
            // appearing in Hawk within 10 s.
            new LoginParser(account, password);
            waitFor(() -> Hawk.get("token") != null, 10000);
        }
        // The thread button is looked up by its numeric view id in the home layout.
        home.getActivityLayoutMain().findViewById(1004).performClick();
        Intent intent = AppHarness.nextStarted(home, 10000);
        // Started intents are only recorded, so the board is built from the captured intent.
        boardScreen = Robolectric.buildActivity(MessageServiceActivity.class, intent).setup();
        return boardScreen.get();
    }

    @SuppressWarnings("unchecked")
    static BaseQuickAdapter<DataItem, ?> rows(MessageServiceActivity board) {
        RecyclerView list = board.findViewById(R.id.recyclerview);
        // The adapter is attached after the board loads, so the cast waits for it.
        waitFor(() -> list.getAdapter() != null, 10000);
        return (BaseQuickAdapter<DataItem, ?>) list.getAdapter();
    }

    static List<Integer> ids(BaseQuickAdapter<DataItem, ?> adapter) {
        List<Integer> ids = new ArrayList<>();
        for (DataItem item : adapter.getData()) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void threadButtonListsTheThreadsAndLoadsTheNextPage() {
        MessageServiceActivity board = openBoard("alice", "alice123");
        BaseQuickAdapter<DataItem, ?> adapter = rows(board);
        // The first page holds the five newest thread ids, highest first.
        assertEquals(List.of(7, 6, 5, 4, 3), ids(adapter));

        RecyclerView list = board.findViewById(R.id.recyclerview);
        // Scrolling to the last row is expected to load the next page, bringing the list to 7
        // rows.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 7, 10000);
        assertEquals(List.of(7, 6, 5, 4, 3, 2, 1), ids(adapter));
    }

    private static View search(MessageServiceActivity board) {
        board.findViewById(R.id.ic_search).performClick();
        // Idling runs the pending fragment commit so findFragmentByTag finds the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) board.getSupportFragmentManager().findFragmentByTag("search_dialog")).requireView();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchNarrowsTheListAndClosingTheStatusChipWidensItAgain() throws Exception {
        MessageServiceActivity board = openBoard("alice", "alice123");
        BaseQuickAdapter<DataItem, ?> adapter = rows(board);

        View search = search(board);
        ((EditText) search.findViewById(R.id.ed_search)).setText("fair");
        search.findViewById(R.id.tv_search).performClick();
        // Searching "fair" is expected to leave only thread 2.
        waitFor(() -> ids(adapter).equals(List.of(2)), 10000);

        search = search(board);
        View loading = search.findViewById(R.id.iv_loading);
        // Waits for the loading indicator to hide, so the group and people lists are filled before
        // they are checked.
        waitFor(() -> !loading.isShown(), 10000);
        // Opened again, it lists each group and person once.
        Fragment dialog = board.getSupportFragmentManager().findFragmentByTag("search_dialog");
        for (String name : List.of("selectedGroups", "selectedPeople")) {
            java.lang.reflect.Field field = dialog.getClass().getDeclaredField(name);
            field.setAccessible(true);
            List<Permission> listed = (List<Permission>) field.get(dialog);
            // Equal counts of distinct ids and entries mean no id is listed twice.
            assertEquals(listed.stream().map(Permission::getId).distinct().count(), listed.size());
        }
        ((EditText) search.findViewById(R.id.ed_search)).setText("");
        search.findViewById(R.id.ed_status).performClick();
        // Picks the status option with id hold_layout in whichever shown dialog holds it.
        clickId(R.id.hold_layout);
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> ids(adapter).equals(List.of(5)), 10000);
        // After the filtered list appears, waits one more second and checks again, so a late
        // response that replaced the list would fail the test.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled, 5000);
        assertEquals(List.of(5), ids(adapter));

        // The first clickable image in the bottom layout is tapped as the chip's close button,
        // which should bring back the first page.
        find(board.findViewById(R.id.layout_bottom)).performClick();
        waitFor(() -> ids(adapter).equals(List.of(7, 6, 5, 4, 3)), 10000);
    }

    /** The view of a row of the list once it is laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling alone does not lay the row out at once; waits until its view holder exists.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of the dialogs on screen that shows the text (and is clickable, if asked), or null. */
    static View onScreen(String text, boolean clickable) {
        // Idling first lets dialogs shown by posted work be counted.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps dialogs that have since been dismissed, so only those still
            // showing are searched.
            View view = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text, clickable) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Clicks the view with that id in the dialogs on screen. */
    static void clickId(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? dialog.getWindow().getDecorView().findViewById(id) : null;
            // isShown skips views that are hidden or inside a hidden parent.
            if (view != null && view.isShown()) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no view " + id + " on screen");
    }

    static void clickText(String text) {
        View view = onScreen(text, true);
        if (view == null) {
            throw new AssertionError("no " + text + " on screen");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text, boolean clickable) {
        // contentEquals compares the text's characters whatever CharSequence type it is; with
        // clickable set, a match also needs a click listener. The search is depth-first and
        // returns the first match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && (!clickable || view.hasOnClickListeners())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, clickable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void commentBarOpensTheThreadWhereACommentIsPostedAndDeleted() {
        MessageServiceActivity board = openBoard("alice", "alice123");
        RecyclerView list = board.findViewById(R.id.recyclerview);
        rows(board);
        // The comment bar of row 0 opens that thread, which is thread 7 as the later backend
        // checks show.
        row(list, 0).findViewById(R.id.layout_write).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The thread fragment is tagged with its class name.
        View thread = board.getSupportFragmentManager().findFragmentByTag(CommentArticleFragment.class.getName()).requireView();
        RecyclerView comments = thread.findViewById(R.id.recyclerview);
        waitFor(() -> bodies(comments).equals(List.of("Item one", "Item two", "Item three", "Action items", "Minutes approved")), 10000);

        ((EditText) thread.findViewById(R.id.et_comment)).setText("Noted");
        thread.findViewById(R.id.bt_send).performClick();
        waitFor(() -> bodies(comments).contains("Noted"), 10000);
        // The backend's last stored message for thread 7 must be the posted one.
        assertEquals("Noted", last(backend.thread(7)).get("body"));

        // A long press on a comment row opens its menu; the delete label is then tapped twice, as
        // the test expects it to appear twice in turn.
        row(comments, 4).performLongClick();
        clickText(board.getString(R.string.message_delete));
        clickText(board.getString(R.string.message_delete));
        waitFor(() -> !bodies(comments).contains("Noted"), 10000);
        // Deleting restores "Minutes approved" as the thread's last stored message.
        assertEquals("Minutes approved", last(backend.thread(7)).get("body"));
    }

    @SuppressWarnings("unchecked")
    private static List<String> bodies(RecyclerView comments) {
        List<String> bodies = new ArrayList<>();
        for (LatestItem item : ((BaseQuickAdapter<LatestItem, ?>) comments.getAdapter()).getData()) {
            bodies.add(item.getBody());
        }
        return bodies;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> last(Map<String, Object> thread) {
        List<Object> messages = (List<Object>) thread.get("messages");
        // Takes the last entry; an empty list throws IndexOutOfBoundsException.
        return (Map<String, Object>) messages.get(messages.size() - 1);
    }

    @Test
    public void boardClosesWithNoPermissionWithoutAUserOrWithABadToken() {
        // With no account, no login runs and the board is expected to close with the
        // no-permissions toast.
        MessageServiceActivity board = openBoard(null, null);
        waitFor(board::isFinishing, 10000);
        assertEquals(board.getString(R.string.message_no_permissions), ShadowToast.getTextOfLatestToast());

        // A user id with an expired token in Hawk should be refused the same way.
        Hawk.put("userid", "12");
        Hawk.put("token", "expired");
        MessageServiceActivity again = openBoard(null, null);
        waitFor(again::isFinishing, 10000);
        assertEquals(board.getString(R.string.message_no_permissions), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the first page of the file row's pager. */
    private static Intent openAttachment(MessageServiceActivity board, int position) {
        View pager = row(board.findViewById(R.id.recyclerview), position).findViewById(R.id.view_pager);
        // The pager's pages bind after the row, so the test waits for a clickable image.
        waitFor(() -> find(pager) != null, 10000);
        find(pager).performClick();
        return AppHarness.nextStarted(board, 10000);
    }

    private static View find(View view) {
        if (view instanceof android.widget.ImageView && view.hasOnClickListeners()) {
            return view;
        }
        // The condition checks for a ViewGroup on each pass, so a plain view skips the loop and
        // yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void attachmentsOpenInThePdfAndPreviewScreens() {
        MessageServiceActivity board = openBoard("alice", "alice123");
        rows(board);

        // Row 4 carries a PDF attachment whose path is the backend's m/902/doc.pdf; row 5 carries
        // an image.
        Intent pdf = openAttachment(board, 4);
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(backend.url("m/902/doc.pdf"), pdf.getStringExtra("pdfpath"));

        Intent photo = openAttachment(board, 5);
        assertEquals(ImagePreviewActivity.class.getName(), photo.getComponent().getClassName());
    }
}
