/*
 * Binds one feed row for a post that carries attached files: author, time, subject, a colored
 * status button, a collapsible body, a comment count and a ViewPager of file pages. Tapping a page
 * goes to OnOpenFile. It looks for a downloaded copy in the local greenDAO file table, then opens
 * images in a gallery preview, PDFs in a PDF activity, and other types in an outside app or a web
 * viewer activity. The status button opens morePopView, which leads to statusPopView, a permission
 * dialog or a delete confirmation. Their success callbacks repaint the button, reload the listing
 * through HomeFragment, or remove the row through HomeAdapter. targetsMap belongs to the caller
 * and is shared with each FileViewPagerAdapter, keyed by adapter position.
 */
package com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.module.OfficeMIME;
import com.sollerio.gtmccloud.message.MessageServiceActivity;
import com.sollerio.gtmccloud.message.MessageTools;
import com.sollerio.gtmccloud.message.adapter.FileViewPagerAdapter;
import com.sollerio.gtmccloud.message.adapter.HomeAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.DataItem;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.FilesItem;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptButton;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;
import com.sollerio.gtmccloud.message.ui.dialog.ChangeStatusDialogFragment;
import com.sollerio.gtmccloud.message.ui.dialog.DeleteDialogFragment;
import com.sollerio.gtmccloud.message.ui.fragment.CommentArticleFragment;
import com.sollerio.gtmccloud.message.ui.fragment.HomeFragment;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.ChangePermissionDialogFragment;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.CommentArticleDialogFragment;
import com.sollerio.gtmccloud.message.ui.popView.MorePopupView;
import com.sollerio.gtmccloud.message.ui.popView.StatusPopupView;
import com.sollerio.gtmccloud.message.ui.view.StateButton;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.message.EllipsizeTextView;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.Ruler;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * The multi-type adapter hands this provider every item whose type equals viewType(). The
 * fragment, layout manager and adapter are kept so that callbacks can reach the host activity,
 * find laid-out row views by position, and remove rows.
 */
public class MessageMainFileItemProvider extends BaseItemProvider<DataItem, BaseViewHolder> {
    private HomeFragment homeFragment;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Overwritten on every convert call, so it refers to the pager of the row bound most recently,
     * not to any particular row.
     */
    private ViewPager viewPager;
    private HomeAdapter homeAdapter;
    /**
     * Glide targets per adapter position. convert puts a fresh empty list at a row's position and
     * hands the map and position to that row's FileViewPagerAdapter. The map is passed in by
     * reference, so the caller sees the same entries.
     */
    HashMap<Integer, ArrayList<Target<Drawable>>> targetsMap;

    /**
     * References are stored as given. wrapLinearLayoutManager should be the manager of the
     * RecyclerView these rows live in, because computeBoundsBackward finds row views through it by
     * adapter position.
     */
    public MessageMainFileItemProvider(HomeFragment homeFragment, LinearLayoutManager wrapLinearLayoutManager, HomeAdapter homeAdapter, HashMap<Integer, ArrayList<Target<Drawable>>> targetsMap) {
        this.homeFragment = homeFragment;
        this.linearLayoutManager = wrapLinearLayoutManager;
        this.homeAdapter = homeAdapter;
        this.targetsMap = targetsMap;
    }


    @Override
    public int viewType() {
        // The key under which the adapter's provider delegate finds this provider. No other
        // provider in the same adapter may use 200.
        return 200;
    }


    @Override
    public int layout() {
        return R.layout.item_message_file;
    }

