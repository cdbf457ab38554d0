/*
 * Shows a paginated list of message threads, fetched from a URL built from the stored language,
 * the token and the current search filters. It keeps that list in step with events posted on the
 * activity-scoped event bus. onCreateView binds the views, sets up the RecyclerView and swipe
 * refresh, sends the first request, and can open one thread passed in the arguments. Filters
 * returned by the search dialog live in fields that both the URL builder and the bottom chip row
 * read; removing a chip clears its field and reloads. Each success callback creates the adapter,
 * replaces its data or appends a page, and load-more follows nextPageUrl.
 */
package com.sollerio.gtmccloud.message.ui.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.MessageServiceActivity;
import com.sollerio.gtmccloud.message.adapter.HomeAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.DataItem;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.Threads;
import com.sollerio.gtmccloud.message.api.Parser.GetListingApiParser;
import com.sollerio.gtmccloud.message.base.BaseMainFragment;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.event.HomeChangeStatusEvent;
import com.sollerio.gtmccloud.message.event.HomeDeletePostEvent;
import com.sollerio.gtmccloud.message.event.PostDataSuccessEvent;
import com.sollerio.gtmccloud.message.event.UploadFileProcessEvent;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.UploadTask;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.CommentArticleDialogFragment;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.PostPageDialogFragment;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.SearchDialogFragment;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Root screen of the message module. Filter fields stay null, empty or 0 until the search dialog
 * sets them, and every request rebuilds its URL from their current values.
 */
public class HomeFragment extends BaseMainFragment {

    private static final String TAG = "Fragmentation";

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    FloatingActionButton floatingActionButton;
    LinearLayout bottomLayout;
    RelativeLayout mainLayout;
    NumberProgressBar progressBar;
    RelativeLayout uploadLayout;
    TextView progressText;
    ImageView backButton;
    ImageView searchButton;
    TextView noDataText;

