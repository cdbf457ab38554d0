/*
 * Turns one catalogue version into a shareable PDF. The constructor derives the file name and
 * shows a CatalogExportProgressDialog. It then starts a thread running writePdf, which draws each
 * page image with that version's pen paths (drawPath) and notes (drawNote) and reports progress to
 * the dialog. Back on the UI thread, the result decides between deleting the file and finishing
 * the dialog. The volatile cancelled flag is the only state shared between the dialog's cancel
 * button and the worker loop.
 */
package com.sollerio.gtmccloud.widget.catalog.Helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.sollerio.gtmccloud.Database.CatalogEditNote;
import com.sollerio.gtmccloud.Database.CatalogEditNoteDao;
import com.sollerio.gtmccloud.Database.CatalogEditPen;
import com.sollerio.gtmccloud.Database.CatalogEditPenDao;
import com.sollerio.gtmccloud.Database.CatalogEditVersion;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.activity.CatalogReaderActivity;
import com.sollerio.gtmccloud.widget.catalog.DataObject.CatalogViewConfig;
import com.sollerio.gtmccloud.widget.catalog.DataObject.InfoBean;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NoteItem;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogExportProgressDialog;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Exports one saved version of a downloaded catalogue as a PDF, one page per page image with the
 * version's pen strokes and notes drawn over it, into files/catalog_export/<version name>.pdf.
 * The constructor does all the work: it shows the progress popup, writes the PDF on a worker
 * thread, and on success turns the popup into a share prompt (FileProvider, authority = package
 * name). Strokes and notes are stored in drawing-canvas pixels (CatalogViewConfig smallW x smallH),
 * so each page is scaled from that size to its image size.
 */
public class CatalogExportHelper {
    private static final String TAG = "CatalogExportHelper";

    private final CatalogReaderActivity activity;
    private final ArrayList<String> imagePaths;
    private final CatalogEditVersion version;
    private final File pdfFile;
    private final CatalogExportProgressDialog dialog;
    /**
     * Written on the UI thread by onCancel and read by the worker between pages; volatile makes
     * the write visible to the worker thread.
     */
    private volatile boolean cancelled = false;

    /** infoBean is taken for the caller's signature; hotspots are not part of the export. */
    public CatalogExportHelper(CatalogReaderActivity activity, ArrayList<String> imagePaths,
            InfoBean infoBean, CatalogEditVersion version) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.version = version;
        // Version names default to "yyyy/MM/dd HH:mm", so path characters are replaced.
        String name = TextUtils.isEmpty(version.getName()) ? String.valueOf(version.getId()) : version.getName();
        // Each of \ / : * ? " < > | becomes an underscore, so a name like "a/b:c" gives
        // "a_b_c.pdf".
        String fileName = name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".pdf";
        File dir = new File(activity.getFilesDir(), "catalog_export");
        // mkdirs does nothing when the folder already exists; an earlier export with the same name
        // is overwritten when the new PDF is written.
        dir.mkdirs();
        pdfFile = new File(dir, fileName);

