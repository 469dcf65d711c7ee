/*
 * Shows the archived cards of one board list in a ViewPager page, with a radio-button bar and a
 * search box that filters the list. The board and list ids come from the launching intent and go
 * into a single CardFragment. When the keyboard's done action fires, the search text is copied
 * into that fragment and its archived list is reloaded. Paired listeners keep page changes and
 * radio checks in step.
 */
package com.cytalin.unificationxietongmodule.ui.board.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.ui.card.CardFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 看板归档窗口
 */
public class ArchiveActivity extends CommonActivity {

	private ViewPager mViewPager;
	private RadioGroup rg_nav_content;
	private EditText edit_search;
	private String boardId;
	private String listId;

	/**
	 * Shared by reference with the pager adapter, so clearing or adding here changes what the
	 * adapter serves.
	 */
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the base class's setup runs with the content
		// view already in place.
		setContentView(R.layout.unification_xietong_module_archive_main);
		super.onCreate(savedInstanceState);
		setActionbarHeight(R.id.linear_actionbar_root);
		// Both extras are null if the launching intent did not supply them; they are passed
		// straight to CardFragment.newInstance.
		boardId = this.getIntent().getStringExtra("boardId");
		listId = this.getIntent().getStringExtra("listId");
		initView();
	}

	/**
	 * @describe 初始化视图
	 */
	private void initView(){
		setActionBarTitle(getResources().getString(R.string.unification_xietong_module_archived_card_list), R.id.title);
		setActionbarIcon(com.cytalin.resourcelibrary.R.drawable.back, R.id.left_icon,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// ViewPager treats a limit below 1 as 1, so one page on each side is still kept alive.
		mViewPager.setOffscreenPageLimit(0);
		//初始化导航栏
		initNavigationHSV();
	}

	private void initNavigationHSV() {
		// Clearing first keeps the list at one fragment if navigation is set up again.
		fragmentList.clear();
		//卡片
		CardFragment cardFragment = CardFragment.newInstance(boardId,listId);
		fragmentList.add(cardFragment);

		// Seeds the fragment's keyword with whatever the search box holds at this point.
		cardFragment.setKeyWord(edit_search.getText().toString());
		
		TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
		mViewPager.setAdapter(tabFragmentPagerAdapter);
		
		if(rg_nav_content != null && rg_nav_content.getChildCount() > 0){
			// Clicking the first button checks it. The checked listener is attached only later in
			// setListener, so here this just sets the bar's visual state.
			rg_nav_content.getChildAt(0).performClick();
		}
		
		setListener();
	}
	
	private void setListener(){
		
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				// The bounds check skips pages that have no matching radio button.
				if(rg_nav_content != null && rg_nav_content.getChildCount() > index){
					rg_nav_content.getChildAt(index).performClick();
				}
				// Returning to page 0 restores the fragment's keyword into the search box, and the
				// cursor is then moved to the end of the text.
				if (index == 0){
					CardFragment cardFragment = (CardFragment) fragmentList.get(0);
					edit_search.setText(cardFragment.getKeyWord());
				}
				edit_search.setSelection(edit_search.getText().length());

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		
		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only rb_card maps to a page; any other checked id leaves the pager unchanged.
				if(checkedId == R.id.rb_card){
					mViewPager.setCurrentItem(0);
				}
			}
		});
		edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
				// Only the done action runs a search. Returning true consumes it, while false for
				// other actions lets the default handling proceed.
				if (i == EditorInfo.IME_ACTION_DONE) {
					/*隐藏软键盘*/
					InputMethodManager imm = (InputMethodManager) edit_search.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow( getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

					// The keyword is stored on the fragment before archivedcardList is called, so
					// the reload uses the new text.
					if (mViewPager.getCurrentItem() == 0) {
						CardFragment cardFragment = (CardFragment) fragmentList.get(0);
						cardFragment.setKeyWord(edit_search.getText().toString());
						cardFragment.archivedcardList();
					}
					return true;
				}
				return false;
			}
		});
	}


	/**
	 * @describe Fragment适配器
	 */
	private class TabFragmentPagerAdapter extends FragmentPagerAdapter {
		//获取碎片对象集合
		private List<Fragment> mFragments;

		/**
		 * @param mFragments 碎片对象集合
		 */
		public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
			super(fm);
			this.mFragments = mFragments;
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}
		/**
		 * @describe 获取碎片数目
		 * @return 返回碎片数目
		 */
		@Override
		public int getCount() {
			// A null list counts as zero pages.
			return mFragments == null ? 0 : mFragments.size();
		}

	}

}
