/*
 * Lets the user pick one dictionary entry from a list and returns it to the caller. The launching
 * intent supplies the title, the dict type that decides which entries are listed, and the dict id
 * to preselect. Confirming puts the adapter's selected entry in a "dict" extra with RESULT_OK and
 * closes the screen.
 */
package com.cytalin.commonunification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.adapter.CommonDictSelectListAdapter;
import com.cytalin.commonunification.utils.Constant;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;

public class CommonDictSelectActivity extends CommonActivity {

	private ListView listview_select_board;

	private CommonDictSelectListAdapter compassSelectCategoryListAdapter;
	private String dictType;
	private String currentDictId;//选中的dict,指dictId

	private String title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.select_dict_layout);
		super.onCreate(savedInstanceState);
		setActionbarHeight(R.id.linear_actionbar_root);
		title = getIntent().getStringExtra("title");
		currentDictId = getIntent().getStringExtra("currentDictId");
		dictType = getIntent().getStringExtra("dictType");
		// initView must run before setData because it creates the adapter that setData fills.
		initView();
		setListener();

		setData();
	}

	private void initView() {

		setActionBarTitle(title, R.id.title);

		compassSelectCategoryListAdapter = new CommonDictSelectListAdapter(this);
		listview_select_board.setAdapter(compassSelectCategoryListAdapter);
	}

	private void setListener() {
		setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonDictSelectActivity.this.finish();
			}
		});

		setTextViewVisibily("确定", R.id.right_text, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh Intent carries the result, so the launch extras are not sent back, only
				// the selected dict.
				DictEntity dict = compassSelectCategoryListAdapter.getSelectedCategory();
				Intent intent = new Intent();
				intent.putExtra("dict",dict);
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}

	private void setData() {
		compassSelectCategoryListAdapter.clear();

		// Only dictType "1" fills the list, with the repeat-type values. Any other type, including
		// null, leaves the list empty, and the preselection is still applied.
		if ("1".equals(dictType)){
			compassSelectCategoryListAdapter.addData(Constant.CardRemindConfigRepeatType.REPEATLIST.values());
		}

		compassSelectCategoryListAdapter.setSelectedDict(currentDictId);

	}


}
