package com.sollerio.gtmccloud.webview;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sollerio.gtmccloud.R;

/**
 * Web page screen (ActivityTag.WebActivityName): hosts a WebAgentFragment built from the intent
 * extras (url, type, table_file, title, isShare, description, download_file_id, isFileMode, mine,
 * isMessageMode, topLayoutColor); the fragment draws its own top bar and handles every action.
 */
public class WebAgentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.web_agent_container.
        setContentView(R.layout.activity_web_agent);
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // getExtras is null when the intent has no extras; an empty bundle still gives the
            // fragment arguments.
            Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.web_agent_container, WebAgentFragment.getInstance(bundle))
                    .commit();
        }
    }
}
