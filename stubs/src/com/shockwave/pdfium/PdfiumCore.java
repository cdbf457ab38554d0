// Stand-in for pdfium-android's native renderer (com.shockwave.pdfium), which cannot load on the JVM: only the members this app calls.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for pdfium-android's PdfiumCore (com.github.mhiew:pdfium-android 1.9.2), whose native
 * library (libjniPdfium) cannot load on the JVM. The served PdfDocument, Size and the served
 * android-pdf-viewer are used as they are; only this class is replaced (build-tools/android-res.sh
 * leaves the served PdfiumCore.class out). It reads the PDF itself: the page count and page sizes
 * come from the /Type /Page objects and their /MediaBox (or the /Pages one, else US Letter), in the
 * order they appear in the file. Pages render as plain white bitmaps; there are no bookmarks or
 * links, and the metadata is empty.
 */
public class PdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern PAGES_BOX = Pattern.compile("/Type\\s*/Pages(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-0-9.]+)\\s+([-0-9.]+)\\s+([-0-9.]+)\\s+([-0-9.]+)\\s*\\]");
    private static final AtomicLong NEXT = new AtomicLong(1);
    /** Page sizes in points (width, height) of each open document, by its mNativeDocPtr. */
    private static final Map<Long, List<float[]>> DOCS = new ConcurrentHashMap<>();

    private final int mCurrentDpi;

    public PdfiumCore(Context ctx) {
        mCurrentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        return newDocument(fd, null);
    }

    /**
     * The password is ignored here and in the byte[] overload; pdfium uses it to open protected
     * files.
     */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // The stream is not closed: that would close the descriptor the document keeps.
        PdfDocument document = open(readAll(new FileInputStream(fd.getFileDescriptor())));
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data) throws IOException {
        return newDocument(data, null);
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return open(data);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static PdfDocument open(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        float[] fallback = {612, 792};
        Matcher pages = PAGES_BOX.matcher(text);
        if (pages.find()) {
            float[] box = mediaBox(text, pages.start());
            if (box != null) fallback = box;
        }
        List<float[]> sizes = new ArrayList<>();
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            float[] box = mediaBox(text, page.start());
            sizes.add(box != null ? box : fallback);
        }
        PdfDocument document = new PdfDocument();
        document.mNativeDocPtr = NEXT.getAndIncrement();
        DOCS.put(document.mNativeDocPtr, sizes);
        return document;
    }

    /** The /MediaBox of the object holding index (between its "obj" and "endobj"), or null. */
    private static float[] mediaBox(String text, int index) {
        int start = text.lastIndexOf(" obj", index);
        int end = text.indexOf("endobj", index);
        Matcher m = MEDIA_BOX.matcher(text.substring(Math.max(start, 0), end < 0 ? text.length() : end));
        if (!m.find()) return null;
        return new float[]{Math.abs(Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1))),
                Math.abs(Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2)))};
    }

    private static float[] points(PdfDocument doc, int index) {
        List<float[]> sizes = DOCS.get(doc.mNativeDocPtr);
        return sizes == null || index < 0 || index >= sizes.size() ? new float[]{0, 0} : sizes.get(index);
    }

    public int getPageCount(PdfDocument doc) {
        List<float[]> sizes = DOCS.get(doc.mNativeDocPtr);
        return sizes == null ? 0 : sizes.size();
    }

    /**
     * This only hands out a fresh id and loads nothing, unlike pdfium, which opens the page
     * natively.
     */
    public long openPage(PdfDocument doc, int pageIndex) {
        long page = NEXT.getAndIncrement();
        doc.mNativePagesPtr.put(pageIndex, page);
        return page;
    }

    public long[] openPage(PdfDocument doc, int fromIndex, int toIndex) {
        long[] pages = new long[toIndex - fromIndex + 1];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = openPage(doc, fromIndex + i);
        }
        return pages;
    }

    /** Page width in pixels at the screen's density, for an opened page (else 0). */
    public int getPageWidth(PdfDocument doc, int index) {
        return doc.hasPage(index) ? Math.round(points(doc, index)[0] * mCurrentDpi / 72f) : 0;
    }

    public int getPageHeight(PdfDocument doc, int index) {
        return doc.hasPage(index) ? Math.round(points(doc, index)[1] * mCurrentDpi / 72f) : 0;
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        return doc.hasPage(index) ? Math.round(points(doc, index)[0]) : 0;
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        return doc.hasPage(index) ? Math.round(points(doc, index)[1]) : 0;
    }

    /** Page size in pixels at the screen's density, opened or not. */
    public Size getPageSize(PdfDocument doc, int index) {
        float[] size = points(doc, index);
        return new Size(Math.round(size[0] * mCurrentDpi / 72f), Math.round(size[1] * mCurrentDpi / 72f));
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY) {
        renderPageBitmap(doc, bitmap, pageIndex, startX, startY, drawSizeX, drawSizeY, false);
    }

    /** Draws a plain white page. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // Position, draw size and renderAnnot are ignored; pdfium draws the page content scaled
        // into that area.
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        doc.mNativePagesPtr.clear();
        DOCS.remove(doc.mNativeDocPtr);
        if (doc.parcelFileDescriptor != null) {
            try {
                doc.parcelFileDescriptor.close();
            } catch (IOException ignored) {
            }
            doc.parcelFileDescriptor = null;
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return Collections.emptyList();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return Collections.emptyList();
    }

    /** Maps a rectangle in page points (origin bottom left) to the drawn page's pixels. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        // rotate is ignored here; pdfium turns the mapping by the page rotation.
        float[] size = points(doc, pageIndex);
        float sx = size[0] == 0 ? 0 : sizeX / size[0];
        float sy = size[1] == 0 ? 0 : sizeY / size[1];
        RectF mapped = new RectF(startX + coords.left * sx, startY + (size[1] - coords.top) * sy,
                startX + coords.right * sx, startY + (size[1] - coords.bottom) * sy);
        mapped.sort();
        return mapped;
    }
}
