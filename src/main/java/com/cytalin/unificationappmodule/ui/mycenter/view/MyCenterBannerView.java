/*
 * Shows a swipeable banner with a row of radio-button dots and advances it automatically.
 * getBannerData stops any running autoplay and fetches the banner list for the current app key
 * from the user's personal business gateway. The response refills the adapter and builds one dot
 * per item; the view is then shown and autoplay started, or the view is hidden when the list is
 * empty. A single Runnable posted on handler moves forward one page every 5 seconds, and setStop
 * and the window attach and detach callbacks remove or repost that same Runnable. Each page change
 * checks the dot with the same index.
 */
package com.cytalin.unificationappmodule.ui.mycenter.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.AppHomeBannerEntity;
import com.cytalin.unificationapilibrary.commonapi.response.AppHomeBannerResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.ui.mycenter.adapter.MyCenterBannerAdapter;
import com.cytalin.unificationmanagement.library.customview.ScrolViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 个人中心轮播图view
 */
public class MyCenterBannerView extends LinearLayout {

    private ScrolViewPager viewpager_banner;
    private RadioGroup dotgroup;
    private MyCenterBannerAdapter homeBannerAdapter;

    public MyCenterBannerView(Context context) {
        super(context);
        initView();
    }

    public MyCenterBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyCenterBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Both the background and the pager are sized from the screen width with integer division, so
     * they keep fixed aspect ratios: on a 1080 px wide screen the background is 1080*50/117 = 461
     * px tall and the pager 1080*40/117 = 369 px, with 12dp margins on every side.
     */
    private void initView() {
        inflate(getContext(), R.layout.mycenter_banner_view_layout, this);


        dotgroup = (RadioGroup) findViewById(R.id.dotgroup);
        View iv_banner_bg=findViewById(R.id.iv_banner_bg);
        iv_banner_bg.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtil.widthPixels, DisplayUtil.widthPixels * 50 / 117));

        viewpager_banner = (ScrolViewPager) findViewById(R.id.viewpager_banner);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.widthPixels, DisplayUtil.widthPixels * 40 / 117);
        layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_12DP);
        layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_12DP);
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_12DP);
        layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_12DP);
        viewpager_banner.setLayoutParams(layoutParams);
        viewpager_banner.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.DIMEN_12DP));
        homeBannerAdapter = new MyCenterBannerAdapter(getContext());
        viewpager_banner.setAdapter(homeBannerAdapter);
        viewpager_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the checked dot in step with the page, whether the change came from a
                // swipe or from autoplay.
                setCurrentPage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * When true, autoplay is paused; it is read when autoplay starts, by setStop and when the view
     * is reattached.
     */
    private boolean isStop = false;


    /**
     * Autoplay only ever starts from this method's response, because the handler is created there.
     */
    public void getBannerData() {

        if (handler != null) {

            // The pending advance is removed and the handler dropped, so setStop and
            // onAttachedToWindow do nothing until the new response creates a fresh handler in
            // autoPlayView.
            handler.removeCallbacks(runnable);
        }

        handler = null;

        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader("2");
      Map<String, String> params=new LinkedMap();
        params.put("app_key", UnificationAppModuleApplication.getAppImp().getCurrentAppKey());

        CommonRequestApi.getHomeBannerList(new ConfigServer() {
            @Override
            public String getServerUrl() {

                // The gateway URL is read from the stored record of the current user when the
                // request is built; with no record, null is returned as the server URL.
                DbUser dbUser = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());

                if (dbUser != null) {

                    return dbUser.getPersonalBusinessGatewayUrl();
                }
                return null;
            }
        }, header, params, new RequestListener<AppHomeBannerResponse>() {

            @Override
            public void requestCallBack(AppHomeBannerResponse appHomeBannerResponse) {

                List<AppHomeBannerEntity> list = new ArrayList<AppHomeBannerEntity>();

                // The adapter is cleared even when the response is null or invalid, so a failed
                // request ends with an empty list and hides the view below.
                homeBannerAdapter.clearList();

                if (appHomeBannerResponse != null && appHomeBannerResponse.isVaild()) {

                    list.addAll(appHomeBannerResponse.getData());

                }

                homeBannerAdapter.addData(list);

                // Dots are rebuilt so that their count equals the number of banner items;
                // setCurrentPage relies on dot i matching page i.
                dotgroup.removeAllViews();

                int size = list.size();

                for (int i = 0; i < size; i++) {

                    RadioButton rb = setPointView();

                    dotgroup.addView(rb);
                }

                if (list.size() > 0) {
                    setVisibility(View.VISIBLE);
                    setCurrentPage();
                    autoPlayView();
                } else {
                    setVisibility(View.GONE);
                }


            }
        });
    }


    /**
     * Builds one dot: a 20 x 20 RadioButton in raw pixels, not dp, with a 15 px right gap, whose
     * look comes from the selector background.
     */
    private RadioButton setPointView() {

        RadioButton rb = new RadioButton(getContext());

        RadioGroup.LayoutParams pp = new RadioGroup.LayoutParams(20, 20);

        pp.setMargins(0, 0, 15, 0);

        rb.setLayoutParams(pp);

        // 去掉按钮自带的样式
        rb.setButtonDrawable(R.color.alltranslucent_background);

        rb.setBackgroundResource(R.drawable.page_dot_selector);

        return rb;
    }

    private void setCurrentPage() {
        try {

            // Clicking a RadioButton inside a RadioGroup checks it and unchecks the rest. If the
            // current item has no dot, getChildAt returns null and the exception is caught and
            // printed.
            dotgroup.getChildAt(viewpager_banner.getCurrentItem()).performClick();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Created in autoPlayView and set to null in getBannerData; while it is null, no autoplay
     * exists for the current data.
     */
    private Handler handler;

    private void autoPlayView() {
        handler = new Handler();
        // isStop is checked when a cycle starts; setStop also removes or reposts the runnable
        // that is already pending.
        if (!isStop) {
            handler.postDelayed(runnable, 5000);
        }
    }


    /**
     * The view's context must be an Activity, because it is cast to one to run the page change
     * through runOnUiThread.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int index = viewpager_banner.getCurrentItem() + 1;

                    // Wraps back to item 0 once the next index reaches the adapter's item count.
                    index = index >= homeBannerAdapter.getCount() ? 0 : index;

                    viewpager_banner.setCurrentItem(index);

                    // Reposts itself, so pages advance every 5 s until getBannerData, setStop or
                    // detaching from the window removes the callback.
                    handler.postDelayed(runnable, 5000);

                }
            });

        }
    };


    /**
     * Before any data has loaded, only the flag is stored, and autoPlayView reads it later.
     * Afterwards, removing before reposting keeps at most one advance pending, so resuming twice
     * does not double the paging speed.
     */
    public void setStop(boolean stop) {
        isStop = stop;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            if (!stop) {
                handler.postDelayed(runnable, 5000);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes autoplay when the view is attached again, unless it is paused; the earlier
        // removal keeps a second copy from being posted.
        if (handler != null && !isStop) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 5000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDetachedFromWindow();
    }
}
