/*
 * Drives the catalog reader end to end under Robolectric against the test backend. Each test gets
 * a fresh backend, goes from home through the archive into the "Brochures" folder, and opens
 * "Catalog 2020" either after downloading it or online. Two shadows let the reader run off-device:
 * one drives the GLSurfaceView renderer on its own thread, the other lets PdfDocument write a text
 * file of page sizes that exports are checked against. Helpers wait on the main looper until the
 * renderer, the loading view or a toast reaches the expected state. Tests then assert on views and
 * on the DAO rows. Indexes given to showsPage are zero-based, while pages typed into the jump
 * dialog are one-based.
 */
package com.sollerio.gtmccloud;

import static com.sollerio.gtmccloud.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.pdf.PdfDocument;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.Database.CatalogEditNote;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.activity.CatalogLoadingActivity;
import com.sollerio.gtmccloud.activity.CatalogReaderActivity;
import com.sollerio.gtmccloud.activity.MainActivity;
import com.sollerio.gtmccloud.archive.ArchiveActivity;
import com.sollerio.gtmccloud.archive.ArchiveAdapter;
import com.sollerio.gtmccloud.widget.catalog.FlipPage.PageFlipView;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogExportProgressDialog;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogJumpPageDialog;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogSaveDataDialog;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogSearchBottomSheet;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogVersionInfosDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backend.StandInBackend;

