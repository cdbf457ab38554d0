/*
 * Keeps the whole reply of the last successful load in allNews and derives shownNews from it for
 * the list. The adapter reads only shownNews, so every change goes through applyFilter, which
 * refills it and redraws. The first load runs from onCreate with the refresh spinner already on,
 * and later loads run from pull to refresh. The type menu is built fresh from allNews each time it
 * opens, and a refresh that drops the chosen type resets the filter to every type. Each network
 * callback returns early once the activity is finishing.
 */
package com.sollerio.gtmccloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.api.Bean.NewsApi.NewsData;
import com.sollerio.gtmccloud.api.Method.NewsAPI;
import com.sollerio.gtmccloud.databinding.ActivityNewsBinding;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.sollerio.gtmccloud.widget.toast.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * News list of one unit (extras lang, name/title): POST news/items, one row per item, pull to
 * refresh, and a type filter in the spinner; a row opens NewsContentActivity with the item id.
 */
public class NewsActivity extends BaseActivity {

    private ActivityNewsBinding binding;
    /**
     * Replaced as a whole on each successful load; a failed load leaves the previous list in
     * place.
     */
    private final List<NewsData> allNews = new ArrayList<>();
    /**
     * Subset of allNews in reply order that the adapter binds; only applyFilter clears and refills
     * it.
     */
    private final List<NewsData> shownNews = new ArrayList<>();
    private final NewsAdapter adapter = new NewsAdapter();
    /**
     * Read once from the extra and sent unchanged with every load.
     */
    private String lang;
    private String allLabel;
    // null shows every type
    private String selectedType = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news);
        lang = getIntent().getStringExtra("lang");
        // The spinner's "every type" entry shows the button name, as the screen's title.
        allLabel = getIntent().getStringExtra("title");
        // The name extra is only tried when title is absent. An empty title skips it and then,
        // like an empty name, falls back to the news_all string.
        if (allLabel == null) allLabel = getIntent().getStringExtra("name");
        if (allLabel == null || allLabel.isEmpty()) allLabel = getString(R.string.news_all);

        binding.newsBack.setOnClickListener(v -> finish());
        binding.typeSpinner.setText(allLabel);
        binding.typeSpinner.setOnClickListener(this::showTypeMenu);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadNews);

        // The refresh listener only fires on a user pull, so the spinner is switched on by hand
        // for the first load.
        binding.swipeRefreshLayout.setRefreshing(true);
        loadNews();
    }

    private void loadNews() {
        RRetrofit.create(NewsAPI.class).getAndroidInfo(lang).enqueue(new Callback<List<NewsData>>() {
            @Override
            public void onResponse(Call<List<NewsData>> call, Response<List<NewsData>> response) {
                // A reply that lands after the user has left must not touch the views or show a
                // toast.
                if (isFinishing()) return;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null) {
                    allNews.clear();
                    allNews.addAll(response.body());
                    // A type that is gone after the refresh falls back to every type.
                    if (selectedType != null && typesOf(allNews).indexOf(selectedType) == -1) {
                        selectType(null);
                    } else {
                        applyFilter();
                    }
                } else {
                    // A non-2xx reply or a null body keeps the old rows and only shows the
                    // connection toast.
                    showDisconnect();
                }
            }

            @Override
            public void onFailure(Call<List<NewsData>> call, Throwable t) {
                if (isFinishing()) return;
                binding.swipeRefreshLayout.setRefreshing(false);
                showDisconnect();
            }
        });
    }

    private void showDisconnect() {
        Toasty.error(this, getText(R.string.Message_please_connect_to_internet), Toast.LENGTH_SHORT, true).show();
    }

    /** The distinct non-empty types, in the order they first appear. */
    private static List<String> typesOf(List<NewsData> list) {
        List<String> types = new ArrayList<>();
        for (NewsData data : list) {
            // Items with a null or empty type are left out, so they show only under every type;
            // for example types A, B, A, null give [A, B].
            if (data.getType() != null && !data.getType().isEmpty() && !types.contains(data.getType())) {
                types.add(data.getType());
            }
        }
        return types;
    }

    private void showTypeMenu(View anchor) {
        List<String> types = typesOf(allNews);
        PopupMenu menu = new PopupMenu(this, anchor);
        // Item id 0 stands for every type and id i + 1 for types.get(i), so the click handler maps
        // back by subtracting one.
        menu.getMenu().add(0, 0, 0, allLabel);
        for (int i = 0; i < types.size(); i++) {
            menu.getMenu().add(0, i + 1, i + 1, types.get(i));
        }
        menu.setOnMenuItemClickListener(item -> {
            // Uses the types list captured when the menu was built, so the ids still match the
            // labels shown even if allNews changed since.
            selectType(item.getItemId() == 0 ? null : types.get(item.getItemId() - 1));
            return true;
        });
        menu.show();
    }

    private void selectType(String type) {
        selectedType = type;
        binding.typeSpinner.setText(type == null ? allLabel : type);
        applyFilter();
    }

    private void applyFilter() {
        shownNews.clear();
        for (NewsData data : allNews) {
            // equals is called on the chosen type, so items with a null type never match a set
            // filter.
            if (selectedType == null || selectedType.equals(data.getType())) shownNews.add(data);
        }
        // A full redraw, since filtering can change rows at any position.
        adapter.notifyDataSetChanged();
    }

    private void openNews(NewsData data) {
        Intent intent = new Intent(this, NewsContentActivity.class);
        // The id goes as a string because NewsContentActivity reads it with getStringExtra; these
        // three keys must match the ones it reads.
        intent.putExtra("id", String.valueOf(data.getId()));
        intent.putExtra("title_notification", data.getTitle());
        intent.putExtra("date", data.getDate());
        startActivity(intent);
    }

    private class NewsAdapter extends RecyclerView.Adapter<NewsHolder> {
        @NonNull
        @Override
        public NewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NewsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NewsHolder holder, int position) {
            NewsData data = shownNews.get(position);
            holder.title.setText(data.getTitle());
            holder.date.setText(data.getDate());
            // Set on each bind so a recycled row opens the item it now shows, not the one it held
            // before.
            holder.itemView.setOnClickListener(v -> openNews(data));
        }

        @Override
        public int getItemCount() {
            return shownNews.size();
        }
    }

    private static class NewsHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;

        NewsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_news_title);
            date = itemView.findViewById(R.id.item_news_date);
        }
    }
}
