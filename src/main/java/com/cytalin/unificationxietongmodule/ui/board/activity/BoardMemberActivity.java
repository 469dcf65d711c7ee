/*
 * Lists the members of the board given by the "boardId" extra in a grid and shows the count in the
 * title. The list is fetched from the user's business gateway and fetched again whenever an
 * "update_board_mems_list" EventBus event arrives. Tapping a member opens
 * BoardMemberDetailActivity with that entity and the memberType extra.
 */
package com.cytalin.unificationxietongmodule.ui.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.board.BoardRequestApi;
import com.cytalin.unificationapilibrary.board.entity.BoardMemberEntity;
import com.cytalin.unificationapilibrary.board.response.BoardMemberResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationroot.event.EventBusObject;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.board.adapter.BoardMemberAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 看板成员
 * 
 */
public class BoardMemberActivity extends CommonActivity {

	private String boardId;
	/**
	 * Given to the adapter, and forwarded as "curMemberType" to the detail screen.
	 */
	private String memberType;
	private BoardMemberAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boardmember);
		setActionbarHeight(R.id.linear_actionbar_root);
		boardId = getIntent().getStringExtra("boardId");
		memberType = getIntent().getStringExtra("memberType");//显示成员类型 
		
		setActionbarIcon(R.drawable.back, R.id.left_icon, onclickListener);
		
		((GridView) findViewById(R.id.gridview)).setAdapter(adapter = new BoardMemberAdapter(BoardMemberActivity.this, memberType));
		((GridView) findViewById(R.id.gridview)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BoardMemberEntity bean = (BoardMemberEntity) parent.getAdapter().getItem(position);
				Intent intent = StartActivityTools.getActivityIntent(BoardMemberActivity.this, "BoardMemberDetailActivity");
				intent.putExtra("member", bean);
				intent.putExtra("curMemberType", memberType);
				startActivity(intent);
			}
		});
		
		// The first fetch starts before EventBus registration. The registration is undone in
		// onDestroy.
		getBoardMemberList();
		EventBus.getDefault().register(this);
	}

	/**
	 * 获取工作板成员列表
	 */
	public void getBoardMemberList() {
		// The request carries only boardId. The gateway URL is read from user when the request
		// asks for it, so user must be non-null by then.
		Map<String, String> header = XietongApplication.getAppImp().getHeader();
		Map params = new LinkedMap();
		params.put("boardId", boardId);
		BoardRequestApi.getMemberListByBoard(new ConfigServer() {

			@Override
			public String getServerUrl() {
				return user.getBusinessGatewayUrl();
			}
		}, header, params, new RequestListener<BoardMemberResponse>() {

			@Override
			public void requestCallBack(BoardMemberResponse v) {
				getMembersSuccess(v);
			}

		});
	}

	private void getMembersSuccess(BoardMemberResponse response) {
		// Only a valid response updates the title and list. On a null or invalid response, the
		// previous title and members stay.
		if (response != null && response.isVaild()) {
			List<BoardMemberEntity> list = response.getData();
			setActionBarTitle("看板成员" + "(" + list.size() + ")", R.id.title);
			
			// Clearing first makes each refresh replace the list instead of appending duplicates.
			adapter.clear();
			adapter.addData(list);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The de.greenrobot EventBus calls this on the main thread because of its onEventMainThread
	 * name. Other event types are ignored.
	 */
	public void onEventMainThread(EventBusObject event) {
		if ("update_board_mems_list".equals(event.getType())) {
			getBoardMemberList();
		}
	}
	
	private View.OnClickListener onclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The listener checks the id, so only the left icon finishes the screen.
			if (v.getId() == R.id.left_icon) {
				finish();
			}
		}
	};
}
