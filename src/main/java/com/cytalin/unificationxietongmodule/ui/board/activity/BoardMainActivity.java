/*
 * Runs the board home screen, which swaps one container between a desk fragment and a list
 * fragment and offers an options dropdown, a search entry and an organization picker. viewType,
 * the two fragment fields, currentPage and deskId are shared state. changeBoardView flips viewType
 * between 1 (desk) and 3 (list). The picker callback reads viewType to decide which fragment
 * reloads its boards. onResume rebuilds the current-organization label from two local database
 * lookups each time the screen returns.
 */
package com.cytalin.unificationxietongmodule.ui.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.OptionListPop;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.view.HomeNoCompanyView;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.dialog.SelectIdentityPopView;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.board.fragment.BoardDeskMainFragment;
import com.cytalin.unificationxietongmodule.ui.board.fragment.BoardListMainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 看板主页面
 * 
 */
public class BoardMainActivity extends CommonActivity {

	private TextView title;
	private ImageView iv_select_organ;// 切换组织

	private SelectIdentityPopView selectPop;

	private RelativeLayout linear_organ;
	private FrameLayout frame_board_search;// 搜索按钮

	private HomeNoCompanyView no_company_view;// 无组织是的界面
	private String actionBarStyle;
	private List<FunctionItem> functionItems;
	/**
	 * Starts at 3, so the first changeBoardView call in initViews shows the desk fragment and sets
	 * this to 1; each later call toggles it back and forth.
	 */
	private int viewType = 3;// 显示看板的模式，默认是列表

