/*
 * Drives the message board screen under Robolectric and checks, against the backend's own thread
 * records, that posting with a file, editing permission, changing status and deleting a thread
 * take effect. Each test opens the board as a user and clicks through fragments and dialogs found
 * by tag. It then polls with waitFor until the rows or the backend show the result, since answers
 * arrive off the main thread. Failures are provoked by storing an expired token or by removing a
 * thread from the backend before the request goes out.
 */
package com.sollerio.gtmccloud;

import static com.sollerio.gtmccloud.AppHarness.waitFor;
import static com.sollerio.gtmccloud.MessageBoardTest.clickId;
import static com.sollerio.gtmccloud.MessageBoardTest.clickText;
import static com.sollerio.gtmccloud.MessageBoardTest.ids;
import static com.sollerio.gtmccloud.MessageBoardTest.openBoard;
import static com.sollerio.gtmccloud.MessageBoardTest.row;
import static com.sollerio.gtmccloud.MessageBoardTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.sollerio.gtmccloud.message.MessageServiceActivity;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.DataItem;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.UploadTask;
import com.sollerio.gtmccloud.message.ui.fragment.PostArticleFragment;
import com.sollerio.gtmccloud.message.ui.fragment.PostArticleSelectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.StandInBackend;

/** Posting a thread with a file, changing its permission and status, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class MessagePostTest {
    /**
     * Fetched again for each test in setUp; tests read it and also edit its thread list directly
     * to set up failure cases.
     */
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHarness.backend();
    }

    /**
     * Idles the main looper first so pending fragment transactions are committed; fragments are
     * looked up by their class name as tag, and requireView throws if the fragment has no view
     * yet.
     */
    private static View screen(MessageServiceActivity board, Class<?> fragment) {
        shadowOf(Looper.getMainLooper()).idle();
        return board.getSupportFragmentManager().findFragmentByTag(fragment.getName()).requireView();
    }

    /** Writes the new thread through the add button up to the permission step. */
    private static View writeThread(MessageServiceActivity board, String subject, boolean withFile) throws Exception {
        // The add button opens the post form.
        board.findViewById(R.id.fab).performClick();
        View post = screen(board, PostArticleFragment.class);
        ((EditText) post.findViewById(R.id.et_subject)).setText(subject);
        ((EditText) post.findViewById(R.id.et_message)).setText("Prices attached");
        if (withFile) {
            // The camera writes the photo where the app asked it to.
            post.findViewById(R.id.bt_add_file).performClick();
            clickId(R.id.camera);
            // The intent the app started for a result, which holds the Uri the app wants the photo
            // written to.
            ShadowActivity.IntentForResult camera = shadowOf(board).getNextStartedActivityForResult();
            Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Writes three bytes under the same last path segment in the attachments folder; the
            // first test later expects a file size of 3 from this.
            Files.write(new File(board.getFilesDir(), "attachments/" + output.getLastPathSegment()).toPath(), new byte[]{1, 2, 3});
            // Result data is null, so the app must find the photo at the output location it chose.
            shadowOf(board).receiveResult(camera.intent, Activity.RESULT_OK, null);
        }
        post.findViewById(R.id.tv_next).performClick();
        View select = screen(board, PostArticleSelectFragment.class);
        TextView publicTitle = select.findViewById(R.id.layout_public).findViewById(R.id.tv_title);
        // The public option's title is filled only once the select screen has loaded, so an empty
        // title means it is not ready yet; gives up after 10000 ms.
        waitFor(() -> publicTitle.length() > 0, 10000);
        // Returns the select screen so the caller submits with a second tv_next click.
        return select;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> firstMessage(long threadId) {
        // The thread's first message is its opening post, whose body the tests compare.
        return (Map<String, Object>) ((List<Object>) backend.thread(threadId).get("messages")).get(0);
    }

    @Test
    public void addButtonPostsAThreadWithAFileThatTopsTheList() throws Exception {
        MessageServiceActivity board = openBoard("alice", "alice123");
        BaseQuickAdapter<DataItem, ?> adapter = rows(board);

        // The second tv_next click, on the select screen, submits the thread.
        writeThread(board, "Price list", true).findViewById(R.id.tv_next).performClick();
        // A new thread must appear at index 0, above the older rows.
        waitFor(() -> "Price list".equals(adapter.getData().get(0).getSubject()), 20000);

        DataItem top = adapter.getData().get(0);
        assertEquals("image/jpeg", top.getMessage().getFiles().get(0).getMimeType());
        assertTrue(top.getMessage().getFiles().get(0).getOriginalName().startsWith("camera_"));
        // Three bytes were written by writeThread, so the stored size is 3.
        assertEquals(3, top.getMessage().getFiles().get(0).getSize());
        // Groups 10 and 20 are stored without the test touching the permission step.
        assertEquals(List.of(10L, 20L), backend.thread(top.getId()).get("groups"));
        assertEquals("Prices attached", firstMessage(top.getId()).get("body"));
        assertEquals(board.getString(R.string.message_post_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadTheServerRefusesIsReportedAndPostsNothing() throws Exception {
        MessageServiceActivity board = openBoard("alice", "alice123");
        rows(board);
        // Counted before posting so the check below ignores the threads that already exist.
        int before = backend.threads().size();
        View select = writeThread(board, "Price list", false);
        // The token is expired only after the form and select screen have loaded, so just the
        // upload is refused.
        Hawk.put("token", "expired");

        select.findViewById(R.id.tv_next).performClick();
        waitFor(() -> board.getString(R.string.message_post_upload_fail).equals(ShadowToast.getTextOfLatestToast()), 20000);
        // The static wait flag of UploadTask is false again after the failure.
        assertFalse(UploadTask.upload_state_wait);
        assertEquals(before, backend.threads().size());
    }

    /** Opens the "more" menu of the row of the list at that position. */
    private static void more(RecyclerView list, int position) {
        // The status badge of the row is also the button that opens its menu; idling lets the menu
        // dialog show.
        row(list, position).findViewById(R.id.state).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editPermissionSendsTheChosenPeopleAndShowsThemWhenOpenedAgain() {
        MessageServiceActivity board = openBoard("bob", "bob123");
        RecyclerView list = board.findViewById(R.id.recyclerview);
        // For bob, row 2 holds thread 5, which the later steps address as backend.thread(5).
        assertEquals(5, ids(rows(board)).get(2).intValue());

        more(list, 2);
        clickId(R.id.edit_layout);
        View dialog = ((DialogFragment) board.getSupportFragmentManager().findFragmentByTag("more_dialog")).requireView();
        View people = dialog.findViewById(R.id.layout_people);
        // The people row only becomes visible once the dialog has loaded the thread's permission.
        waitFor(() -> people.getVisibility() == View.VISIBLE, 10000);
        people.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ((DialogFragment) board.getSupportFragmentManager().findFragmentByTag("select_people_dialog")).requireView();
        // Picks the first person in the picker, whose id the backend then records as 12.
        row(picker.findViewById(R.id.recyclerview), 0).performClick();
        picker.findViewById(R.id.tv_finish).performClick();
        dialog.findViewById(R.id.tv_finish).performClick();
        waitFor(() -> List.of(12L).equals(backend.thread(5).get("recipients")), 10000);
        // Changing people leaves the thread's groups at 10.
        assertEquals(List.of(10L), backend.thread(5).get("groups"));

        // Waits for the first dialog to be removed, else the lookup below could return it instead
        // of the new one.
        waitFor(() -> board.getSupportFragmentManager().findFragmentByTag("more_dialog") == null, 10000);
        more(list, 2);
        clickId(R.id.edit_layout);
        View again = ((DialogFragment) board.getSupportFragmentManager().findFragmentByTag("more_dialog")).requireView();
        TextView chosen = again.findViewById(R.id.layout_people).findViewById(R.id.tv_content);
        // The reopened dialog reads the people back and shows the chosen name.
        waitFor(() -> "Alice".contentEquals(chosen.getText()), 10000);
    }

    @Test
    public void statusMenuChangesTheStatusAndRepaintsTheBadge() {
        MessageServiceActivity board = openBoard("bob", "bob123");
        RecyclerView list = board.findViewById(R.id.recyclerview);
        rows(board);

        more(list, 2);
        clickId(R.id.status_layout);
        clickId(R.id.open_layout);
        // Choosing open stores status id 2 for the thread.
        waitFor(() -> backend.thread(5).get("status_id").equals(2L), 10000);
        // The badge shows entry 1 of message_status for status id 2.
        String open = board.getResources().getStringArray(R.array.message_status)[1];
        waitFor(() -> open.contentEquals(((TextView) row(list, 2).findViewById(R.id.state)).getText()), 10000);
    }

    @Test
    public void statusChangeOfAThreadDeletedMeanwhileFailsAndKeepsTheBadge() {
        MessageServiceActivity board = openBoard("bob", "bob123");
        RecyclerView list = board.findViewById(R.id.recyclerview);
        rows(board);
        // Removed after the list has loaded, so row 2 still shows thread 5 but the request fails.
        backend.threads().remove(backend.thread(5));

        more(list, 2);
        clickId(R.id.status_layout);
        clickId(R.id.open_layout);
        waitFor(() -> MessageBoardTest.onScreen(board.getString(R.string.message_fail), false) != null, 10000);
        // Entry 4 is the badge thread 5 had before the attempt.
        String hold = board.getResources().getStringArray(R.array.message_status)[4];
        assertEquals(hold, ((TextView) row(list, 2).findViewById(R.id.state)).getText().toString());
    }

    @Test
    public void deleteAfterConfirmingRemovesTheThreadAndItsRow() {
        MessageServiceActivity board = openBoard("bob", "bob123");
        RecyclerView list = board.findViewById(R.id.recyclerview);
        BaseQuickAdapter<DataItem, ?> adapter = rows(board);

        more(list, 2);
        clickId(R.id.delete_layout);
        // Confirms in the dialog whose button carries the delete label.
        clickText(board.getString(R.string.message_delete));
        // Thread 5 leaves the rows and the others keep their order: 7, 6, 4, 3.
        waitFor(() -> ids(adapter).equals(List.of(7, 6, 4, 3)), 10000);
        assertNull(backend.thread(5));
        // Six threads remain in the backend, more than the rows bob sees.
        assertTrue(backend.threads().size() == 6);
    }

    @Test
    public void permissionChangeTheServerRefusesSaysSoAndKeepsTheDialogOpen() {
        MessageServiceActivity board = openBoard("bob", "bob123");
        RecyclerView list = board.findViewById(R.id.recyclerview);
        rows(board);

        more(list, 2);
        clickId(R.id.edit_layout);
        // The fragment is kept to check below that it is still added after the failure.
        DialogFragment dialog = (DialogFragment) board.getSupportFragmentManager().findFragmentByTag("more_dialog");
        View people = dialog.requireView().findViewById(R.id.layout_people);
        waitFor(() -> people.getVisibility() == View.VISIBLE, 10000);
        // The token is expired only after the dialog has loaded, so only the save is refused.
        Hawk.put("token", "expired");
        dialog.requireView().findViewById(R.id.tv_finish).performClick();
        waitFor(() -> MessageBoardTest.onScreen(board.getString(R.string.message_fail), false) != null, 10000);
        assertTrue(dialog.isAdded());
        // The dialog's window stays visible as well as added.
        assertEquals(View.VISIBLE, dialog.requireDialog().getWindow().getDecorView().getVisibility());
    }

    @Test
    public void dialogsOfAThreadOutliveTheScreenBeingRecreated() {
        MessageServiceActivity board = openBoard("bob", "bob123");
        rows(board);
        more(board.findViewById(R.id.recyclerview), 2);
        clickId(R.id.edit_layout);
        // The permission dialog comes back for the same thread, with its groups read again.
        board = MessageBoardTest.boardScreen.recreate().get();
        DialogFragment permission = (DialogFragment) board.getSupportFragmentManager().findFragmentByTag("more_dialog");
        TextView groups = permission.requireView().findViewById(R.id.layout_group).findViewById(R.id.tv_content);
        // The restored dialog reloads and shows the thread's group names.
        waitFor(() -> "英文".contentEquals(groups.getText()), 10000);
        // Dismissed so the next menu opens from a fresh state.
        permission.dismiss();

        // A status change or delete goes out once, from the first dialog; the recreated one closes.
        more(board.findViewById(R.id.recyclerview), 2);
        clickId(R.id.status_layout);
        synchronized (backend) { // the answer comes once the screen is recreated
            // The click and the recreation both happen while the backend's monitor is held.
            clickId(R.id.open_layout);
            board = MessageBoardTest.boardScreen.recreate().get();
        }
        waitFor(() -> backend.thread(5).get("status_id").equals(2L), 10000);
        // The status dialog is not brought back after the change is answered.
        assertNull(board.getSupportFragmentManager().findFragmentByTag("status_dialog"));

        more(board.findViewById(R.id.recyclerview), 2);
        clickId(R.id.delete_layout);
        synchronized (backend) {
            clickText(board.getString(R.string.message_delete));
            // The delete button acts after a delay, so 300 ms of looper time runs its click while
            // the lock is still held.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the button's delayed click
            // Still present before recreation, so the later null check shows the recreated dialog
            // closed itself.
            assertNotNull(board.getSupportFragmentManager().findFragmentByTag("delete_dialog"));
            board = MessageBoardTest.boardScreen.recreate().get();
        }
        waitFor(() -> backend.thread(5) == null, 10000);
        assertNull(board.getSupportFragmentManager().findFragmentByTag("delete_dialog"));
        // Seven threads drop to six, so the delete went out once.
        assertEquals(6, backend.threads().size());
    }

    @Test
    public void aMemberGetsTheMenuOnlyOnOwnThreadsAndWithoutEditPermission() {
        MessageServiceActivity board = openBoard("alice", "alice123");
        RecyclerView list = board.findViewById(R.id.recyclerview);
        // alice sees the same five threads, newest first.
        assertEquals(List.of(7, 6, 5, 4, 3), ids(rows(board)));

        // Row 1, thread 6, gets no menu listener on its badge, while row 0 opens one below.
        assertFalse(row(list, 1).findViewById(R.id.state).hasOnClickListeners());
        more(list, 0);
        assertNotNull(MessageBoardTest.onScreen(board.getString(R.string.message_more_status), false));
        // A member's menu has a status entry but no permission entry.
        assertNull(MessageBoardTest.onScreen(board.getString(R.string.message_more_permission), false));
    }
}
