/*
 * Shows a popup where the user picks one of five pen colours and a stroke thickness, then reports
 * the choice. onCreate binds the five swatch views to the colour values and images from
 * CatalogPenColorHelper and marks the swatch that matches the starting colour. It also sets up the
 * seek bar and the preview bar from the starting size. Moving the seek bar resizes the preview,
 * and tapping a swatch recolours it. Save passes the colour and the stroke to the listener, then
 * dismisses. Stroke and progress are offset by one: progress equals stroke minus 1.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.catalog.Helper.CatalogPenColorHelper;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.LinkedList;
import java.util.List;

public class CatalogColorSettingDialog extends CenterPopupView implements View.OnClickListener {

    /**
     * Colour values taken from the helper, indexed in step with mColorViews, so position i is the
     * colour of swatch i.
     */
    private int[] mColorInt;
    /**
     * Image resources for the swatches, in the same index order as mColorInt.
     */
    private int[] mSettingColorSrcRes;
    private OnColorSettingListener mOnColorSettingListener;
    private Context context;
    public View mBrush;
    public SeekBar mBrushBar;
    /**
     * The order of these ids sets the swatch index; the switch in onClick must map each id to the
     * same position.
     */
    int colorIds[] = {
            R.id.color_1,
            R.id.color_2,
            R.id.color_3,
            R.id.color_4,
            R.id.color_5,

    };
    /**
     * Swatch views in colorIds order; onCreate fills it, and all index lookups go through it.
     */
    public List<ImageView> mColorViews=new LinkedList<>();
    /**
     * Stays 0 when the starting colour matches no swatch, so the preview then shows the first
     * colour while no swatch is marked selected.
     */
    private int mSelectPosition=0;
    int initialBrushSize;
    int initialColor;
    /**
     * onSettingChange gets the selected colour and a stroke computed as seek bar progress plus 1.
     */
    public interface OnColorSettingListener{
        void onDismiss();
        void onSettingChange(@ColorInt int color, int mStroke);
    }

    public CatalogColorSettingDialog(@NonNull Context context, @ColorInt int initialColor, int initialBrushSize) {
        super(context);
        this.context=context;
        this.initialColor=initialColor;
        this.initialBrushSize=initialBrushSize;
    }

    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only progress changes matter here; each one resizes the preview right away.
            setBrushHeight(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * 設置筆畫粗細
     * @param height
     */
    private void setBrushHeight(int height) {
        // Adds 1 so that progress 0 still gives a visible bar, e.g. progress 4 gives a height of 5
        // px, matching the stroke reported on save.
        ViewGroup.LayoutParams layoutParams = mBrush.getLayoutParams();
        layoutParams.height = height + 1;
        mBrush.setLayoutParams(layoutParams);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.catalog_dialog_color_setting;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mBrushBar = (SeekBar)findViewById(R.id.seek_bar);
        mBrush = findViewById(R.id.brush);


        for(int id : colorIds){
            ImageView imageView = findViewById(id);
            imageView.setOnClickListener(this::onClick);
            mColorViews.add(imageView);
        }
        // The loop below reads both arrays by swatch position, so each must hold at least five
        // entries.
        CatalogPenColorHelper catalogPenColorHelper = CatalogPenColorHelper.getInstance(context);
        mSettingColorSrcRes= catalogPenColorHelper.getmSettingColorSrcRes();
        mColorInt= catalogPenColorHelper.getmColorInt();
        for (int i = 0; i < mColorViews.size(); i++) {
            ImageView imageView = mColorViews.get(i);
            imageView.setImageResource(mSettingColorSrcRes[i]);
            // Exact int comparison; if several swatches share the colour, the last match wins.
            if(initialColor== mColorInt[i]){
                imageView.setSelected(true);
                mSelectPosition = i;
            }
        }
        // The listener is attached only after this call, so the seek bar change does not fire it;
        // the next line sizes the preview directly, e.g. initialBrushSize 3 gives progress 2 and
        // height 3.
        mBrushBar.setProgress(initialBrushSize -1);
        mBrushBar.setOnSeekBarChangeListener(mSeekBarListener);
        setBrushHeight(initialBrushSize -1);
        mBrush.setBackgroundColor(mColorInt[mSelectPosition]);

        findViewById(R.id.save).setOnClickListener(view -> {
            if(CatalogColorSettingDialog.this.mOnColorSettingListener != null) {
                int mColor = mColorInt[mSelectPosition];
                // Adding 1 reverses the offset applied in onCreate, so an untouched bar returns
                // initialBrushSize.
                int mStroke = mBrushBar.getProgress() +1;
                // Called before dismiss(), so on save the listener sees onSettingChange first and
                // onDismiss after it.
                mOnColorSettingListener.onSettingChange(mColor,mStroke);
            }
            dismiss();
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Runs on every dismissal, including the one triggered by save.
        if(mOnColorSettingListener !=null){
            mOnColorSettingListener.onDismiss();
        }


    }

    @Override
    public void onClick(View view) {
        // Clears the old selection first; an id outside the five cases leaves the index unchanged,
        // so the same swatch is selected again.
        mColorViews.get(mSelectPosition).setSelected(false);
        switch (view.getId()){
            case R.id.color_1:
                mSelectPosition=0;
                break;
            case R.id.color_2:
                mSelectPosition=1;
                break;
            case R.id.color_3:
                mSelectPosition=2;
                break;
            case R.id.color_4:
                mSelectPosition=3;
                break;
            case R.id.color_5:
                mSelectPosition=4;
                break;
        }
        Log.e("mSelectPosition",""+mSelectPosition);
        mColorViews.get(mSelectPosition).setSelected(true);
        // Only the preview colour changes; the stroke height stays as set by the seek bar.
        mBrush.setBackgroundColor(mColorInt[mSelectPosition]);
    }

    public void setOnColorSettingListener(OnColorSettingListener OnColorSettingListener) {
        this.mOnColorSettingListener = OnColorSettingListener;
    }
}
