package com.sollerio.gtmccloud;

import static com.sollerio.gtmccloud.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.orhanobut.hawk.Hawk;
import com.sollerio.gtmccloud.activity.MainActivity;
import com.sollerio.gtmccloud.activity.NewsContentActivity;
import com.sollerio.gtmccloud.archive.ArchiveActivity;
import com.sollerio.gtmccloud.firebase_service.MyFirebaseMessagingService;
import com.sollerio.gtmccloud.message.MessageServiceActivity;
import com.sollerio.gtmccloud.widget.ActivityTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.StandInBackend;

/** Token registration, push handling and the screens its notifications open (new files, news). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StandInBackend backend;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        backend = AppHarness.backend();
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** FCM's receiver hands the intent to Firebase, which starts the service declared for MESSAGING_EVENT. */
    private static void deliver(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is marked foreground, so the processor starts the service instead of
        // binding to it. That start is recorded where the next lines look for it.
        new FcmBroadcastProcessor(app).process(intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND));
        waitFor(() -> shadowOf(app).peekNextStartedService() != null, 5000);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MyFirebaseMessagingService.class.getName(), start.getComponent().getClassName());
        // Robolectric records startService calls without running them. The recorded intent is
        // therefore replayed into a service built here, and create then startCommand(0, 1) runs
        // its message handling.
        Service service = Robolectric.buildService(MyFirebaseMessagingService.class, start).create().startCommand(0, 1).get();
        // Waiting for stopSelf ensures the handling has finished before the caller checks
        // notifications or flags.
        waitFor(() -> shadowOf(service).isStoppedBySelf(), 5000);
    }

    /** FCM delivers a message with a notification part and these data keys (key, value, ...). */
    private static void push(String title, String... data) {
        // gcm.n.e set to 1 makes the message count as one with a notification part; its body is
        // the title followed by " body".
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", title).putExtra("gcm.n.body", title + " body");
        // data must hold an even count of strings, each key followed by its value. An odd count
        // throws ArrayIndexOutOfBoundsException. For example, push("Sale", "type", "ad") adds the
        // extra type=ad.
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        deliver(intent);
    }

    /** The notification shown under id, with the app's icon and colour; returns its tap intent. */
    private Intent tapIntent(int id, String title) {
        Notification notification = shadowOf(notifications).getNotification(id);
        assertNotNull(notification);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        // The small icon and colour are compared with ActivityTag's resources, with the colour
        // resolved to the int that Notification.color holds.
        assertEquals(ActivityTag.small_icon, notification.getSmallIcon().getResId());
        assertEquals(ContextCompat.getColor(RuntimeEnvironment.getApplication(), ActivityTag.small_icon_color), notification.color);
        // The PendingIntent is read back through its shadow as the Intent it wraps, without firing
        // it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private long registrations() {
        // Log entries are "METHOD URI" including any query, so only register calls without a query
        // string are counted.
        return backend.requests().stream().filter(r -> r.equals("POST /api/developer/fcm/register")).count();
    }

    @Test
    public void theLauncherAndANewTokenRegisterTheTokenAndTheHomeCallsCarryIt() {
        AppHarness.startToHome();
        String token = GtmcApplication.firebaseToken;
        assertFalse(token.isEmpty());
        assertEquals(token, backend.fcmTokens().get("android"));
        assertEquals(1, registrations());
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("group/phone/info") && r.contains("firebase_token=" + token)));

        // A NEW_TOKEN event carrying the unchanged token must still trigger one more register
        // call.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        waitFor(() -> registrations() == 2, 10000);
    }

    @Test
    public void pushesOfEachTargetTypeNotifyAndTheirTapOpensTheirScreen() {
        push("New files", "type", "archive", "button_id", "1002", "title", "Catalogs",
                "filename", "[\"prices.pdf\",\"memo.docx\"]", "ids", "[\"104\",\"108\"]");
        Intent archive = tapIntent(1, "New files");
        assertEquals(ArchiveActivity.class.getName(), archive.getComponent().getClassName());
        assertEquals("archive", archive.getStringExtra("type"));
        // button_id arrives as the string "1002". getLongExtra returns 1002 only if the app stored
        // it back as a long; otherwise it returns the default -1 and this check fails.
        assertEquals(1002L, archive.getLongExtra("button_id", -1));
        // The data key title is passed on as title_notification, while the filename and ids JSON
        // arrays stay unparsed strings.
        assertEquals("Catalogs", archive.getStringExtra("title_notification"));
        assertEquals("[\"prices.pdf\",\"memo.docx\"]", archive.getStringExtra("filename"));
        assertEquals("[\"104\",\"108\"]", archive.getStringExtra("ids"));

        push("New reply", "type", "thread", "thread_id", "7");
        // Each target type uses its own notification id: archive 1, news 3, thread 4.
        Intent thread = tapIntent(4, "New reply");
        assertEquals(MessageServiceActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("7", thread.getStringExtra("thread_id"));

        push("News", "type", "news", "id", "1", "title", "Spring catalog released", "date", "2020-03-01");
        Intent news = tapIntent(3, "News");
        // The tap intent goes straight into the news screen, whose header shows the data title,
        // not the notification title.
        NewsContentActivity content = Robolectric.buildActivity(NewsContentActivity.class, news).setup().get();
        assertEquals("Spring catalog released", ((TextView) content.findViewById(R.id.title_name)).getText().toString());
        RecyclerView rows = content.findViewById(R.id.recyclerview);
        // The rows come from a backend fetch, so the test waits for three of them rather than
        // checking at once.
        waitFor(() -> rows.getChildCount() == 3, 10000);
    }

    @Test
    public void homeAndAdPushesStoreTheirFlagsWithoutANotification() {
        push("Update", "type", "home");
        assertTrue(Hawk.get("home_notification", false));
        assertTrue(Hawk.get("viewUpdate", false));

        push("Sale", "type", "ad", "url", backend.url("media/hello.html"), "ad_schedule_id", "9");
        assertTrue(Hawk.get("notification_ad", false));
        assertEquals(backend.url("media/hello.html"), Hawk.get("notification_url"));
        assertEquals("9", Hawk.get("notification_id"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void forcePushesRefreshTheHomeScreenOrPromptAboutTheArchiveWhenItResumes() {
        ActivityController<MainActivity> home = AppHarness.startToHome();
        // Group info calls made while reaching home are counted first, so the later check sees
        // only a fetch caused by the push.
        long groupCalls = backend.requests().stream().filter(r -> r.contains("group/phone/info")).count();

        push("Home changed", "type", "home_force");
        waitFor(() -> backend.requests().stream().filter(r -> r.contains("group/phone/info")).count() > groupCalls, 10000);
        assertFalse(Hawk.get("home_force", false));

        push("Archive changed", "type", "file_force");
        assertTrue(Hawk.get("file_force", false));
        // Pausing and resuming is what makes the home screen act on file_force: it shows a confirm
        // popup and clears the flag.
        home.pause().resume();
        assertNotNull(NewsWebTest.findView(home.get().getWindow().getDecorView(), ConfirmPopupView.class));
        assertFalse(Hawk.get("file_force", false));
    }
}
