package com.sollerio.gtmccloud.message.module.UploadserviceLib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs uploads. The service stays started while any upload is queued or running, so the process
 * keeps its priority; the uploads themselves run one after another on the service's worker
 * thread. Configure the static fields before the first upload (GtmcApplication does).
 */
public class UploadService extends Service {

    /** Prefix of the service's intent actions. */
    public static String NAMESPACE = "com.sollerio.gtmccloud";
    /** The HTTP client every upload is sent through. */
    public static HttpStack HTTP_STACK;
    /** Each retry waits this many times longer than the one before. */
    public static int BACKOFF_MULTIPLIER = 2;

    /**
     * One thread, so uploads run strictly one at a time in queue order, and a long upload holds up
     * the rest.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    /**
     * Only touched inside the class-locked static methods.
     */
    private static int activeUploads;

    static synchronized void enqueue(Context context, UploadTask task) {
        Context app = context.getApplicationContext();
        // Only the first pending upload starts the service; later ones just raise the count.
        if (activeUploads++ == 0) {
            try {
                app.startService(new Intent(app, UploadService.class).setAction(NAMESPACE + ".uploadservice.action.upload"));
            } catch (IllegalStateException | SecurityException ignored) {
                // Not allowed to start a service now (app in background): the upload still runs.
            }
        }
        WORKER.execute(() -> {
            try {
                task.run();
            } finally {
                finished(app);
            }
        });
    }

    private static synchronized void finished(Context app) {
        // Stops only when the last queued upload has finished.
        if (--activeUploads == 0) {
            app.stopService(new Intent(app, UploadService.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not restarted after the process dies; the work lives in the static executor, not in the
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
