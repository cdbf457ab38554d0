/*
 * Reads the language code saved in Hawk under "lang" and switches the activity's Resources
 * configuration to the matching Locale, so resources looked up afterwards use that language.
 */
package com.sollerio.gtmccloud.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

public class LanguageHelper {

    public void setLanguage(Activity activity){
        // With no stored value the code is "en", which lands in the default English branch.
        String lang = Hawk.get("lang","en");
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();

        // Maps "tw" to Traditional Chinese, "jp" to Japanese and "cn" to China; any other code,
        // such as "en" or "fr", falls to English.
        switch (lang){
            case "tw":
                config.locale = Locale.TRADITIONAL_CHINESE;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
                break;
            case "jp":
                config.locale = Locale.JAPANESE;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
                break;
            case "cn":
                config.locale = Locale.CHINA;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
                break;
            default:
                config.locale = Locale.ENGLISH;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

}
