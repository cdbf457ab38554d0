/*
 * Builds, entirely in code, a settings side panel: a title bar with a close label over a scrolling
 * column of white sections that hold icon, label and switch rows, with gray footnote texts between
 * them. The constructor first picks tablet or phone sizes, then calls one private factory per
 * child view in a fixed order. Each factory reads the IDs of views already stored in fields to set
 * its RelativeLayout BELOW and RIGHT_OF rules, so that order must be kept when adding or moving
 * rows. Public fields give outside code the switches, labels, icons and the star and download
 * rows. Show attaches the panel to the hosting Activity's decor view and Dismiss removes it, so
 * the Context passed in must be an Activity.
 */
package com.sollerio.gtmccloud.archive.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.overscroll.OverScrollDecoratorHelper;
import com.sollerio.gtmccloud.widget.view_tool.Ruler;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

public class SettingView extends RelativeLayout {

    public ImageView arrow_download;
    public ImageView arrow_star;

    /**
     * Field initializers run after the RelativeLayout super constructor, so getContext() is
     * already usable here. Both constructor branches overwrite every size in this group and every
     * text size below, so changing a default here has no visible effect; edit the branch values
     * instead.
     */
    int smallMargin = UtilTool.getDP(getContext(), 4);
    int itemHeight = UtilTool.getDP(getContext(), 48);
    int padding = UtilTool.getDP(getContext(), 6);
    int switchHeight = UtilTool.getDP(getContext(), 32);
    int switchWidth = UtilTool.getDP(getContext(), 72);

    int sideMargin = UtilTool.getDP(getContext(), 12);
    int topGap = UtilTool.getDP(getContext(), 12);
    int bottomGap = UtilTool.getDP(getContext(), 12);

    /**
     * Text sizes are plain numbers, not converted by getDP. titleTextSize and closeTextSize are
     * applied with COMPLEX_UNIT_SP; item and value sizes go through the one-argument setTextSize,
     * which Android also reads as sp.
     */
    int titleTextSize = 24;
    int closeTextSize = 18;
    int itemTextSize = 20;
    int valueTextSize = 16;

    /**
     * Public fields let outside code reach views after construction; private ones are referenced
     * only inside this class.
     */
    public TextView titileBarTextView;
    public TextView closeTextView;
    private ScrollView springBackScrollView;
    private RelativeLayout relativeLayout1;
    public ImageViewScale image_folderView;
    public TextView text_folderView;
    public Switch switch_folderView;
    private TextView text_folder_value_View;
    private RelativeLayout relativeLayout4;
    private ImageViewScale image_marqueeView;
    private TextView text_marqueeView;
    public Switch switch_marqueeView;
    private TextView text_marqueeView_value;
    private RelativeLayout relativeLayout2;
    public ImageViewScale image_imageView;
    public TextView text_imageView;
    public Switch switch_imageView;
    public ImageViewScale image_videoView;
    public TextView text_videoView;
    public Switch switch_videoView;
    public ImageViewScale image_pdfView;
    public TextView text_pdfView;
    public Switch switch_pdfView;
    public ImageViewScale image_fileView;
    public TextView text_fileView;
    public Switch switch_fileView;
    public ImageViewScale image_bookView;
    public TextView text_bookView;
    public Switch switch_bookView;
    public ImageViewScale image_folder2View;
    public TextView text_folder2View;
    public Switch switch_folder2View;
    private TextView text_filter_value;
    public RelativeLayout layout_star;
    public ImageViewScale image_starView;
    public TextView text_starView;
    public RelativeLayout layout_download;
    public ImageViewScale image_downloadView;
    public TextView text_downloadView;
    private RelativeLayout relativeLayout5;
    public ImageViewScale image_mode_gird;
    public TextView text_mode_gird;
    public ImageViewScale image_mode_list;
    public TextView text_mode_list;

    /**
     * Created in the constructor before any factory runs, because getLineView and the section
     * factories read their vertical sizes from ruler.getH.
     */
    private Ruler ruler;
    private View lineView;
    private View line_folderView;
    private View line_marqueeView;
    private View line_imageView;
    private View line_videoView;
    private View line_pdfView;
    private View line_fileView;
    private View line_bookView;
    private View line_folder2View;
    public View line_starView;
    public View line_downloadView;
    private View line_mode;
    /**
     * Height of the gray dividers, cast to int where used. It holds 0.0 until the constructor
     * assigns UtilTool.getDP(context, 1), so any divider built before that assignment would get
     * zero height.
     */
    double lineThickness;

    /**
     * isNeedModeView decides whether the grid/list section is built. When it is false,
     * relativeLayout5, image_mode_gird, text_mode_gird, line_mode, image_mode_list and
     * text_mode_list stay null, and outside code has to check the public ones before use.
     */
    public SettingView(Context context, boolean isNeedModeView) {
        super(context);
        // Light gray at alpha 230 of 255, so a little of the screen behind the panel shows
        // through.
        setBackgroundColor(Color.argb(230, 230, 230, 230));

        RelativeLayout.LayoutParams lp;
        // StaticMethodPack.isPad picks the size set. Worked example for a tablet, in the dp
        // figures passed to getDP: an icon row is itemHeight 40 + 2 * padding 12 = 64 tall, and a
        // switch row is switchHeight 40 + 2 * smallMargin 12 = 64, so icons, labels and switches
        // line up exactly.
        if (StaticMethodPack.isPad(getContext())) {
            lp = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 450), RelativeLayout.LayoutParams.MATCH_PARENT);
            itemHeight = UtilTool.getDP(getContext(), 40);
            smallMargin = UtilTool.getDP(getContext(), 12);
            padding = UtilTool.getDP(getContext(), 12);
            switchHeight = UtilTool.getDP(getContext(), 40);

