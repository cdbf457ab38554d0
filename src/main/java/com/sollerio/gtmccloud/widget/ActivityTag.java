package com.sollerio.gtmccloud.widget;

import com.sollerio.gtmccloud.R;

/**
 * Per-brand configuration: the screens that are started by class name through Class.forName, the
 * names inserted into the terms text, the Remote Config key of the newest version and the
 * notification icons. The fields are public and not final so that a host app can change them
 * before the first screen starts.
 */
public class ActivityTag {
    /**
     * Loaded by Class.forName, so a wrong name fails only when that screen is started.
     */
    public static String WelcomeActivityName = "com.sollerio.gtmccloud.activity.WelcomeActivity";
    public static String MainActivityName = "com.sollerio.gtmccloud.activity.MainActivity";
    public static String WebActivityName = "com.sollerio.gtmccloud.webview.WebAgentActivity";
    public static String ArchiveActivityName = "com.sollerio.gtmccloud.archive.ArchiveActivity";
    public static String MessageServiceActivityName = "com.sollerio.gtmccloud.message.MessageServiceActivity";
    public static String PlayActivityName = "com.sollerio.gtmccloud.activity.MediaPlayerActivity";
    public static String PdfActivityName = "com.sollerio.gtmccloud.activity.PdfActivity";
    public static String CatalogLoadingActivityName = "com.sollerio.gtmccloud.activity.CatalogLoadingActivity";
    public static String CatalogReaderActivityName = "com.sollerio.gtmccloud.activity.CatalogReaderActivity";

    // Inserted into the terms text; an empty value hides the terms link on the login page.
    public static String company = "Company";
    public static String appname = "Company Cloud";

    // Remote Config key holding the newest published version name, e.g. "1.2.0".
    public static String version_name = "android_version";

    /**
     * Drawable and colour resource ids, not colour values.
     */
    public static int small_icon = R.drawable.ic_notification;
    public static int small_icon_color = R.color.notification_color;
    public static int ic_icon = R.drawable.ic_launcher;
}
