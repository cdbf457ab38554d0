/*
 * Builds an overlay for a full-screen image: a top bar with back, info and share buttons, a page
 * counter and a title, plus a bottom sheet that holds a description. Callers create it, set the
 * share and description flags, then call setView, which reads those flags once to lay out the bar
 * and wire the sheet's listeners. The field newState is shared by the info button's click handler,
 * the sheet's touch listener and the BottomSheetCallback, and it decides which toggle step runs
 * next. The sendShareIntent methods open a system share chooser for plain text or for an image
 * URI.
 */
package com.sollerio.gtmccloud.widget.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.ExpandIconView;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

public class ImageOverlayView extends RelativeLayout {
    private TextView tvPage;
    private TextView tvTitle;
    public ImageView btnShare;
    public ImageView btnInfo;
    public ImageView backView;
    public BottomSheetBehavior mBottomSheetBehavior;
    public View bottomSheet;
    private TextView tvDescription;
    private String sharingText;
    private Context context;
    private ExpandIconView arrowIV;
    private boolean isShowShare = false;
    private boolean isShowDescription = false;
    /**
     * Last sheet state seen. The callback stores BottomSheetBehavior state constants, while 0,
     * which matches none of them, marks the sheet as just expanded by the info button so that the
     * touch listener handles the next swipe.
     */
    private int newState = 0;

    public ImageOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ImageOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageOverlayView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with this view as the root attaches the layout's children to it, so every
        // lookup below finds them as descendants.
        View rootView = RelativeLayout.inflate(getContext(), R.layout.view_image_overlay, this);

