/*
 * Shows the header from the launch extras at once, then replaces title and date with the reply's
 * when present and binds the content rows to the list. Three outcomes come back through the
 * parser's listener: rows, no data, or no connection. An empty reply and a no-data answer end in
 * the same empty state, which is added only once. Video playback in the rows is tied to this
 * screen: back first leaves full screen, and destroying the screen releases every player.
 */
package com.sollerio.gtmccloud.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sollerio.gtmccloud.Database.Table_News_Content;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.adapter.NewsContentAdapter;
import com.sollerio.gtmccloud.api.Bean.NewsContentApi.NewsContentBean;
import com.sollerio.gtmccloud.api.Parser.NewsContentParser;
import com.sollerio.gtmccloud.databinding.ActivityNewsContentBinding;
import com.sollerio.gtmccloud.widget.toast.Toasty;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

/**
 * One news item (extra id; title_notification and date, from the list or a notification, fill the
 * header until the reply arrives): GET news/items/{id}, its rows through NewsContentAdapter, and
 * an empty state when the server answers "No data".
 */
public class NewsContentActivity extends BaseActivity {

    private ActivityNewsContentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_content);
        // Also bound into the layout and passed unchanged to the parser.
        String id = getIntent().getStringExtra("id");
        binding.setId(id);
        binding.setTitle(getIntent().getStringExtra("title_notification"));
        binding.setDate(getIntent().getStringExtra("date"));
        binding.newsBack.setOnClickListener(v -> finish());
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));

        new NewsContentParser(id).setCallBackListener(new NewsContentParser.OnCallBackListener() {
            @Override
            public void onSuccess(NewsContentBean body) {
                // A late reply after finishing, or a null body, is dropped without showing the
                // empty state.
                if (isFinishing() || body == null) return;
                // A missing title or date keeps the value from the extras.
                if (body.getTitle() != null) binding.setTitle(body.getTitle());
                if (body.getDate() != null) binding.setDate(body.getDate());
                // Null and empty row lists are treated the same.
                if (body.getContents() == null || body.getContents().isEmpty()) {
                    showEmpty();
                    return;
                }
                // The rows fill the card, which has an 8 dp margin on each side.
                int width = getResources().getDisplayMetrics().widthPixels
                        - Math.round(16 * getResources().getDisplayMetrics().density);
                // The adapter gets its own copy of the rows list.
                binding.recyclerview.setAdapter(new NewsContentAdapter(NewsContentActivity.this,
                        new ArrayList<Table_News_Content>(body.getContents()), width));
            }

            @Override
            public void onEmptyData() {
                if (!isFinishing()) showEmpty();
            }

            @Override
            public void onDisconnect() {
                // Only a toast; the header from the extras stays on screen and the list stays
                // empty.
                if (isFinishing()) return;
                Toasty.error(NewsContentActivity.this, getText(R.string.Message_please_connect_to_internet), Toast.LENGTH_SHORT, true).show();
            }
        });
    }

    /** Puts an empty-state text in the place of the StateView placeholder and hides the list. */
    private void showEmpty() {
        ViewGroup parent = (ViewGroup) binding.status.getParent();
        // The tag lets a second call return here, so no second text view is added.
        if (parent.findViewWithTag("news_empty") != null) return;
        TextView empty = new TextView(this);
        empty.setTag("news_empty");
        empty.setText(R.string.news_content_empty);
        empty.setTextColor(0xFF888888);
        empty.setTextSize(16);
        empty.setGravity(Gravity.CENTER);
        // Inserted at the placeholder's index with its layout params, so it takes the same
        // position and layout rules within the parent.
        parent.addView(empty, parent.indexOfChild(binding.status), binding.status.getLayoutParams());
        binding.recyclerview.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressedSupport() {
        // A video row in full screen closes first.
        if (GSYVideoManager.backFromWindowFull(this)) return;
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so no player keeps running after the screen is gone.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
