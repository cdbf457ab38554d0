package com.sollerio.gtmccloud;

import static com.sollerio.gtmccloud.AppHarness.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.shockwave.pdfium.util.SizeF;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.activity.ImagePreviewActivity;
import com.sollerio.gtmccloud.activity.MainActivity;
import com.sollerio.gtmccloud.activity.MediaPlayerActivity;
import com.sollerio.gtmccloud.activity.PdfActivity;
import com.sollerio.gtmccloud.archive.ArchiveSelectDialog;
import com.sollerio.gtmccloud.databinding.ActivityPdfBinding;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.event.progress.ProgressDownloadSuccessEvent;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.gsy_video.SmartPickVideo;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend;

/**
 * Image preview, PDF viewer, media player and share, each opened from the home screen with the
 * intent an archive row builds (ArchiveAdapter.openFile).
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Builds the file URLs the rows and intents point at.
     */
    private StandInBackend backend;
    /**
     * Context for every intent built here, and the activity whose started intents openPreview
     * reads.
     */
    private MainActivity home;

    @Before
    public void setUp() {
        backend = AppHarness.backend();
        home = AppHarness.startToHome().get();
    }

    /** A remote image row as ArchiveAdapter.computeBoundsBackward hands it to the preview. */
    private UserViewInfo imageRow(long fileId, String file, String name, boolean shared) {
        String url = backend.url("files/" + fileId + "/" + file);
        return new UserViewInfo(new Rect(), fileId, url, url, null, name, shared, false, "");
    }

    private ImagePreviewActivity openPreview(GPreviewBuilder builder) {
        // start() only records the launch from home, because Robolectric does not run started
        // activities, so the test takes that intent (waiting up to 1000 ms) and builds the preview
        // itself.
        builder.setCurrentIndex(0).setSingleFling(true).setType(GPreviewBuilder.IndicatorType.Number).start();
        return Robolectric.buildActivity(ImagePreviewActivity.class, AppHarness.nextStarted(home, 1000)).setup().get();
    }

    /** The intent ArchiveAdapter.openFile builds for a pdf row: "online" (a URL) or downloaded. */
    private Intent pdfIntent(String path) throws Exception {
        Intent intent = new Intent(home, Class.forName(ActivityTag.PdfActivityName));
        intent.putExtra("pdfname", "Price list");
        intent.putExtra("pdfpath", path);
        intent.putExtra("url", backend.url("files/5003/doc.pdf"));
        intent.putExtra("isShare", true);
        intent.putExtra("download_file_id", 5003);
        // A backend URL starting with "http" gives "url"; a local file such as
        // filesDir/attachments/doc.pdf gives "path".
        intent.putExtra("type", path.startsWith("http") ? "url" : "path");
        Bundle bundle = new Bundle();
        // The same id 5003 also goes in as a long in a Bundle, next to the int extra
        // download_file_id.
        bundle.putLong("FileId", 5003L);
        return intent.putExtras(bundle);
    }

    /** The intent ArchiveAdapter.openFile builds for a video row chosen "online". */
    private Intent videoIntent(String url) throws Exception {
        Intent intent = new Intent(home, Class.forName(ActivityTag.PlayActivityName));
        Bundle bundle = new Bundle();
        bundle.putString("FilePath", url);
        bundle.putString("FileName", "Promo video");
        intent.putExtra("isShare", true);
        intent.putExtra("isDescription", false);
        intent.putExtra("description", "");
        intent.putExtra("download_file_id", 5006);
        return intent.putExtras(bundle);
    }

    /** A screen's private field (the screens keep their state to themselves). */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass
        // throws NoSuchFieldException.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        // The cast is unchecked; a wrong T only fails with ClassCastException where the caller
        // uses the value.
        return (T) f.get(owner);
    }

    private static byte[] seed(String name) throws Exception {
        // The relative path resolves against the working directory of the test run.
        return Files.readAllBytes(new File("stubs/backend/seed/files", name).toPath());
    }

    /** Taps row i of the ArchiveSelectDialog on screen (0 link/online, 1 download). */
    private static void choose(int i) {
        // The instanceof check fails the test if some other dialog was the last one created.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ArchiveSelectDialog);
        ((ViewGroup) dialog.findViewById(R.id.content_layout)).getChildAt(i).findViewById(R.id.title).performClick();
    }

    /** The ACTION_SEND intent the activity started (directly or through a chooser). */
    private static Intent sent(Activity activity) {
        // Waits up to 20000 ms for the activity to start something.
        Intent intent = AppHarness.nextStarted(activity, 20000);
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            // A chooser carries the real send intent in EXTRA_INTENT, so both launch styles are
            // checked the same way.
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent;
    }

    private List<Table_Message_File> downloads() {
        // Reads every row of the message-file table; tests take row 0 as the one download they
        // caused.
        return DBManager.getInstance(home).getMessageFileDao().loadAll();
    }

    @Test
    public void imagePreviewSwipesToTheNextImageAndDownloadsItToShare() throws Exception {
        ArrayList<UserViewInfo> rows = new ArrayList<>(List.of(imageRow(5005, "diagram.png", "Diagram", false),
                imageRow(5004, "photo.jpg", "Photo", true)));
        ImagePreviewActivity preview = openPreview(GPreviewBuilder.from(home).setData(rows));
        // The first child of the first page's view is taken as its image; waiting for a drawable
        // makes sure the first image loaded before the swipe.
        ImageView first = (ImageView) ((ViewGroup) preview.getFragments().get(0).requireView()).getChildAt(0);
        waitFor(() -> first.getDrawable() != null, 10000);

        // Index 1 is the "Photo" row, the only one built with shared set to true.
        preview.getViewPager().setCurrentItem(1);
        assertEquals("Photo", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        // string_count formatted with 2 and 2, for page two of two.
        assertEquals(preview.getString(R.string.string_count, 2, 2), ((TextView) preview.findViewById(R.id.ltAddDot)).getText().toString());
        ((LinearLayout) preview.findViewById(R.id.top_right_layout)).getChildAt(0).performClick();
        // Row 1 of the dialog is the download choice.
        choose(1);

        Uri shared = sent(preview).getParcelableExtra(Intent.EXTRA_STREAM);
        Table_Message_File row = downloads().get(0);
        assertEquals(5004, row.getFileId());
        // After the download, entry 1 of the preview's imgUrls holds the same local path the table
        // row records.
        assertEquals(row.getPath(), MediaTest.<List<UserViewInfo>>field(preview, "imgUrls").get(1).getUrl());
        assertArrayEquals(seed("photo.jpg"), Files.readAllBytes(new File(row.getPath()).toPath()));
        // The shared file takes the row's name "Photo" with the .jpg of photo.jpg.
        assertTrue(shared.getPath().endsWith("/Photo.jpg"));
    }

    @Test
    public void remotePdfDownloadsThenShowsItsPagesAtTheirMediaBoxSize() throws Exception {
        // A remote URL, so the intent's type is "url".
        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, pdfIntent(backend.url("files/5003/doc.pdf"))).setup().get();
        ActivityPdfBinding binding = field(pdf, "binding");
        // Waits up to 20 s until both pages are loaded.
        waitFor(() -> binding.pdfLayout.getPdfView().getPageCount() == 2, 20000);

        // Both pages are 200x200 points, shown fitted to the view's width.
        SizeF page = binding.pdfLayout.getPdfView().getPageSize(1);
        // Allows a difference of 1 pixel between the view width and the page width.
        assertEquals(binding.pdfLayout.getPdfView().getWidth(), page.getWidth(), 1);
        assertEquals(page.getWidth(), page.getHeight(), 1);
        // The downloaded copy is looked for under filesDir/attachments by its archive_file_
        // prefix; saved[0] is the first match.
        File[] saved = new File(pdf.getFilesDir(), "attachments").listFiles((dir, name) -> name.startsWith("archive_file_"));
        assertArrayEquals(seed("doc.pdf"), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void sharingALocalPdfCopiesItUnderItsTitle() throws Exception {
        // Writing the seed under filesDir/attachments makes pdfIntent choose type "path".
        File local = new File(home.getFilesDir(), "attachments/doc.pdf");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), seed("doc.pdf"));
        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, pdfIntent(local.getPath())).setup().get();
        ActivityPdfBinding binding = field(pdf, "binding");
        waitFor(() -> binding.pdfLayout.getPdfView().getPageCount() == 2, 20000);

        binding.share.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.file).performClick();

        Uri shared = sent(pdf).getParcelableExtra(Intent.EXTRA_STREAM);
        // Expects a FileProvider URI, with the package name as authority, for a copy named after
        // the pdfname "Price list" plus ".pdf" next to the original.
        assertEquals(FileProvider.getUriForFile(pdf, pdf.getPackageName(), new File(local.getParent(), "Price list.pdf")), shared);
        assertArrayEquals(seed("doc.pdf"), Files.readAllBytes(new File(local.getParent(), "Price list.pdf").toPath()));
    }

    @Test
    public void pdfDownloadThenDeleteRestoresTheRemoteFile() throws Exception {
        String url = backend.url("files/5003/doc.pdf");
        // With isMessageMode set, the test expects the download button to show.
        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, pdfIntent(url).putExtra("isMessageMode", true)).setup().get();
        ActivityPdfBinding binding = field(pdf, "binding");
        assertEquals(View.VISIBLE, binding.download.getVisibility());

        binding.download.performClick();
        // getIsDownload turning true marks the download as done.
        waitFor(() -> binding.getIsDownload(), 20000);
        Table_Message_File row = downloads().get(0);
        assertEquals(5003, row.getFileId());
        assertEquals(row.getPath(), binding.getPath());
        assertArrayEquals(seed("doc.pdf"), Files.readAllBytes(new File(row.getPath()).toPath()));

        // A second tap on the same button deletes the download: the table row and the file go, and
        // the binding's path returns to the URL.
        binding.download.performClick();
        waitFor(() -> !binding.getIsDownload(), 5000);
        assertTrue(downloads().isEmpty());
        assertFalse(new File(row.getPath()).exists());
        assertEquals(url, binding.getPath());
    }

    /** Sees a download's end as the progress dialog does. */
    public static class DownloadEnd {
        /**
         * Written by EventBus on the main thread and polled by waitFor.
         */
        boolean seen;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(ProgressDownloadSuccessEvent event) {
            seen = true;
        }
    }

    @Test
    public void aPdfViewerClosedRightAfterItsDownloadEndsLeavesNothingToRun() throws Exception {
        ActivityController<PdfActivity> pdf = Robolectric.buildActivity(PdfActivity.class,
                pdfIntent(backend.url("files/5003/doc.pdf")).putExtra("isMessageMode", true)).setup();
        DownloadEnd end = new DownloadEnd();
        // Registered on the default bus so it sees the same success event the progress dialog
        // gets.
        EventBus.getDefault().register(end);
        ActivityPdfBinding binding = field(pdf.get(), "binding");
        binding.download.performClick();
        waitFor(() -> end.seen, 20000);
        // The dialog closes 500 ms after the end; the viewer goes first.
        pdf.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After that second, the message-file table is expected to hold no row.
        assertTrue(downloads().isEmpty());
    }

    @Test
    public void videoPlaysFromItsUrlAndPausesWithTheScreen() throws Exception {
        String url = backend.url("files/5006/clip.mp4");
        // ShadowMediaPlayer needs media info for a data source before it can prepare it; here a
        // 1000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<MediaPlayerActivity> player = Robolectric.buildActivity(MediaPlayerActivity.class, videoIntent(url)).setup();
        // GSYVideoManager is a shared singleton, so its state reflects whichever player last
        // started.
        waitFor(() -> GSYVideoManager.instance().isPlaying(), 10000);

        // Pausing the screen is expected to pause playback, and resuming it to restart playback.
        player.pause();
        assertFalse(GSYVideoManager.instance().isPlaying());
        player.resume();
        assertTrue(GSYVideoManager.instance().isPlaying());
    }

    @Test
    public void sharingARemoteVideoOffersItsLink() throws Exception {
        String url = backend.url("files/5006/clip.mp4");
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, videoIntent(url)).setup().get();

        ((SmartPickVideo) player.findViewById(R.id.video_player)).btnShare.performClick();
        // Row 0 of the dialog is the link choice, which sends the URL as EXTRA_TEXT instead of a
        // file.
        choose(0);

        assertEquals(url, sent(player).getStringExtra(Intent.EXTRA_TEXT));
    }
}