    HomeAdapter adapter;
    LinearLayoutManager layoutManager;
    GetListingApiParser listingParser;
    /**
     * Next-page link from the latest successful response. Null means there are no more pages, so
     * load-more ends instead of sending another request.
     */
    String nextPageUrl;
    String searchKeyword;
    /**
     * Lists handed back by the search dialog. Only entries whose isSelect is true become query
     * parameters and chips, so deselecting an entry drops it from the query without shrinking the
     * list.
     */
    ArrayList<Permission> selectedGroups;
    ArrayList<Permission> selectedPeople;
    /**
     * Dates are appended to the query exactly as the dialog returns them. Both null and the empty
     * string mean there is no bound.
     */
    String startDate;
    String endDate;
    HorizontalScrollView scrollView;
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }
    public  RelativeLayout topLayout;
    String threadId;
    /**
     * 0 means no status filter. Any other value is sent as the status parameter and, minus one,
     * indexes the message_status array for the chip label; for example, 2 shows array entry 1.
     */
    int statusIndex=0;

    /**
     * Stores the id as a string under "thread_id". onCreateView parses it as an int and opens that
     * thread right after the first list request starts.
     */
    public static HomeFragment newInstance(String thread_id) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("thread_id", thread_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            threadId = args.getString("thread_id");
        }
        // Hawk returns the "" default when no user id is stored, which counts as missing, so the
        // host activity is finished.
        if(((String)Hawk.get("userid","")).equals("")){
            T.showLong(_mActivity, getString(R.string.message_no_permissions));
            _mActivity.finish();
        }
    }
    /**
     * Set true while upload progress arrives or onResume finds a waiting upload, and set false
     * again after PostDataSuccessEvent.
     */
    private boolean isUpload=false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_message_home, container, false);

        // Registration here pairs with unregister in onDestroyView, so the @Subscribe handlers,
        // which all touch views, run only while those views exist.
        EventBusActivityScope.getDefault(_mActivity).register(this);

        ((MessageServiceActivity)_mActivity).setFragmentAnimator(new DefaultHorizontalAnimator());

        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        floatingActionButton = view.findViewById(R.id.fab);
        bottomLayout = view.findViewById(R.id.layout_bottom);
        topLayout = view.findViewById(R.id.title_layout);
        mainLayout=view.findViewById(R.id.main_layout);
        progressBar=view.findViewById(R.id.progress);
        uploadLayout=view.findViewById(R.id.upload_layout);
        progressText=view.findViewById(R.id.progress_text);
        backButton=view.findViewById(R.id.bt_back);
        searchButton=view.findViewById(R.id.ic_search);
        noDataText=view.findViewById(R.id.no_data_text);
        // title_res is read from the host cast to MessageServiceActivity; a different host
        // activity would throw ClassCastException here.
        topLayout.setBackgroundResource(((MessageServiceActivity) getActivity()).title_res);
        // Must run before the first request, because the success callback builds the adapter with
        // layoutManager and stops refreshLayout's spinner.
        setupRecyclerView();
        // The language prefix is "tw" only when the stored now_unit_lang equals "tw"; otherwise it
        // is "en". No filters are set yet, and isFirst is true.
        runListingAPI((((String) Hawk.get("now_unit_lang","")).equals("tw")?"tw":"en")+"/threads?token="+Hawk.get("token"),true);
        if(StaticMethodPack.isPad(getActivity())){
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // min is a tenth of the shorter side and max is the shorter side minus two tenths. On
            // a 1200x1600 portrait tablet, min is 120 and max is 960, so each side gets
            // (1200-960)/2 = 120 of padding.
            int min = Math.min(dm.widthPixels, dm.heightPixels)/10;
            int max = Math.min(dm.widthPixels, dm.heightPixels) - min * 2;
            recyclerView.setPadding(( dm.widthPixels - max )/2,0,( dm.widthPixels - max )/2,0);
        }
        if(threadId!=null){
            // A non-numeric thread_id makes parseInt throw; the catch swallows it, so only the
            // list is shown.
            try{
            // Tablets show the thread as a dialog tagged "dialog" after removing any previous one,
            // and put it on the back stack. Phones push CommentArticleFragment with start instead.
            if(StaticMethodPack.isPad(getActivity())){
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    transaction.remove(prev);
                }
                transaction.addToBackStack(null);
                new CommentArticleDialogFragment(Integer.parseInt(threadId)).show(transaction, "dialog");
            }else {
                start(CommentArticleFragment.newInstance(Integer.parseInt(threadId)));
            }
        }catch (Exception ignored){}}
        setOnclick();
        return view;
    }
    private void setOnclick(){
        // On tablets, any existing "post_dialog" is removed before a new post dialog is shown, so
        // only one is open. Phones push PostArticleFragment with an empty argument.
        floatingActionButton.setOnClickListener(view -> {
            if(StaticMethodPack.isPad(getActivity())) {
                FragmentTransaction transaction = _mActivity.getSupportFragmentManager().beginTransaction();
                Fragment prev = _mActivity.getSupportFragmentManager().findFragmentByTag("post_dialog");
                if (prev != null) {
                    transaction.remove(prev);
                }
                new PostPageDialogFragment().show(transaction,"post_dialog");
            }else{
                start(PostArticleFragment.newInstance(""));
            }
        });
        searchButton.setOnClickListener(view -> {

            FragmentTransaction transaction = _mActivity.getSupportFragmentManager().beginTransaction();
            Fragment prev = _mActivity.getSupportFragmentManager().findFragmentByTag("search_dialog");
            if (prev != null) {
                transaction.remove(prev);
            }
            // The current filters are passed in so the dialog opens prefilled. The callback below
            // overwrites all six filter fields at once.
            SearchDialogFragment searchDialogFragment = new SearchDialogFragment(searchKeyword,selectedGroups,selectedPeople,startDate,endDate,statusIndex);
            searchDialogFragment.setCancelable(true);
            searchDialogFragment.show(transaction,"search_dialog");
            searchDialogFragment.setCallBackListener((subject, groups, people,start, end, selectedStatus) -> {
                searchKeyword = subject;
                selectedGroups = groups;
                selectedPeople = people;
                statusIndex = selectedStatus;
                startDate = start;
                endDate = end;
                // The spinner is turned on before the request, and both success and fail turn it
                // off. setmScroll then rebuilds the chip row from the new fields.
                refreshLayout.setRefreshing(true);
                HomeFragment.this.runListingAPI();
                setmScroll();
            });
        });
        backButton.setOnClickListener(view -> _mActivity.onBackPressed());

    }

    /**
     * Builds one removable chip: a card holding the filter text and a close icon. type picks which
     * filter the close icon clears, one of subject, group, people, status, startDate or endDate.
     */
    private void setSearchItem(LinearLayout scrollAdd,String item,String type){

        CardView cardView = new CardView(getActivity());
        // Card size is 160x50 dp via UtilTool.getDP, with a 100 dp minimum width; the margins
        // below are raw pixel values.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UtilTool.getDP(getActivity(),160), UtilTool.getDP(getActivity(),50));
        cardView.setMinimumWidth(UtilTool.getDP(getActivity(),100));
        layoutParams.setMargins((int) 8,(int) 4,(int) 8,(int) 4);
        cardView.setLayoutParams(layoutParams);
        cardView.setCardElevation(12f);
        cardView.setUseCompatPadding(true);
        cardView.setRadius(10f);
        scrollAdd.addView(cardView);

        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        cardView.addView(relativeLayout);
        int padding = 4;
        relativeLayout.setPadding(padding, padding, padding, padding);
        relativeLayout.setBackgroundColor(Color.WHITE);


        ImageView imageView = new ImageView(getActivity());
        RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(UtilTool.getDP(getActivity(),30), UtilTool.getDP(getActivity(),30));
        params12.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params12.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(params12);
        imageView.setImageResource(R.drawable.ic_message_close2);
        imageView.setPadding(14, 14, 14, 14);

        relativeLayout.addView(imageView);

        TextView textView = new TextView(getActivity());
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.LEFT_OF, imageView.getId());//放在某个组件的左边
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(params1);
        textView.setText(item);
        textView.setTextSize(14);
        textView.setTextColor(0xff2b2b2b);
        textView.setGravity(Gravity.CENTER);
        // 34 dp of right padding keeps the centered text clear of the 30 dp close icon pinned to
        // the right edge.
        textView.setPadding(0,0, UtilTool.getDP(getActivity(),34),0);
        relativeLayout.addView(textView);

        // Each branch clears only its own filter, removes this card and reloads through the no-arg
        // runListingAPI. The other chips and filters stay as they are.
        imageView.setOnClickListener(view -> {
            if(type.equals("subject")){
                searchKeyword = "";
                scrollAdd.removeView(cardView);
                refreshLayout.setRefreshing(true);
                runListingAPI();
            }
            if(type.equals("group")){
                if(selectedGroups!=null){
                    for(Permission permission:selectedGroups){
                        // Matches by display name against the chip text, so every selected entry
                        // with that name is deselected. The flag is changed on the shared list,
                        // which the next search dialog receives through these fields.
                        if(permission.getName().equals(textView.getText().toString())){
                            permission.setSelect(false);
                        }
                    }
                }
                scrollAdd.removeView(cardView);
                refreshLayout.setRefreshing(true);
                HomeFragment.this.runListingAPI();
            }
            if(type.equals("people")){
                if(selectedPeople!=null){
                    for(Permission permission:selectedPeople){
                        if(permission.getName().equals(textView.getText().toString())){
                            permission.setSelect(false);
                        }
                    }
                }
                scrollAdd.removeView(cardView);
                refreshLayout.setRefreshing(true);
                HomeFragment.this.runListingAPI();
            }
            if(type.equals("status")){
                statusIndex = 0;
                scrollAdd.removeView(cardView);
                refreshLayout.setRefreshing(true);
                runListingAPI();
            }
            if(type.equals("startDate")){
                startDate = "";
                scrollAdd.removeView(cardView);
                refreshLayout.setRefreshing(true);
                runListingAPI();
            }
            if(type.equals("endDate")){
                endDate = "";
                scrollAdd.removeView(cardView);
                refreshLayout.setRefreshing(true);
                runListingAPI();
            }
        });
    }

    /**
     * Rebuilds the chip row in the order subject, groups, status, people, start date, end date.
     * Index 0 of bottomLayout is removed only when there is more than one child, so an old chip
     * row is replaced and a lone existing child is kept.
     */
    private void setmScroll(){
        scrollView = new HorizontalScrollView(getActivity());
        if(bottomLayout.getChildCount()>1){bottomLayout.removeViewAt(0);}
        bottomLayout.addView(scrollView,0);
        LinearLayout scrollAdd = new LinearLayout(getActivity());
        scrollAdd.setOrientation(LinearLayout.HORIZONTAL);
        scrollAdd.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(scrollAdd);
        if(searchKeyword!=null && !searchKeyword.equals("")){
            setSearchItem( scrollAdd, searchKeyword, "subject");
        }
        if(selectedGroups!=null){
            for(Permission permission:selectedGroups){
                if(permission.isSelect()){
                    setSearchItem(scrollAdd, permission.getName(),"group");
                }
            }
        }
        if(statusIndex!=0){
            // statusIndex starts at 1 for real statuses, so one is subtracted to index the string
            // array.
            setSearchItem(scrollAdd, getActivity().getResources().getStringArray(R.array.message_status)[statusIndex-1],"status");
        }
        if(selectedPeople!=null){
            for(Permission permission:selectedPeople){
                if(permission.isSelect()){
                    setSearchItem(scrollAdd, permission.getName(),"people");
                }
            }
        }
        if(startDate!=null && !startDate.equals("")){
            setSearchItem(scrollAdd, startDate, "startDate");
        }
        if(endDate!=null && !endDate.equals("")){
            setSearchItem(scrollAdd, endDate, "endDate");
        }
    }
    private void setupRecyclerView(){
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Releases the video playing under the tag "FileViewPagerAdapter" once its position leaves
        // the visible range. For example, playback at position 3 with rows 5 to 9 visible is
        // released, unless it is full screen; notifyDataSetChanged then redraws the rows.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem,lastVisibleItem;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                if (playPosition >= 0) {
                    // 对应的播放列表TAG
                    int playPosition1 = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("FileViewPagerAdapter") && (playPosition1 < firstVisibleItem || playPosition1 > lastVisibleItem)) {
                        if (GSYVideoManager.isFullState(getActivity())) {
                            return;
                        }
                        GSYVideoManager.releaseAllVideos();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        refreshLayout.setRefreshing(true);
        // Pull-to-refresh uses the filtered no-arg runListingAPI, so a refresh keeps the current
        // filters and replaces the list instead of appending.
        refreshLayout.setOnRefreshListener(this::runListingAPI);


    }

    @Override
    public boolean onBackPressedSupport() {
        // While a video fills the window, back leaves that mode and consumes the event instead of
        // popping the fragment.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return super.onBackPressedSupport();
    }
    @Override
    public void onConfigurationChanged(Configuration config) {
        // 一定要在之上
        super.onConfigurationChanged(config);
        if(StaticMethodPack.isPad(getActivity())){
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int min = Math.min(dm.widthPixels, dm.heightPixels)/10;
            int max = Math.min(dm.widthPixels, dm.heightPixels) - min * 2;
            // Landscape centers a column max wide; for example, 2000x1200 gives min 120, max 960
            // and (2000-960)/2 = 520 per side. Portrait uses min per side, which gives the same
            // result as the onCreateView formula.
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE ){
                recyclerView.setPadding(( dm.widthPixels - max )/2,0,( dm.widthPixels - max )/2,0);
            } else{
                recyclerView.setPadding(min,0,min,0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels only the latest request, since each request replaces listingParser, so its
        // callbacks stop reaching views that are being torn down.
        listingParser.cancle();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(PostDataSuccessEvent event) {
        isUpload = false;
        floatingActionButton.show();
        uploadLayout.setVisibility(View.INVISIBLE);
        T.showShort(getActivity(), getResources().getString(R.string.message_post_success));
        runListingAPI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeChangeStatusEvent event) {
            try{
                List<DataItem> list = adapter.getData();
                for(int i=0;i<list.size();i++){
                    if(list.get(i).getId()==event.thread_id){
                        list.get(i).setStatusId(event.status_id);
                        adapter.setData(i, list.get(i));
                        adapter.notifyItemChanged(i);
                        break;
                    }

                }
            }catch (Exception ignored){}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeDeletePostEvent event) {
        try{
            List<DataItem> list = adapter.getData();
            for(int i=0;i<list.size();i++){
                if(list.get(i).getId()==event.thread_id){
                    adapter.remove(i);
                    break;
                }

            }
        }catch (Exception ignored){}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(UploadFileProcessEvent event) {
        floatingActionButton.hide();
        isUpload =true;
        uploadLayout.setVisibility(View.VISIBLE);
        if(event.process==100){
            progressBar.setVisibility(View.INVISIBLE);
            progressText.setText(getResources().getString(R.string.message_post_process));
        }else{
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(event.process);
            progressText.setText(getResources().getString(R.string.message_post_upload));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The static wait flag lets a screen that returns mid-upload show the same processing
        // state as a progress event of 100.
        if (UploadTask.upload_state_wait) {
            isUpload = true;
            floatingActionButton.hide();
            uploadLayout.setVisibility(View.VISIBLE);
            progressText.setText(getResources().getString(R.string.message_post_process));
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            uploadLayout.setVisibility(View.INVISIBLE);
            floatingActionButton.show();
        }
    }

    /**
     * Builds the filtered first-page URL. Each selected group and author adds a repeated
     * parameter; for example, groups 3 and 7 with status 2 yield "&group=3&group=7&status=2". Only
     * the search text is URI-encoded.
     */
    public void runListingAPI(){
        String api = (((String) Hawk.get("now_unit_lang","")).equals("tw")?"tw":"en")+"/threads?token="+Hawk.get("token");
        if(searchKeyword!=null && !searchKeyword.equals("")){
            api += "&search="+Uri.encode(searchKeyword);
        }
        if(selectedGroups!=null){
            for(Permission group:selectedGroups){
                if(group.isSelect()){
                    api += "&group="+group.getId();
                }
            }
        }
        if(selectedPeople!=null){
            for(Permission author:selectedPeople){
                if(author.isSelect()){
                    api += "&author="+author.getId();
                }
            }
        }

        if(statusIndex!=0){
            api += "&status="+statusIndex;
        }

        if(startDate!=null && !startDate.equals("")){
            api += "&start="+startDate;
        }

        if(endDate!=null && !endDate.equals("")){
            api += "&end="+endDate;
        }
        runListingAPI(api,true);
    }

    /**
     * isFirst true creates the adapter or replaces its data; false appends a page. listingParser
     * is replaced on each call and then run.
     */
    private void runListingAPI(String api,boolean isFirst){
        listingParser = new GetListingApiParser(getActivity(), api, new GetListingApiParser.RequestCallBack() {
            @Override
            public void fail() {
                // Stops the spinner, then shows the no-permission message and finishes the
                // activity. getString throws IllegalStateException on a detached fragment, and the
                // catch swallows that.
                if(refreshLayout!=null)
                {refreshLayout.setRefreshing(false);}
                try{
                    T.showLong(_mActivity,getString(R.string.message_no_permissions));
                    HomeFragment.this._mActivity.finish();
                }catch (Exception ignored){}
            }

            @Override
            public void success(Threads currentData) {
                // Responses that arrive after the fragment is detached are dropped.
                if(getActivity()==null)return;
                // Set before any adapter work, so the load-more listener always reads the link
                // from the latest response.
                nextPageUrl = currentData.getNextPageUrl();
                if(refreshLayout!=null)
                {
                    refreshLayout.setRefreshing(false);
                }
                if(currentData.getData() == null || currentData.getData().size()==0){
                    noDataText.setVisibility(View.VISIBLE);
                }else{
                    noDataText.setVisibility(View.INVISIBLE);
                }
                // The first success creates the adapter and registers load-more once. Later pages
                // reach it only through nextPageUrl, which the listener reads when it fires.
                if(adapter==null){
                    adapter = new HomeAdapter(currentData.getData(), HomeFragment.this,layoutManager);
                    if(recyclerView!=null)
                    {recyclerView.setAdapter(adapter);}
                    adapter.setOnLoadMoreListener(() -> {
                        // nextPageUrl holds the last response's next-page link. When there is none,
                        // load-more is ended on the next frame, not inside the adapter callback.
                        if(nextPageUrl!=null){
                            runListingAPI(nextPageUrl,false);
                        }else{
                            recyclerView.post(() -> adapter.loadMoreEnd());
                        }
                    });
                }else {
                    // Later first-page loads, from a refresh or a filter change, replace the whole
                    // data set.
                    if(isFirst){
                        adapter.setNewData(currentData.getData());
                    }else{
                        if(currentData.getData() == null || currentData.getData().size()==0){
                            noDataText.setVisibility(View.VISIBLE);
                        }else{
                            noDataText.setVisibility(View.INVISIBLE);
                        }
                        adapter.addData(currentData.getData());
                        // After a page is appended, a null next link ends load-more, and otherwise
                        // load-more completes so the adapter can ask again. Both are posted to the
                        // next frame, as in the listener.
                        if(currentData.getNextPageUrl() == null) {
                            recyclerView.post(() -> adapter.loadMoreEnd());
                        }else{
                            recyclerView.post(() -> adapter.loadMoreComplete());
                        }
                    }

                }
            }

        });

        // Starts the request; success or fail is called back later.
        listingParser.run();

    }

}
