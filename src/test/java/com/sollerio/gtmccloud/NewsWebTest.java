/*
 * Robolectric tests that walk from the home screen into the news list, the news content and the
 * web screen, and check what each shows against the backend from AppHarness. Each test starts home
 * through AppHarness, taps a numbered home button and reads the intent it starts with
 * AppHarness.nextStarted. The test then builds the target activity itself with open, since
 * Robolectric records started activities rather than launching them. Asynchronous loading is
 * handled with waitFor and a timeout before each assertion. Views are found by id, by row
 * position, or by type through findView.
 */
package com.sollerio.gtmccloud;

import static com.sollerio.gtmccloud.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.activity.MainActivity;
import com.sollerio.gtmccloud.activity.MediaPlayerActivity;
import com.sollerio.gtmccloud.activity.NewsActivity;
import com.sollerio.gtmccloud.activity.NewsContentActivity;
import com.sollerio.gtmccloud.databinding.FragmentAgentwebBinding;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.webview.WebAgentActivity;
import com.sollerio.gtmccloud.widget.gsy_video.SmartPickVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend;

/** News list, news content and web pages, each from the home screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class NewsWebTest {
    /**
     * Set before every test; its url(...) gives the full addresses that the tests compare with
     * intent extras and loaded pages.
     */
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHarness.backend();
    }

    /** Taps a home button (its press animation runs first) and returns the intent it starts. */
    static Intent tapButton(MainActivity home, int buttonId) {
        // The id is looked up only inside the home layout, not the whole window; tests pass ids
        // such as 1001, 1003 and 2003.
        ImageView button = home.getActivityLayoutMain().findViewById(buttonId);
        // Waits up to 10 seconds for the button's image to be set before tapping it.
        waitFor(() -> button.getDrawable() != null, 10000);
        button.performClick();
        // The press animation runs before the button starts anything, so the intent is polled for
        // up to 10 seconds rather than read right after the click.
        return AppHarness.nextStarted(home, 10000);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails here if the intent targets a different class, before any activity is built from
        // it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() drives the new activity through create, start, resume and visible, so its views
        // exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only the attached child views, in child order, not the adapter's items, so callers
        // first wait for the expected child count.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_news_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void newsButtonListsTheUnitsNewsAndARowOpensItsContent() {
        MainActivity home = AppHarness.startToHome().get();
        // Button 1003 is the first unit's news button; the intent it starts carries the language
        // "en".
        Intent intent = tapButton(home, 1003);
        assertEquals("en", intent.getStringExtra("lang"));

        NewsActivity news = open(NewsActivity.class, intent);
        RecyclerView list = news.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3, 10000);
        assertEquals(List.of("Spring catalog released", "Trade fair", "Withdrawn notice"), rowTitles(list));

        // Row index 1 is "Trade fair", so the content intent must carry its id "2" and its title.
        list.getChildAt(1).performClick();
        Intent content = AppHarness.nextStarted(news, 5000);
        assertEquals(NewsContentActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("2", content.getStringExtra("id"));
        assertEquals("Trade fair", content.getStringExtra("title_notification"));
    }

    @Test
    public void twUnitListsItsOwnNewsAndTheSpinnerFiltersByType() {
        MainActivity home = AppHarness.startToHome().get();
        // The unit switch in the drawer (its row 2 is the second unit).
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
        home.getMainTextUnit().dispatchTouchEvent(up);
        RecyclerView drawer = home.findViewById(R.id.list);
        // Waits until the drawer is shown and the row at adapter position 2 has a bound view
        // holder, so the lookup below cannot return null.
        waitFor(() -> drawer.isShown() && drawer.findViewHolderForAdapterPosition(2) != null, 10000);
        drawer.findViewHolderForAdapterPosition(2).itemView.dispatchTouchEvent(up);
        // Switching units rebuilds the home buttons; this waits up to 30 seconds for the second
        // unit's button 2003 to appear.
        waitFor(() -> home.getActivityLayoutMain().findViewById(2003) != null, 30000);

        NewsActivity news = open(NewsActivity.class, tapButton(home, 2003));
        RecyclerView list = news.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2, 10000);
        assertEquals(List.of("春季型錄上架", "展覽資訊"), rowTitles(list));

        news.findViewById(R.id.type_spinner).performClick();
        // The spinner shows its choices in a popup window; findView searches that window's content
        // for its ListView.
        ListView menu = findView(shadowOf(news.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        waitFor(() -> menu.getChildCount() == 3, 5000);
        // Picks position 2 of the three entries, which filters the list down to the one matching
        // row and shows "活動" as the spinner text.
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        waitFor(() -> list.getChildCount() == 1, 5000);
        assertEquals(List.of("展覽資訊"), rowTitles(list));
        assertEquals("活動", ((TextView) news.findViewById(R.id.type_spinner)).getText().toString());
    }

    /** The English unit's news content screen for the list's row at index, opened from home. */
    private static NewsContentActivity openNewsRow(int index) {
        // Every call starts from a new home screen and the English unit's news button.
        NewsActivity news = open(NewsActivity.class, tapButton(AppHarness.startToHome().get(), 1003));
        RecyclerView list = news.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3, 10000);
        list.getChildAt(index).performClick();
        return open(NewsContentActivity.class, AppHarness.nextStarted(news, 5000));
    }

    @Test
    public void newsContentShowsTextImageAndVideoRowsAndTheVideoGoesFullScreen() {
        NewsContentActivity content = openNewsRow(0);
        RecyclerView rows = content.findViewById(R.id.recyclerview);
        // The first row has three content rows, which are asserted in order as text, image and
        // video.
        waitFor(() -> rows.getChildCount() == 3, 10000);

        assertEquals("Spring catalog released", ((TextView) content.findViewById(R.id.title_name)).getText().toString());
        assertEquals("The spring catalog is out.", ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertNotNull(rows.getChildAt(1).findViewById(R.id.image));
        SmartPickVideo player = rows.getChildAt(2).findViewById(R.id.video_player);
        // Inside news content, the video player's download button is kept invisible.
        assertEquals(View.INVISIBLE, player.btnDownload.getVisibility());
        player.getFullscreenButton().performClick();
        Intent play = AppHarness.nextStarted(content, 5000);
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The full screen button hands the clip's backend address to MediaPlayerActivity as
        // "FilePath".
        assertEquals(backend.url("media/clip.mp4"), play.getStringExtra("FilePath"));
    }

    @Test
    public void newsItemWithoutContentShowsTheEmptyState() {
        // Row 2 has no content, so a view tagged "news_empty" is added inside recycle_layout and
        // the recycler view is hidden.
        NewsContentActivity content = openNewsRow(2);
        waitFor(() -> content.findViewById(R.id.recycle_layout).findViewWithTag("news_empty") != null, 10000);
        assertEquals(View.GONE, content.findViewById(R.id.recyclerview).getVisibility());
        assertEquals("Withdrawn notice", ((TextView) content.findViewById(R.id.title_name)).getText().toString());
    }

    @Test
    public void urlButtonOpensTheWebScreenOnTheBackendsPage() {
        MainActivity home = AppHarness.startToHome().get();
        Intent intent = tapButton(home, 1001);
        WebAgentActivity web = open(WebAgentActivity.class, intent);

        // The page has no id lookup, so the first WebView in the window's tree is used; its shadow
        // reports the last loaded URL.
        WebView page = findView(web.getWindow().getDecorView(), WebView.class);
        assertEquals(backend.url("media/hello.html"), shadowOf(page).getLastLoadedUrl());
        assertEquals("Website", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void officeFileInFileModeDownloadsTheFileThroughTheViewerUrlSharesAndDeletesIt() {
        // As the archive opens a not yet downloaded office file (ArchiveAdapter.openFile).
        String file = backend.url("files/5007/memo.docx"), mime = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        // The viewer URL wraps the file address in its http form; the extra keys, including
        // "mine", are used as they stand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebAgentActivity.class)
                .putExtra("url", "http://docs.google.com/gview?embedded=true&url=" + file)
                .putExtra("title", "Memo").putExtra("description", "").putExtra("isFileMode", true)
                .putExtra("download_file_id", 5007).putExtra("isMessageMode", false)
                .putExtra("mine", mime).putExtra("isShare", true);
        WebAgentActivity web = open(WebAgentActivity.class, intent);
        // The binding's isDownload flag tells whether the file is on the device.
        FragmentAgentwebBinding binding = DataBindingUtil.findBinding(web.findViewById(R.id.linearLayout));
        Table_Message_FileDao files = DBManager.getInstance(web).getMessageFileDao();

        web.findViewById(R.id.download).performClick();
        // Both the flag and the single database row must appear, within 20 seconds.
        waitFor(() -> binding.getIsDownload() && files.count() == 1, 20000);
        Table_Message_File saved = files.loadAll().get(0);
        assertEquals(5007, saved.getFileId());
        assertTrue(saved.getPath().endsWith("/attachments/memo.docx"));
        // The saved file must have the same size as the seed file, whose path is relative to the
        // test's working directory.
        assertEquals(new File("stubs/backend/seed/files/memo.docx").length(), new File(saved.getPath()).length());
        web.findViewById(R.id.share).performClick();
        // Once the file is downloaded, share starts an ACTION_SEND with the file's type and a
        // stream, taken straight from the activity's started intents.
        Intent share = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(mime, share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // A second click on download with the file present deletes it: the flag clears, the row
        // goes and the file is removed.
        web.findViewById(R.id.download).performClick();
        assertFalse(binding.getIsDownload());
        assertEquals(0, files.count());
        assertFalse(new File(saved.getPath()).exists());

        // The message board's https form, shared before it is downloaded: the file is downloaded,
        // then sent with its own type.
        WebAgentActivity board = open(WebAgentActivity.class, intent.putExtra("url", "https://docs.google.com/gview?embedded=true&url=" + file));
        board.findViewById(R.id.share).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content_layout)).getChildAt(1).findViewById(R.id.title).performClick();
        // The started intent wraps the real send intent in EXTRA_INTENT, as a chooser does, and
        // that inner intent must carry the file's own type.
        assertEquals(mime, ((Intent) AppHarness.nextStarted(board, 20000).getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void downloadOfflineOrOfAMissingFileRecordsNothing() {
        // No title, type or share extras are given; only file mode, the URL, the file id and
        // message mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebAgentActivity.class).putExtra("isFileMode", true)
                .putExtra("url", backend.url("files/5007/gone.docx")).putExtra("download_file_id", 5007).putExtra("isMessageMode", false);
        WebAgentActivity web = open(WebAgentActivity.class, intent);
        FragmentAgentwebBinding binding = DataBindingUtil.findBinding(web.findViewById(R.id.linearLayout));
        Table_Message_FileDao files = DBManager.getInstance(web).getMessageFileDao();
        ConnectivityManager network = web.getSystemService(ConnectivityManager.class);
        // Kept so that the online state can be restored after the offline attempt.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app see the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        web.findViewById(R.id.download).performClick();
        // Runs the posted main thread work so that the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(web.getString(R.string.Message_please_connect_to_internet), ShadowToast.getTextOfLatestToast());
        long settled = System.currentTimeMillis() + 2000;
        // Lets 2 seconds of wall time pass before the next click; the 5 second limit is longer, so
        // the wait ends on the condition.
        waitFor(() -> System.currentTimeMillis() > settled, 5000);

        // Online, the file the server does not have.
        shadowOf(network).setActiveNetworkInfo(online);
        web.findViewById(R.id.download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The download is finished once its "progress_dialog" fragment is gone; only then are the
        // flag and the table checked.
        waitFor(() -> web.getSupportFragmentManager().findFragmentByTag("progress_dialog") == null, 20000);
        assertFalse(binding.getIsDownload());
        assertEquals(0, files.count());
    }

    /** The first view of the given type in view's tree. */
    static <T extends View> T findView(View view, Class<T> type) {
        // The given view is checked before its children, so the search is depth first and may
        // return the root itself.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Children are searched in index order and the first match wins; null comes back when
            // no view in the tree has the type.
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
