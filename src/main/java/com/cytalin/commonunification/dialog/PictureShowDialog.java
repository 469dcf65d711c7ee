/*
 * Full-screen image viewer over a private copy of a FileEntity list. A ViewPager shows one
 * ImageView per entry, loaded through the global ImageLoader, with an "n/total" label. When
 * deletion is enabled, deleteCurrent removes the current entry and rebuilds the pages. Tapping any
 * image calls close, which hands back a copy of the remaining list only if something was deleted,
 * and otherwise just closes. currentIndex is shared by the page listener, the delete action and
 * the label.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：左右滑动切换，点图片关闭。图片地址取 FileEntity.getShowPath()（网络地址或 file:/ 本地地址）。
 * 可删除时右上角显示“删除”，关闭时把剩下的图片列表交给回调
 */
public class PictureShowDialog extends BaseDialog {

    private ViewPager viewpager_picture;
    private TextView tv_picture_index;
    private TextView tv_delete;

    /**
     * A copy of the caller's list, so deletions here never touch the original; a null argument
     * gives an empty viewer.
     */
    private final List<FileEntity> fileList = new ArrayList<FileEntity>();
    private final boolean deleteAble;
    /**
     * Index of the page on screen, kept in step by onPageSelected and by deleteCurrent.
     */
    private int currentIndex;
    /**
     * Set by the first deletion and never cleared; it decides whether close returns the list.
     */
    private boolean deleted = false;
    private PagerAdapter pagerAdapter;

    /**
     * @param fileList     图片
     * @param deleteAble   是否可以删除图片
     * @param currentIndex 先显示第几张（从 0 开始）
     */
    public PictureShowDialog(Context context, List<FileEntity> fileList, boolean deleteAble, int currentIndex) {
        super(context, R.layout.picture_show_dialog, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.CENTER, false, true);
        if (fileList != null) {
            this.fileList.addAll(fileList);
        }
        this.deleteAble = deleteAble;
        this.currentIndex = currentIndex;
    }

    @Override
    public void initView(View view) {
        ViewBindUtil.bindViews(this, view);
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return fileList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                String path = fileList.get(position).getShowPath();
                // If ImageLoader has not been initialised, the page stays blank instead of
                // throwing.
                if (ImageLoader.getInstance().isInited()) {
                    ImageLoader.getInstance().displayImage(path, imageView);
                }
                imageView.setOnClickListener(new ClickProxy(500, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                    }
                }, null));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as gone makes ViewPager destroy and recreate its pages on
                // notifyDataSetChanged. Otherwise ViewPager would keep the existing pages and
                // their old pictures after a deletion.
                return POSITION_NONE;
            }
        };
        viewpager_picture.setAdapter(pagerAdapter);
        viewpager_picture.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                showIndex();
            }
        });
        // An out-of-range start index, including any index into an empty list, falls back to the
        // first page.
        if (currentIndex < 0 || currentIndex >= fileList.size()) {
            currentIndex = 0;
        }
        // The initial jump is not animated. onPageSelected may not fire here, for example when the
        // index is already 0, so showIndex is called explicitly at the end.
        viewpager_picture.setCurrentItem(currentIndex, false);
        tv_delete.setVisibility(deleteAble ? View.VISIBLE : View.GONE);
        tv_delete.setOnClickListener(new ClickProxy(500, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        }, null));
        showIndex();
    }

    private void deleteCurrent() {
        // Nothing to delete when the list is empty.
        if (currentIndex < 0 || currentIndex >= fileList.size()) {
            return;
        }
        fileList.remove(currentIndex);
        deleted = true;
        // Deleting the last remaining image closes at once. Since deleted is now true, the caller
        // receives an empty list.
        if (fileList.isEmpty()) {
            close();
            return;
        }
        // Clamps only after the final entry is removed. For example, with 3 images at index 2,
        // removal leaves 2, so the index moves to 1 and the label reads "2/2". In other cases the
        // index stays put and now points at the image that followed the deleted one.
        if (currentIndex >= fileList.size()) {
            currentIndex = fileList.size() - 1;
        }
        pagerAdapter.notifyDataSetChanged();
        viewpager_picture.setCurrentItem(currentIndex, false);
        showIndex();
    }

    private void showIndex() {
        // The counter is hidden when one image or none remains.
        if (fileList.size() > 1) {
            tv_picture_index.setText((currentIndex + 1) + "/" + fileList.size());
            tv_picture_index.setVisibility(View.VISIBLE);
        } else {
            tv_picture_index.setVisibility(View.GONE);
        }
    }

    /**
     * 删除过图片时把剩下的图片交给回调，否则只关闭
     */
    private void close() {
        if (deleted) {
            // A fresh copy is handed back, so the receiver's list shares no state with this
            // dialog.
            tipCloseAndReturn(new ArrayList<FileEntity>(fileList));
        } else {
            tipClose();
        }
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        return attributes;
    }
}