	private TextView tv_cur_identity_company;// 当前身份所在组织
	private BoardDeskMainFragment boardDeskMainFragment;
	private BoardListMainFragment boardMainFragment;// 显示列表的界面
	/**
	 * Desk fragment page, captured from the fragment before it is shown again so the same page is
	 * restored after a toggle.
	 */
	private int currentPage = 0;
	/**
	 * Passed as the "deskId" extra to CreateBoardActivity; refreshed from the desk fragment
	 * whenever that fragment exists.
	 */
	private String deskId;//当前桌面id
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set and the saved-fragments entry under this key is removed before
		// super.onCreate receives the bundle.
		setContentView(R.layout.frame_board);
		if (savedInstanceState != null) {
			savedInstanceState.remove("Android:support:fragments");
		}
		super.onCreate(savedInstanceState);
		setActionbarHeight(R.id.linear_bar);
		actionBarStyle = getIntent().getStringExtra("actionBarStyle");
		// Must run before initViews, because initViews calls changeBoardView, which retitles
		// functionItems.get(2).
		initOptionData();
		initViews();
	}

	/**
	 * The int argument is the type dispatched in the dropdown callback (1 create, 3 archived, 2
	 * toggle view). The toggle item must stay at index 2, because changeBoardView retitles it by
	 * position.
	 */
	private void initOptionData() {
		functionItems = new ArrayList<FunctionItem>();
		functionItems.add(new FunctionItem(R.drawable.board_create, "创建工作板", 1));
		functionItems.add(new FunctionItem(R.drawable.board_archived, "已归档工作板", 3));
		functionItems.add(new FunctionItem(R.drawable.board_changeview, "切换看板列表", 2));
	}
	private void initViews() {
		// 左边图标--头像
		if("1".equals(actionBarStyle)){
			setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} else {
			setActionbarIcon(RegisterRequestApi.getUserAvatorUrl(user != null ? user.getUserAvator() : ""), R.id.left_icon1,
					XietongApplication.userLogoDisplayImgOption, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							StartActivityTools.startActivity(BoardMainActivity.this, "MyMenuActivity");
						}
					});
		}


		// The options dropdown is offered only to a logged-in user outside the personal center.
		if(user != null && !user.isPersonalCenter()){
			setActionbarIcon(R.drawable.em_add, R.id.right_icon, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					OptionListPop optionLP = new OptionListPop(BoardMainActivity.this, functionItems);
					optionLP.showAsDropDown(findViewById(R.id.right_icon), new BasePopWindow.PopWindowCallBack() {
						
						@Override
						public void tipCallBack(Object v) {
							FunctionItem bean = (FunctionItem)v;
							if(bean.getType() == 1){//创建 工作板
								// If the desk fragment was never created, the stored deskId,
								// possibly null, is sent.
								Intent intent = StartActivityTools.getActivityIntent(BoardMainActivity.this, "CreateBoardActivity");
								if (boardDeskMainFragment!=null) {
									deskId = boardDeskMainFragment.getCurrentDeskId();
								}
								intent.putExtra("deskId", deskId);
								startActivity(intent);
							} else if(bean.getType() == 2){//切换看板视图
								changeBoardView();
							} else if(bean.getType() == 3){//归档的板
								startActivity(StartActivityTools.getActivityIntent(BoardMainActivity.this, "ArchivesBoardListActivity"));
							}
						}
					});
				}
			});
		}
		// The first call replaces the container with the desk fragment.
		changeBoardView();
		frame_board_search.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StartActivityTools.startActivity(BoardMainActivity.this, "BoardSearchListActivity");
			}
		}, null));

		if (user != null) {
			// When the config file's module_type is "module_cold", the no-company view is hidden
			// for any user, and the board data area's visibility is left unchanged.
			if ("module_cold".equals(PropertiesUtil.readData(this, "module_type", BaseApplication.config_file_path))) {
				no_company_view.setVisibility(View.GONE);
			} else {
				if (!user.isPersonalCenter()) {
					no_company_view.setVisibility(View.GONE);
					findViewById(R.id.linear_board_data).setVisibility(View.VISIBLE);
				} else {
					// Personal-center users get the no-company view and its apply list instead of
					// board data.
					no_company_view.setVisibility(View.VISIBLE);
					no_company_view.getApplyCompanyList();
					findViewById(R.id.linear_board_data).setVisibility(View.GONE);
				}
			}
		} else {
			findViewById(R.id.linear_board_data).setVisibility(View.GONE);
			no_company_view.setVisibility(View.VISIBLE);
			no_company_view.getApplyCompanyList();
		}

		// The picker is built lazily with identityType "2" when actionBarStyle is "1", otherwise
		// "1". Tapping while it is shown closes it and drops the instance, so the next tap builds
		// a fresh one.
		linear_organ.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectPop == null) {
					String identityType = "";
					if("1".equals(actionBarStyle)){
						identityType = "2";
					} else {
						identityType = "1";
					}
					selectPop = new SelectIdentityPopView(BoardMainActivity.this, "3", identityType);
				}

				if (selectPop.isShow()) {
					selectPop.close();
					iv_select_organ.setImageResource(R.drawable.select_expand);
					selectPop = null;
				} else {
					iv_select_organ.setImageResource(R.drawable.select_collapse);
					selectPop.showAsDropDown(linear_organ, new BasePopWindow.PopWindowCallBack() {
						@Override
						public void tipCallBack(Object obj) {
							// After a company is chosen, the label shows its name and only the
							// fragment matching viewType reloads, so the hidden fragment keeps its
							// old data.
							CompanyEntity bean = (CompanyEntity) obj;
							tv_cur_identity_company.setText(bean.getEnterpriseName());
							if(viewType == 1){//显示看板桌面
								if (boardDeskMainFragment != null) {
									boardDeskMainFragment.getboardlist();
								}
							} else if(viewType == 3){ //显示列表
								if (boardMainFragment != null) {
									boardMainFragment.getboardlist();
								}
							}
						}
					});
					// An outside-touch dismiss resets the arrow and drops the instance, the same
					// as a second tap.
					selectPop.setTouchOutSide(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							iv_select_organ.setImageResource(R.drawable.select_expand);
							selectPop = null;
						}
					});
				}
			}
		}, null));
	}

	@Override
	protected void onUserChange() {
		super.onUserChange();
		if(!"1".equals(actionBarStyle)){
			setActionbarIcon(RegisterRequestApi.getUserAvatorUrl(user != null ? user.getUserAvator() : ""), R.id.left_icon1,
					XietongApplication.userLogoDisplayImgOption, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StartActivityTools.startActivity(BoardMainActivity.this, "MyMenuActivity");
				}
			});
		}
	}
	
	/**
	 * super is not called, so no state is saved, matching the fragment-entry removal in onCreate.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存实例状态
	}
	
	/**
	 * From 3, the desk fragment is created, or its current page is stored in currentPage, then
	 * that page is reapplied, the item is retitled "切换列表" and viewType becomes 1. From 1, the list
	 * fragment is shown, deskId is cleared, the item reads "切换桌面" and viewType becomes 3.
	 */
	private void changeBoardView(){
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if(viewType == 1){//显示看板桌面
			if (boardMainFragment==null) {
				boardMainFragment = new BoardListMainFragment();
			}
			deskId = null;
			ft.replace(R.id.frame_list, boardMainFragment);
			viewType = 3;
			functionItems.get(2).setTitle("切换桌面");
		} else if(viewType == 3){ //列表
			if (boardDeskMainFragment==null) {
				boardDeskMainFragment = new BoardDeskMainFragment(this);
			} else {
				currentPage = boardDeskMainFragment.getCurrentViewPage();
			}
			boardDeskMainFragment.setCurrentViewPage(currentPage);
			ft.replace(R.id.frame_list, boardDeskMainFragment);
			functionItems.get(2).setTitle("切换列表");
			viewType = 1;
		}
         // commitAllowingStateLoss does not throw if this runs after state would have been saved.
         ft.commitAllowingStateLoss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String company_name = "";
		if (user != null && !user.isPersonalCenter()) {
			// The identity is looked up by the user's current identity id, then the company by
			// enterpriseId concatenated with userId. A missing row at either step leaves the name
			// empty.
			DbIdentityEntity bean = DbIdentityService.getInstance(XietongApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getCurrentIdentityId());
			if (bean != null) {
				CompanyEntity companybean = DbCompanyService.getInstance(XietongApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(
						bean.getEnterpriseId() + user.getUserId());
				if (companybean != null) {
					company_name = companybean.getEnterpriseName();
				}
			}
		}
		
		// A blank or missing name shows "未知".
		if (StringUtils.isBlank(company_name)) {
			company_name = "未知";
		}
		tv_cur_identity_company.setText(company_name);
	}
}
