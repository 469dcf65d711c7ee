/*
 * Lists notices (boards) from every company the signed-in user belongs to, in a list that shows
 * three rows until it is expanded. Construction reads the user's companies from the local database
 * in an AsyncTask and then sends one board request per company to that company's own gateway. Each
 * callback tags the returned boards with their company, appends them to showList and records the
 * company in companyList. Once companyList holds as many entries as there are companies, the
 * adapter is filled and the has-company and no-company panels are toggled. Tapping a board opens
 * its detail screen, after an enterprise switch when the board belongs to a company other than the
 * user's current one.
 */
package com.cytalin.unificationappmodule.ui.mycenter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.board.BoardRequestApi;
import com.cytalin.unificationapilibrary.board.entity.BoardEntity;
import com.cytalin.unificationapilibrary.board.response.BoardListResponse;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.ui.mycenter.adapter.BoardCompanyListAdapter;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.HintDialog;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 公告列表view
 */
public class MyCenterBoardView extends LinearLayout {

    private ListViewForScrollView listview_company_board;
    private BoardCompanyListAdapter companyListAdapter;
    private LinearLayout linear_mycenter_has_company;
    private LinearLayout linear_mycenter_no_company;
    private ImageView iv_companylist_expand;

    /**
     * Row count the list is set to show; expandList treats exactly 3 as the collapsed state and
     * any other value as expanded.
     */
    private int showCount = 3;

    /**
     * Boards gathered from all company responses of the current load; copied into the adapter once
     * every company has answered.
     */
    private List<BoardEntity> showList = new ArrayList<>();
    /**
     * Companies whose board request has answered, whether it succeeded or not; its size is the
     * counter compared with the total number of companies.
     */
    private List<CompanyEntity> companyList = new ArrayList<>();

    public MyCenterBoardView(Context context) {
        super(context);
        initView();
    }

