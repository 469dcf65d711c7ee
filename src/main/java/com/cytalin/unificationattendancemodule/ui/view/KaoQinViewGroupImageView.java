/*
 * A square-cell image grid of five columns. setImageDatas turns each attachment with a non-empty
 * show path into a center-cropped ImageView, loaded through ImageLoader. Tapping a cell opens a
 * PictureShowDialog on the whole list at that attachment's position. onMeasure gives every child
 * the same square size and sets its own height from the row count. onLayout then places children
 * left to right and top to bottom using those measured sizes, and notifies the optional Listener
 * afterwards.
 */
package com.cytalin.unificationattendancemodule.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytalin.commonunification.dialog.PictureShowDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class KaoQinViewGroupImageView extends ViewGroup {
    private Context mContext;
    /**
     * Column count shared by onMeasure and onLayout; both derive cell size and row breaks from it.
     */
    private int colum = 5;
    private int columGap;
    private Listener listener;

    public interface Listener {
        public void onlayout();
    }

    public KaoQinViewGroupImageView(Context context) {
        super(context);
        init(context);
    }

    public KaoQinViewGroupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Gap of 5dp converted to pixels, placed after each cell horizontally and below each row.
        columGap = DisplayUtil.dip2px(mContext, 5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The gap is subtracted once per column, so for a 1080px width and a 15px gap each cell is
        // (1080 - 75) / 5 = 201px. Five cells plus five gaps fill exactly 1080px, leaving the last
        // gap as trailing space on the right.
        width = width - columGap * colum;
        width = width / colum;
        int childCount = getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                getChildAt(i).measure(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
            }
        }
        // Counts one row at each index that starts a new line, giving the child count divided by
        // the column count, rounded up; 7 children give 2 rows and no children give 0.
        int row = 0;
        for (int i = 0; i < childCount; i++) {
            if (i % colum == 0) {
                row++;
            }
        }
        width = getMeasuredWidth();
        // Height is rows times cell plus gap; with 2 rows and the numbers above, 2 * (201 + 15) =
        // 432px.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width,
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(row * ((width - columGap * colum) / colum + columGap),
                        MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount > 0) {
            // Starts at -1 so the first child, at column 0, lands in row 0.
            int row = -1;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                int colump = i % colum;
                if (colump == 0) {
                    row++;
                }
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                // The incoming bounds are overwritten with positions relative to this view; child
                // 6 falls in column 1, row 1, at (216, 216) with 201px cells and 15px gaps.
                l = colump * (width + columGap);
                t = row * (height + columGap);
                r = l + child.getMeasuredWidth();
                b = t + child.getMeasuredHeight();
                child.layout(l, t, r, b);
            }
            // The listener only fires when at least one child was laid out.
            if (listener != null) {
                listener.onlayout();
            }
        }
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setImageDatas(final List<FileEntity> outsideAttachmentList){
        // Old images are dropped first, so a null list leaves the grid empty.
        removeAllViews();
        if(outsideAttachmentList!=null){
            try {
                int size = outsideAttachmentList.size();
                for(int i=0;i<size;i++){
                    final FileEntity fileEntity = outsideAttachmentList.get(i);
                    // Entries with an empty show path get no cell, yet the dialog still receives
                    // the full list.
                    if(!TextUtils.isEmpty(fileEntity.getShowPath())){
                        ImageView imageView = new ImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.getInstance().displayImage(fileEntity.getShowPath(),imageView, AttendanceApplication.imgDisplayImgOption);
                        imageView.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // indexOf finds the first equal entry in the full list, so the
                                // dialog opens on this attachment's position there, counting
                                // skipped entries.
                                PictureShowDialog pictureShowDialog = new PictureShowDialog(mContext,outsideAttachmentList,false,outsideAttachmentList.indexOf(fileEntity));
                                pictureShowDialog.tipShow(null);
                            }
                        }, null));
                        addView(imageView);
                    }
                }
            } catch (Exception e) {
                // An exception stops adding further images; cells already added stay, and the
                // layout request still runs.
                e.printStackTrace();
            }
            requestLayout();
        }
    }
}
