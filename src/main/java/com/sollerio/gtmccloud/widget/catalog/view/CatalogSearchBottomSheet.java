/*
 * Shows a bottom sheet that lists catalog pages with their search keywords and narrows the list as
 * the user types. onCreate flattens the SearchBean list into keywordsByPage, with one joined
 * keyword string per page, and hands it to CatalogSearchAdapter. A TextWatcher then swaps in a
 * filtered map on each edit. Tapping a row reports the page through Listener.onSelect and
 * dismisses the sheet, and any dismissal reports Listener.onDismiss when a listener is set.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.catalog.DataObject.InfoBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CatalogSearchBottomSheet extends BottomPopupView {
    CatalogSearchAdapter adapter ;


    TextView closeText,emptyView;
    RecyclerView recyclerView;
    EditText searchEditText;
    Listener listener;
    List<InfoBean.SearchBean> searchBeans;
    /**
     * A LinkedHashMap, so iterating it yields pages in the order they first appear in searchBeans
     * rather than in hash order.
     */
    HashMap<Integer,String> keywordsByPage=new LinkedHashMap<>();
    /**
     * Rebuilt as a new map on every non-empty query; it holds only the pages whose joined keyword
     * string contains the query.
     */
    HashMap<Integer,String> filteredPages;
    Context context;
    public CatalogSearchBottomSheet(@NonNull Context context , List<InfoBean.SearchBean> searchBeans) {
        super(context);
        this.context=context;
        this.searchBeans=searchBeans ;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottomsheet_catalog_search;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        searchEditText = findViewById(R.id.et_keyword);
        closeText = findViewById(R.id.tv_close);
        closeText.setOnClickListener(v->{
            dismiss();
        });
        emptyView=findViewById(R.id.tv_empty);


        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CatalogSearchAdapter();
        // onSelect is called without a null check, so setListener must be called before any row
        // can be tapped.
        adapter.setOnItemClickListener(page -> {
            listener.onSelect(page);
            dismiss();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Keywords for one page are joined with '/', and a page that appears again in a later bean
        // appends to its earlier string. For example, page 3 with ["pump", "", "valve"] becomes
        // "pump/valve". A page whose keywords are all null or empty gets no entry at all.
        for(int i=0;i<searchBeans.size();i++){
            int page=searchBeans.get(i).getPage();
            for(int j=0;j<searchBeans.get(i).getKeyword().size();j++){
                String keyword=searchBeans.get(i).getKeyword().get(j);

                if(keyword==null||keyword.isEmpty())continue;

                if(keywordsByPage.containsKey(page))keywordsByPage.put(page,keywordsByPage.get(page)+"/"+keyword);
                else {
                    keywordsByPage.put(page, keyword);
                }
            }

        }

        adapter.setList(keywordsByPage);
        // The empty view shows only when no page has a single usable keyword.
        emptyView.setVisibility(adapter.getItemCount()==0?VISIBLE:GONE);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Spaces and newlines are stripped before matching, so a query made only of
                // whitespace shows the full list again.
                String tempKeyword = s.toString();

                // 将原字符串中的所有空格和换行符去掉
                tempKeyword = tempKeyword.replaceAll(" ","");
                tempKeyword = tempKeyword.replaceAll("\n","");

                // An empty query restores the unfiltered map itself. Otherwise the match is a
                // case-sensitive substring test on the joined string, so "ump/va" matches
                // "pump/valve" across two keywords.
                if (tempKeyword.isEmpty()) {
                    adapter.setList(keywordsByPage);
                } else {
                    // 创建一个新的HashMap来存储匹配的键值对
                    filteredPages = new LinkedHashMap<>();

                    // 遍历keywordsByPage中的所有键值对
                    for (Map.Entry<Integer, String> entry : keywordsByPage.entrySet()) {
                        // 如果当前值包含关键字，则将该键值对添加到filteredPages中
                        if (entry.getValue().contains(tempKeyword)) {
                            filteredPages.put(entry.getKey(), entry.getValue());
                        }
                    }

                    // 更新adapter以显示过滤后的结果
                    adapter.setList(filteredPages);
                }

                // 更新emptyView的可见性（如果没有匹配项，则显示emptyView）
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }



            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

        });

    }
    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Unlike the row click, this path checks for null, so the sheet can be dismissed with no
        // listener set.
        if (listener != null) {
            listener.onDismiss();
        }
    }
    /**
     * onSelect receives the page number taken from SearchBean.getPage for the tapped row.
     */
    public static interface Listener {
        void onSelect(int page);

        void onDismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


}
