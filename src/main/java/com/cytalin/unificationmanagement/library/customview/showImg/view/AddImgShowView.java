/*
 * Shows images as a grid of 72dp cells, four per row, each with a delete badge, plus a trailing
 * "+" cell while fewer than nine are held. Every change (construction, addData, a delete tap)
 * rebuilds all rows from dataList in refresh. This view never reads the picker's result itself;
 * new images enter only through addData, and getAllData hands out a copy of the current list.
 */
package com.cytalin.unificationmanagement.library.customview.showImg.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.showImg.entity.UploadFile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片的九宫格：已加的图片（右上角可删）和一个“+”格。
 * 点“+”打开 ImagePickerActivity（requestCode 1111，单选），结果由所在界面取回后上传再 addData。
 * 设了水印相机时把水印的时间和地点一并传给取图界面。
 */
public class AddImgShowView extends LinearLayout {

    private static final int REQUEST_CODE_PICK = 1111;
    private static final int COLUMNS = 4;
    /**
     * Once this many images are held, the "+" cell is left out; addData itself doesn't refuse
     * more.
     */
    private static final int MAX_COUNT = 9;

    /**
     * The only source for the grid; refresh rebuilds every cell from it.
     */
    private final List<UploadFile> dataList = new ArrayList<UploadFile>();
    private boolean waterCamera;
    private String waterTime;
    private String waterLocation;

    public AddImgShowView(Context context) {
        this(context, null);
    }

    public AddImgShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddImgShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);
        // Builds the initial grid, which for an empty list is a single "+" cell.
        refresh();
    }

    /**
     * 拍照是否加水印
     */
    public void setWaterCamera(boolean waterCamera) {
        this.waterCamera = waterCamera;
    }

    /**
     * 水印上的时间和地点
     */
    public void setWaterCameraInfo(String time, String location) {
        this.waterTime = time;
        // Only stored here. pickImage sends both values as extras when the watermark camera is on,
        // and they are null if this was never called.
        this.waterLocation = location;
    }

    public void addData(UploadFile uploadFile) {
        dataList.add(uploadFile);
        refresh();
    }

    public List<UploadFile> getAllData() {
        // A new list, so callers can't add to or remove from the grid's own list; the UploadFile
        // objects themselves are shared.
        return new ArrayList<UploadFile>(dataList);
    }

    private void refresh() {
        // Every call discards all rows and recreates them, so image cells are rebuilt and their
        // images displayed again.
        removeAllViews();
        // Example: 4 images give 5 cells, with cells 0 to 3 in the first row and the "+" cell in
        // the second. 9 images give 9 cells in three rows with no "+".
        int cellCount = dataList.size() + (dataList.size() < MAX_COUNT ? 1 : 0);
        int cellSize = dp(72);
        LinearLayout row = null;
        for (int i = 0; i < cellCount; i++) {
            // A new row begins at every fourth cell; i starts at 0, so row is set before its first
            // use.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            LayoutParams params = new LayoutParams(cellSize, cellSize);
            params.setMargins(0, dp(4), dp(8), dp(4));
            row.addView(i < dataList.size() ? imageCell(dataList.get(i)) : addCell(), params);
        }
    }

    private View imageCell(final UploadFile uploadFile) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView ivImage = new ImageView(getContext());
        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivImage.setBackgroundColor(Color.parseColor("#EEEEEE"));
        cell.addView(ivImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // If ImageLoader hasn't been initialized, no load is attempted and the grey background
        // shows.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(uploadFile.url, ivImage);
        }
        TextView tvDelete = new TextView(getContext());
        tvDelete.setText("×");
        tvDelete.setTextColor(Color.WHITE);
        tvDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvDelete.setGravity(Gravity.CENTER);
        tvDelete.setBackgroundColor(Color.parseColor("#99000000"));
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // UploadFile doesn't override equals, so this removes this exact object and leaves
                // any other entry with the same fields.
                dataList.remove(uploadFile);
                refresh();
            }
        });
        cell.addView(tvDelete, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.RIGHT));
        return cell;
    }

    private View addCell() {
        TextView tvAdd = new TextView(getContext());
        tvAdd.setText("+");
        tvAdd.setTextColor(Color.parseColor("#BBBBBB"));
        tvAdd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        tvAdd.setGravity(Gravity.CENTER);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(1), Color.parseColor("#DDDDDD"));
        border.setCornerRadius(dp(4));
        tvAdd.setBackground(border);
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        return tvAdd;
    }

    private void pickImage() {
        Intent intent = StartActivityTools.getActivityIntent(getContext(), "ImagePickerActivity");
        // When the returned intent names no component, or the context isn't an Activity
        // (startActivityForResult is an Activity method), a toast is shown instead of opening the
        // picker.
        if (intent.getComponent() == null || !(getContext() instanceof Activity)) {
            ToastUtil.showToast(getContext(), "无法打开相册");
            return;
        }
        // Asks the picker for one image per pick.
        intent.putExtra("singleSelect", true);
        // Watermark time and location are sent only when the watermark camera is on.
        if (waterCamera) {
            intent.putExtra("waterCamera", true);
            intent.putExtra("waterTime", waterTime);
            intent.putExtra("waterLocation", waterLocation);
        }
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    private int dp(float value) {
        // Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating; at
        // density 2.625, 1dp gives 3.125, stored as 3.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