    public MyCenterBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.mycenter_board_view, this);

        linear_mycenter_has_company = (LinearLayout) findViewById(R.id.linear_mycenter_has_company);

        iv_companylist_expand = (ImageView) findViewById(R.id.iv_companylist_expand);
        // The expand toggle stays hidden until a load finishes with more than three boards.
        iv_companylist_expand.setVisibility(View.GONE);


        listview_company_board = (ListViewForScrollView) findViewById(R.id.listview_company_board);

        companyListAdapter = new BoardCompanyListAdapter(getContext());
        listview_company_board.setAdapter(companyListAdapter);

        linear_mycenter_no_company = (LinearLayout) findViewById(R.id.linear_mycenter_no_company);

        setListener();
        // Loading starts while the view is being constructed, so loadFinish only reaches a
        // listener that is set before this load completes.
        getLoginUserIdentityList();
    }

    private void setListener() {

        iv_companylist_expand.setOnClickListener(new ClickProxy(1000, new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandList();
            }
        }, null));

        listview_company_board.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The board carries the company it came from, set in getBoardByIdentity.
                final BoardEntity model = (BoardEntity) parent.getAdapter().getItem(position);
                if(model != null){
                    CompanyEntity companyEntity = model.getCompanyEntity();
                    // When no stored user record is found, the tap does nothing.
                    DbUser dbUser = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());
                    if (dbUser != null) {
                        CompanyEntity lastCompanyEntity = dbUser.getCurrentCompany();
                        if(lastCompanyEntity != null){
                            // Boards of the user's current enterprise open directly; the detail
                            // screen gets the board id through ExtraDataUtil under the
                            // BoardDetailActivity key, not as an Intent extra.
                            if (companyEntity.getEnterpriseId().equals(lastCompanyEntity.getEnterpriseId())){
                                Intent intent = StartActivityTools.getActivityIntent(getContext(),"BoardDetailActivity");
                                ExtraDataUtil.getInstance().put("BoardDetailActivity","boardId",model.getBoardId());
                                getContext().startActivity(intent);
                            }else{
                                // For another enterprise, the user must confirm in a HintDialog
                                // that names it; only then is the identity switched and the detail
                                // screen opened.
                                HintDialog tipDialog = new HintDialog(getContext(),"确定切换到"+companyEntity.getEnterpriseName()+"吗?",true);
                                tipDialog.tipShow(new BaseDialog.TipCallBack() {
                                    @Override
                                    public void tipCallBack(Object o) {
                                        switchUserIdentity(model);
                                    }
                                });
                            }
                        }else{
                            // When no current company is recorded, every board goes through the
                            // same confirm-and-switch path.
                            HintDialog tipDialog = new HintDialog(getContext(),"确定切换到"+companyEntity.getEnterpriseName()+"吗?",true);
                            tipDialog.tipShow(new BaseDialog.TipCallBack() {
                                @Override
                                public void tipCallBack(Object o) {
                                    switchUserIdentity(model);
                                }
                            });
                        }
                    }
                }
            }
        });

    }


    /**
     * 展开/收起列表
     */
    public void expandList() {
        // showCount keeps whatever adapter.expand returns, so the branch taken on the next tap
        // depends on that value being 3 or not.
        if (showCount == 3) {
            showCount = companyListAdapter.expand(companyListAdapter.getList().size());
            iv_companylist_expand.setImageResource(R.drawable.shouqi);
        } else {
            iv_companylist_expand.setImageResource(R.drawable.zhankai);
            showCount = companyListAdapter.expand(3);
        }
    }

    /**
     * Each run clears showList and companyList in onPostExecute before its requests go out, and
     * the completion check then counts from zero.
     */
    public void getLoginUserIdentityList() {

        AsyncTask<Void, Void, List<CompanyEntity>> task = new AsyncTask<Void, Void, List<CompanyEntity>>() {

            @Override
            protected List<CompanyEntity> doInBackground(Void... voids) {
                DbUser dbUser = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());
                if (dbUser != null) {
                    // Companies are read for the stored user id with an empty second argument;
                    // doInBackground returns null when no user record exists.
                    List<CompanyEntity> companyEntityList = DbCompanyService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), CompanyEntity.class).getCompanyListByUserId(dbUser.getUserId(), "");
                    return companyEntityList;
                } else {
                    return null;
                }

            }


            @Override
            protected void onPostExecute(List<CompanyEntity> companyEntityList) {
                super.onPostExecute(companyEntityList);

                showList.clear();
                companyList.clear();

                // With no user or no companies, the empty state is shown and loadFinish is called
                // with null.
                if (companyEntityList != null && companyEntityList.size() > 0) {
                    for (final CompanyEntity companyEntity : companyEntityList) {
                        // One request per company; the shared count in getBoardByIdentity ends the
                        // load after the last reply arrives, whatever order the replies come in.
                        getBoardByIdentity(companyEntity, companyEntityList);
                    }


                } else {
                    linear_mycenter_no_company.setVisibility(VISIBLE);
                    linear_mycenter_has_company.setVisibility(GONE);
                    if (viewLoadListener != null) {
                        viewLoadListener.loadFinish(null);
                    }
                }
            }
        };
        task.executeOnExecutor(com.cytalin.instantmessage.base.task.AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Fetches the boards for one company identity from that company's business gateway, and adds
     * to the completion count for the whole load.
     */
    private void getBoardByIdentity(final CompanyEntity companyEntity, final List<CompanyEntity> companyEntityList) {
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        Map<String, String> param = new LinkedMap();
        param.put("identityId", companyEntity.getIdentityId());
        BoardRequestApi.getMyPartyBoardListByIdentity(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return companyEntity.getBusinessDomainGateway();
            }
        }, header, param, new RequestListener<BoardListResponse>() {
            @Override
            public void requestCallBack(BoardListResponse response) {
                if (response != null && response.isVaild()) {

                    List<BoardEntity> list = response.getData();

                    for (BoardEntity boardEntity:list) {
                        // Each board keeps its company so that the click handler can compare
                        // enterprises and switch to the right one.
                        boardEntity.setCompanyEntity(companyEntity);
                    }

                    showList.addAll(list);
                }


                // The company is counted outside the validity check, so a failed response still
                // advances the count and the load can finish. Example: with three companies, the
                // third reply, whatever its result, brings companyList.size() to 3 and fills the
                // adapter.
                companyList.add(companyEntity);
                if (companyList.size() == companyEntityList.size()) {

                    // The adapter is cleared and refilled once per load, from the boards of every
                    // valid response.
                    companyListAdapter.clear();
                    companyListAdapter.addData(showList);

                    // The toggle shows only when there are more than three boards: five boards
                    // show it, three hide it.
                    if (companyListAdapter.getList().size() <= 3) {
                        iv_companylist_expand.setVisibility(View.GONE);
                    } else {
                        iv_companylist_expand.setVisibility(View.VISIBLE);
                    }

                    // Companies that returned no boards add nothing, and the no-company panel
                    // shows whenever the combined list is empty.
                    if (companyListAdapter.getList().size() > 0) {
                        linear_mycenter_no_company.setVisibility(GONE);
                        linear_mycenter_has_company.setVisibility(VISIBLE);
                    }else{
                        linear_mycenter_no_company.setVisibility(VISIBLE);
                        linear_mycenter_has_company.setVisibility(GONE);
                    }
                    if(viewLoadListener != null){
                        viewLoadListener.loadFinish(null);
                    }

                }
            }
        });
    }


    /**
     * 切换用户身份
     * @param boardEntity
     */
    private void switchUserIdentity(final BoardEntity boardEntity) {
        // The detail screen opens only from the switch listener, after switchEnterprise reports
        // back, and gets the board id the same way as on the direct path.
        UserInfoUtils.switchEnterprise(boardEntity.getCompanyEntity().getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object obj) {
                Intent intent = StartActivityTools.getActivityIntent(getContext(),"BoardDetailActivity");
                ExtraDataUtil.getInstance().put("BoardDetailActivity","boardId",boardEntity.getBoardId());
                getContext().startActivity(intent);

            }
        });
    }

    /**
     * Tells the owner that a load has finished; both calls in this view pass null.
     */
    public interface ViewLoadListener{
        public void loadFinish(Object object);
    }

    private ViewLoadListener viewLoadListener;

    public void setViewLoadListener(ViewLoadListener viewLoadListener){
        this.viewLoadListener = viewLoadListener;
    }
}