    /**
     * Holders are recycled, so every view and listener is set again on each bind. The lambdas
     * capture this call's data and position. All steps run inside one try block: if a step throws,
     * binding stops there, and the views after it keep what they showed for their previous item.
     */
    @Override
    public void convert(BaseViewHolder helper, DataItem data, int position) {
        try {
            // A null author shows an empty name.
            helper.setText(R.id.tv_name, data.getAuthor() != null ? data.getAuthor().getName() : "");
            helper.setText(R.id.tv_time, MessageTools.formatDate(homeFragment.getActivity(), data.getCreatedAt()));
            helper.setText(R.id.tv_title, data.getSubject());
            ImageView avatar = helper.itemView.findViewById(R.id.avatar);

            // Glide gets the application context, so the request follows the application lifecycle
            // rather than the fragment's. Disk caching is AUTOMATIC, and the image cross-fades in.
            if (data.getAuthor() != null) {
                if (data.getAuthor().getAvatar() != null) {
                    Glide.with(mContext.getApplicationContext())
                            .load(data.getAuthor().getAvatar().getPublicUrl())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(avatar);

                }
            }

            StateButton btn_state = helper.itemView.findViewById(R.id.state);
            // Status ids are 1-based while the three resource arrays are 0-based. For example,
            // statusId 3 reads colors[2], colors_press[2] and status[2]. The arrays must list
            // statuses in the same order and hold at least as many entries as the highest status
            // id.
            int[] colors = homeFragment.getActivity().getResources().getIntArray(R.array.status_colors);
            int[] colors_press = homeFragment.getActivity().getResources().getIntArray(R.array.status_colors_press);
            String[] status = homeFragment.getActivity().getResources().getStringArray(R.array.message_status);
            int statusId = data.getStatusId();
            btn_state.setNormalStrokeWidth(4);
            btn_state.setNormalStrokeColor(colors[statusId - 1]);
            btn_state.setTextColor(colors[statusId - 1]);
            btn_state.setNormalBackgroundColor(Color.WHITE);
            btn_state.setPressedBackgroundColor(colors_press[statusId - 1]);
            btn_state.setText(status[statusId - 1]);

            // Hawk.get returns "" when no role is stored. That matches neither of the two role
            // strings, so such a user takes the else branch and gets the menu with isUser false.
            // Users with either listed role get the menu only on their own posts.
            if (((String) Hawk.get("role", "")).equals("職員") || ((String) Hawk.get("role", "")).equals("一般會員")) {
                // Compared as strings: "" + data.getUserId() turns a user id of 42 into "42",
                // which must equal the stored userid text exactly.
                if (((String) Hawk.get("userid", "")).equals("" + data.getUserId())) {
                    btn_state.setOnClickListener(v -> morePopView(btn_state, data.getId(), position, true, helper.itemView, statusId));
                } else {
                    // Needed because a recycled holder may still carry a listener bound for an
                    // earlier post.
                    btn_state.setOnClickListener(null);
                }

            } else {
                btn_state.setOnClickListener(v -> morePopView(btn_state, data.getId(), position, false, helper.itemView, statusId));
            }

            EllipsizeTextView ellipsizeTextView = helper.itemView.findViewById(R.id.tv_content);
            // The gray read-more label becomes the text the EllipsizeTextView shows when the body
            // is cut at three lines. The span covers the whole label.
            SpannableString CollapseString = new SpannableString(homeFragment.getString(R.string.message_read_more));
            CollapseString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, CollapseString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ellipsizeTextView.setEllipsizeText(CollapseString, 1);
            ellipsizeTextView.setMaxLines(3);
            ellipsizeTextView.setTextColor(0xff484848); //設置原文字顏色
            // The body is cleared first so that a null body does not leave text from a recycled row.
            ellipsizeTextView.setText("");
            if (data.getMessage() != null) {
                if (data.getMessage().getBody() != null) {
                    ellipsizeTextView.setText(data.getMessage().getBody());
                }
            }

            // Each tap adds ten lines, so the limit goes 3, 13, 23 and so on. There is no tap that
            // collapses it. Because convert sets the limit back to 3, a rebound row starts
            // collapsed again.
            ellipsizeTextView.setOnClickListener(v -> {
                ellipsizeTextView.setMaxLines(ellipsizeTextView.getMaxLines() + 10);
            });

            // Shows messagesCount minus one before the comment label. For example, a count of 5
            // displays "4 " followed by that label.
            helper.setText(R.id.tv_write, String.valueOf((data.getMessagesCount() - 1) + " " + homeFragment.getString(R.string.message_comment_)));

            viewPager = helper.itemView.findViewById(R.id.view_pager);
            viewPager.setOffscreenPageLimit(1);
            // On tablets the pager height comes from the screen's shorter side. For 1200 by 1920
            // pixels: size is 1200. Then 1200 / 10 * 2 is 240, so size becomes 960. Then 960 * 9 /
            // 14 is 617 after integer division. Dividing before multiplying drops remainders: for
            // 1205, 1205 / 10 is 120, so size becomes 965. A width of -1 is MATCH_PARENT.
            if (StaticMethodPack.isPad(homeFragment.getActivity())) {
                DisplayMetrics metrics = new DisplayMetrics();
                homeFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;                        // 屏幕寬度（像素）
                int height = metrics.heightPixels;
                int size = Math.min(width, height);
                size = size - size / 10 * 2;
                viewPager.setLayoutParams(new LinearLayout.LayoutParams(-1, size * 9 / 14));
            } else {
                Ruler ruler = new Ruler(homeFragment.getActivity());
                // On phones the height is Ruler's getW(96) value scaled by the same 9/14 ratio.
                // The width is again MATCH_PARENT.
                viewPager.setLayoutParams(new LinearLayout.LayoutParams(-1, ruler.getW(96) * 9 / 14));
            }
            viewPager.setOffscreenPageLimit(1);
            // The adapter is cleared first so that a post without files does not keep a recycled
            // row's pages.
            viewPager.setAdapter(null);


            if (data.getMessage() != null) {
                if (data.getMessage().getFiles() != null) {
                    // Only posts with at least one file get a pager adapter. The put replaces any
                    // target list left at this position from an earlier bind. The open listener
                    // passes the row position and the post's full file list, so OnOpenFile can
                    // build the gallery from every file and find the row again.
                    if (data.getMessage().getFiles().size() > 0) {
                        List<FilesItem> allPictureItem = data.getMessage().getFiles();
                        targetsMap.put(position, new ArrayList<>());
                        FileViewPagerAdapter fileViewPagerAdapter = new FileViewPagerAdapter(homeFragment.getActivity(), data.getMessage().getFiles(), targetsMap, position);
                        viewPager.setAdapter(fileViewPagerAdapter);
                        fileViewPagerAdapter.setOpenListener((pageId, file) -> OnOpenFile(position, file, allPictureItem));
                    }
                }
            }

            // All GSY videos are released first, so playback stops before the comment screen
            // appears. Tablets get a dialog fragment tagged "dialog". Any existing one is removed
            // in the same transaction, so only one is shown, and the back-stack entry lets Back
            // close it. Phones push CommentArticleFragment through the home fragment instead.
            helper.itemView.findViewById(R.id.layout_write).setOnClickListener(v -> {
                GSYVideoManager.releaseAllVideos();
                if (StaticMethodPack.isPad(mContext)) {
                    FragmentTransaction ft = homeFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    Fragment prev = homeFragment.getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);
                    // Create and show the dialog.
                    CommentArticleDialogFragment newFragment = new CommentArticleDialogFragment(data.getId());
                    newFragment.show(ft, "dialog");
                } else {
                    homeFragment.start(CommentArticleFragment.newInstance(data.getId()));
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Returns the pager's on-screen rectangle, shifted up by the pixel value UtilTool.dp2px gives
     * for 52, paired with filepath. OnOpenFile calls it once per file, so every file of the post
     * gets the same bounds. The row at mListPos must still be laid out, because findViewByPosition
     * returns null for a position that is not laid out.
     */
    private UserViewInfo computeBoundsBackward(FilesItem data, int mListPos, String filepath) {
        View viewlayout = linearLayoutManager.findViewByPosition(mListPos);
        Rect bounds = new Rect();
        ViewPager view = viewlayout.findViewById(R.id.view_pager);
        view.getGlobalVisibleRect(bounds);
        bounds.offset(0, -UtilTool.dp2px(homeFragment.getActivity(), 52));
        return new UserViewInfo(bounds, filepath, "", true, false, "");
    }


    /**
     * Shows a bubble menu anchored under the status button that may open above or below it. Every
     * choice first checks the network. When offline, a toast appears and the handler returns
     * before the dismiss at its end, so the menu stays open. Index 0 opens the status picker, 1
     * opens the permission dialog and 3 asks before deleting. isUser, decided in convert, picks
     * which menu entry is removed before showing.
     */
    private void morePopView(StateButton btn_state, int articleId, int position, boolean isUser, View itemView, int state) {
        MorePopupView morePopView = (MorePopupView) new MorePopupView(homeFragment.getActivity())
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setClickedView(btn_state);
        morePopView.setClickListener(index -> {
            if (!StaticMethodPack.isNetworkConnecting(mContext)) {
                T.showShort(mContext.getApplicationContext(), mContext.getText(R.string.Message_please_connect_to_internet));
                return;
            }
            if (index == 0) {
                statusPopView(btn_state, articleId, position, isUser, itemView, state);
                morePopView.dismiss();
            } else if (index == 1) {
                // The permission dialog uses the tag "more_dialog". An earlier one under that tag
                // is removed in the same transaction, so only one can be open.
                FragmentTransaction ft = homeFragment.getActivity().getSupportFragmentManager().beginTransaction();
                Fragment prev = homeFragment.getActivity().getSupportFragmentManager().findFragmentByTag("more_dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                // Create and show the dialog.
                DialogFragment newFragment = new ChangePermissionDialogFragment(articleId);
                newFragment.setCancelable(true);
                newFragment.show(ft, "more_dialog");
            } else if (index == 2) {
            } else if (index == 3) {
                // The delete button's handler opens a DeleteDialogFragment for this post, tagged
                // "delete_dialog". The row is removed only in its success callback. fail() leaves
                // the list as it is.
                PromptButton deleteButton = new PromptButton(mContext.getResources().getString(R.string.message_delete), promptButton -> {
                    FragmentTransaction ft2 = homeFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    Fragment progressprev = homeFragment.getActivity().getSupportFragmentManager().findFragmentByTag("progress_dialog");
                    if (progressprev != null) {
                        ft2.remove(progressprev);
                    }
                    new DeleteDialogFragment(articleId, new DeleteDialogFragment.RequestCallBack() {
                        @Override
                        public void success() {
                            // The row is removed only if the fragment is still attached. Rows may
                            // have shifted since the menu opened, so it is found by the post id.
                            if (homeFragment != null)
                                if (homeFragment.getActivity() != null) {
                                    int index = homeAdapter.indexOfItem(articleId);
                                    if (index >= 0)
                                        homeAdapter.remove(index);
                                }
                        }

                        @Override
                        public void fail() {

                        }
                    }).show(ft2, "delete_dialog");
                });
                // mContext is cast to MessageServiceActivity, so this branch works only when the
                // adapter's context is that activity. Any other context throws ClassCastException
                // here.
                PromptDialog promptDialog = new PromptDialog((MessageServiceActivity) mContext);
                promptDialog.getDefaultBuilder().touchAble(true).round(3.0F).loadingDuration(2000L);
                deleteButton.setTextColor(Color.parseColor("#CA202F"));
                deleteButton.setFocusBacColor(Color.parseColor("#E5E5E5"));
                deleteButton.setDelyClick(true);
                // Cancel's own handler is empty, so choosing it deletes nothing. Only deleteButton
                // starts the deletion.
                promptDialog.showWarnAlert(mContext.getResources().getString(R.string.message_sure_delete),
                        new PromptButton(mContext.getResources().getString(R.string.message_cancel), promptButton -> {
                        }), deleteButton);
            }
            morePopView.dismiss();
        });
        // Post owners, as decided in convert, lose the edit-permission entry. All other callers
        // lose the email entry.
        if (isUser) {
            morePopView.removeEditPermissiomView();
        } else {
            morePopView.removeEmailView();
        }
        morePopView.autoPosition(Auto.UP_AND_DOWN);
        morePopView.calBar(true);
        morePopView.setThroughEvent(false, true);
        morePopView.show();
    }

    /**
     * Before branching, this looks up a downloaded copy of the tapped file by its file id, taking
     * at most one row. The MIME type is tested with contains, so "image/png" takes the image
     * branch and "application/pdf" the PDF branch. Any other type takes the last branch, which
     * prefers the local copy when one is recorded.
     */
    public void OnOpenFile(int position, FilesItem data, List<FilesItem> allPictureItem) {
        DBManager mDBManager = DBManager.getInstance(mContext.getApplicationContext());
        AbstractDao fileDao = mDBManager.getMessageFileDao();
        List<Table_Message_File> file;
        file = fileDao.queryBuilder().limit(1).where(Table_Message_FileDao.Properties.FileId.eq(data.getId())).list();

        if (data.getMimeType().contains("image")) {
            ArrayList<UserViewInfo> datas = new ArrayList<>();
            ArrayList<Integer> allFileId = new ArrayList<>();
            ArrayList<String> allFIlePath = new ArrayList<>();
            int currentIndex = 0;
            // Runs one lookup per file of the post, in list order. The preview uses the local path
            // when a row is found and the public URL otherwise. currentIndex is the last index
            // whose public URL equals the tapped file's URL, and stays 0 if none match. For
            // example, with files A, B, C and B tapped, it becomes 1.
            for (int i = 0; i < allPictureItem.size(); i++) {
                //  need to check local is have this file
                List<Table_Message_File> foundFile = fileDao.queryBuilder().limit(1).where(Table_Message_FileDao.Properties.FileId.eq(allPictureItem.get(i).getId())).list();
                if (foundFile.size() > 0) {
                    datas.add(computeBoundsBackward(allPictureItem.get(i), position, foundFile.get(0).getPath()));
                } else {
                    datas.add(computeBoundsBackward(allPictureItem.get(i), position, allPictureItem.get(i).getPublicUrl()));
                }
                // The id and URL lists stay index-aligned with datas. The URL list always holds
                // public URLs, even where the preview shows a local path.
                allFileId.add(allPictureItem.get(i).getId());
                allFIlePath.add(allPictureItem.get(i).getPublicUrl());
                if (data.getPublicUrl().equals(allPictureItem.get(i).getPublicUrl())) {
                    currentIndex = i;
                }
            }
            // The gallery opens at currentIndex with a numeric page indicator. Message mode,
            // single fling and disabled drag are passed through to GPreviewBuilder.
            GPreviewBuilder.from(homeFragment.getActivity())
                    .setData(datas)
                    .setCurrentIndex(currentIndex)
                    .setMessageMode(true)
                    .setFileIdArray(allFileId)
                    .setUrlArray(allFIlePath)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        } else {
            if (data.getMimeType().contains("pdf")) {
                Intent intent = new Intent();
                // A downloaded PDF is passed as a local path with type "path" and isDownload true.
                // Otherwise the public URL goes as type "url" with isDownload false. The public
                // URL and file id are added in both cases.
                if (file.size() > 0) {
                    intent.putExtra("pdfpath", file.get(0).getPath());
                    intent.putExtra("type", "path");
                    intent.putExtra("isDownload", true);
                } else {
                    intent.putExtra("type", "url");
                    intent.putExtra("pdfpath", data.getPublicUrl());
                    intent.putExtra("isDownload", false);
                }
                intent.putExtra("isMessageMode", true);
                intent.putExtra("url", data.getPublicUrl());
                intent.putExtra("isShare", true);
                intent.putExtra("isDescription", 0);
                intent.putExtra("download_file_id", data.getId());
                try {
                    // The target class is looked up by name from ActivityTag. If the class cannot
                    // be found, the stack trace is printed and nothing opens.
                    intent.setClass(homeFragment.getActivity(), Class.forName(ActivityTag.PdfActivityName));
                    homeFragment.getActivity().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                if (file.size() > 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The file length is only logged.
                    File file1 = new File(file.get(0).getPath());
                    Log.e("file1_length", file1.length() + "");
                    String mine = "";
                    String path = file.get(0).getPath();
                    // The content URI uses the package name as its FileProvider authority, which
                    // must match a provider declared for the app. getUriForFile throws
                    // IllegalArgumentException when the file is outside that provider's configured
                    // paths.
                    Uri uri = FileProvider.getUriForFile(mContext.getApplicationContext(), mContext.getPackageName(), file1);
                    // The extension is the text after the last dot. For example,
                    // "report.final.docx" yields "docx" for OfficeMIME. A path without a dot keeps
                    // mine as "", and then no intent is started.
                    if (path.contains(".")) {
                        mine = new OfficeMIME().getMIME(path.substring(path.lastIndexOf(".") + 1, path.length()));
                    }
                    if (mine != null) {
                        if (!mine.equals(""))
                            try {
                                Log.e("mine", mine + "");
                                Log.e("path", uri.toString() + "");
                                intent.setDataAndType(uri, mine);

                                // FLAG_GRANT_READ_URI_PERMISSION lets the app that receives the
                                // intent read the content URI.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                // When no installed app handles the type and the device is online,
                                // the same intent is reused. The online document viewer URL is
                                // added as an extra, and the intent is redirected to the web
                                // activity by class. Any other exception while online shows
                                // nothing. When offline, only a toast appears.
                                if (StaticMethodPack.isNetworkConnecting(mContext)) {
                                    if (e.toString().contains("No Activity found to handle Intent")) {
                                        intent.putExtra("url", "http://docs.google.com/gview?embedded=true&url=" + data.getPublicUrl());
                                        try {
                                            intent.setClass(mContext, Class.forName(ActivityTag.WebActivityName));
                                            mContext.startActivity(intent);
                                        } catch (ClassNotFoundException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                } else {
                                    Toast.makeText(mContext.getApplicationContext(), R.string.Message_please_connect_to_internet, Toast.LENGTH_SHORT).show();
                                }
                            }

                    }
                } else {
                    // Makes sure the message_download folder exists under the app's files
                    // directory. mkdir creates just that last folder.
                    String path = homeFragment.getActivity().getFilesDir() + "/message_download/";
                    File file2 = new File(path);
                    if (!file2.isDirectory()) {
                        file2.mkdir();
                    }
                    // A file that is not downloaded opens in the web activity through an online
                    // document viewer URL wrapping its public URL. The file id and MIME type
                    // travel along as extras.
                    String url = "https://docs.google.com/gview?embedded=true&url=" + data.getPublicUrl();
                    Intent intent = new Intent();
                    intent.putExtra("title", "");
                    intent.putExtra("isShare", true);
                    intent.putExtra("isFileMode", true);
                    intent.putExtra("isMessageMode", true);
                    intent.putExtra("download_file_id", data.getId());
                    intent.putExtra("url", url);
                    intent.putExtra("type", "doc");
                    intent.putExtra("mine", data.getMimeType());
                    try {
                        intent.setClass(homeFragment.getActivity(), Class.forName(ActivityTag.WebActivityName));
                        homeFragment.getActivity().startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Opens a bubble list of statuses with the post's current state preselected. The chosen index
     * is 0-based, and the status id sent is index1 + 1: the third entry sends 3. Offline taps show
     * a toast and send nothing.
     */
    private void statusPopView(StateButton btn_state, int articleId, int position, boolean isUser, View itemView, int state) {
        StatusPopupView statusPopupView = (StatusPopupView) new StatusPopupView(homeFragment.getActivity())
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setClickedView(btn_state);
        statusPopupView.setState(state);
        statusPopupView.setClickListener(index1 -> {
            if (StaticMethodPack.isNetworkConnecting(mContext)) {
                FragmentTransaction ft = homeFragment.getActivity().getSupportFragmentManager().beginTransaction();
                Fragment prev = homeFragment.getActivity().getSupportFragmentManager().findFragmentByTag("progress_dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                // Create and show the dialog.
                DialogFragment newFragment = new ChangeStatusDialogFragment(articleId, index1 + 1, new ChangeStatusDialogFragment.RequestCallBack() {
                    @Override
                    public void success() {
                        // On success the callback closes the picker and reloads the listing. It
                        // also repaints the captured row's button straight away, using the same
                        // 1-based mapping into the three arrays as convert. Nothing runs once the
                        // fragment has left its activity.
                        if (homeFragment != null) {
                            if (homeFragment.getActivity() != null) {
                                statusPopupView.dismiss();
                                homeFragment.runListingAPI();
                                if (itemView != null) {
                                    StateButton btn_state = itemView.findViewById(R.id.state);
                                    int[] colors = homeFragment.getActivity().getResources().getIntArray(R.array.status_colors);
                                    int[] colors_press = homeFragment.getActivity().getResources().getIntArray(R.array.status_colors_press);
                                    String[] status = homeFragment.getActivity().getResources().getStringArray(R.array.message_status);
                                    int statusId = index1 + 1;
                                    btn_state.setNormalStrokeWidth(4);
                                    btn_state.setNormalStrokeColor(colors[statusId - 1]);
                                    btn_state.setTextColor(colors[statusId - 1]);
                                    btn_state.setNormalBackgroundColor(Color.WHITE);
                                    btn_state.setPressedBackgroundColor(colors_press[statusId - 1]);
                                    btn_state.setText(status[statusId - 1]);
                                }
                            }
                        }
                    }

                    @Override
                    public void fail() {

                    }
                });
                newFragment.show(ft, "status_dialog");
            } else {
                T.showShort(mContext.getApplicationContext(), mContext.getText(R.string.Message_please_connect_to_internet));
            }

        });

        statusPopupView.autoPosition(Auto.UP_AND_DOWN);
        statusPopupView.calBar(true);
        statusPopupView.setThroughEvent(false, true);
        statusPopupView.show();
    }

    /**
     * Left empty. Rows react only through the listeners on their child views set in convert.
     */
    @Override
    public void onClick(BaseViewHolder helper, DataItem data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DataItem data, int position) {
        // Returning true reports the long press as handled, and no action follows.
        return true;
    }
}