        dialog = new CatalogExportProgressDialog(activity, fileName);
        dialog.setOnExportProgressListener(new CatalogExportProgressDialog.OnExportProgressListener() {
            @Override
            public void onShare() {
                dialog.close();
                share();
            }

            @Override
            public void onCancel() {
                // The worker only checks the flag between pages, so the page in progress still
                // completes; the document is then dropped and the file deleted on the UI thread.
                cancelled = true;
                dialog.close();
            }
        });
        // Outside taps and the back key are disabled, so the popup ends only through its own
        // cancel or share buttons or the failure path below.
        new XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog)
                .show();

        new Thread(() -> {
            boolean ok = writePdf();
            // The outcome is handled on the UI thread because it touches the dialog and shows a
            // Toast.
            activity.runOnUiThread(() -> {
                // A cancelled export is deleted silently, since onCancel already closed the
                // dialog; a failed one also closes the dialog and shows the failure toast.
                // Deleting a file that was never written just returns false.
                if (cancelled || !ok) {
                    pdfFile.delete();
                    if (!cancelled) {
                        dialog.close();
                        Toast.makeText(activity, R.string.catalog_export_failed, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.finish();
                }
            });
        }).start();
    }

    private boolean writePdf() {
        CatalogViewConfig config = activity.getCatalogViewConfig();
        // Without the drawing-canvas size the strokes cannot be scaled, so the export fails before
        // any page is rendered.
        if (config == null || config.smallW <= 0 || config.smallH <= 0) return false;
        CatalogEditPenDao penDao = DBManager.getInstance(activity).getCatalogEditPenDao();
        CatalogEditNoteDao noteDao = DBManager.getInstance(activity).getCatalogEditNoteDao();
        PdfDocument document = new PdfDocument();
        try {
            // The list index i is also the page number used in the pen and note queries; the PDF
            // page number is i + 1.
            for (int i = 0; i < imagePaths.size() && !cancelled; i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(imagePaths.get(i));
                // An unreadable image is left out of the PDF, and its progress step is skipped;
                // the next page's report jumps past it.
                if (bitmap == null) continue;
                PdfDocument.Page page = document.startPage(
                        new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), i + 1).create());
                Canvas canvas = page.getCanvas();
                canvas.drawBitmap(bitmap, 0, 0, null);
                // Example: a 2000x1500 image over a 1000x750 drawing canvas scales by 2 on both
                // axes, so a stroke point at (100, 50) lands at (200, 100). The scale comes after
                // drawBitmap, so the image itself is drawn at its own size.
                canvas.scale((float) bitmap.getWidth() / config.smallW, (float) bitmap.getHeight() / config.smallH);
                // The image is already drawn on the page, so it is recycled here to keep at most
                // one decoded page image in memory.
                bitmap.recycle();

                List<CatalogEditPen> pens = penDao.queryBuilder().where(
                        CatalogEditPenDao.Properties.VersionId.eq(version.getId()),
                        CatalogEditPenDao.Properties.PageNum.eq(i)).list();
                for (CatalogEditPen pen : pens) {
                    drawPath(canvas, pen.toSerializablePath());
                }
                // Notes are read back by page index, as the reader does.
                List<CatalogEditNote> notes = noteDao.queryBuilder().where(
                        CatalogEditNoteDao.Properties.VersionId.eq(version.getId()),
                        CatalogEditNoteDao.Properties.ImagePosition.eq(i)).list();
                for (CatalogEditNote note : notes) {
                    drawNote(canvas, new NoteItem(note));
                }
                document.finishPage(page);

                // Example: after page 3 of 10 the dialog gets 0.3; the value is a fresh final
                // local for each page, so the posted lambda keeps its own value.
                float progress = (float) (i + 1) / imagePaths.size();
                activity.runOnUiThread(() -> dialog.setProgress(progress));
            }
            // A cancel during the loop leaves a partial document, which is dropped without being
            // written to the file.
            if (cancelled) return false;
            try (FileOutputStream out = new FileOutputStream(pdfFile)) {
                document.writeTo(out);
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "export failed", e);
            return false;
        } finally {
            // Runs on every path, so the document's resources are released whether it was written,
            // cancelled or failed.
            document.close();
        }
    }

    private static void drawPath(Canvas canvas, SerializablePath path) {
        // A new paint per path carries that path's own colour and width; the width is in
        // drawing-canvas pixels and grows with the page scale, like the path.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(path.getColor());
        paint.setStrokeWidth(path.getWidth());
        canvas.drawPath(path, paint);
    }

    /**
     * Draws a note as the reader shows it: the tag marker at tagRect's left/top and, when the note
     * is open, its panel at noteRect's left/top (only left/top of the two rects are positions)
     * with the text or the hand-written strokes below the button row.
     */
    private void drawNote(Canvas canvas, NoteItem note) {
        // These sizes are in device pixels while the note positions are in drawing-canvas pixels;
        // the page scale set in writePdf applies to both.
        float tagWidth = activity.getResources().getDimension(R.dimen.catalog_note_tag_width);
        float noteWidth = activity.getResources().getDimension(R.dimen.catalog_note_width);
        float btnHeight = activity.getResources().getDimension(R.dimen.catalog_note_btn_wh);
        float density = activity.getResources().getDisplayMetrics().density;
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (note.tagRect != null) {
            // The tag marker is a square of tagWidth with corners rounded by 6dp.
            fill.setColor(0xFFFFC107);
            canvas.drawRoundRect(new RectF(note.tagRect.left, note.tagRect.top,
                    note.tagRect.left + tagWidth, note.tagRect.top + tagWidth), 6 * density, 6 * density, fill);
        }
        if (!note.noteIsVisable || note.noteRect == null) return;

        float left = note.noteRect.left;
        float top = note.noteRect.top;
        fill.setColor(0xFFFFF9C4);
        // The panel is a square of noteWidth, and the button row is a band of btnHeight painted
        // over its top.
        canvas.drawRect(left, top, left + noteWidth, top + noteWidth, fill);
        fill.setColor(0xFFFFE082);
        canvas.drawRect(left, top, left + noteWidth, top + btnHeight, fill);

        canvas.save();
        // The clip keeps strokes and text inside the panel body; save and restore undo the clip
        // and translation before the next note.
        canvas.clipRect(left, top + btnHeight, left + noteWidth, top + noteWidth);
        canvas.translate(left, top + btnHeight);
        // Mode 1002 draws the note's stored strokes relative to the panel body; any other mode
        // draws the note's text, if it has any.
        if (note.mode == 1002) {
            if (note.paths != null) {
                for (SerializablePath path : note.paths) drawPath(canvas, path);
            }
        } else if (!TextUtils.isEmpty(note.text)) {
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.BLACK);
            // 16 times scaledDensity is 16sp, so the text follows the device's font scale as well
            // as its density.
            textPaint.setTextSize(16 * activity.getResources().getDisplayMetrics().scaledDensity);
            float padding = 8 * density;
            canvas.translate(padding, padding);
            // StaticLayout wraps the text to the panel width less 8dp padding on each side; lines
            // that run past the panel bottom are cut off by the clip.
            new StaticLayout(note.text, textPaint, (int) (noteWidth - 2 * padding),
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).draw(canvas);
        }
        canvas.restore();
    }

    private void share() {
        // getUriForFile needs a FileProvider registered under the package name as its authority,
        // with paths covering files/catalog_export, or it throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), pdfFile);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_SUBJECT, pdfFile.getName());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the app picked in the chooser open the PDF through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getText(R.string.text_share)));
    }
}