/** Catalog loading; the reader (pages, hotspots, jump, search, online); pen, notes, versions, export. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CatalogTest.ShadowGLThread.class, CatalogTest.ShadowPdfWriter.class})
public class CatalogTest {
    /**
     * The device's GL thread: Robolectric gives a GLSurfaceView no EGL surface, so its renderer is
     * driven here on a thread of its own, as GLSurfaceView does: the surface is created and sized
     * with the view, and a frame is drawn when one is requested or the view resumes; pausing waits
     * for the frame being drawn.
     */
    @Implements(GLSurfaceView.class)
    public static class ShadowGLThread extends ShadowSurfaceView {
        /**
         * The real view this shadow stands behind; its size decides when frames are drawn.
         */
        @RealObject GLSurfaceView view;
        private GLSurfaceView.Renderer renderer;
        /**
         * One thread, so frames never overlap, and a task submitted by drawn() queues behind any
         * frame already waiting. It is a daemon thread, so it does not keep the JVM alive.
         */
        private final ExecutorService gl = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "GLThread");
            t.setDaemon(true);
            return t;
        });
        /**
         * The size last passed to onSurfaceChanged. A width of 0 means the surface has not been
         * created yet.
         */
        private int width, height;
        /**
         * Written on the main thread and read on the GL thread, hence volatile.
         */
        private volatile boolean paused;

        @Implementation
        protected void setRenderer(GLSurfaceView.Renderer renderer) {
            this.renderer = renderer;
            // Every layout change asks for a frame, and that frame creates or resizes the surface.
            view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> requestRender());
        }

        /**
         * The mode is ignored: frames come only from requestRender, layout changes and onResume.
         */
        @Implementation
        protected void setRenderMode(int mode) {
        }

        /**
         * True from the first request until the queued frame starts.
         */
        private final java.util.concurrent.atomic.AtomicBoolean requested = new java.util.concurrent.atomic.AtomicBoolean();

        /** Requests made before the next frame starts are one request, as on the device. */
        @Implementation
        protected void requestRender() {
            // Only the request that flips the flag queues a frame. Three requests before the GL
            // thread starts give one frame.
            if (!requested.getAndSet(true)) {
                gl.execute(() -> {
                    // Cleared before drawing, so a request that arrives during this frame queues
                    // another one and is not lost.
                    requested.set(false);
                    frame();
                });
            }
        }

        @Implementation
        protected void onPause() {
            // Set before waiting, so any frame still queued behind the current one returns without
            // drawing.
            paused = true;
            drawn();
        }

        /** Waits for the frame being drawn (a device's frame ends long before a user looks). */
        void drawn() {
            try {
                // The thread runs tasks in order, so this empty task finishing means every earlier
                // frame has finished. A failed or interrupted wait becomes an AssertionError.
                gl.submit(() -> { }).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        @Implementation
        protected void onResume() {
            paused = false;
            // Resuming redraws the view, as the device does.
            requestRender();
        }

        private void frame() {
            // No frame while paused, before a renderer is set, or before the view has been laid
            // out with a width.
            if (paused || renderer == null || view.getWidth() == 0) return;
            if (view.getWidth() != width || view.getHeight() != height) {
                // The first frame with a size creates the surface, once. The renderer gets null
                // where a GL object would be.
                if (width == 0) renderer.onSurfaceCreated(null, null);
                width = view.getWidth();
                height = view.getHeight();
                // Each change of size is passed on. Turning 720x1280 into 1280x720 calls this
                // again without creating the surface a second time.
                renderer.onSurfaceChanged(null, width, height);
            }
            renderer.onDrawFrame(null);
        }
    }

    /**
     * Android's PDF writer is native code that Robolectric lacks (a document would stay closed):
     * pages are drawn on Robolectric canvases, and the file written holds a PDF header and a line
     * with the size of each finished page.
     */
    @Implements(PdfDocument.class)
    public static class ShadowPdfWriter {
        /**
         * The document whose finished pages are listed when it is written.
         */
        @RealObject PdfDocument document;

        @Implementation
        protected long nativeCreateDocument() {
            // Any non-zero handle will do; these shadows never read its value.
            return 1;
        }

        @Implementation
        protected static long nativeStartPage(long doc, int w, int h, int l, int t, int r, int b) {
            // Each page's canvas handle comes from Canvas's raster initializer with a zero bitmap
            // handle, so the export code can draw on every page.
            return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster",
                    ReflectionHelpers.ClassParameter.from(long.class, 0L));
        }

        @Implementation
        protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws IOException {
            // Five finished 124x175 pages give the header, five "%page 124x175" lines and "%%EOF";
            // the export test counts those lines.
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            for (PdfDocument.PageInfo page : document.getPages()) {
                pdf.append("%page ").append(page.getPageWidth()).append('x').append(page.getPageHeight()).append('\n');
            }
            out.write(pdf.append("%%EOF\n").toString().getBytes(StandardCharsets.US_ASCII));
        }
    }

    // Replaced before every test by setUp.
    private StandInBackend backend;
    // Set by brochures(). row() and tap() read it, so they work only after brochures() has run.
    private ArchiveActivity archive;

    @Before
    public void setUp() {
        // AppHarness.backend resets the app's static state and points it at new seed data, so no
        // test sees another's downloads, versions or notes.
        backend = AppHarness.backend();
    }

    // Advances the main looper's clock and runs what falls due, without waiting in real time.
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private ArchiveAdapter.ViewHolder row(String name) {
        RecyclerView list = archive.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArchiveAdapter.ViewHolder h = (ArchiveAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // Only rows currently laid out are searched. The json entry with the same name is
            // skipped, so "Catalog 2020" finds the zip row; null means no such row is bound yet.
            if (h.tablefile != null && name.equals(h.tablefile.getName()) && !"json".equals(h.tablefile.getFile_extension())) return h;
        }
        return null;
    }

    /** Taps a row as a user does: the card's click guard lets one tap through every 800 ms. */
    private void tap(String name) throws InterruptedException {
        // Real time must pass, not just looper time: 900 ms is past the 800 ms window since any
        // earlier tap.
        Thread.sleep(900);
        row(name).cardView.performClick();
        // Runs the work the click posted.
        idle(500);
    }

    /** Home → archive button → folder "Brochures", which lists the catalog row. */
    private void brochures() throws InterruptedException {
        MainActivity home = AppHarness.startToHome().get();
        // 1002 is the view id the home screen gives the archive button.
        home.findViewById(1002).performClick();
        // Robolectric does not launch started activities; the archive is built from the intent the
        // home screen started.
        archive = Robolectric.buildActivity(ArchiveActivity.class, AppHarness.nextStarted(home, 10000)).setup().get();
        waitFor(() -> row("Brochures") != null, 20000);
        tap("Brochures");
        // The folder's contents load asynchronously.
        waitFor(() -> row("Catalog 2020") != null, 20000);
    }

    /** Downloads the catalog from its row (which unpacks it and stores its page list). */
    private void download() {
        row("Catalog 2020").download.performClick();
        // The page list is stored once the file is unpacked; null or empty means the download is
        // still running.
        waitFor(() -> row("Catalog 2020").tablefile.getUnzipFilesJsonString() != null
                && !row("Catalog 2020").tablefile.getUnzipFilesJsonString().isEmpty(), 30000);
    }

    /** The screen a row's tap started, once its first page is drawn. */
    private static ActivityController<CatalogReaderActivity> reader(Intent intent) {
        // A row that holds the page list opens the reader directly, not the loading screen.
        assertEquals(CatalogReaderActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CatalogReaderActivity> reader = Robolectric.buildActivity(CatalogReaderActivity.class, intent).setup();
        // The first page counts as drawn once the loading view is gone.
        waitFor(() -> loaded(reader.get()), 20000);
        return reader;
    }

    private CatalogReaderActivity openDownloaded() throws InterruptedException {
        brochures();
        download();
        tap("Catalog 2020");
        // Because the row is downloaded, the tap starts the reader with no choice dialog.
        return reader(AppHarness.nextStarted(archive, 10000)).get();
    }

    /** Not downloaded: the row offers "read online" first, which reads the json sibling. */
    private ActivityController<CatalogReaderActivity> openOnline() throws InterruptedException {
        brochures();
        tap("Catalog 2020");
        // A row that is not downloaded shows a choice dialog; its first entry is "read online".
        Dialog choose = ShadowDialog.getLatestDialog();
        ((ViewGroup) choose.findViewById(R.id.content_layout)).getChildAt(0).findViewById(R.id.title).performClick();
        Intent intent = AppHarness.nextStarted(archive, 10000);
        assertEquals(5001L, intent.getLongExtra("FileId", -1));
        // The reader keeps the catalog's own id, 5001, but is given the url of file 5002's json.
        assertEquals(backend.url("files/5002/catalog.json"), intent.getStringExtra("url"));
        return reader(intent);
    }

    private static boolean loaded(CatalogReaderActivity reader) {
        // Only GONE counts as loaded; INVISIBLE does not.
        return reader.findViewById(R.id.loading_view).getVisibility() == View.GONE;
    }

    private static PageFlipView flip(CatalogReaderActivity reader) {
        // The page-flip view is the first child of the reader's main layout.
        return (PageFlipView) ((ViewGroup) reader.findViewById(R.id.CatalogReader_layout_main)).getChildAt(0);
    }

    /**
     * Waits until the renderer shows page (its own index) and the page's layers are back: the
     * loading view is hidden while the frame is still drawn, and the layers are filled 100 ms
     * after the frame ends.
     */
    private static void showsPage(CatalogReaderActivity reader, int page) {
        // getPageNo is zero-based; both the page and the hidden loading view must hold in the same
        // check.
        waitFor(() -> flip(reader).getPageRender().getPageNo() == page && loaded(reader), 10000);
        ((ShadowGLThread) Shadow.extract(flip(reader))).drawn();
        // 300 ms covers the 100 ms delay before the layers are filled.
        idle(300);
    }

    private static <T extends View> T popup(CatalogReaderActivity reader, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(reader.getWindow().getDecorView(), type, found);
        // Returns the last match in depth-first order, which is the popup added most recently, or
        // null if there is none.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // Checks the view itself, then its children depth-first, so nested matches come after
        // their parents.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    private static void touch(View v, int action, float x, float y) {
        // Every event has downTime 0 and meta state 0. It goes straight to the view's
        // dispatchTouchEvent, in that view's coordinates, and is returned to the pool afterwards.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void jump(CatalogReaderActivity reader, String page) {
        reader.findViewById(R.id.menu_jump_page_btn).performClick();
        CatalogJumpPageDialog dialog = popup(reader, CatalogJumpPageDialog.class);
        ((EditText) dialog.findViewById(R.id.name_et)).setText(page);
        dialog.findViewById(R.id.ok).performClick();
    }

    /** Pen mode, then a stroke across the page layer. */
    private static void stroke(CatalogReaderActivity reader, int layer) {
        // The draw button toggles pen mode: the first click turns it on and the last turns it off.
        // The stroke runs from (20,20) through (60,40) to (100,80) in the layer's own coordinates.
        reader.findViewById(R.id.menu_draw_btn).performClick();
        View page = reader.findViewById(layer);
        touch(page, MotionEvent.ACTION_DOWN, 20, 20);
        touch(page, MotionEvent.ACTION_MOVE, 60, 40);
        touch(page, MotionEvent.ACTION_UP, 100, 80);
        reader.findViewById(R.id.menu_draw_btn).performClick();
    }

    /** Saves the edits; the first save asks for the version's name. */
    private static void saveAs(CatalogReaderActivity reader, String name) {
        // Cleared so the wait below sees this save's toast, not one left over from an earlier
        // action.
        ShadowToast.reset();
        reader.findViewById(R.id.menu_save_btn).performClick();
        CatalogSaveDataDialog dialog = popup(reader, CatalogSaveDataDialog.class);
        ((EditText) dialog.findViewById(R.id.name_et)).setText(name);
        dialog.findViewById(R.id.ok).performClick();
        // The "Saved" toast marks the end of the save.
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** Opens the version dialog: its list of saved versions. */
    private static ListView versions(CatalogReaderActivity reader) {
        reader.findViewById(R.id.menu_select_version_btn).performClick();
        // Gives the dialog time to fill its list.
        idle(500);
        List<ListView> lists = new ArrayList<>();
        collect(popup(reader, CatalogVersionInfosDialog.class), ListView.class, lists);
        // The version list is the first ListView found in the dialog.
        return lists.get(0);
    }

    /** How many strokes a drawing layer draws. */
    private static int strokes(View layer) {
        int[] n = {0};
        // The canvas counts each drawPath call as one and draws nothing, so a 10x10 bitmap is
        // enough whatever the layer's size.
        layer.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                n[0]++;
            }
        });
        return n[0];
    }

    private static List<EditText> noteFields(CatalogReaderActivity reader) {
        List<EditText> fields = new ArrayList<>();
        collect(reader.findViewById(R.id.note_left_page), EditText.class, fields);
        // Hidden fields are dropped, so only notes shown on the left page remain.
        fields.removeIf(f -> !f.isShown());
        return fields;
    }

    private static DBManager db() {
        // AppHarness cleared the singleton, so this is the current run's database.
        return DBManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void secondRowOfADownloadedCatalogOpensThroughTheLoadingScreen() throws Exception {
        // The same catalog listed twice: downloading one row marks the other downloaded too, but
        // only the first row keeps the unpacked page list.
        backend.addArchiveRow(1002, 120, 101, "book", "Catalog 2020 copy", 5001, "catalog.zip");
        brochures();
        download();
        // The download marks the copy downloaded as well, but the copy has no page list, so its
        // tap must go through the loading screen.
        tap("Catalog 2020 copy");

        Intent intent = AppHarness.nextStarted(archive, 10000);
        assertEquals(CatalogLoadingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5001L, intent.getLongExtra("FileId", -1));
        CatalogLoadingActivity loading = Robolectric.buildActivity(CatalogLoadingActivity.class, intent).setup().get();
        // The loading screen starts the reader and then finishes itself.
        CatalogReaderActivity reader = reader(AppHarness.nextStarted(loading, 10000)).get();

        assertTrue(loading.isFinishing());
        assertEquals(5, flip(reader).getPageRender().getPageCount());
        // Pages come from the folder unpacked for file 5001, which both rows share.
        assertTrue(flip(reader).getPageImagePath(0).endsWith("/archive_file5001_content/001.jpg"));
    }

    @Test
    public void downloadedCatalogOpensFromItsRowAndGoesToPagesByHotspotFlipJumpAndSearch() throws Exception {
        CatalogReaderActivity reader = openDownloaded();
        // In portrait the reader shows one page at a time.
        assertTrue(flip(reader).isSinglePage());
        showsPage(reader, 0);

        // Page 1's "page" hotspot (toPage 5), tapped where its overlay is drawn.
        View hotspot = ((ViewGroup) reader.findViewById(R.id.dynamic_left_page)).getChildAt(0);
        ViewGroup main = reader.findViewById(R.id.CatalogReader_layout_main);
        int[] at = new int[2], origin = new int[2];
        hotspot.getLocationInWindow(at);
        main.getLocationInWindow(origin);
        // The hotspot's window position minus the main layout's, moved 5 px inside. A hotspot at
        // (40,300) under a layout at (0,100) gives (45,205).
        float x = at[0] - origin[0] + 5, y = at[1] - origin[1] + 5;
        touch(main, MotionEvent.ACTION_DOWN, x, y);
        touch(main, MotionEvent.ACTION_UP, x, y);
        // toPage 5 shows index 4.
        showsPage(reader, 4);

        // A swipe to the right turns back one page.
        touch(main, MotionEvent.ACTION_DOWN, 60, 200);
        touch(main, MotionEvent.ACTION_MOVE, 150, 200);
        touch(main, MotionEvent.ACTION_MOVE, 250, 200);
        // The finger moves 190 px to the right, from 60 to 250, over three events.
        touch(main, MotionEvent.ACTION_UP, 250, 200);
        showsPage(reader, 3);

        jump(reader, "2");
        showsPage(reader, 1);
        // The seek bar's progress is the same zero-based index.
        assertEquals(1, ((android.widget.SeekBar) reader.findViewById(R.id.page_bar)).getProgress());

        reader.findViewById(R.id.menu_search_btn).performClick();
        CatalogSearchBottomSheet search = popup(reader, CatalogSearchBottomSheet.class);
        ((EditText) search.findViewById(R.id.et_keyword)).setText("wheel");
        // Results follow the typed text; idling lets them bind.
        idle(300);
        RecyclerView hits = search.findViewById(R.id.recyclerView);
        assertEquals(1, hits.getChildCount());
        // The single hit is labelled as page 4; tapping it shows index 3.
        assertEquals("第4頁", ((TextView) hits.getChildAt(0).findViewById(R.id.tv_page)).getText().toString());
        hits.getChildAt(0).performClick();
        showsPage(reader, 3);
    }

    @Test
    public void searchInACatalogWithoutHotspotDataOpensWithNoRows() throws Exception {
        // The zip holds one page image and nothing else, and it replaces the catalog's zip on the
        // backend before the download.
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(zip)) {
            z.putNextEntry(new java.util.zip.ZipEntry("001.jpg"));
            z.write(Files.readAllBytes(new File("stubs/backend/seed/files/p001.jpg").toPath()));
        }
        backend.putFile("files/5001/catalog.zip", zip.toByteArray());
        CatalogReaderActivity reader = openDownloaded();
        reader.findViewById(R.id.menu_search_btn).performClick();
        CatalogSearchBottomSheet search = popup(reader, CatalogSearchBottomSheet.class);
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recyclerView)).getChildCount());
        // With no hits, the empty-state text is shown in place of rows.
        assertTrue(search.findViewById(R.id.tv_empty).isShown());
    }

    @Test
    public void catalogReadOnlineShowsTheServersPagesAndItsVersionsCannotBeExported() throws Exception {
        CatalogReaderActivity reader = openOnline().get();
        assertEquals(5, flip(reader).getPageRender().getPageCount());
        // Online pages are the backend's media urls, not local files.
        assertEquals(backend.url("media/p001.jpg"), flip(reader).getPageImagePath(0));
        showsPage(reader, 0);
        // The first page has one hotspot overlay.
        assertEquals(1, ((ViewGroup) reader.findViewById(R.id.dynamic_left_page)).getChildCount());

        stroke(reader, R.id.draw_left_page);
        saveAs(reader, "Online");
        versions(reader).getChildAt(0).findViewById(R.id.export).performClick();
        idle(300);

        // An online version cannot be exported: the toast asks the user to download the catalog
        // first, and no progress dialog opens.
        assertEquals("請先下載型錄才能匯出", ShadowToast.getTextOfLatestToast());
        assertNull(popup(reader, CatalogExportProgressDialog.class));
    }

    @Test
    public void strokeAndNoteSavedAsAVersionAreBackWhenTheCatalogIsOpenedAgain() throws Exception {
        CatalogReaderActivity reader = openDownloaded();
        showsPage(reader, 0);
        stroke(reader, R.id.draw_left_page);
        reader.findViewById(R.id.menu_note_keyboard_btn).performClick();
        touch(reader.findViewById(R.id.note_left_page), MotionEvent.ACTION_DOWN, 150, 200);
        noteFields(reader).get(0).setText("check the seats");
        saveAs(reader, "Spring visit");

        // The save wrote a version, a pen row on page index 0 and the note.
        assertEquals("Spring visit", db().getCatalogEditVersionDao().loadAll().get(0).getName());
        assertEquals(0, db().getCatalogEditPenDao().loadAll().get(0).getPageNum());
        assertEquals("check the seats", db().getCatalogEditNoteDao().loadAll().get(0).getText());

        reader.finish();
        tap("Catalog 2020");
        CatalogReaderActivity again = reader(AppHarness.nextStarted(archive, 10000)).get();
        showsPage(again, 0);
        // A reopened catalog shows no strokes until a version is picked.
        assertEquals(0, strokes(again.findViewById(R.id.draw_left_page)));
        ListView versions = versions(again);
        assertEquals(1, versions.getCount());
        // Picking the version reloads the page; the wait and idle let the layers fill.
        versions.performItemClick(versions.getChildAt(0), 0, 0);
        waitFor(() -> loaded(again), 10000);
        idle(300);

        assertEquals(1, strokes(again.findViewById(R.id.draw_left_page)));
        assertEquals("check the seats", noteFields(again).get(0).getText().toString());
    }

    @Test
    public void versionIsRenamedExportedAndDeletedWhileItsNotesStay() throws Exception {
        CatalogReaderActivity reader = openDownloaded();
        showsPage(reader, 0);
        stroke(reader, R.id.draw_left_page);
        reader.findViewById(R.id.menu_note_keyboard_btn).performClick();
        touch(reader.findViewById(R.id.note_left_page), MotionEvent.ACTION_DOWN, 150, 200);
        noteFields(reader).get(0).setText("ask for prices");
        saveAs(reader, "First");

        ListView versions = versions(reader);
        versions.getChildAt(0).findViewById(R.id.edit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name_et)).setText("Spring/2020");
        // The name contains a slash; the export file below uses an underscore in its place:
        // "Spring/2020" becomes Spring_2020.pdf.
        rename.findViewById(R.id.ok).performClick();
        idle(100);
        assertEquals("Spring/2020", db().getCatalogEditVersionDao().loadAll().get(0).getName());
        assertEquals("Spring/2020", ((TextView) versions.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // Export: every page, with the version's strokes and notes, into a PDF that can be shared.
        versions.getChildAt(0).findViewById(R.id.export).performClick();
        // The share button appears once the export has finished.
        waitFor(() -> popup(reader, CatalogExportProgressDialog.class).findViewById(R.id.share).isShown(), 20000);
        popup(reader, CatalogExportProgressDialog.class).findViewById(R.id.share).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT.
        Intent share = AppHarness.nextStarted(reader, 5000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        File pdf = new File(reader.getFilesDir(), "catalog_export/Spring_2020.pdf");
        // The PDF in the app's files/catalog_export folder is shared as a content uri under the
        // app's authority.
        assertEquals("content://com.sollerio.gtmccloud/files/catalog_export/Spring_2020.pdf",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        String written = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII);
        // Splitting on the line leaves one more piece than there are matches: 5 means all five
        // pages were written at 124x175.
        assertEquals(5, written.split("%page 124x175").length - 1);

        // Deleting the version in use takes its strokes with it and clears the page; its notes stay.
        versions.getChildAt(0).findViewById(R.id.delete).performClick();
        // Confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle(300);
        assertTrue(db().getCatalogEditVersionDao().loadAll().isEmpty());
        assertTrue(db().getCatalogEditPenDao().loadAll().isEmpty());
        List<CatalogEditNote> notes = db().getCatalogEditNoteDao().loadAll();
        assertEquals("ask for prices", notes.get(0).getText());
        assertEquals(0, strokes(reader.findViewById(R.id.draw_left_page)));
        // The version's notes leave the page, even though their rows stay in the database.
        assertTrue(noteFields(reader).isEmpty());
        ShadowToast.reset();
        reader.findViewById(R.id.menu_save_btn).performClick();
        // With the version gone, there is nothing left to save.
        assertEquals("There are no changes to save.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void landscapeShowsSpreadsWithTheCoverAloneAndPortraitSinglePages() throws Exception {
        ActivityController<CatalogReaderActivity> controller = openOnline();
        CatalogReaderActivity reader = controller.get();
        jump(reader, "3");
        // In portrait, "3" shows index 2, which is p003.
        showsPage(reader, 2);
        assertEquals(backend.url("media/p003.jpg"), flip(reader).getPageImagePath(2));

        // The screen turns: this reader handles orientation itself.
        RuntimeEnvironment.setQualifiers("+land");
        // The new configuration starts from the activity's current one, so only orientation and dp
        // sizes change. The controller delivers it without recreating the reader.
        Configuration turned = new Configuration(ReflectionHelpers.<Configuration>getField(reader, "mCurrentConfig"));
        Configuration land = RuntimeEnvironment.getApplication().getResources().getConfiguration();
        turned.orientation = land.orientation;
        turned.screenWidthDp = land.screenWidthDp;
        turned.screenHeightDp = land.screenHeightDp;
        controller.configurationChange(turned);
        // Landscape switches the renderer to spreads.
        waitFor(() -> !flip(reader).isSinglePage(), 10000);

        // Spreads are (cover alone), (2, 3), (4, 5): page 3 and page 2 both show the spread (2, 3).
        showsPage(reader, 2);
        // In spreads, index 0 is the blank beside the cover and index i holds page i. Page 3
        // therefore shows the spread at index 2, whose left side is p002.
        assertEquals(backend.url("media/p002.jpg"), flip(reader).getPageImagePath(2));
        assertEquals(backend.url("media/p003.jpg"), flip(reader).getPageImagePath(3));
        jump(reader, "2");
        // Page 2 is in the same spread, so the index stays 2.
        showsPage(reader, 2);
        jump(reader, "1");
        showsPage(reader, 0);
        // The cover's blank side has an empty path.
        assertEquals("", flip(reader).getPageImagePath(0));
        assertEquals(backend.url("media/p001.jpg"), flip(reader).getPageImagePath(1));
        jump(reader, "5");
        // "5" shows the spread (4, 5) at index 4, with page 5 on the right.
        showsPage(reader, 4);

        // A stroke on the right-hand page belongs to page 5.
        stroke(reader, R.id.draw_right_page);
        saveAs(reader, "Spread");
        // The right-hand layer's stroke is saved with page index 4, which is page 5.
        assertEquals(4, db().getCatalogEditPenDao().loadAll().get(0).getPageNum());
    }
}