            sideMargin = UtilTool.getDP(getContext(), 0);
            topGap = UtilTool.getDP(getContext(), 8);
            bottomGap = UtilTool.getDP(getContext(), 8);

            switchWidth = UtilTool.getDP(getContext(), 72);
            titleTextSize = 24;
            closeTextSize = 18;
            itemTextSize = 20;
            valueTextSize = 16;

        } else {
            // On a phone the same sums give 32 + 2 * 6 = 44 for an icon row and 34 + 2 * 4 = 42
            // for a switch row, so the switch is about 2 shorter than its row. Changing itemHeight
            // or padding resizes every row at once, because every factory reads these fields.
            lp = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 300), RelativeLayout.LayoutParams.MATCH_PARENT);
            itemHeight = UtilTool.getDP(getContext(), 32);
            smallMargin = UtilTool.getDP(getContext(), 4);
            padding = UtilTool.getDP(getContext(), 6);

            switchHeight = UtilTool.getDP(getContext(), 34);

            sideMargin = UtilTool.getDP(getContext(), 8);
            switchWidth = UtilTool.getDP(getContext(), 60);

            topGap = UtilTool.getDP(getContext(), 12);
            bottomGap = UtilTool.getDP(getContext(), 12);

            // getDisplayName() gives the locale's name in the default locale, and the test is an
            // exact match on "English". A display name that also names a region, shown in
            // parentheses, does not match, and that locale takes the else branch with 14 for both
            // sizes.
            if (context.getResources().getConfiguration().locale.getDisplayName().equals("English")) {
                itemTextSize = 12;
                valueTextSize = 10;
            } else {
                itemTextSize = 14;
                valueTextSize = 14;
            }

            titleTextSize = 18;
            closeTextSize = 16;
        }

        // The panel width depends on the branch, 450 on a tablet and 300 on a phone, while its
        // height always fills the parent.
        setLayoutParams(lp);

        // ruler and lineThickness must be set before the factory calls below, since the line and
        // section factories read them.
        ruler = new Ruler(getContext());
        lineThickness = UtilTool.getDP(getContext(), 1);

        // Children are created in dependency order. Each getter reads the ID of a view already
        // stored in a field, so calling one before its anchor exists throws a NullPointerException
        // on that field. The title comes first because lineView, the scroll view and
        // relativeLayout1 refer to its ID.
        addView(titileBarTextView = getTitileBarTextView());
        // The close label has no alignment rules, so it sits at the top-left corner. It is added
        // after the full-width title, so it is drawn on top of it.
        addView(closeTextView = getCloseTextView());
        addView(lineView = getLineView());
        // The scroll view fills the panel below the title and holds every settings section.
        addView(springBackScrollView = getSpringBackScrollView());

        // A ScrollView accepts only one direct child, so all sections go into this single
        // wrap-content RelativeLayout. It uses the same translucent gray as the panel, so the gaps
        // between the white sections match the background.
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        relativeLayout.setBackgroundColor(Color.argb(230, 230, 230, 230));
        springBackScrollView.addView(relativeLayout);

        // Every section follows one pattern: a white RelativeLayout anchored below the previous
        // section with a top margin from ruler, then rows made of an icon, a label to its right
        // and, where present, a switch pinned to the right edge. Each gray footnote is anchored
        // below the same section as the next one, so it sits in the band opened by that section's
        // top margin.
        relativeLayout.addView(relativeLayout1 = getRelativeLayout1());
        relativeLayout1.addView(image_folderView = getImage_folderView());
        relativeLayout1.addView(text_folderView = getText_folderView());
        relativeLayout1.addView(switch_folderView = getSwitch_folderView());
        relativeLayout.addView(text_folder_value_View = getText_folder_value_View());
        relativeLayout.addView(relativeLayout4 = getRelativeLayout4());
        relativeLayout4.addView(image_marqueeView = getImage_marqueeView());
        relativeLayout4.addView(text_marqueeView = getText_marqueeView());
        relativeLayout4.addView(switch_marqueeView = getSwitch_marqueeView());
        // Unlike the filter dividers, this one has only a BELOW rule, so it spans the full section
        // width under the marquee row.
        relativeLayout4.addView(line_marqueeView = getLinemarqueeView());
        relativeLayout.addView(text_marqueeView_value = getText_marqueeView_value());

        // The six filter rows share relativeLayout2 and stack by chaining. Each row's icon, label
        // and switch are placed BELOW the divider of the row above, and each divider BELOW its own
        // icon. To insert a row, build its four views after the previous divider and point the
        // next row's three BELOW rules at the new divider.
        relativeLayout.addView(relativeLayout2 = getRelativeLayout2());
        relativeLayout2.addView(image_imageView = getImage_imageView());
        relativeLayout2.addView(text_imageView = getText_imageView());
        relativeLayout2.addView(switch_imageView = getSwitch_imageView());
        relativeLayout2.addView(line_imageView = getLineImageView());

        relativeLayout2.addView(image_videoView = getImage_videoView());
        relativeLayout2.addView(text_videoView = getText_videoView());
        relativeLayout2.addView(switch_videoView = getSwitch_videoView());
        relativeLayout2.addView(line_videoView = getLinevideoView());

        relativeLayout2.addView(image_pdfView = getImage_pdfView());
        relativeLayout2.addView(text_pdfView = getText_pdfView());
        relativeLayout2.addView(switch_pdfView = getSwitch_pdfView());
        relativeLayout2.addView(line_pdfView = getLinepdfView());

        relativeLayout2.addView(image_fileView = getImage_fileView());
        relativeLayout2.addView(text_fileView = getText_fileView());
        relativeLayout2.addView(switch_fileView = getSwitch_fileView());
        relativeLayout2.addView(line_fileView = getLinefileView());

        relativeLayout2.addView(image_bookView = getImage_bookView());
        relativeLayout2.addView(text_bookView = getText_bookView());
        relativeLayout2.addView(switch_bookView = getSwitch_bookView());
        relativeLayout2.addView(line_bookView = getLinebookView());

        relativeLayout2.addView(image_folder2View = getImage_folder2View());
        relativeLayout2.addView(text_folder2View = getText_folder2View());
        relativeLayout2.addView(switch_folder2View = getSwitch_folder2View());
        // The divider under the last filter row has no RIGHT_OF rule, so it spans the full width
        // and closes the section.
        relativeLayout2.addView(line_folder2View = getLinefolder2View());

        relativeLayout.addView(text_filter_value = getText_filter_value());

        // The star section is built by getRelativeLayout3 and stored as layout_star. The download
        // row is a nested white RelativeLayout inside it, anchored below the star divider.
        relativeLayout.addView(layout_star = getRelativeLayout3());
        layout_star.addView(image_starView = getImage_starView());
        layout_star.addView(text_starView = getText_starView());
        layout_star.addView(line_starView = getLinestarView());

        layout_star.addView(layout_download = getLayout_dowmload());
        layout_download.addView(image_downloadView = getImage_downloadView());
        layout_download.addView(text_downloadView = getText_downloadView());
        layout_download.addView(line_downloadView = getLinedownloadView());

        // This footnote is not kept in a field, so nothing can change it after construction.
        relativeLayout.addView(getText_down_star_value());

        // The grid/list section anchors below layout_star, the same edge as the footnote added
        // just above.
        if (isNeedModeView) {
            relativeLayout.addView(relativeLayout5 = getRelativeLayout5());
            relativeLayout5.addView(image_mode_gird = getImage_mode_gird());
            relativeLayout5.addView(text_mode_gird = getText_mode_gird());
            relativeLayout5.addView(line_mode = getLine_mode());
            relativeLayout5.addView(image_mode_list = getImage_mode_list());
            relativeLayout5.addView(text_mode_list = getText_mode_list());
        }
    }

    /**
     * Builds the close label: blue text sized in sp from closeTextSize, with a left margin of
     * smallMargin. Its vertical padding matches the title's, so its text sits at the same height
     * within the bar.
     */
    private TextView getCloseTextView() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = smallMargin;
        textView.setLayoutParams(lp);
        textView.setPadding(0, padding, 0, padding);
        textView.setText(R.string.Text_Setting_close);
        textView.setTextColor(0xff649afb);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, closeTextSize);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Builds the book row icon as an itemHeight square with padding/2 inset on each side and
     * horizontal margins of twice padding. On a phone, padding 6 leaves a 3 inset, so the drawable
     * gets 32 - 6 = 26 of the 32 square. It anchors below line_fileView, so getLinefileView must
     * have run first.
     */
    private ImageViewScale getImage_bookView() {
        ImageViewScale imageViewScale = new ImageViewScale(getContext(), R.drawable.archive_book, "book");
        imageViewScale.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemHeight, itemHeight);
        lp.setMargins(padding * 2, padding, padding * 2, padding);
        imageViewScale.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        imageViewScale.setLayoutParams(lp);
        // The rule is added after setLayoutParams and still takes effect, because the view holds
        // this same params object.
        lp.addRule(RelativeLayout.BELOW, line_fileView.getId());
        return imageViewScale;
    }

    /**
     * Icon of the download row, passing the key "download" to ImageViewScale. It anchors below
     * line_starView, so the star divider must exist first.
     */
    private ImageViewScale getImage_downloadView() {
        ImageViewScale imageViewScale = new ImageViewScale(getContext(), R.drawable.archive_download_setting, "download");
        imageViewScale.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemHeight, itemHeight);
        lp.setMargins(padding * 2, padding, padding * 2, padding);
        imageViewScale.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        imageViewScale.setLayoutParams(lp);
        lp.addRule(RelativeLayout.BELOW, line_starView.getId());
        return imageViewScale;
    }

    /**
     * Icon of the office-document row with the key "office", placed below the pdf divider.
     */
    private ImageViewScale getImage_fileView() {
        ImageViewScale imageViewScale = new ImageViewScale(getContext(), R.drawable.archive_word, "office");
        imageViewScale.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemHeight, itemHeight);
        lp.setMargins(padding * 2, padding, padding * 2, padding);
        imageViewScale.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        imageViewScale.setLayoutParams(lp);
        lp.addRule(RelativeLayout.BELOW, line_pdfView.getId());
        return imageViewScale;
    }

    /**
     * Icon of the folder filter row, below line_bookView. It uses the same archive_folder2
     * drawable as the folder-count icon but passes the key "folder".
     */
    private ImageViewScale getImage_folder2View() {
        ImageViewScale imageViewScale = new ImageViewScale(getContext(), R.drawable.archive_folder2, "folder");
        imageViewScale.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemHeight, itemHeight);
        lp.setMargins(padding * 2, padding, padding * 2, padding);
        imageViewScale.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        imageViewScale.setLayoutParams(lp);
        lp.addRule(RelativeLayout.BELOW, line_bookView.getId());
        return imageViewScale;
    }

    /**
     * First icon in the folder-count section. It has no BELOW rule, so it sits at the top of
     * relativeLayout1.
     */
    private ImageViewScale getImage_folderView() {
        ImageViewScale imageViewScale = new ImageViewScale(getContext(), R.drawable.archive_folder2, "folder_count");
        imageViewScale.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemHeight, itemHeight);
        lp.setMargins(padding * 2, padding, padding * 2, padding);
        imageViewScale.setLayoutParams(lp);
        imageViewScale.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        return imageViewScale;
    }

    /**
     * First row of the filter section. It has no BELOW rule, so it sits at the top of
     * relativeLayout2, and every later filter row chains down from its divider.
     */
    private ImageViewScale getImage_imageView() {
        ImageViewScale imageViewScale = new ImageViewScale(getContext(), R.drawable.archive_image, "image");
        imageViewScale.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemHeight, itemHeight);
        lp.setMargins(padding * 2, padding, padding * 2, padding);
        imageViewScale.setLayoutParams(lp);
        imageViewScale.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        return imageViewScale;
    }

    /**
     * The only icon row in relativeLayout4. With no BELOW rule it sits at the section's top,
     * passing the key "marquee".
     */
    private ImageViewScale getImage_marqueeView() {
        ImageViewScale imageViewScale = new ImageViewScale(getContext(), R.drawable.archive_row, "marquee");
        imageViewScale.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemHeight, itemHeight);
        lp.setMargins(padding * 2, padding, padding * 2, padding);
        imageViewScale.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        imageViewScale.setLayoutParams(lp);
        return imageViewScale;
    }

    /**
     * Top row of the optional mode section. It is called only when isNeedModeView is true.
     */
    private ImageViewScale getImage_mode_gird() {
        ImageViewScale imageViewScale = new ImageViewScale(getContext(), R.drawable.archive_grid, "grid");
        imageViewScale.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemHeight, itemHeight);
        lp.setMargins(padding * 2, padding, padding * 2, padding);
        imageViewScale.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        imageViewScale.setLayoutParams(lp);
        return imageViewScale;
    }

    /**
     * Second mode row, below line_mode, so getLine_mode must run before this factory.
     */
    private ImageViewScale getImage_mode_list() {
        ImageViewScale imageViewScale = new ImageViewScale(getContext(), R.drawable.archive_list, "list");
        imageViewScale.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemHeight, itemHeight);
        lp.setMargins(padding * 2, padding, padding * 2, padding);
        imageViewScale.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        imageViewScale.setLayoutParams(lp);
        lp.addRule(RelativeLayout.BELOW, line_mode.getId());
        return imageViewScale;
    }

    /**
     * Icon of the pdf row, below line_videoView.
     */
    private ImageViewScale getImage_pdfView() {
        ImageViewScale imageViewScale = new ImageViewScale(getContext(), R.drawable.archive_pdf, "pdf");
        imageViewScale.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemHeight, itemHeight);
        lp.setMargins(padding * 2, padding, padding * 2, padding);
        imageViewScale.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        imageViewScale.setLayoutParams(lp);
        lp.addRule(RelativeLayout.BELOW, line_videoView.getId());
        return imageViewScale;
    }

    /**
     * First row of layout_star with the key "star". The star divider and the nested download row
     * hang below it.
     */
    private ImageViewScale getImage_starView() {
        ImageViewScale imageViewScale = new ImageViewScale(getContext(), R.drawable.archive_star, "star");
        imageViewScale.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemHeight, itemHeight);
        lp.setMargins(padding * 2, padding, padding * 2, padding);
        imageViewScale.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        imageViewScale.setLayoutParams(lp);
        return imageViewScale;
    }

    /**
     * Icon of the video row, below line_imageView.
     */
    private ImageViewScale getImage_videoView() {
        ImageViewScale imageViewScale = new ImageViewScale(getContext(), R.drawable.archive_video, "video");
        imageViewScale.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemHeight, itemHeight);
        lp.setMargins(padding * 2, padding, padding * 2, padding);
        imageViewScale.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        imageViewScale.setLayoutParams(lp);
        lp.addRule(RelativeLayout.BELOW, line_imageView.getId());
        return imageViewScale;
    }

    /**
     * White container for the download row, nested inside layout_star. Its BELOW rule on
     * line_starView works because both are children of layout_star.
     */
    private RelativeLayout getLayout_dowmload() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, line_starView.getId());
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.setLayoutParams(lp);
        return relativeLayout;
    }

    /**
     * Divider under the image row. It is lineThickness tall and painted 0xcccccccc, gray at alpha
     * 204. BELOW and RIGHT_OF the icon make it start at the label column, leaving the icon column
     * without a line.
     */
    private View getLineImageView() {
        View view = new View(getContext());
        view.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) lineThickness);
        lp.addRule(RelativeLayout.BELOW, image_imageView.getId());
        lp.addRule(RelativeLayout.RIGHT_OF, image_imageView.getId());
        view.setBackgroundColor(0xcccccccc);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Line under the title bar. Its height comes from ruler.getH(0.5) rather than lineThickness,
     * and it has a fixed top margin of 22 through getDP.
     */
    private View getLineView() {
        View view = new View(getContext());
        view.setId(View.generateViewId());

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ruler.getH(0.5));
        lp.topMargin = UtilTool.getDP(getContext(), 22);
        lp.addRule(RelativeLayout.BELOW, titileBarTextView.getId());

        view.setLayoutParams(lp);

        return view;
    }

    /**
     * Divider between the grid and list rows. It starts right of the grid icon, and the list row's
     * views anchor below it.
     */
    private View getLine_mode() {
        View view = new View(getContext());
        view.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) lineThickness);
        lp.addRule(RelativeLayout.BELOW, image_mode_gird.getId());
        lp.addRule(RelativeLayout.RIGHT_OF, image_mode_gird.getId());
        view.setBackgroundColor(0xcccccccc);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Divider under the book row, starting at the label column. The folder2 row's views anchor
     * below it.
     */
    private View getLinebookView() {
        View view = new View(getContext());
        view.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) lineThickness);
        lp.addRule(RelativeLayout.BELOW, image_bookView.getId());
        lp.addRule(RelativeLayout.RIGHT_OF, image_bookView.getId());
        view.setBackgroundColor(0xcccccccc);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Divider under the download icon with only a BELOW rule, so it spans the full width of
     * layout_download.
     */
    private View getLinedownloadView() {
        View view = new View(getContext());
        view.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) lineThickness);
        lp.addRule(RelativeLayout.BELOW, image_downloadView.getId());
        view.setBackgroundColor(0xcccccccc);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Divider under the office-document row, starting at the label column. The book row anchors
     * below it.
     */
    private View getLinefileView() {
        View view = new View(getContext());
        view.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) lineThickness);
        lp.addRule(RelativeLayout.BELOW, image_fileView.getId());
        lp.addRule(RelativeLayout.RIGHT_OF, image_fileView.getId());
        view.setBackgroundColor(0xcccccccc);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Divider under the folder filter row with no RIGHT_OF rule, so it runs across the whole
     * section as its bottom edge.
     */
    private View getLinefolder2View() {
        View view = new View(getContext());
        view.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) lineThickness);
        lp.addRule(RelativeLayout.BELOW, image_folder2View.getId());
        view.setBackgroundColor(0xcccccccc);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Full-width divider under the marquee icon. It is the last child of relativeLayout4.
     */
    private View getLinemarqueeView() {
        View view = new View(getContext());
        view.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) lineThickness);
        lp.addRule(RelativeLayout.BELOW,image_marqueeView.getId());
        view.setBackgroundColor(0xcccccccc);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Divider under the pdf row. Its left edge comes from the video icon, which has the same width
     * and margins as the pdf icon in the same parent, so the line still starts at the label
     * column.
     */
    private View getLinepdfView() {
        View view = new View(getContext());
        view.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) lineThickness);
        lp.addRule(RelativeLayout.BELOW, image_pdfView.getId());
        lp.addRule(RelativeLayout.RIGHT_OF, image_videoView.getId());
        view.setBackgroundColor(0xcccccccc);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Divider under the star row, starting at the label column. The download container anchors
     * below it.
     */
    private View getLinestarView() {
        View view = new View(getContext());
        view.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) lineThickness);
        lp.addRule(RelativeLayout.BELOW, image_starView.getId());
        lp.addRule(RelativeLayout.RIGHT_OF, image_starView.getId());
        view.setBackgroundColor(0xcccccccc);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Divider under the video row. The pdf icon, label and switch all anchor below it.
     */
    private View getLinevideoView() {
        View view = new View(getContext());
        view.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) lineThickness);
        lp.addRule(RelativeLayout.BELOW, image_videoView.getId());
        lp.addRule(RelativeLayout.RIGHT_OF, image_videoView.getId());
        view.setBackgroundColor(0xcccccccc);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * First white section, for the folder-count row, below the title. Its top margin is
     * ruler.getH(4.0), half the 8.0 used by the later sections.
     */
    private RelativeLayout getRelativeLayout1() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, titileBarTextView.getId());
        lp.topMargin = ruler.getH(4.0);
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.setLayoutParams(lp);
        return relativeLayout;
    }

    /**
     * Filter section below the marquee section. Its ruler.getH(8.0) top margin leaves the band
     * where the marquee footnote sits.
     */
    private RelativeLayout getRelativeLayout2() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, relativeLayout4.getId());
        lp.topMargin = ruler.getH(8.0);
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.setLayoutParams(lp);
        return relativeLayout;
    }

    /**
     * Star/download section, stored as layout_star and anchored below the filter section. The
     * filter footnote fills its top gap.
     */
    private RelativeLayout getRelativeLayout3() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, relativeLayout2.getId());
        lp.topMargin = ruler.getH(8.0);
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.setLayoutParams(lp);
        return relativeLayout;
    }

    /**
     * Marquee section below relativeLayout1, so it must be built after that field is assigned. Its
     * top gap holds the folder-count footnote.
     */
    private RelativeLayout getRelativeLayout4() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, relativeLayout1.getId());
        lp.topMargin = ruler.getH(8.0);
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.setLayoutParams(lp);
        return relativeLayout;
    }

    /**
     * Optional mode section below layout_star. It runs only after layout_star is assigned, and its
     * top gap holds the star/download footnote.
     */
    private RelativeLayout getRelativeLayout5() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, layout_star.getId());
        lp.topMargin = ruler.getH(8.0);
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.setLayoutParams(lp);
        return relativeLayout;
    }

    /**
     * The scroll view fills the panel below the title. It gets its ID and params before being
     * passed to OverScrollDecoratorHelper.setUpOverScroll.
     */
    private ScrollView getSpringBackScrollView() {
        ScrollView view = new ScrollView(getContext());
        view.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, titileBarTextView.getId());
        view.setLayoutParams(lp);
        OverScrollDecoratorHelper.setUpOverScroll(view);
        return view;
    }

    /**
     * Book switch, switchWidth by switchHeight, pinned to the right edge with sideMargin on both
     * sides. On a phone that is 60 wide with 8 clear of the edge. It anchors below line_fileView
     * to stay on the book row and starts checked.
     */
    private Switch getSwitch_bookView() {
        Switch switchView = new Switch(getContext());
        switchView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(switchWidth, switchHeight);
        lp.setMargins(sideMargin, smallMargin, sideMargin, smallMargin);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.BELOW, line_fileView.getId());
        switchView.setLayoutParams(lp);
        switchView.setChecked(true);
        switchView.isChecked();
        return switchView;
    }

    /**
     * Office-document switch on the row below line_pdfView. It starts checked.
     */
    private Switch getSwitch_fileView() {
        Switch switchView = new Switch(getContext());
        switchView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(switchWidth, switchHeight);
        lp.setMargins(sideMargin, smallMargin, sideMargin, smallMargin);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.BELOW, line_pdfView.getId());
        switchView.setLayoutParams(lp);
        switchView.setChecked(true);
        switchView.isChecked();
        return switchView;
    }

    /**
     * Folder filter switch on the row below line_bookView. It starts checked.
     */
    private Switch getSwitch_folder2View() {
        Switch switchView = new Switch(getContext());
        switchView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(switchWidth, switchHeight);
        lp.setMargins(sideMargin, smallMargin, sideMargin, smallMargin);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.BELOW, line_bookView.getId());
        switchView.setLayoutParams(lp);
        switchView.setChecked(true);
        switchView.isChecked();

        return switchView;
    }

    /**
     * Folder-count switch at the top of relativeLayout1, since it has no BELOW rule. It starts
     * checked and enabled.
     */
    private Switch getSwitch_folderView() {
        Switch switchView = new Switch(getContext());
        switchView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(switchWidth, switchHeight);
        lp.setMargins(sideMargin, smallMargin, sideMargin, smallMargin);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        switchView.setLayoutParams(lp);
        switchView.setChecked(true);
        switchView.isChecked();
        switchView.setEnabled(true);
        return switchView;
    }

    /**
     * Image switch at the top of relativeLayout2, on the first filter row. It starts checked and
     * enabled.
     */
    private Switch getSwitch_imageView() {
        Switch switchView = new Switch(getContext());
        switchView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(switchWidth, switchHeight);
        lp.setMargins(sideMargin, smallMargin, sideMargin, smallMargin);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        switchView.setLayoutParams(lp);
        switchView.setChecked(true);
        switchView.isChecked();
        switchView.setEnabled(true);
        return switchView;
    }

    /**
     * Marquee switch at the top of relativeLayout4. It starts checked and enabled.
     */
    private Switch getSwitch_marqueeView() {
        Switch switchView = new Switch(getContext());
        switchView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(switchWidth, switchHeight);
        lp.setMargins(sideMargin, smallMargin, sideMargin, smallMargin);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        switchView.setLayoutParams(lp);
        switchView.setChecked(true);
        switchView.isChecked();
        switchView.setEnabled(true);
        return switchView;
    }

    /**
     * Pdf switch on the row below line_videoView. It starts checked and enabled.
     */
    private Switch getSwitch_pdfView() {
        Switch switchView = new Switch(getContext());
        switchView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(switchWidth, switchHeight);
        lp.setMargins(sideMargin, smallMargin, sideMargin, smallMargin);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.BELOW, line_videoView.getId());
        switchView.setLayoutParams(lp);
        switchView.setChecked(true);
        switchView.isChecked();
        switchView.setEnabled(true);
        return switchView;
    }

    /**
     * Video switch. The order of the two addRule calls has no effect, because each verb fills its
     * own slot in the params. It starts checked and enabled.
     */
    private Switch getSwitch_videoView() {
        Switch switchView = new Switch(getContext());
        switchView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(switchWidth, switchHeight);
        lp.setMargins(sideMargin, smallMargin, sideMargin, smallMargin);
        lp.addRule(RelativeLayout.BELOW, line_imageView.getId());
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        switchView.setLayoutParams(lp);
        switchView.setChecked(true);
        switchView.setEnabled(true);
        return switchView;
    }

    /**
     * Label right of the book icon. It is itemHeight tall with the same vertical padding margins
     * as the icon, so its centered text lines up with the icon's middle.
     */
    private TextView getText_bookView() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        lp.addRule(RelativeLayout.RIGHT_OF, image_bookView.getId());
        lp.addRule(RelativeLayout.BELOW, line_fileView.getId());
        lp.setMargins(0, padding, 0, padding);
        textView.setLayoutParams(lp);
        textView.setText(R.string.Text_Setting_book);
        textView.setTextSize(itemTextSize);
        textView.setTextColor(0xff000000);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Gray footnote below the star section, 24 high through getDP and sized by valueTextSize, with
     * left and vertical margins of padding.
     */
    private TextView getText_down_star_value() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UtilTool.getDP(getContext(), 24));
        lp.addRule(RelativeLayout.BELOW, layout_star.getId());
        lp.setMargins(padding, padding, 0, padding);
        textView.setLayoutParams(lp);
        textView.setText(R.string.Text_Setting_download_star_value);
        textView.setTextSize(valueTextSize);
        textView.setTextColor(0xff888888);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Label of the download row, right of its icon and below the star divider.
     */
    private TextView getText_downloadView() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        lp.addRule(RelativeLayout.RIGHT_OF, image_downloadView.getId());
        lp.addRule(RelativeLayout.BELOW, line_starView.getId());
        lp.setMargins(0, padding, 0, padding);
        textView.setLayoutParams(lp);
        textView.setText(R.string.Text_Setting_downloag);
        textView.setTextSize(itemTextSize);
        textView.setTextColor(0xff000000);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Label of the office-document row, below line_pdfView.
     */
    private TextView getText_fileView() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        lp.addRule(RelativeLayout.RIGHT_OF, image_fileView.getId());
        lp.addRule(RelativeLayout.BELOW, line_pdfView.getId());
        lp.setMargins(0, padding, 0, padding);
        textView.setLayoutParams(lp);
        textView.setText(R.string.Text_Setting_word);
        textView.setTextSize(itemTextSize);
        textView.setTextColor(0xff000000);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Gray footnote below the filter section. It sits in the gap above layout_star.
     */
    private TextView getText_filter_value() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UtilTool.getDP(getContext(), 24));
        lp.addRule(RelativeLayout.BELOW, relativeLayout2.getId());
        lp.setMargins(padding, padding, 0, padding);
        textView.setLayoutParams(lp);
        textView.setText(R.string.Text_Setting_not_open_folder);
        textView.setTextSize(valueTextSize);
        textView.setTextColor(0xff888888);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Label of the folder filter row, below line_bookView.
     */
    private TextView getText_folder2View() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        lp.addRule(RelativeLayout.RIGHT_OF, image_folder2View.getId());
        lp.addRule(RelativeLayout.BELOW, line_bookView.getId());
        lp.setMargins(0, padding, 0, padding);
        textView.setLayoutParams(lp);
        textView.setText(R.string.Text_Setting_folder);
        textView.setTextSize(itemTextSize);
        textView.setTextColor(0xff000000);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Label of the folder-count row, at the top of relativeLayout1 beside its icon.
     */
    private TextView getText_folderView() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        lp.addRule(RelativeLayout.RIGHT_OF, image_folderView.getId());
        lp.setMargins(0, padding, 0, padding);
        textView.setLayoutParams(lp);
        textView.setText(R.string.Text_Setting_folder_count);
        textView.setTextSize(itemTextSize);
        textView.setTextColor(0xff000000);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Gray footnote below the folder-count section. It shares its anchor with relativeLayout4.
     */
    private TextView getText_folder_value_View() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UtilTool.getDP(getContext(), 24));
        lp.addRule(RelativeLayout.BELOW, relativeLayout1.getId());
        lp.setMargins(padding, padding, 0, padding);
        textView.setLayoutParams(lp);
        textView.setText(R.string.Text_Setting_folder_sum);
        textView.setTextSize(valueTextSize);
        textView.setTextColor(0xff888888);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Label of the image row, at the top of relativeLayout2.
     */
    private TextView getText_imageView() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        lp.addRule(RelativeLayout.RIGHT_OF, image_imageView.getId());
        lp.setMargins(0, padding, 0, padding);
        textView.setLayoutParams(lp);
        textView.setText(R.string.Text_Setting_image);
        textView.setTextSize(itemTextSize);
        textView.setTextColor(0xff000000);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Label of the marquee row, beside its icon.
     */
    private TextView getText_marqueeView() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        lp.addRule(RelativeLayout.RIGHT_OF, image_marqueeView.getId());
        textView.setLayoutParams(lp);
        // The margins are set after setLayoutParams and still apply, because the view holds this
        // same params object.
        lp.setMargins(0, padding, 0, padding);
        textView.setText(R.string.Text_Setting_marquee);
        textView.setTextSize(itemTextSize);
        textView.setTextColor(0xff000000);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Gray footnote below the marquee section. It shares its anchor with relativeLayout2.
     */
    private TextView getText_marqueeView_value() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UtilTool.getDP(getContext(), 24));
        lp.addRule(RelativeLayout.BELOW, relativeLayout4.getId());
        lp.setMargins(padding, padding, 0, padding);
        textView.setLayoutParams(lp);
        textView.setText(R.string.Text_Setting_marquee_long);
        textView.setTextSize(valueTextSize);
        textView.setTextColor(0xff888888);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Unlike the other labels, this one fills the rest of the row (MATCH_PARENT) and uses
     * CENTER_VERTICAL, so its text starts at the left next to the icon instead of being a centered
     * wrap-content block.
     */
    private TextView getText_mode_gird() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
        lp.addRule(RelativeLayout.RIGHT_OF, image_mode_gird.getId());
        lp.setMargins(0, padding, 0, padding);
        textView.setLayoutParams(lp);
        textView.setText(R.string.Text_Setting_grid);
        textView.setTextSize(itemTextSize);
        textView.setTextColor(0xff000000);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /**
     * List label, laid out like the grid label and anchored below line_mode.
     */
    private TextView getText_mode_list() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
        lp.addRule(RelativeLayout.RIGHT_OF, image_mode_list.getId());
        lp.addRule(RelativeLayout.BELOW, line_mode.getId());
        lp.setMargins(0, padding, 0, padding);
        textView.setLayoutParams(lp);
        textView.setText(R.string.Text_Setting_list);
        textView.setTextSize(itemTextSize);
        textView.setTextColor(0xff000000);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /**
     * Label of the pdf row, below line_videoView.
     */
    private TextView getText_pdfView() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        lp.addRule(RelativeLayout.RIGHT_OF, image_pdfView.getId());
        lp.addRule(RelativeLayout.BELOW, line_videoView.getId());
        lp.setMargins(0, padding, 0, padding);
        textView.setLayoutParams(lp);
        textView.setText(R.string.Text_Setting_pdf);
        textView.setTextSize(itemTextSize);
        textView.setTextColor(0xff000000);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Label of the star row, at the top of layout_star.
     */
    private TextView getText_starView() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        lp.addRule(RelativeLayout.RIGHT_OF, image_starView.getId());
        lp.setMargins(0, padding, 0, padding);
        textView.setLayoutParams(lp);
        textView.setText(R.string.Text_Setting_star);
        textView.setTextSize(itemTextSize);
        textView.setTextColor(0xff000000);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Label of the video row, below line_imageView.
     */
    private TextView getText_videoView() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        lp.addRule(RelativeLayout.RIGHT_OF, image_videoView.getId());
        lp.addRule(RelativeLayout.BELOW, line_imageView.getId());
        lp.setMargins(0, padding, 0, padding);
        textView.setLayoutParams(lp);
        textView.setText(R.string.Text_Setting_video);
        textView.setTextSize(itemTextSize);
        textView.setTextColor(0xff000000);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Full-width title bar on a near-white 0xfff5f5f5 background, with text sized in sp. Other
     * views anchor below its ID, so it has to be built before them.
     */
    private TextView getTitileBarTextView() {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setPadding(0, padding, 0, padding);
        textView.setTextColor(0xff000000);
        textView.setBackgroundColor(0xfff5f5f5);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.Text_Setting_setting);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        return textView;
    }

    /**
     * Removes the panel from the hosting Activity's decor view. A non-Activity Context makes the
     * cast throw ClassCastException, and removing a panel that is not attached there leaves the
     * hierarchy unchanged.
     */
    public void Dismiss() {

        ViewGroup parent = (ViewGroup) (((Activity) getContext()).getWindow().getDecorView().getRootView());
        parent.removeView(this);

        // This only asks the runtime for a collection; it does not force one.
        System.gc();
    }

    /**
     * Attaches the panel as the last child of the Activity's decor view, so it draws over the
     * existing content, and returns this for chaining. Calling Show again before Dismiss throws
     * IllegalStateException, because the view already has a parent.
     */
    public SettingView Show() {
        ViewGroup parent = (ViewGroup) (((Activity) getContext()).getWindow().getDecorView().getRootView());
        parent.addView(this);

        return this;
    }
}
