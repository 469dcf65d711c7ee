/*
 * Shows the invitation screen and binds a share-parameter map taken from the launching Intent into
 * the layout. Two share cards open a WXshareDialog with that map, and a third card starts an
 * organisation picker. The picker's choice comes back as an EventBus event, which
 * onEventMainThread copies into the same map before rebinding it, so later shares use the chosen
 * enterprise and organ. The activity registers with EventBus at the end of onCreate and
 * unregisters in onDestroy.
 */
package com.cytalin.modulebridgelibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.WXshareDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.modulebridgelibrary.databinding.InvitationLayoutBinding;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class InvitationShareActivity extends CommonActivity{

    private InvitationLayoutBinding invitationLayoutBinding;

    private ActionbarLayoutBinding actionbarLayoutBinding;

    private Map shareParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both bindings are created and the map is read before super.onCreate; setActionbarHeight
        // and initView, which run afterwards, depend on actionbarLayoutBinding and shareParams
        // already being set.
        invitationLayoutBinding= DataBindingUtil.setContentView(this,R.layout.invitation_layout);
        actionbarLayoutBinding=DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.actionbar_layout,null,false);

        // This single Map instance is shared by the layout, both dialogs and the event handler, so
        // changes made in onEventMainThread reach later shares without reading the Intent again.
        shareParams= (Map) getIntent().getSerializableExtra("shareMap");
        super.onCreate(savedInstanceState);
        setActionbarHeight(actionbarLayoutBinding.linearActionbarRoot.getId());
        initView();
        setListener();
        // Registration comes last, after the views and listeners exist, so an event delivered to
        // this activity finds the bindings ready.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        setActionBarTitle("邀请",actionbarLayoutBinding.title.getId());
        invitationLayoutBinding.setInvitationShareActivity(this);
        invitationLayoutBinding.setShareParams(shareParams);
    }

    private void setListener() {

        setActionbarIcon(R.drawable.back, actionbarLayoutBinding.leftIcon.getId(), new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));

        // The download card and the join card differ only in the third WXshareDialog argument: "0"
        // here and "3" for the join card.
        invitationLayoutBinding.scardviewShareDownload.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new WXshareDialog(InvitationShareActivity.this,shareParams,"0").tipShow();
            }
        }, null));

        invitationLayoutBinding.scardviewShareJoin.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new WXshareDialog(InvitationShareActivity.this,shareParams,"3").tipShow();
            }
        }, null));
        invitationLayoutBinding.scardviewInvitationSelectCompany.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is resolved by name through StartActivityTools and started without
                // requesting a result; its selection comes back through the EventBus event handled
                // in onEventMainThread.
                Intent organActivity = StartActivityTools.getActivityIntent(InvitationShareActivity.this, "PickOrganFromCompanyActivity");
                organActivity.putExtra("singleSelect", true);
                organActivity.putExtra("clearFlag", true);
                organActivity.putExtra("selectedEditFlag", true);
                organActivity.putExtra("bussinessType", "share_invite_company");
                startActivity(organActivity);
            }
        }, null));
    }

    public void onEventMainThread(EventBusObject enventBusObject) {
        // Events of any other type are ignored, and so is a null payload.
        if ("notification_share_invite_selected_organ_from_company".equals(enventBusObject.getType())) {
            Map multiSelectedMap = (Map) enventBusObject.getObject();
            if (null != multiSelectedMap) {
                // Every value overwrites the same four keys, so if several entries arrive, the
                // last one iterated wins; the picker is launched with singleSelect set to true.
                for (Object obj : multiSelectedMap.values()) {
                    Map map = (Map) obj;
                    String enterpriseId = (String) map.get("tmpEnterpriseId");
                    // Example: an entry {id 7, name A, organName B} with no tmpEnterpriseId sets
                    // enterpriseId and organId to 7, enterpriseName to A and organName to B. With
                    // tmpEnterpriseId 3 and tmpEnterpriseName C, the same entry sets the
                    // enterprise to 3/C and the organ to 7/A.
                    if (StringUtils.isBlank(enterpriseId)) {
                        shareParams.put("enterpriseId", map.get("id"));
                        shareParams.put("enterpriseName", map.get("name"));
                        shareParams.put("organId", map.get("id"));
                        shareParams.put("organName", map.get("organName"));
                    } else {
                        shareParams.put("enterpriseId", map.get("tmpEnterpriseId"));
                        shareParams.put("enterpriseName", map.get("tmpEnterpriseName"));
                        shareParams.put("organId", map.get("id"));
                        shareParams.put("organName", map.get("name"));
                    }
                }
                // Passing the updated map to the binding again is how the layout picks up the new
                // names.
                invitationLayoutBinding.setShareParams(shareParams);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Public getter on the activity object that initView passes to the binding; it reads the name
     * from the instance returned by ModuleBridgeAppImp.getAppImp().
     */
    public String getAppName() {
        return ModuleBridgeAppImp.getAppImp().getApplicationName();
    }
}
