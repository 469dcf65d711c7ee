/*
 * Loads the current user's boards with archiveFlag "0", groups them by desk id and shows each desk
 * as one ViewPager page holding a three-column grid, with a "桌面 n/m" label. deskIds and desks are
 * parallel lists: index i of both is page i, and the inner DeskPagerAdapter reads desks directly.
 * A load starts on every onResume and on reload from the status view, and its callback feeds
 * setBoards, which rebuilds both lists, refreshes the pager and clamps currentPage before
 * reapplying it.
 */
package com.cytalin.unificationxietongmodule.ui.board.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.board.BoardRequestApi;
import com.cytalin.unificationapilibrary.board.entity.BoardEntity;
import com.cytalin.unificationapilibrary.board.response.BoardListResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.board.activity.BoardDetailActivity;
import com.cytalin.unificationxietongmodule.ui.board.adapter.BoardDeskGridAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 工作板桌面视图：工作板按桌面（deskId）分页，每页一格一个工作板，左右翻页
 */
public class BoardDeskMainFragment extends Fragment {

    private ViewPager vp_board_desk;
    private TextView tv_desk_page;
    private NetStatusView net_status_view;

    private Context mContext;
    private int currentPage;
    /**
     * Desk id of each page in first-seen order; boards without a desk id share the "" entry.
     */
    private List<String> deskIds = new ArrayList<String>();
    private List<List<BoardEntity>> desks = new ArrayList<List<BoardEntity>>();
    private DeskPagerAdapter pagerAdapter = new DeskPagerAdapter();

    public BoardDeskMainFragment() {
    }

    /**
     * Only stores the context; when the no-argument constructor is used, onViewCreated fills it in
     * from the activity.
     */
    public BoardDeskMainFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.board_desk_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mContext == null) {
            mContext = getActivity();
        }
        // Fills the view fields from the inflated layout; until then net_status_view is null and
        // getboardlist does nothing.
        ViewBindUtil.bindViews(this, view);
        vp_board_desk.setAdapter(pagerAdapter);
        vp_board_desk.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                showPageText();
            }
        });
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                getboardlist();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getboardlist();
    }

    /**
     * 当前页的桌面 id，没有工作板时为 null
     */
    public String getCurrentDeskId() {
        // An out-of-range page, such as page 0 while there are no desks, gives null, and so does
        // the page of boards that had no desk id.
        if (currentPage >= 0 && currentPage < deskIds.size()) {
            String deskId = deskIds.get(currentPage);
            return StringUtils.isBlank(deskId) ? null : deskId;
        }
        return null;
    }

    public int getCurrentViewPage() {
        return currentPage;
    }

    public void setCurrentViewPage(int page) {
        // Negative pages become 0. If the pager has no such page yet, e.g. 2 before any load, the
        // value is only stored, and setBoards applies it after the next load, clamped to the last
        // desk.
        currentPage = Math.max(0, page);
        if (vp_board_desk != null && currentPage < pagerAdapter.getCount()) {
            vp_board_desk.setCurrentItem(currentPage);
        }
    }

    /**
     * 按当前身份所在单位取工作板（切换单位后调用）
     */
    public void getboardlist() {
        // Null before onViewCreated and after onDestroyView, so calls outside the view's lifetime
        // are ignored.
        if (net_status_view == null) {
            return;
        }
        final DbUser user = DbUserService.getInstance(XietongApplication.getAppImp().getApplication(), DbUser.class)
                .getUser(XietongApplication.getAppImp().getUserId());
        // Without a local user record there is no gateway URL, so the failed state is shown and no
        // request is made.
        if (user == null) {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            return;
        }
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        Map<String, String> params = new LinkedMap();
        // Uses the same archiveFlag "0" filter as the list view.
        params.put("archiveFlag", "0");
        BoardRequestApi.getBoardListByOrgan(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, XietongApplication.getAppImp().getHeader(), params, new RequestListener<BoardListResponse>() {
            @Override
            public void requestCallBack(BoardListResponse response) {
                // The response may arrive after the view is destroyed or the fragment detached;
                // updating is skipped then.
                if (net_status_view == null || getActivity() == null) {
                    return;
                }
                if (response != null && response.isVaild()) {
                    setBoards(response.getData());
                    // The state is chosen from desks after setBoards, so an empty or null result
                    // shows the no-data state.
                    net_status_view.setNetDisConnectView(desks.isEmpty() ? NetStatusView.NetStatus.NET_SUCCESS_NO_DATA
                            : NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }

    /**
     * 按 deskId 分组，桌面按第一次出现的先后排
     */
    private void setBoards(List<BoardEntity> boards) {
        // LinkedHashMap keeps desks in first-appearance order; e.g. desk ids A, B, A, null give
        // pages A (boards 1 and 3), B (board 2) and "" (board 4).
        Map<String, List<BoardEntity>> grouped = new LinkedHashMap<String, List<BoardEntity>>();
        if (boards != null) {
            for (BoardEntity board : boards) {
                String deskId = StringUtils.nullToString(board.getDeskId());
                List<BoardEntity> desk = grouped.get(deskId);
                if (desk == null) {
                    desk = new ArrayList<BoardEntity>();
                    grouped.put(deskId, desk);
                }
                desk.add(board);
            }
        }
        deskIds.clear();
        deskIds.addAll(grouped.keySet());
        desks.clear();
        desks.addAll(grouped.values());
        pagerAdapter.notifyDataSetChanged();
        // Clamps a page that no longer exists: if page 4 was shown and 3 desks remain it becomes
        // 2, and with no desks it becomes 0. The pager is notified first so it already knows the
        // new page count.
        if (currentPage >= desks.size()) {
            currentPage = Math.max(0, desks.size() - 1);
        }
        if (!desks.isEmpty()) {
            vp_board_desk.setCurrentItem(currentPage);
        }
        showPageText();
    }

    private void showPageText() {
        if (tv_desk_page == null) {
            return;
        }
        // E.g. page index 1 of 3 desks shows "桌面 2/3"; with no desks the label is cleared.
        tv_desk_page.setText(desks.isEmpty() ? "" : "桌面 " + (currentPage + 1) + "/" + desks.size());
    }

    /**
     * 每页一个宫格
     */
    private class DeskPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return desks.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-create all pages, so
            // regrouped desks never show stale grids.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a fresh grid and adapter holding that desk's boards; the returned
            // page object is the grid itself, which isViewFromObject relies on.
            GridView gridView = new GridView(mContext);
            gridView.setNumColumns(3);
            final BoardDeskGridAdapter gridAdapter = new BoardDeskGridAdapter(mContext);
            gridAdapter.addData(desks.get(position));
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads from this page's own adapter, so the position maps to a board on the
                    // tapped desk.
                    BoardDetailActivity.open(mContext, gridAdapter.getItem(position).getBoardId());
                }
            });
            container.addView(gridView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        net_status_view = null;
    }
}
