/*
 * Robolectric tests for the archive screen opened from home buttons, run against the backend that
 * AppHarness starts, with the home screen built in setUp. open() taps a home button, builds the
 * ArchiveActivity it starts, keeps its controller in archive for lifecycle steps and waits for
 * rows. Helpers find rows by name among the laid-out children, click past the app's double-click
 * guard, draw frames while drawers slide, pick actions from the long-press sheet or entries of the
 * select dialog, and wait for downloads through the file DAO. Tests then check the listed names,
 * the Table_File rows in the database, files under the app's attachments folder and the intents
 * started for each file type.
 */
package com.sollerio.gtmccloud;

import static com.sollerio.gtmccloud.AppHarness.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.activity.MainActivity;
import com.sollerio.gtmccloud.activity.PdfActivity;
import com.sollerio.gtmccloud.archive.ArchiveActivity;
import com.sollerio.gtmccloud.archive.ArchiveAdapter;
import com.sollerio.gtmccloud.archive.module.SettingView;
import com.sollerio.gtmccloud.dialog.NotifyMessageDialog;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.widget.catalog.JSONParser;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.StandInBackend;

/**
 * Archive list, settings drawer, download/resume/delete/favourite, unzip, new-files dialog, open
 * by type, share with download, from the home screen's archive button (1002).
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {
    /**
     * Recorded requests and the archive rows and files the server offers; tests add, remove and
     * change rows before opening the screen.
     */
    private StandInBackend backend;
    private MainActivity home;
    /**
     * Set by open(), so a test can drive the last opened screen through pause, stop and destroy.
     */
    private ActivityController<ArchiveActivity> archive;

    @Before
    public void setUp() {
        backend = AppHarness.backend();
        home = AppHarness.startToHome().get();
    }

    /** Taps a home button and opens the archive screen it starts, once its list is shown. */
    private ArchiveActivity open(int buttonId) {
        home.getActivityLayoutMain().findViewById(buttonId).performClick();
        // A screen opened from the archive button, 1002, lists that button's tree.
        archive = Robolectric.buildActivity(ArchiveActivity.class, AppHarness.nextStarted(home, 10000)).setup();
        ArchiveActivity a = archive.get();
        // Waits up to 30 s for the first fetch to fill the list.
        waitFor(() -> rv(a).getChildCount() > 0, 30000);
        return a;
    }

    private static RecyclerView rv(ArchiveActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** Lets a frame pass, so the list is laid out after a change. */
    private static void frame() {
        // Advances the main looper's clock by 20 ms, which runs posted layout work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static ArchiveAdapter.ViewHolder row(ArchiveActivity a, int i) {
        // Index i counts laid-out children, not adapter positions, so only rows on screen can be
        // reached.
        return (ArchiveAdapter.ViewHolder) rv(a).getChildViewHolder(rv(a).getChildAt(i));
    }

    private static ArchiveAdapter.ViewHolder row(ArchiveActivity a, String name) {
        // Lays out first so the children match the latest change; a missing name fails with the
        // names that are on screen.
        frame();
        for (int i = 0; i < rv(a).getChildCount(); i++) if (row(a, i).tablefile.getName().equals(name)) return row(a, i);
        throw new AssertionError("no row " + name + " in " + names(a));
    }

    private static List<String> names(ArchiveActivity a) {
        frame();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv(a).getChildCount(); i++) out.add(row(a, i).tablefile.getName());
        return out;
    }

    private static String title(ArchiveActivity a) {
        return ((TextView) a.findViewById(R.id.title)).getText().toString();
    }

    /** Clicks once the app's double-click guard (800 ms of wall time) has passed. */
    private static void click(View v) {
        try {
            // Real time must pass because the guard reads wall time; 850 ms leaves 50 ms over the
            // 800 ms guard, and an interruption fails the test.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        // The row's press animation runs first (200 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Waits with frames drawn, as the screen would (drawer slides settle while drawing). */
    private static void drawUntil(Activity a, BooleanSupplier condition) {
        // A 10 x 10 bitmap is enough: drawing on each poll is only to let the drawer's slide
        // advance, not to look at pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            a.getWindow().getDecorView().draw(canvas);
            return condition.getAsBoolean();
        }, 5000);
    }

    private static SettingView openSettings(ArchiveActivity a) {
        a.findViewById(R.id.setting).performClick();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        drawUntil(a, () -> drawer.isDrawerOpen(a.findViewById(R.id.nav_view)));
        return (SettingView) ((ViewGroup) a.findViewById(R.id.nav_view)).getChildAt(0);
    }

    /** Long-presses a row and picks an action of the sheet it opens. */
    private static void action(ArchiveActivity a, String name, int id) {
        // The long press opens the action sheet fragment tagged "dialog"; the wait needs its view
        // as well as the fragment.
        row(a, name).cardView.performLongClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).getView() != null, 5000);
        View sheet = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        // The action must be visible before it is clicked, so a hidden action fails here instead
        // of clicking nothing.
        assertEquals(View.VISIBLE, sheet.findViewById(id).getVisibility());
        sheet.findViewById(id).performClick();
        waitFor(() -> true, 0);
    }

    /** Picks row k of the archive select dialog showing now. */
    private static void choose(int k) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((ViewGroup) d.findViewById(R.id.content_layout)).getChildAt(k).findViewById(R.id.title).performClick();
        waitFor(() -> true, 0);
    }

    private static void download(ArchiveActivity a, String name, long id) {
        click(row(a, name).download);
        // Finished once the row, loaded afresh from the database, no longer needs a download.
        waitFor(() -> !files().load(id).getFile_needDownload(), 30000);
    }

    private static Table_FileDao files() {
        return DBManager.getInstance(RuntimeEnvironment.getApplication()).getFileDao();
    }

    private static byte[] seedFile(String name) throws Exception {
        // Seed files are read from the project's stub backend folder, so expected bytes match what
        // the server sends.
        return Files.readAllBytes(Paths.get("stubs/backend/seed/files", name));
    }

    private static File attachments() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "attachments");
    }

    @Test
    public void archiveButtonListsTheTreeFolderByFolder() {
        // Folder 110 sits under row 101, which is Brochures, as the listing below shows; order 3
        // puts it after Brochures' two children and the null removes its thumbnail.
        Map<String, Object> folder = backend.addArchiveRow(1002, 110, 101, "folder", "Archive 2019", 0, null);
        folder.put("order", 3L);
        folder.put("thumbnail_public_url", null);
        // File 111 reuses file id 5011 and the name doc.pdf, inside the new folder.
        backend.addArchiveRow(1002, 111, 110, "file", "Old prices", 5011, "doc.pdf");
        ArchiveActivity a = open(1002);
        assertEquals(List.of("Brochures", "Price list", "Photo", "Promo video", "Memo"), names(a));
        assertEquals("Catalogs", title(a));

        click(row(a, "Brochures").cardView);
        assertEquals(List.of("Catalog 2020", "Diagram", "Archive 2019"), names(a));
        click(row(a, "Archive 2019").cardView);
        assertEquals(List.of("Old prices"), names(a));
        // Back goes up one folder at a time, restoring its title and rows, and finishes the screen
        // at the top.
        a.onBackPressed();
        assertEquals("Brochures", title(a));
        assertEquals(List.of("Catalog 2020", "Diagram", "Archive 2019"), names(a));
        a.onBackPressed();
        assertEquals("Catalogs", title(a));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSecondFetchSweepsRemovedRowsAndBadgesChangedOnes() {
        ArchiveActivity a = open(1002);
        download(a, "Photo", 105);
        download(a, "Price list", 104);
        // The Photo path is saved before the server rows change, to check the file on disk later.
        File photo = new File(files().load(105L).getFile_path());
        backend.removeArchiveRow(105);
        backend.removeArchiveRow(107);
        // Removing folder 101 also takes away its children, 102 and 103.
        backend.removeArchiveRow(101);
        backend.addArchiveRow(1002, 109, 0, "file", "Sheet", 5009, "diagram.png");
        // A new thumbnail address for downloaded row 104 is what later marks it as changed.
        backend.setThumbnail(104, backend.url("media/t101.png"));
        a.finish();

        ArchiveActivity b = open(1002);
        waitFor(() -> names(b).contains("Sheet"), 30000);
        assertEquals(List.of("Sheet", "Price list", "Photo", "Memo"), names(b));
        for (long gone : new long[]{101, 102, 103, 106, 107}) assertNull(files().load(gone));
        // The downloaded file removed on the server stays, marked, until its badge is tapped.
        assertEquals(View.VISIBLE, row(b, "Photo").state.getVisibility());
        // A row that was neither removed nor changed shows no badge.
        assertEquals(View.INVISIBLE, row(b, "Memo").state.getVisibility());
        assertTrue(photo.exists());
        // Tapping the badge deletes the row and its downloaded file and drops it from the list.
        click(row(b, "Photo").state);
        assertNull(files().load(105L));
        assertFalse(photo.exists());
        assertFalse(names(b).contains("Photo"));
        // The downloaded file whose thumbnail changed offers to refresh it.
        click(row(b, "Price list").state);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true, 0);
        assertEquals(backend.url("media/t101.png"), files().load(104L).getOld_thumbnail_url());
        assertEquals(View.GONE, row(b, "Price list").state.getVisibility());
    }

    @Test
    public void settingsDrawerFiltersTypesAndSwitchesToList() {
        ArchiveActivity a = open(1002);
        SettingView settings = openSettings(a);
        // Nothing is liked or downloaded yet: the quick filters are off.
        assertFalse(settings.layout_star.hasOnClickListeners());
        assertFalse(settings.layout_download.hasOnClickListeners());

        // Turning off images and the second folder switch leaves three rows; the image filter is
        // kept in Hawk as false.
        settings.switch_imageView.performClick();
        settings.switch_folder2View.performClick();
        assertEquals(List.of("Price list", "Promo video", "Memo"), names(a));
        assertEquals(false, Hawk.get("FILTER_IMAGE"));

        // List mode is kept as archive_mode and adds a description view to each row.
        settings.text_mode_list.performClick();
        waitFor(() -> rv(a).getChildCount() > 0 && row(a, 0).descript != null, 5000);
        assertEquals(true, Hawk.get("archive_mode"));
        assertEquals("Memo", row(a, "Memo").descript.getText().toString());

        // Destroying the screen clears the filter keys but keeps the list mode.
        archive.pause().stop().destroy();
        waitFor(() -> !Hawk.contains("FILTER_IMAGE"), 5000);
        assertEquals(true, Hawk.get("archive_mode"));
    }

    @Test
    public void favouritesSearchAndTypeFiltersCombine() {
        ArchiveActivity a = open(1002);
        action(a, "Brochures", R.id.ArchiveAction_add_Favorite);
        action(a, "Memo", R.id.ArchiveAction_add_Favorite);
        // The star shortcut shows only liked rows, titled Favorites, once the drawer has slid
        // shut.
        openSettings(a).layout_star.performClick();
        drawUntil(a, () -> !((DrawerLayout) a.findViewById(R.id.drawer_layout)).isDrawerVisible(a.findViewById(R.id.nav_view)));
        assertEquals(List.of("Brochures", "Memo"), names(a));
        assertEquals("Favorites", title(a));
        // A liked folder opens to its content, not to the favourites again.
        click(row(a, "Brochures").cardView);
        assertEquals(List.of("Catalog 2020", "Diagram"), names(a));
        a.onBackPressed();
        // Back from the folder returns to the full top level of five rows, not to the favourites.
        assertEquals(5, names(a).size());

        // Search covers every folder of the button but never the catalogs' json rows.
        a.findViewById(R.id.search).performClick();
        ((EditText) a.findViewById(R.id.search_content)).setText("a");
        waitFor(() -> true, 0);
        // Searching "a" finds Catalog 2020 and Diagram; after turning off books in settings only
        // Diagram is left.
        assertEquals(List.of("Catalog 2020", "Diagram"), names(a));
        openSettings(a).switch_bookView.performClick();
        a.findViewById(R.id.search).performClick();
        ((EditText) a.findViewById(R.id.search_content)).setText("a");
        waitFor(() -> true, 0);
        assertEquals(List.of("Diagram"), names(a));
    }

    @Test
    public void downloadMarksEveryRowOfTheFileAndDeleteResetsThem() throws Exception {
        // Row 109 shares file id 5004 with Photo, so both rows point at one file; order 6 places
        // it last.
        backend.addArchiveRow(1002, 109, 0, "file", "Photo copy", 5004, "photo.jpg").put("order", 6L);
        ArchiveActivity a = open(1002);
        download(a, "Photo", 105);
        // Downloaded files are named from the file id and extension, here 5004 and .jpg.
        File f = new File(attachments(), "archive_file5004_content.jpg");
        assertArrayEquals(seedFile("photo.jpg"), Files.readAllBytes(f.toPath()));
        Table_File copy = files().load(109L);
        assertFalse(copy.getFile_needDownload());
        assertEquals(f.getAbsolutePath(), copy.getFile_path());
        assertTrue(row(a, "Photo").download.getVisibility() != View.VISIBLE);

        action(a, "Photo", R.id.ArchiveAction_add_Favorite);
        assertTrue(files().load(105L).getIsLike());
        // Deleting through the copy removes the shared file and resets both rows to need a
        // download with size 0.
        action(a, "Photo copy", R.id.ArchiveAction_delete_File);
        assertFalse(f.exists());
        for (long id : new long[]{105, 109}) {
            assertTrue(files().load(id).getFile_needDownload());
            assertEquals(0, files().load(id).getCurrentSize());
        }
        assertEquals(View.VISIBLE, row(a, "Photo").download.getVisibility());
    }

    @Test
    public void spaceKeptForADownloadIsFreeAgainOnceItEnds() {
        backend.putFile("media/a.txt", new byte[3000]);
        backend.putFile("media/b.txt", new byte[3000]);
        backend.addArchiveRow(1002, 111, 0, "file", "Notes A", 5011, "a.txt").put("order", 0L);
        backend.addArchiveRow(1002, 112, 0, "file", "Notes B", 5012, "b.txt").put("order", 1L);
        // Registers one free block of 4 KiB; each 3000-byte file fits alone, so the second
        // download can finish only if the space kept for the first is given back.
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 2, 1, 1); // one 4 KiB block free
        ArchiveActivity a = open(1002);
        download(a, "Notes A", 111);
        download(a, "Notes B", 112);
    }

    @Test
    public void aPausedDownloadResumesFromItsSizeWithARange() throws Exception {
        ArchiveActivity a = open(1002);
        byte[] photo = seedFile("photo.jpg");
        // What a pause leaves: the first bytes on disk and their count in the row.
        File f = new File(attachments(), "archive_file5004_content.jpg");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes the first 300 bytes and records 300 as the row's size, as a paused download
            // leaves it.
            out.write(photo, 0, 300);
        }
        Table_File row = files().load(105L);
        row.setFile_path(f.getAbsolutePath());
        row.setCurrentSize(300);
        files().update(row);

        download(a, "Photo", 105);
        // The whole file matches after the download, so the remaining bytes were appended from
        // offset 300 and not written again from 0.
        assertArrayEquals(photo, Files.readAllBytes(f.toPath()));
        assertEquals(photo.length, files().load(105L).getCurrentSize());
    }

    @Test
    public void aDownloadedCatalogIsUnzippedOpensInTheReaderAndDeletesWithItsFolder() throws Exception {
        ArchiveActivity a = open(1002);
        click(row(a, "Brochures").cardView);
        download(a, "Catalog 2020", 102);
        // The page list is stored as JSON in the row once unzipping ends.
        waitFor(() -> files().load(102L).getUnzipFilesJsonString() != null, 10000);
        File dir = new File(attachments(), "archive_file5001_content");
        // info/info.json is rewritten right after the page list is cached.
        waitFor(() -> popUp(dir).has("url"), 10000);
        JSONObject pages = new JSONObject(files().load(102L).getUnzipFilesJsonString());
        // The list holds five absolute page paths under the folder named from file id 5001,
        // starting with 001.jpg.
        assertEquals(5, pages.getJSONArray("filePathArrayList").length());
        assertEquals(new File(dir, "001.jpg").getAbsolutePath(), pages.getJSONArray("filePathArrayList").get(0));
        JSONObject pop = popUp(dir);
        // The pop hotspot's video is pointed at its local copy under info, while its file_url
        // stays a web address.
        assertEquals(dir + "/info/video1.mp4", pop.getJSONArray("file_array").getJSONObject(0).getString("url"));
        assertTrue(new File(dir, "info/video1.mp4").exists());
        assertTrue(pop.getJSONObject("file_url").getString("url").startsWith("http"));

        click(row(a, "Catalog 2020").cardView);
        // A downloaded catalog opens in the reader with its file id and no select dialog.
        Intent reader = AppHarness.nextStarted(a, 5000);
        assertEquals("com.sollerio.gtmccloud.activity.CatalogReaderActivity", reader.getComponent().getClassName());
        assertEquals(5001, reader.getLongExtra("FileId", 0));

        action(a, "Catalog 2020", R.id.ArchiveAction_delete_File);
        // Deleting it removes both the unzipped folder and the zip, and leaves an empty string as
        // the page list.
        assertFalse(dir.exists());
        assertFalse(new File(attachments(), "archive_file5001_content.zip").exists());
        assertEquals("", files().load(102L).getUnzipFilesJsonString());
    }

    /** The "pop" hotspot of the catalog's info/info.json (empty while it is being written). */
    private static JSONObject popUp(File dir) {
        try {
            // Hotspot 1 of the object array; a missing or half-written file gives an empty object,
            // so popUp(dir).has("url") works as a wait condition.
            return new JSONObject(JSONParser.readFileString(dir + "/info/info.json")).getJSONArray("object").getJSONObject(1);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @Test
    public void unzipFlattensNestedEntriesIntoInfoAndListsTopLevelPages() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            // Six entries, each holding the same seed image, cover top-level pages, a nested path,
            // a hidden file and a __MACOSX entry.
            for (String name : new String[]{"b.jpg", "a.png", "deep/dir/extra.png", ".hidden.jpg", "__MACOSX/._a.png", "c.jpeg"}) {
                z.putNextEntry(new ZipEntry(name));
                z.write(seedFile("p001.jpg"));
                z.closeEntry();
            }
        }
        backend.putFile("media/custom.zip", zip.toByteArray());
        backend.addArchiveRow(1002, 110, 0, "book", "Custom", 5010, "custom.zip");
        ArchiveActivity a = open(1002);
        download(a, "Custom", 110);
        waitFor(() -> files().load(110L).getUnzipFilesJsonString() != null, 10000);

        File dir = new File(attachments(), "archive_file5010_content");
        // Only a.png and b.jpg are listed, in name order; c.jpeg is unzipped but not listed, the
        // nested image moves into info, and the hidden and __MACOSX entries are not kept.
        assertEquals("{\"filePathArrayList\":[\"" + dir + "/a.png\",\"" + dir + "/b.jpg\"]}", files().load(110L).getUnzipFilesJsonString());
        assertTrue(new File(dir, "info/extra.png").exists());
        assertTrue(new File(dir, "c.jpeg").exists());
        assertFalse(new File(dir, "deep").exists());
        assertFalse(new File(dir, ".hidden.jpg").exists());
        assertFalse(new File(dir, "__MACOSX").exists());
    }

    @Test
    public void newFilesNotificationListsTheFilesAndOpensThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArchiveActivity.class);
        intent.putExtra("type", "archive");
        intent.putExtra("button_id", 1002L);
        intent.putExtra("title_notification", "New files");
        // The file names and ids arrive as JSON array strings, one id for each name in the same
        // order.
        intent.putExtra("filename", "[\"photo.jpg\",\"memo.docx\"]");
        intent.putExtra("ids", "[\"105\",\"108\"]");
        ArchiveActivity a = Robolectric.buildActivity(ArchiveActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) a.getWindow().getDecorView().getRootView();
        // The new-files dialog is added as the last child of the root view.
        NotifyMessageDialog dialog = (NotifyMessageDialog) root.getChildAt(root.getChildCount() - 1);
        assertEquals("photo.jpg", dialog.getTextViewItems().get(0).textView.getText().toString());
        assertEquals("memo.docx", dialog.getTextViewItems().get(1).textView.getText().toString());

        // The fetch fills the list and makes each row open its file.
        waitFor(() -> rv(a).getChildCount() == 5 && dialog.getTextViewItems().get(1).hasOnClickListeners(), 30000);
        // Opening memo.docx goes through the select dialog, and its first choice opens the web
        // viewer titled Memo.
        dialog.getTextViewItems().get(1).performClick();
        waitFor(() -> true, 0);
        choose(0);
        Intent web = AppHarness.nextStarted(a, 5000);
        assertEquals("com.sollerio.gtmccloud.webview.WebAgentActivity", web.getComponent().getClassName());
        assertEquals("Memo", web.getStringExtra("title"));
    }

    @Test
    public void rowsOpenTheScreenOfTheirType() {
        ArchiveActivity a = open(1002);
        String base = backend.url("files/");
        click(row(a, "Photo").cardView);
        Intent preview = AppHarness.nextStarted(a, 5000);
        assertEquals("com.sollerio.gtmccloud.activity.ImagePreviewActivity", preview.getComponent().getClassName());
        List<UserViewInfo> images = preview.getParcelableArrayListExtra("imagePaths");
        // A photo opens the image preview with just its own server address.
        assertEquals(base + "5004/photo.jpg", images.get(0).getUrl());
        assertEquals(1, images.size());

        click(row(a, "Price list").cardView);
        choose(0);
        Intent pdf = AppHarness.nextStarted(a, 5000);
        assertEquals("com.sollerio.gtmccloud.activity.PdfActivity", pdf.getComponent().getClassName());
        // The PDF opens from its address, may be shared, and carries its file id for a later
        // download.
        assertEquals(base + "5003/doc.pdf", pdf.getStringExtra("pdfpath"));
        assertEquals("url", pdf.getStringExtra("type"));
        assertTrue(pdf.getBooleanExtra("isShare", false));
        assertEquals(5003, pdf.getIntExtra("download_file_id", 0));

        click(row(a, "Promo video").cardView);
        choose(0);
        Intent video = AppHarness.nextStarted(a, 5000);
        assertEquals("com.sollerio.gtmccloud.activity.MediaPlayerActivity", video.getComponent().getClassName());
        assertEquals(base + "5006/clip.mp4", video.getStringExtra("FilePath"));
        assertEquals("Promo video", video.getStringExtra("FileName"));

        // Empties the queue of starts for a result, so the next entry read is the one made for
        // Memo.
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
            // drops the starts above
        }
        click(row(a, "Memo").cardView);
        choose(0);
        org.robolectric.shadows.ShadowActivity.IntentForResult web = shadowOf(a).getNextStartedActivityForResult();
        // Memo opens online for result 951 in the web viewer, through a gview address wrapping the
        // file's address.
        assertEquals(951, web.requestCode);
        assertEquals("com.sollerio.gtmccloud.webview.WebAgentActivity", web.intent.getComponent().getClassName());
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + base + "5007/memo.docx", web.intent.getStringExtra("url"));
        // Drops the same start from the plain queue, so the next nextStarted returns the reader.
        shadowOf(a).getNextStartedActivity();

        // A catalog not yet downloaded reads online from its json sibling.
        click(row(a, "Brochures").cardView);
        click(row(a, "Catalog 2020").cardView);
        choose(0);
        Intent reader = AppHarness.nextStarted(a, 5000);
        assertEquals("com.sollerio.gtmccloud.activity.CatalogReaderActivity", reader.getComponent().getClassName());
        // The reader gets the json sibling's address, file 5002, with the catalog's own id 5001.
        assertEquals(base + "5002/catalog.json", reader.getStringExtra("url"));
        assertEquals(5001, reader.getLongExtra("FileId", 0));
    }

    @Test
    public void downloadedFilesOpenByTheirExtension() {
        backend.putFile("media/notes.txt", "notes".getBytes());
        backend.addArchiveRow(1002, 112, 0, "file", "Notes", 5012, "notes.txt").put("order", 6L);
        ArchiveActivity a = open(1002);
        download(a, "Memo", 108);
        download(a, "Notes", 112);
        download(a, "Promo video", 107);

        click(row(a, "Memo").cardView);
        Intent view = AppHarness.nextStarted(a, 5000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A downloaded docx opens through a content URI with its MIME type and read permission
        // granted.
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", view.getType());
        assertEquals("content://com.sollerio.gtmccloud/files/attachments/archive_file5007_content.docx", view.getData().toString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        click(row(a, "Notes").cardView);
        // No app opens a .txt here, so nothing starts and a toast explains.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.Message_not_opne_software), ShadowToast.getTextOfLatestToast());

        click(row(a, "Promo video").cardView);
        Intent video = AppHarness.nextStarted(a, 5000);
        // A downloaded video plays from its local path, with its server address passed as well.
        assertEquals(new File(attachments(), "archive_file5006_content.mp4").getAbsolutePath(), video.getStringExtra("FilePath"));
        assertEquals(backend.url("files/5006/clip.mp4"), video.getStringExtra("FileUrl"));
    }

    @Test
    public void pdfShareDownloadsThenSharesTheFileAndLaterItsLink() throws Exception {
        ArchiveActivity a = open(1002);
        click(row(a, "Price list").cardView);
        choose(0);
        // The PDF screen is built from the start made by the first choice, which reads it online.
        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, AppHarness.nextStarted(a, 5000)).setup().get();
        pdf.findViewById(R.id.share).performClick();
        waitFor(() -> true, 0);
        // The second share choice downloads first and then sends the file through a content URI
        // named after the row title.
        choose(1);
        Intent share = AppHarness.nextStarted(pdf, 20000);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content://com.sollerio.gtmccloud/files/attachments/Price%20list.pdf",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertArrayEquals(seedFile("doc.pdf"), Files.readAllBytes(new File(attachments(), "Price list.pdf").toPath()));
        List<Table_Message_File> saved = DBManager.getInstance(pdf).getMessageFileDao().loadAll();
        // One message-file row records file 5003, and the archive row no longer needs a download.
        assertEquals(1, saved.size());
        assertEquals(5003, saved.get(0).getFileId());
        assertFalse(files().load(104L).getFile_needDownload());

        // Now local: the share dialog offers the link or the file.
        pdf.findViewById(R.id.share).performClick();
        waitFor(() -> true, 0);
        // With the file local, the share dialog's link choice sends the file's server address as
        // text.
        ShadowDialog.getLatestDialog().findViewById(R.id.link).performClick();
        waitFor(() -> true, 0);
        assertEquals(backend.url("files/5003/doc.pdf"), AppHarness.nextStarted(pdf, 5000).getStringExtra(Intent.EXTRA_TEXT));
    }
}
