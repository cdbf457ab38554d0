/*
 * Builds non-cancelable AlertDialogs, each posted to the activity's UI thread so callers may
 * invoke them from any thread. openUpdateAppDialog stores its builder in the shared static
 * dialogBuilder. openAppUpdateDialog shows a dialog only when that field is non-null, so it does
 * nothing until a runnable from openUpdateAppDialog has run. Both update dialogs open the app's
 * store listing through a market: URI and fall back to the web URL when no app handles that
 * scheme.
 */
package com.sollerio.gtmccloud.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.event.HomeCompanyApiFinshEvent;

import org.greenrobot.eventbus.EventBus;

public class DialogFactory {
    /**
     * Assigned only inside openUpdateAppDialog's runnable, and read by openAppUpdateDialog as a
     * flag that the update dialog has been built.
     */
    static AlertDialog.Builder dialogBuilder;

    public static void openAllowFailDialog(final Activity activity, String content) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(content)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.okay), (dialog, which) -> {
                    // The dialog cannot be cancelled and has only this button, so dismissing it
                    // always finishes the activity.
                    activity.finish();
                })
                .show());
    }

    public static void openAppUpdateDialog(Activity activity, HomeCompanyApiFinshEvent event) {
        // While openUpdateAppDialog has not yet run, this call is silently skipped.
        if (dialogBuilder != null) {
            activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                    .setTitle(R.string.Message_ask_for_update)
                    .setPositiveButton(activity.getString(R.string.okay), (dialogInterface, i) -> {
                        final String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
                        try {
                            // Request code 1 lets onActivityResult tell this launch apart from the
                            // code 0 used by openUpdateAppDialog.
                            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)), 1);
                        } catch (android.content.ActivityNotFoundException anfe) {
                            // Reached when no installed app handles the market: scheme; the
                            // https-less web listing opens in a browser instead.
                            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)), 1);
                        }
                    })
                    .setNegativeButton(activity.getString(R.string.cancel), (dialogInterface, i) -> {
                        // Cancel hands the caller's event back to EventBus subscribers instead of
                        // leaving the user stuck on the dialog.
                        EventBus.getDefault().post(event);
                    })
                    .setCancelable(false)
                    .show());
        }
    }

    public static void openUpdateAppDialog(Activity activity) {
        activity.runOnUiThread(() -> {
            dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(R.string.Title_ask_for_update);
            dialogBuilder.setMessage(R.string.Message_ask_for_update);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(activity.getString(R.string.okay), (dialog, which) -> {
                final String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // Request code 0 marks a launch from this dialog.
                    activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)), 0);
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)), 0);
                }
            });
            dialogBuilder.show();
            // Reapplies the immersive flags to the activity's decor view after the dialog appears.
            setFullScreen(activity);
        });
    }

    /**
     * Hides the status and navigation bars while laying content out behind them; IMMERSIVE_STICKY
     * lets a swipe reveal the bars briefly before they hide again.
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility
                ((View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }
}
