/*
 * A PDF view that shows a local file directly or first downloads an http(s) URL, then shows the
 * saved copy. into() checks the scheme: a local path goes straight to setPdfView, while a remote
 * URL starts a thread running downloadRunnable. That runnable streams the body into the app's
 * attachments folder and posts progress messages and a final message carrying the saved path to
 * mHandler. On the final message the handler calls into() again with that path, which now takes
 * the local branch. The constructor must run first, since it creates the inner viewer, the
 * progress bar and the default scroll handle.
 */
package com.sollerio.gtmccloud.widget.pdf_handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.ProgressbarHorizontalBinding;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class PDFLayout extends PDFView {
    private String url;
    private boolean downloading = true;
    private Context context;
    private Thread downloadThread;
    PDFView innerPdfView;
    PdfScrollHandle scrollHandle;
    ProgressbarHorizontalBinding progressBinding;

    private Runnable downloadRunnable = new Runnable() {
        @Override
        public void run() {
            // The current time in milliseconds makes each download's name distinct, as in
            // archive_file_<millis>.pdf.
            String fileName = "archive_file_" + Calendar.getInstance().getTimeInMillis() + ".pdf";
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(5L, TimeUnit.SECONDS)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            Request request;
            try {
                // Request.Builder.url throws IllegalArgumentException for a malformed URL; the
                // download then ends with no message, so the progress bar stays as it is.
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException e) {
                return;
            }
            try {
                // execute() blocks until the response headers arrive, which is why this runs on
                // its own thread and not in into().
                Response response = okClient.newCall(request).execute();
                // Returns early only when the status is outside 2xx and the length is also unknown
                // (-1); any other response is written to disk.
                if (response.code() / 100 != 2 && response.body().contentLength() == -1) {
                    return;
                }
                long contentLength = response.body().contentLength();
                BufferedInputStream bin = new BufferedInputStream(response.body().byteStream());
                File file;
                if (fileName.contains("files/attachments/")) {
                    file = new File(fileName);
                } else {
                    // Files land in <filesDir>/attachments, and the folder is created on first
                    // use.
                    File path = new File(context.getFilesDir(), "attachments");
                    if (!path.exists()) {
                        path.mkdir();
                    }
                    file = new File(path, fileName);
                }
                // Passing false truncates any existing file of the same name instead of appending
                // to it.
                BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(file, false));
                byte[] buffer = new byte[1024];
                long total = 0L;
                while (downloading) {
                    int readLength = bin.read(buffer);
                    // read() returns -1 at the end of the stream, which ends the copy loop.
                    if (readLength == -1)
                        break;
                    bout.write(buffer, 0, readLength);
                    total += readLength;
                    Message message = new Message();
                    message.what = 0;
                    // The float division comes first so that small ratios do not truncate to 0;
                    // for example, 512 of 2048 bytes gives 0.25 * 100 = 25.
                    message.arg1 = (int) (((float) total / contentLength) * 100);
                    message.obj = file.getAbsolutePath();
                    // One message is posted per chunk read, so the handler can receive many
                    // progress updates for a large file.
                    mHandler.sendMessage(message);
                }
                // Flushing before close pushes the buffered bytes into the file before the finish
                // message lets the viewer open it.
                bout.flush();
                bout.close();
                bin.close();
                response.close();
                Message message = new Message();
                message.what = 1;
                message.obj = file.getAbsolutePath();
                mHandler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    // what 0: download progress in arg1, what 1: download finished, obj holds the local file path
    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Converts the percentage back to a fraction for the bar; for example, 25
                    // becomes 0.25.
                    progressBinding.processBar.setSmoothPercent(msg.arg1 / 100f);
                    break;
                case 1:
                    // The saved path has no http prefix, so this call displays the file instead of
                    // downloading it again.
                    into(msg.obj.toString());
                    progressBinding.processBar.setVisibility(INVISIBLE);
                    break;
            }
        }
    };

    /**
     * The inner viewer is added before the progress bar, so the bar is drawn on top of it.
     */
    public PDFLayout(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
        initPDFView();
        initProgressBar();
        scrollHandle = new PdfScrollHandle(context);
    }

    private void initPDFView() {
        // Documents render in this nested full-size PDFView, not in the outer view itself.
        innerPdfView = new PDFView(context, null);
        RelativeLayout.LayoutParams innerPDFViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        innerPdfView.setLayoutParams(innerPDFViewParams);
        addView(innerPdfView);
    }

    private void initProgressBar() {
        // The layout is inflated with no parent, so addView attaches it with default layout
        // params.
        progressBinding = (ProgressbarHorizontalBinding) DataBindingUtil.bind(LayoutInflater.from(getContext()).inflate(R.layout.progressbar_horizontal, null, false));
        addView(progressBinding.getRoot());
    }

    private void setPdfView(String absolutePath) {
        progressBinding.processBar.setVisibility(INVISIBLE);
        // The authority is the package name, and getUriForFile throws IllegalArgumentException if
        // the path lies outside every directory the provider with that authority exposes.
        Uri pdfUri =
            FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName(), new File(absolutePath));
        // Opens at the first page, scrolls vertically, fits pages to the width, and adds 5 units
        // of spacing between pages.
        innerPdfView.fromUri(pdfUri)
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableAntialiasing(true)
                .enableDoubletap(true)
                .linkHandler(new DefaultLinkHandler(innerPdfView))
                .spacing(5)
                .scrollHandle(scrollHandle).pageFitPolicy(FitPolicy.WIDTH)
                .load();
    }

    /**
     * Returns the nested viewer, since that is where pages are actually drawn.
     */
    public PDFView getPdfView() {
        return innerPdfView;
    }

    public void into(final String URL) {
        url = URL;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            setPdfView(url);
        } else {
            // Each remote call starts a fresh thread and replaces the stored reference, so only
            // the latest thread is interrupted on detach.
            downloadThread = new Thread(downloadRunnable);
            downloadThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (downloadThread != null) {
            // Interrupts the most recent download thread when the view leaves the window.
            downloadThread.interrupt();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The handle is read when setPdfView builds the load, so a new one applies only to documents
     * loaded after this call.
     */
    public void setPdfScrollHandle(PdfScrollHandle scrollHandle) {
        this.scrollHandle = scrollHandle;
    }
}
