/*
 * Paged expression panel built entirely in code. init copies the static codes in FaceData order
 * and creates one grid page per slice of PAGE_SIZE codes, each ending with the delete key. A
 * ViewPager serves those prebuilt pages, and a row of dots marks the current page. A tapped cell's
 * code goes to the listener set by setClickExpressionListener, and a tap with no listener does
 * nothing.
 */
package com.cytalin.expressionlibrary.expresstextview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalin.expressionlibrary.R;
import com.cytalin.expressionlibrary.expressdata.FaceData;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：按页显示 FaceData 的静态表情（每页 3 行 7 列，最后一格是删除键），
 * 点击时把表情码（或删除键 "/删除/"）交给 OnItemClickExpressionListener
 */
public class ExpressView extends LinearLayout {

    private static final int COLUMNS = 7;
    private static final int ROWS = 3;
    /**
     * 每页的表情数（留一格给删除键）
     */
    private static final int PAGE_SIZE = COLUMNS * ROWS - 1;

    private ViewPager viewPager;
    private LinearLayout dotLayout;
    private final List<String> codes = new ArrayList<String>();
    /**
     * May be null; taps are then ignored.
     */
    private OnItemClickExpressionListener clickExpressionListener;

    /**
     * 表情点击回调
     */
    public interface OnItemClickExpressionListener {
        /**
         * @param data 表情码，如 "/微笑"；删除键为 "/删除/"
         */
        void onItemClickExpression(String data);
    }

    public ExpressView(Context context) {
        super(context);
        init();
    }

    public ExpressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setClickExpressionListener(OnItemClickExpressionListener clickExpressionListener) {
        this.clickExpressionListener = clickExpressionListener;
    }

    private void init() {
        setOrientation(VERTICAL);
        codes.addAll(FaceData.staticFaceInfo.keySet());

        viewPager = new ViewPager(getContext());
        // The pager height is 3 rows of 48dp plus 16dp, which is 160dp, converted to pixels by
        // dp().
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, dp(ROWS * 48 + 16)));
        dotLayout = new LinearLayout(getContext());
        dotLayout.setOrientation(HORIZONTAL);
        dotLayout.setGravity(Gravity.CENTER);
        addView(dotLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(16)));

        // Ceiling division with at least one page: the 8 current codes give (8+19)/20 = 1 page, 25
        // codes would give 2, and 0 codes still give one page holding only the delete key.
        final int pageCount = Math.max(1, (codes.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        final List<View> pages = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            pages.add(createPage(i));
        }
        // All pages already exist, so instantiateItem only attaches the stored view and
        // destroyItem detaches it; nothing is rebuilt.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        // One dot per page; the dots get their colour only through selectDot.
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dotLayout.addView(dot, params);
        }
        // With a single page the dot row is hidden. selectDot(0) still colours it so it is correct
        // if it is ever shown.
        dotLayout.setVisibility(pageCount > 1 ? VISIBLE : GONE);
        selectDot(0);
    }

    private View createPage(int pageIndex) {
        // For page 1 this takes codes 20 up to at most 39, with the end capped at the list size,
        // and then adds the delete key.
        int from = pageIndex * PAGE_SIZE;
        int to = Math.min(codes.size(), from + PAGE_SIZE);
        final List<String> pageCodes = new ArrayList<String>(codes.subList(from, to));
        pageCodes.add(FaceData.DELETE_CODE);

        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(COLUMNS);
        gridView.setGravity(Gravity.CENTER);
        gridView.setVerticalSpacing(dp(4));
        gridView.setPadding(dp(8), dp(8), dp(8), dp(8));
        // An empty GradientDrawable serves as the selector, so pressed cells get no visible
        // highlight.
        gridView.setSelector(new GradientDrawable());
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return pageCodes.size();
            }

            @Override
            public Object getItem(int position) {
                return pageCodes.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled ImageView is reused, and its image, size and padding are all reset,
                // so nothing from its old position stays.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dp(40)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setPadding(dp(6), dp(6), dp(6), dp(6));
                String code = pageCodes.get(position);
                if (FaceData.DELETE_CODE.equals(code)) {
                    imageView.setImageResource(R.drawable.delete);
                } else {
                    // Only the delete code is handled separately; every other code on the page
                    // came from staticFaceInfo's keys, so the lookup finds a resource.
                    imageView.setImageResource(FaceData.staticFaceInfo.get(code));
                }
                // The code doubles as the accessibility description of the cell.
                imageView.setContentDescription(code);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickExpressionListener != null) {
                    clickExpressionListener.onItemClickExpression(pageCodes.get(position));
                }
            }
        });
        return gridView;
    }

    private void selectDot(int position) {
        // Builds a fresh oval drawable for every dot on each change: dark for the current page,
        // light for the rest.
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.parseColor("#888888") : Color.parseColor("#D8D8D8"));
            dotLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 6dp at density 2.75 is 16.5, plus 0.5 gives 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
