/*
 * Shows one board member's profile. The member object passed in the intent is rendered at once.
 * The detail is then requested from the user's business gateway by board id and identity id, and a
 * valid response replaces the field and re-renders. With no intent member nothing is shown or
 * requested; with no user only the intent copy is shown. The current user's member type from the
 * intent is only stored and exposed through a getter.
 */
package com.cytalin.unificationxietongmodule.ui.board.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.board.BoardRequestApi;
import com.cytalin.unificationapilibrary.board.entity.BoardMemberEntity;
import com.cytalin.unificationapilibrary.board.response.BoardMemberInfoResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 看板成员详情：打开方传来的成员（member）先显示，再从服务端取最新的；curMemberType 为当前用户在看板中的身份
 */
public class BoardMemberDetailActivity extends CommonActivity {

    private ImageView iv_member_avator;
    private TextView tv_member_name;
    private TextView tv_member_role;
    private TextView tv_member_company;
    private TextView tv_member_organ;
    private TextView tv_member_post;
    private TextView tv_member_mobile;
    private TextView tv_member_join_time;

    private BoardMemberEntity member;
    private String curMemberType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.board_member_detail_activity);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("成员详情", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        // The extra must be a serialized BoardMemberEntity under "member"; a missing extra yields
        // null.
        member = (BoardMemberEntity) getIntent().getSerializableExtra("member");
        curMemberType = getIntent().getStringExtra("curMemberType");
        if (member != null) {
            showMember(member);
            getMemberDetail();
        }
    }

    /**
     * Called for both the intent copy and the fetched copy. It sets every view each time, so
     * nothing stale survives from the first render.
     */
    private void showMember(BoardMemberEntity m) {
        tv_member_name.setText(StringUtils.nullToString(m.getUserName()));
        // Member type "1" is labelled an administrator; any other value, including null, is
        // labelled an ordinary member.
        tv_member_role.setText("1".equals(m.getMemberType()) ? "看板管理员" : "看板成员");
        tv_member_company.setText(StringUtils.nullToString(m.getEnterpriseName()));
        tv_member_organ.setText(StringUtils.nullToString(m.getOrganName()));
        tv_member_post.setText(StringUtils.nullToString(m.getPostName()));
        tv_member_mobile.setText(StringUtils.nullToString(m.getMobile()));
        // A non-blank join time gets " 加入" appended; a blank one leaves the view empty.
        tv_member_join_time.setText(StringUtils.isBlank(m.getJoinTime()) ? "" : m.getJoinTime() + " 加入");
        // For a blank photo an empty URI is passed instead of building a URL from the photo key.
        ImageLoader.getInstance().displayImage(StringUtils.isBlank(m.getUserPhoto()) ? "" : RegisterRequestApi.getUserAvatorUrl(m.getUserPhoto()),
                iv_member_avator, XietongApplication.userLogoDisplayImgOption);
    }

    private void getMemberDetail() {
        // The refresh is skipped without a user, because the gateway URL is read from it.
        if (user == null) {
            return;
        }
        Map<String, String> params = new LinkedMap();
        // member is non-null here, because onCreate calls this only after checking it.
        params.put("boardId", member.getBoardId());
        params.put("identityId", member.getIdentityId());
        BoardRequestApi.getBoardMemberDetail(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, XietongApplication.getAppImp().getHeader(), params, new RequestListener<BoardMemberInfoResponse>() {
            @Override
            public void requestCallBack(BoardMemberInfoResponse response) {
                if (response != null && response.isVaild() && response.getData() != null) {
                    // A failed or empty response is ignored, and the intent copy stays on screen.
                    member = response.getData();
                    showMember(member);
                }
            }
        });
    }

    public String getCurMemberType() {
        return curMemberType;
    }
}