        tvPage = rootView.findViewById(R.id.tvPage);
        // The page counter starts hidden, and nothing in this class makes it visible again.
        tvPage.setVisibility(INVISIBLE);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        backView = rootView.findViewById(R.id.btnBack);
        btnShare = rootView.findViewById(R.id.btnShare);
        btnInfo = rootView.findViewById(R.id.btnInfo);
        bottomSheet = findViewById(R.id.bottom_sheet);
        tvDescription = rootView.findViewById(R.id.tvDescription);
        // BottomSheetBehavior.from throws unless bottom_sheet's layout params carry a
        // BottomSheetBehavior, so the layout must declare one.
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        arrowIV = rootView.findViewById(R.id.expand_icon);
    }

    /**
     * This and setAllowShare take effect only at the next setView call, which reads the flags
     * once.
     */
    public void setAllowDescription(boolean allowSlideShow) {
        this.isShowDescription = allowSlideShow;
    }

    public void setAllowShare(boolean allowShare) {
        this.isShowShare = allowShare;
    }

    public void setPage(String text) {
        tvPage.setText(text);
    }

    public void setShareText(String text) {
        this.sharingText = text;
    }

    public void setTitle(String text) {
        tvTitle.setText(text);
    }

    public void setTvDescription(String description) {
        this.tvDescription.setText(description);
    }

    public void closeSheetBehavior() {
        // Shrinks the peek height to the small strip of dp2px(40); the sheet's state is left as it
        // is.
        mBottomSheetBehavior.setPeekHeight(UtilTool.dp2px(getContext(), 40.0F));
    }

    public void openSheetBehavior() {
        // A peek of dp2px(500) together with STATE_COLLAPSED shows most of the description while
        // still letting the user drag the sheet to fully expanded.
        mBottomSheetBehavior.setPeekHeight(UtilTool.dp2px(getContext(), 500.0F));
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void setView() {
        int PADDING = UtilTool.getDP(getContext(), 10);

        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 40), UtilTool.getDP(getContext(), 40));
        backLayoutParams.addRule(CENTER_VERTICAL);
        backLayoutParams.rightMargin = UtilTool.getDP(getContext(), 6);
        this.backView.setLayoutParams(backLayoutParams);
        this.backView.setPadding(PADDING, PADDING, PADDING, PADDING);

        LayoutParams shareLayoutParams = new RelativeLayout.LayoutParams(
                UtilTool.getDP(getContext(), 40),
                UtilTool.getDP(getContext(), 40)
        );
        shareLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        shareLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shareLayoutParams.rightMargin = UtilTool.getDP(getContext(), 6);
        btnShare.setLayoutParams(shareLayoutParams);
        btnShare.setPadding(PADDING, PADDING, PADDING, PADDING);
        // INVISIBLE rather than GONE keeps the share button's slot in the layout, so the info
        // button and title rules anchored to it still resolve.
        if (this.isShowShare) {
            btnShare.setVisibility(VISIBLE);
        } else {
            btnShare.setVisibility(INVISIBLE);
        }

        RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(
                UtilTool.getDP(getContext(), 40),
                UtilTool.getDP(getContext(), 40)
        );
        infoLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        if (isShowShare) {
            // The info button sits beside the share button when sharing is on, otherwise it takes
            // the right edge itself.
            infoLayoutParams.addRule(RelativeLayout.LEFT_OF, btnShare.getId());
        } else {
            infoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        infoLayoutParams.rightMargin = UtilTool.getDP(getContext(), 6);
        btnInfo.setLayoutParams(infoLayoutParams);
        btnInfo.setPadding(PADDING, PADDING, PADDING, PADDING);

        if (this.isShowDescription) {
            btnInfo.setVisibility(VISIBLE);
        } else {
            btnInfo.setVisibility(INVISIBLE);
        }
        // Toggles the description sheet between expanded and its small peek height
        btnInfo.setOnClickListener(view -> {

            // From collapsed the sheet expands and newState becomes 0, which the callback then
            // replaces with the states the sheet moves through. From expanded a tap shrinks the
            // peek to 40 and collapses. Any other value, including the initial 0, only shrinks the
            // peek.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                newState = 0;
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                closeSheetBehavior();
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                newState = BottomSheetBehavior.STATE_COLLAPSED;
            } else {
                closeSheetBehavior();
                newState = BottomSheetBehavior.STATE_COLLAPSED;
            }
        });

        LayoutParams tvTitleParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tvTitleParams.addRule(RelativeLayout.RIGHT_OF, backView.getId());
        // The title is bounded on the right by the info button when it is shown, otherwise by the
        // share button's slot.
        if (isShowDescription) {
            tvTitleParams.addRule(RelativeLayout.LEFT_OF, btnInfo.getId());
        } else {
            tvTitleParams.addRule(RelativeLayout.LEFT_OF, btnShare.getId());
        }
        tvTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);

        tvTitle.setLayoutParams(tvTitleParams);
        tvTitle.setMaxLines(1);
        tvTitle.setTextSize(18);
        // Same as TruncateAt.MIDDLE: on the single line a long title loses its middle characters
        // to an ellipsis.
        tvTitle.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.WHITE);
        tvPage.setMaxLines(1);
        tvPage.setTextSize(18);
        tvPage.setTextColor(Color.WHITE);

        bottomSheet.setOnTouchListener(new View.OnTouchListener() {
            float yFirst = 0;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Once newState holds a real sheet state, events pass through to the behavior for
                // dragging; while it is 0, every event is consumed here.
                if (newState != 0) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    yFirst = event.getY();
                } else {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float yLast = event.getY();

                        float yDiff = yLast - yFirst;
                        // A downward drag of more than 40 pixels in view coordinates drops the
                        // peek height to 0 and marks the sheet collapsed, so later touches pass
                        // through. For example, down at y=100 and up at y=150 gives 50.
                        if (yDiff > 40) {
                            mBottomSheetBehavior.setPeekHeight(0);
                            newState = BottomSheetBehavior.STATE_COLLAPSED;
                        }
                    }
                }
                return true;
            }
        });

        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                Log.e("slideOffset", slideOffset + "");
                // Maps offset 1 (expanded) to 0 and offset 0 (collapsed) to 1; for example, 0.25
                // gives 0.75, and negative offsets while hiding give values above 1.
                arrowIV.setFraction(Math.abs(slideOffset - 1), true);
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Keeps the shared field in step with the real sheet so the info button picks the
                // right branch; each collapse re-applies the 40 peek, replacing the 500 peek set
                // by openSheetBehavior.
                ImageOverlayView.this.newState = newState;
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    closeSheetBehavior();
                }
            }
        });
        if (isShowDescription) {
            openSheetBehavior();
        } else {
            // With no description the sheet gets no peek at all.
            mBottomSheetBehavior.setPeekHeight(0);
        }

        // Starts the arrow at the fraction used for collapsed, without animation.
        arrowIV.setFraction(1f, false);
    }

    public void sendShareIntent(String text) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser makes the system show its app picker each time.
        getContext().startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    public void sendShareIntent(String uri, String text) {
        Uri img = Uri.parse(uri);
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // The body text is the value stored by setShareText, while the text argument becomes the
        // subject.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharingText);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, text);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, img);
        // Lets the receiving app read the image URI passed as the stream.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.setType("image/*");
        getContext().startActivity(Intent.createChooser(sharingIntent, "Share"));
    }
}
