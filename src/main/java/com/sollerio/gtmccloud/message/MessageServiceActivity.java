package com.sollerio.gtmccloud.message;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.orhanobut.hawk.Hawk;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.event.PostDataSuccessEvent;
import com.sollerio.gtmccloud.message.event.UploadFileEvent;
import com.sollerio.gtmccloud.message.event.UploadFileProcessEvent;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.MultipartUploadRequest;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.ServerResponse;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.UploadStatusDelegate;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.UploadTask;
import com.sollerio.gtmccloud.message.ui.fragment.HomeFragment;
import com.sollerio.gtmccloud.widget.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * The message board. Hosts the fragment stack rooted at HomeFragment (opening the thread given by
 * the "thread_id" extra, as a push sends it) and uploads new threads: it takes the
 * UploadFileEvent the post screens send and reports the upload to its fragments as
 * UploadFileProcessEvent / PostDataSuccessEvent.
 */
public class MessageServiceActivity extends SupportActivity {

    /** Background of the message screens' title bars. */
    public int title_res = R.color.colorPrimary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the root fragment is loaded, so the fragments' views and strings come out in
        // the chosen language.
        applyUnitLanguage(getIntent().getStringExtra("lang"));
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.message_container);
        setContentView(container);
        // On recreation the framework restores the fragment stack itself; loading the root again
        // would stack a second HomeFragment.
        if (savedInstanceState == null) {
            String threadId = getIntent().getStringExtra("thread_id");
            loadRootFragment(R.id.message_container, threadId == null ? HomeFragment.newInstance() : HomeFragment.newInstance(threadId));
        }
        // Registered for the whole activity life, paired with the unregister in onDestroy, so post
        // screens can reach it while any fragment is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the screen in the current unit's language: Hawk now_unit_lang (set on unit switch),
     * else the "lang" extra of the home button. tw, jp, cn and en are known; anything else keeps
     * the current locale.
     */
    private void applyUnitLanguage(String extraLang) {
        // The saved unit language wins over the extra; the extra is used only while now_unit_lang
        // is empty.
        String lang = Hawk.get("now_unit_lang", "");
        if (lang.isEmpty() && extraLang != null) {
            lang = extraLang;
        }
        Locale locale;
        switch (lang) {
            case "tw": locale = Locale.TRADITIONAL_CHINESE; break;
            case "jp": locale = Locale.JAPANESE; break;
            case "cn": locale = Locale.CHINA; break;
            case "en": locale = Locale.ENGLISH; break;
            // An unknown or empty code leaves the configuration untouched rather than forcing a
            // default.
            default: return;
        }
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Creates the thread: a multipart POST of subject, message, group_recipients[], recipients[]
     * (every id when public, else the selected ones) and one files[] part per path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadFileEvent event) {
        // The endpoint path has only tw and en: every unit language other than tw posts to the en
        // path.
        String lang = "tw".equals(Hawk.get("now_unit_lang", "")) ? "tw" : "en";
        String url = GtmcApplication.baseurl + lang + "/threads?token=" + Hawk.get("token");
        MultipartUploadRequest request = new MultipartUploadRequest(this, url)
                .addParameter("subject", event.subject)
                .addParameter("message", event.message)
                .addArrayParameter("group_recipients[]", ids(event.groups, event.isPublic))
                .addArrayParameter("recipients[]", ids(event.people, event.isPublic));
        // One missing file stops the whole post before anything is sent; the user sees the upload
        // failure and nothing is created.
        try {
            if (event.paths != null) {
                for (String path : event.paths) {
                    request.addFileToUpload(path, "files[]");
                }
            }
        } catch (FileNotFoundException e) {
            T.showShort(this, getString(R.string.message_post_upload_fail));
            return;
        }
        // UploadTask.upload_state_wait is cleared here and again when the upload ends, on success
        // or error.
        UploadTask.upload_state_wait = false;
        // Fragments get 0% at once, before the first progress callback arrives.
        EventBusActivityScope.getDefault(this).post(new UploadFileProcessEvent(0));
        request.setDelegate(new UploadStatusDelegate() {
            @Override
            public void onProgress(Context context, String uploadId, long uploadedBytes, long totalBytes) {
                // 100 only once every byte is sent: the server is then still processing.
                int percent = totalBytes <= 0 ? 0 : (int) (uploadedBytes * 100 / totalBytes);
                // Example: 512 of 2048 bytes gives 25; 2047 of 2048 gives 99; only 2048 of 2048
                // gives 100. A total of 0 or less gives 0 unless uploaded also reaches it.
                EventBusActivityScope.getDefault(MessageServiceActivity.this)
                        .post(new UploadFileProcessEvent(uploadedBytes >= totalBytes ? 100 : Math.min(percent, 99)));
            }

            @Override
            public void onError(Context context, String uploadId, ServerResponse serverResponse, Exception exception) {
                UploadTask.upload_state_wait = false;
                T.showShort(context, context.getString(R.string.message_post_upload_fail));
            }

            @Override
            public void onCompleted(Context context, String uploadId, ServerResponse serverResponse) {
                UploadTask.upload_state_wait = false;
                EventBusActivityScope.getDefault(MessageServiceActivity.this).post(new PostDataSuccessEvent());
            }
        }).startUpload();
    }

    /**
     * all is the public flag: every id is taken whatever isSelect says. A null list gives an empty
     * list.
     */
    private static List<String> ids(List<Permission> permissions, boolean all) {
        List<String> ids = new ArrayList<>();
        if (permissions != null) {
            for (Permission permission : permissions) {
                if (all || permission.isSelect()) {
                    ids.add(String.valueOf(permission.getId()));
                }
            }
        }
        return ids;
    }
}
