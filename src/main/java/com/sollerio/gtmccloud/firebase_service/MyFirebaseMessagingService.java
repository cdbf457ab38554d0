/*
 * Turns incoming push messages into app actions. For a message with a notification part, it picks
 * a target activity from the data key type and copies known data keys into intent extras. It
 * builds a notification on the archive channel, then lets the same type decide the outcome.
 * Archive, thread and news show the notification. Ad, home, home_force and file_force instead
 * write Hawk flags and post EventBus events.
 */
package com.sollerio.gtmccloud.firebase_service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.sollerio.gtmccloud.activity.NewsContentActivity;
import com.sollerio.gtmccloud.event.ForceUpdateEvent;
import com.sollerio.gtmccloud.event.HomeUpdateEvent;
import com.sollerio.gtmccloud.event.PushAdEvent;
import com.sollerio.gtmccloud.message.MessageServiceActivity;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Receives FCM messages; only messages with a notification part are handled. New tokens are
 * registered by the parent class.
 */
public class MyFirebaseMessagingService extends MyFirebaseInstanceIDService {
    /**
     * Last home_updated and file_updated values parsed from a notification message. A missing or
     * non-numeric value leaves the old value in place; if only the second parse fails, the first
     * is already written.
     */
    int homeUpdated = 0;
    int fileUpdated = 0;

    /**
     * Data-only messages, where getNotification is null, are ignored. The notification is handled
     * before the counters are parsed, and a failure in one try block does not stop the other.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() != null) {
            // ClassNotFoundException comes from Class.forName on the ActivityTag names. If it is
            // thrown, no notification is shown and no Hawk flag is stored for that message.
            try {
                sendNotification(remoteMessage.getNotification().getBody(), remoteMessage);
            } catch (JSONException | ClassNotFoundException e) {
                e.printStackTrace();
            }

            try {
                // Integer.parseInt throws for a null or non-numeric value, and the empty catch
                // swallows it. For example, home_updated "3" with file_updated absent sets
                // homeUpdated to 3 and leaves fileUpdated unchanged.
                homeUpdated = Integer.parseInt(remoteMessage.getData().get("home_updated"));
                fileUpdated = Integer.parseInt(remoteMessage.getData().get("file_updated"));
            } catch (Exception x) {
            }
        }
    }


    /**
     * Handles the received FCM message: stores and posts update flags, and shows a
     * notification for archive, thread and news messages.
     *
     * @param messageBody FCM message body received.
     */
    @SuppressLint("InlinedApi")
    private void sendNotification(String messageBody, RemoteMessage remoteMessage) throws JSONException, ClassNotFoundException {

        String title = remoteMessage.getNotification().getTitle();
        String body = remoteMessage.getNotification().getBody();
        Log.e("data", remoteMessage.getData().toString());
        Intent intent = null;

        // Archive and main activities are loaded by class name from ActivityTag; thread and news
        // use direct class references. Any other or missing type falls back to the main activity
        // with FLAG_ACTIVITY_CLEAR_TOP.
        if (remoteMessage.getData().containsKey("type")) {
            if (remoteMessage.getData().get("type").equals("archive")) {
                intent = new Intent(this, Class.forName(ActivityTag.ArchiveActivityName));
            } else if (remoteMessage.getData().get("type").equals("thread")) {
                intent = new Intent(this, MessageServiceActivity.class);
            } else if (remoteMessage.getData().get("type").equals("news")) {
                intent = new Intent(this, NewsContentActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), Class.forName(ActivityTag.MainActivityName)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            intent = new Intent(getApplicationContext(), Class.forName(ActivityTag.MainActivityName)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }


        // Each data key is copied only when present, so the receiving activity sees no extra for
        // an absent key. Every value stays a string except button_id.
        Bundle bundle = new Bundle();

        if (remoteMessage.getData().containsKey("body")) {
            bundle.putString("body", remoteMessage.getData().get("body"));
        }

        if (remoteMessage.getData().containsKey("button_id")) {
            try {
                // button_id is the one extra stored as a long. A value that fails Long.parseLong,
                // such as "abc", is dropped without being stored.
                bundle.putLong("button_id", Long.parseLong(remoteMessage.getData().get("button_id")));
            } catch (Exception x) {
            }
        }

        if (remoteMessage.getData().containsKey("title")) {
            // The data key title is exposed under the different extra name title_notification.
            bundle.putString("title_notification", remoteMessage.getData().get("title"));
        }

        if (remoteMessage.getData().containsKey("filename")) {
            bundle.putString("filename", remoteMessage.getData().get("filename"));
        }

        if (remoteMessage.getData().containsKey("type")) {
            bundle.putString("type", remoteMessage.getData().get("type"));
        }

        if (remoteMessage.getData().containsKey("force")) {
            bundle.putString("force", remoteMessage.getData().get("force"));
        }

        if (remoteMessage.getData().containsKey("app_allowable")) {
            bundle.putString("app_allowable", remoteMessage.getData().get("app_allowable"));
        }

        if (remoteMessage.getData().containsKey("public")) {
            bundle.putString("public", remoteMessage.getData().get("public"));
        }

        if (remoteMessage.getData().containsKey("unit_allowable")) {
            bundle.putString("unit_allowable", remoteMessage.getData().get("unit_allowable"));
        }

        if (remoteMessage.getData().containsKey("url")) {
            bundle.putString("url", remoteMessage.getData().get("url"));
        }

        if (remoteMessage.getData().containsKey("ids")) {
            bundle.putString("ids", remoteMessage.getData().get("ids"));
        }

        if (remoteMessage.getData().containsKey("thread_id")) {
            bundle.putString("thread_id", remoteMessage.getData().get("thread_id"));
        }


        if (remoteMessage.getData().containsKey("id")) {
            bundle.putString("id", remoteMessage.getData().get("id"));
        }

        if (remoteMessage.getData().containsKey("date")) {
            bundle.putString("date", remoteMessage.getData().get("date"));
        }

        // Also kept outside the bundle, since the ad branch below stores it in Hawk and sends it
        // in PushAdEvent. It stays null when the key is absent.
        String ad_id = null;
        if (remoteMessage.getData().containsKey("ad_schedule_id")) {
            ad_id = remoteMessage.getData().get("ad_schedule_id");
            bundle.putString("ad_schedule_id", remoteMessage.getData().get("ad_schedule_id"));
        }

        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_UPDATE_CURRENT, a later message for the same target
        // activity replaces the extras of the pending intent held by an earlier notification. This
        // happens because extras are not part of PendingIntent matching.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O a notification needs a channel. Creating the archive channel on every
        // message is allowed, and re-creating an existing channel does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "archive";  // The id of the channel.
            CharSequence name = "archive";  // The user-visible name of the channel.
            NotificationChannel mChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(mChannel);
        }


        // The channel id is set later in the Lollipop branch, which covers every device where
        // channels exist.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
            notificationBuilder.setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(title)
                .setContentText(body)
                .setChannelId("archive")
                .setSmallIcon(ActivityTag.small_icon)
                .setColor(ContextCompat.getColor(this, ActivityTag.small_icon_color));
        } else {
            // Before Lollipop the builder uses ic_icon, adds the message category and sets no
            // color or visibility.
            notificationBuilder.setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(ActivityTag.ic_icon);

        }

        // Only archive, thread and news reach manager.notify, with fixed ids 1, 4 and 3, so a new
        // message of one of those types replaces the earlier notification of that type. Ad, home,
        // home_force and file_force only store flags and post events. Any other type builds a
        // notification that is never shown. For example, type home sets home_notification and
        // viewUpdate to true and posts HomeUpdateEvent with "update".
        if (remoteMessage.getData().containsKey("type")) {
            if (remoteMessage.getData().get("type").equals("ad")) {
                Hawk.put("notification_ad", true);
                // The url is null when the data has no url key, and ad_id is null when
                // ad_schedule_id was absent.
                Hawk.put("notification_url", remoteMessage.getData().get("url"));
                Hawk.put("notification_id", ad_id);
                EventBus.getDefault().post(new PushAdEvent(remoteMessage.getData().get("url"), ad_id));
            } else if (remoteMessage.getData().get("type").equals("home")) {
                Hawk.put("home_notification", true);
                Hawk.put("viewUpdate", true);
                EventBus.getDefault().post(new HomeUpdateEvent("update"));
            } else if (remoteMessage.getData().get("type").equals("home_force")) {
                Hawk.put("home_force", true);
                EventBus.getDefault().post(new ForceUpdateEvent("force"));
            } else if (remoteMessage.getData().get("type").equals("file_force")) {
                Hawk.put("file_force", true);
                EventBus.getDefault().post(new ForceUpdateEvent("force"));
            } else if (remoteMessage.getData().get("type").equals("archive")) {
                manager.notify(1 /* ID of notification */, notificationBuilder.build());
            } else if (remoteMessage.getData().get("type").equals("thread")) {
                manager.notify(4 /* ID of notification */, notificationBuilder.build());
            } else if (remoteMessage.getData().get("type").equals("news")) {
                manager.notify(3 /* ID of notification */, notificationBuilder.build());
            }
        }
    }


}
