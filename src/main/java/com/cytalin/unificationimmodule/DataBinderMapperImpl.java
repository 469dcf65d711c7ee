/*
 * Maps this module's 71 data-binding layouts between three kinds of key: Android layout resource
 * ids, root-view tag strings and binding classes. It also maps binding-variable ids to their
 * names. getDataBinder turns a resource id into a local number from 1 to 71 through
 * INTERNAL_LAYOUT_ID_LOOKUP and requires a tag on the root view. It then hands off by block of
 * fifty to one of two helper switches, and the helper builds the matching BindingImpl only when
 * the tag is the one exact expected string. getLayoutId goes the other way, from tag to resource
 * id, through InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup. The
 * tables and both switches must list the same layouts under the same numbers, and
 * collectDependencies returns seven further mappers built fresh on each call.
 */
package com.cytalin.unificationimmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.databinding.ActivityGroupDetailsBindingImpl;
import com.cytalin.unificationimmodule.databinding.AnnouncementItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.CardRecordListItemBindingImpl;
import com.cytalin.unificationimmodule.databinding.ChatAtMemberListItemBindingImpl;
import com.cytalin.unificationimmodule.databinding.ChatListHeaderBindingImpl;
import com.cytalin.unificationimmodule.databinding.ChatOptionItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.CompanyKefuItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.CompanyManagerLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.CompanyShenheRecordListItemBindingImpl;
import com.cytalin.unificationimmodule.databinding.CompanyShenheRecordSysItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.CompanyTechnicalItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.ContactItemBindingImpl;
import com.cytalin.unificationimmodule.databinding.EmActivityUserProfileBindingImpl;
import com.cytalin.unificationimmodule.databinding.GroupAdminManagerItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.JoinenterpriseApplyinfoLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.MessageReadstatusItemBindingImpl;
import com.cytalin.unificationimmodule.databinding.MyfriendItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.OrganDetailLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.OrganInfoFieldItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.RegistryUserOptionItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowInviteMsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedBusinessBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedCompanyShenheBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedFileBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedGuideMsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedLocationBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedLoginInfoBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedMessageBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewsBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewuserGuide22MsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewuserGuideMsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedOptionBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedPictureBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedRegistryAdminMsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedRegistryinfoBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedRobotBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedShareJoinOrganBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedUserCardBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedVideoCallBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedVoiceBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedVoiceCallBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentBusinessBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentCompanyShenheBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentFileBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentGuideMsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentLocationBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentLoginInfoBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentMessageBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentNewsBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentNewuserGuide22MsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentNewuserGuideMsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentOptionBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentPictureBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentRegistryAdminMsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentRegistryinfoBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentRobotBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentShareJoinOrganBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentUserCardBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentVideoCallBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentVoiceBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentVoiceCallBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSysMessageBindingImpl;
import com.cytalin.unificationimmodule.databinding.SearchCompanyItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SearchUserFirstLineItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SearchUserInOrganItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SearchUserSecondLineItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.ShareJoinCompanyItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.ShenhequnContentItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.TopOrganItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.UserProfileFromQrcodeLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.UserProfileFromRegistryLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the data binding library can ask it for bindings,
 * layout ids and variable names. All of its state is static and filled by static initializers, and
 * instances hold no fields, so every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder treats 0 as an unknown layout, so a layout numbered 0 could never be bound.
   * Numbers must stay unique and in 1 to 71, because they double as the case labels of both helper
   * switches.
   */
  private static final int LAYOUT_ACTIVITYGROUPDETAILS = 1;

  private static final int LAYOUT_ANNOUNCEMENTITEMLAYOUT = 2;

  private static final int LAYOUT_CARDRECORDLISTITEM = 3;

  private static final int LAYOUT_CHATATMEMBERLISTITEM = 4;

  private static final int LAYOUT_CHATLISTHEADER = 5;

  private static final int LAYOUT_CHATOPTIONITEMLAYOUT = 6;

  private static final int LAYOUT_COMPANYKEFUITEMLAYOUT = 7;

  private static final int LAYOUT_COMPANYMANAGERLAYOUT = 8;

  private static final int LAYOUT_COMPANYSHENHERECORDLISTITEM = 9;

  private static final int LAYOUT_COMPANYSHENHERECORDSYSITEMLAYOUT = 10;

  private static final int LAYOUT_COMPANYTECHNICALITEMLAYOUT = 11;

  private static final int LAYOUT_CONTACTITEM = 12;

  private static final int LAYOUT_EMACTIVITYUSERPROFILE = 13;

  private static final int LAYOUT_GROUPADMINMANAGERITEMLAYOUT = 14;

  private static final int LAYOUT_JOINENTERPRISEAPPLYINFOLAYOUT = 15;

  private static final int LAYOUT_MESSAGEREADSTATUSITEM = 16;

  private static final int LAYOUT_MYFRIENDITEMLAYOUT = 17;

  private static final int LAYOUT_ORGANDETAILLAYOUT = 18;

  private static final int LAYOUT_ORGANINFOFIELDITEMLAYOUT = 19;

  private static final int LAYOUT_REGISTRYUSEROPTIONITEMLAYOUT = 20;

  private static final int LAYOUT_ROWINVITEMSG = 21;

  /**
   * From here the row layouts come in received and sent pairs. Received rows take 22 to 41 and
   * sent rows take 42 to 61, in the same order, so each sent number is its received partner plus
   * 20: row_received_file is 24 and row_sent_file is 44. Nothing in the code depends on this
   * pairing; only uniqueness matters.
   */
  private static final int LAYOUT_ROWRECEIVEDBUSINESS = 22;

  private static final int LAYOUT_ROWRECEIVEDCOMPANYSHENHE = 23;

  private static final int LAYOUT_ROWRECEIVEDFILE = 24;

  private static final int LAYOUT_ROWRECEIVEDGUIDEMSG = 25;

  private static final int LAYOUT_ROWRECEIVEDLOCATION = 26;

  private static final int LAYOUT_ROWRECEIVEDLOGININFO = 27;

  private static final int LAYOUT_ROWRECEIVEDMESSAGE = 28;

  private static final int LAYOUT_ROWRECEIVEDNEWS = 29;

  /**
   * The guide22 and guide layouts are separate entries, numbered 30 and 31 here and 50 and 51 on
   * the sent side. Their tag strings differ only by the 22, so the exact-string tag match is what
   * keeps them apart.
   */
  private static final int LAYOUT_ROWRECEIVEDNEWUSERGUIDE22MSG = 30;

  private static final int LAYOUT_ROWRECEIVEDNEWUSERGUIDEMSG = 31;

  private static final int LAYOUT_ROWRECEIVEDOPTION = 32;

  private static final int LAYOUT_ROWRECEIVEDPICTURE = 33;

  private static final int LAYOUT_ROWRECEIVEDREGISTRYADMINMSG = 34;

  private static final int LAYOUT_ROWRECEIVEDREGISTRYINFO = 35;

  private static final int LAYOUT_ROWRECEIVEDROBOT = 36;

  private static final int LAYOUT_ROWRECEIVEDSHAREJOINORGAN = 37;

  private static final int LAYOUT_ROWRECEIVEDUSERCARD = 38;

  private static final int LAYOUT_ROWRECEIVEDVIDEOCALL = 39;

  private static final int LAYOUT_ROWRECEIVEDVOICE = 40;

  private static final int LAYOUT_ROWRECEIVEDVOICECALL = 41;

  private static final int LAYOUT_ROWSENTBUSINESS = 42;

  private static final int LAYOUT_ROWSENTCOMPANYSHENHE = 43;

  private static final int LAYOUT_ROWSENTFILE = 44;

  private static final int LAYOUT_ROWSENTGUIDEMSG = 45;

  private static final int LAYOUT_ROWSENTLOCATION = 46;

  private static final int LAYOUT_ROWSENTLOGININFO = 47;

  private static final int LAYOUT_ROWSENTMESSAGE = 48;

  private static final int LAYOUT_ROWSENTNEWS = 49;

  /**
   * Number 50 is the last one sent to internalGetViewDataBinding0, because (50 - 1) / 50 is 0 in
   * integer division.
   */
  private static final int LAYOUT_ROWSENTNEWUSERGUIDE22MSG = 50;

  /**
   * Number 51 is the first one sent to internalGetViewDataBinding1, because (51 - 1) / 50 is 1.
   * Moving a layout across this boundary means moving its case to the other helper as well.
   * Otherwise the helper it is sent to has no case for it and getDataBinder returns null.
   */
  private static final int LAYOUT_ROWSENTNEWUSERGUIDEMSG = 51;

  private static final int LAYOUT_ROWSENTOPTION = 52;

  private static final int LAYOUT_ROWSENTPICTURE = 53;

  private static final int LAYOUT_ROWSENTREGISTRYADMINMSG = 54;

  private static final int LAYOUT_ROWSENTREGISTRYINFO = 55;

  private static final int LAYOUT_ROWSENTROBOT = 56;

  private static final int LAYOUT_ROWSENTSHAREJOINORGAN = 57;

  private static final int LAYOUT_ROWSENTUSERCARD = 58;

  private static final int LAYOUT_ROWSENTVIDEOCALL = 59;

  private static final int LAYOUT_ROWSENTVOICE = 60;

  private static final int LAYOUT_ROWSENTVOICECALL = 61;

  private static final int LAYOUT_ROWSYSMESSAGE = 62;

  private static final int LAYOUT_SEARCHCOMPANYITEMLAYOUT = 63;

  private static final int LAYOUT_SEARCHUSERFIRSTLINEITEMLAYOUT = 64;

  private static final int LAYOUT_SEARCHUSERINORGANITEMLAYOUT = 65;

  private static final int LAYOUT_SEARCHUSERSECONDLINEITEMLAYOUT = 66;

  private static final int LAYOUT_SHAREJOINCOMPANYITEMLAYOUT = 67;

  private static final int LAYOUT_SHENHEQUNCONTENTITEMLAYOUT = 68;

  private static final int LAYOUT_TOPORGANITEMLAYOUT = 69;

  private static final int LAYOUT_USERPROFILEFROMQRCODELAYOUT = 70;

  /**
   * Number 71 is the highest number and also the initial capacity of both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. A new layout would take 72, which
   * still falls in block 1. From 101 upward the block would be 2, which the switch in
   * getDataBinder has no case for, so such a layout would fall through to return null.
   */
  private static final int LAYOUT_USERPROFILEFROMREGISTRYLAYOUT = 71;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. Because keys are ints,
   * lookups use a binary search over sorted keys and avoid boxing. A capacity of 71 matches the
   * number of puts, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(71);

  static {
    // Runs once, when the class is initialized, so the table is complete before any getDataBinder
    // call reads it. A layout left out here reads back as 0, and getDataBinder returns null for it
    // even if a helper has a case for its number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_details, LAYOUT_ACTIVITYGROUPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcement_item_layout, LAYOUT_ANNOUNCEMENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_record_list_item, LAYOUT_CARDRECORDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_at_member_list_item, LAYOUT_CHATATMEMBERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_header, LAYOUT_CHATLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_option_item_layout, LAYOUT_CHATOPTIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_kefu_item_layout, LAYOUT_COMPANYKEFUITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_manager_layout, LAYOUT_COMPANYMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_shenhe_record_list_item, LAYOUT_COMPANYSHENHERECORDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_shenhe_record_sys_item_layout, LAYOUT_COMPANYSHENHERECORDSYSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_technical_item_layout, LAYOUT_COMPANYTECHNICALITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_item, LAYOUT_CONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.em_activity_user_profile, LAYOUT_EMACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_admin_manager_item_layout, LAYOUT_GROUPADMINMANAGERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.joinenterprise_applyinfo_layout, LAYOUT_JOINENTERPRISEAPPLYINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_readstatus_item, LAYOUT_MESSAGEREADSTATUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myfriend_item_layout, LAYOUT_MYFRIENDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.organ_detail_layout, LAYOUT_ORGANDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.organ_info_field_item_layout, LAYOUT_ORGANINFOFIELDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registry_user_option_item_layout, LAYOUT_REGISTRYUSEROPTIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_invite_msg, LAYOUT_ROWINVITEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_business, LAYOUT_ROWRECEIVEDBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_company_shenhe, LAYOUT_ROWRECEIVEDCOMPANYSHENHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_file, LAYOUT_ROWRECEIVEDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_guide_msg, LAYOUT_ROWRECEIVEDGUIDEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_location, LAYOUT_ROWRECEIVEDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_login_info, LAYOUT_ROWRECEIVEDLOGININFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_message, LAYOUT_ROWRECEIVEDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_news, LAYOUT_ROWRECEIVEDNEWS);
    // The two guide layouts have different resource ids, so they land under different keys and
    // keep their separate numbers 30 and 31.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_newuser_guide22_msg, LAYOUT_ROWRECEIVEDNEWUSERGUIDE22MSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_newuser_guide_msg, LAYOUT_ROWRECEIVEDNEWUSERGUIDEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_option, LAYOUT_ROWRECEIVEDOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_picture, LAYOUT_ROWRECEIVEDPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_registry_admin_msg, LAYOUT_ROWRECEIVEDREGISTRYADMINMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_registryinfo, LAYOUT_ROWRECEIVEDREGISTRYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_robot, LAYOUT_ROWRECEIVEDROBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_share_join_organ, LAYOUT_ROWRECEIVEDSHAREJOINORGAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_user_card, LAYOUT_ROWRECEIVEDUSERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_video_call, LAYOUT_ROWRECEIVEDVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_voice, LAYOUT_ROWRECEIVEDVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_voice_call, LAYOUT_ROWRECEIVEDVOICECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_business, LAYOUT_ROWSENTBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_company_shenhe, LAYOUT_ROWSENTCOMPANYSHENHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_file, LAYOUT_ROWSENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_guide_msg, LAYOUT_ROWSENTGUIDEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_location, LAYOUT_ROWSENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_login_info, LAYOUT_ROWSENTLOGININFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_message, LAYOUT_ROWSENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_news, LAYOUT_ROWSENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_newuser_guide22_msg, LAYOUT_ROWSENTNEWUSERGUIDE22MSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_newuser_guide_msg, LAYOUT_ROWSENTNEWUSERGUIDEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_option, LAYOUT_ROWSENTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_picture, LAYOUT_ROWSENTPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_registry_admin_msg, LAYOUT_ROWSENTREGISTRYADMINMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_registryinfo, LAYOUT_ROWSENTREGISTRYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_robot, LAYOUT_ROWSENTROBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_share_join_organ, LAYOUT_ROWSENTSHAREJOINORGAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_user_card, LAYOUT_ROWSENTUSERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_video_call, LAYOUT_ROWSENTVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_voice, LAYOUT_ROWSENTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_voice_call, LAYOUT_ROWSENTVOICECALL);
    // row_sys_message is a single layout with no received or sent partner, and it follows the sent
    // group at number 62.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sys_message, LAYOUT_ROWSYSMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_company_item_layout, LAYOUT_SEARCHCOMPANYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_user_first_line_item_layout, LAYOUT_SEARCHUSERFIRSTLINEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_user_in_organ_item_layout, LAYOUT_SEARCHUSERINORGANITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_user_second_line_item_layout, LAYOUT_SEARCHUSERSECONDLINEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_join_company_item_layout, LAYOUT_SHAREJOINCOMPANYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shenhequn_content_item_layout, LAYOUT_SHENHEQUNCONTENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_organ_item_layout, LAYOUT_TOPORGANITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_from_qrcode_layout, LAYOUT_USERPROFILEFROMQRCODELAYOUT);
    // This is the last of 71 puts, and each constant from 1 to 71 appears exactly once as a value,
    // so the table maps resource ids to local numbers one to one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_from_registry_layout, LAYOUT_USERPROFILEFROMREGISTRYLAYOUT);
  }

  /**
   * Builds the binding for a layout with a single root view. Given R.layout.row_sent_option, the
   * lookup gives 52 and the tag is present. (52 - 1) / 50 is 1, so internalGetViewDataBinding1
   * returns a new RowSentOptionBindingImpl if the tag equals "layout/row_sent_option_0". A
   * resource id not in the table gives 0, and the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The result 0 means the id is not one of this module's layouts; any other result lies in 1 to
    // 71.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. The helper later compares it with the single
      // string its case expects.
      final Object tag = view.getTag();
      // A missing tag fails here with a RuntimeException before dispatch, so neither helper ever
      // receives null. A tag that is present but wrong fails later inside the helper, with an
      // IllegalArgumentException that names the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in blocks of 50 per helper method
      switch((localizedLayoutId - 1) / 50) {
        // Numbers 1 to 50 land here. Each of them has a case that either returns a binding or
        // throws, so this branch never yields null for a known layout.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 71 land here; for example, 71 gives (71 - 1) / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This line is reached only when the resource id is missing from INTERNAL_LAYOUT_ID_LOOKUP.
    // Known layouts either return from a helper or throw before this point.
    return null;
  }

  /**
   * Variant for a binding that spans several root views. Every path that does not throw returns
   * null, so no layout in this table produces a binding through this overload. Its only effect is
   * to require a tag on the first view when the layout is known.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw an
    // index or null-pointer exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: a result of 0 skips the tag check completely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of any later views in the array are never
      // examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts whose first view has a tag alike.
    return null;
  }

  /**
   * Turns a root tag such as "layout/contact_item_0" back into R.layout.contact_item. Both null
   * and unrecognized tags return 0, the value Android uses for no resource, so callers can test
   * for 0 to detect a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. The map holds no null key, so a lookup would have given the
    // same answer, only more slowly.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys first initializes that nested class, so its 71 puts run on
    // the first getLayoutId call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a missing tag becomes 0
    // before any unboxing happens.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the variable name for a binding-variable id: 6 gives "userInfo" and 0 gives "_all". Ids
   * outside 0 to 39 are not in the table, and SparseArray.get returns null for them, so the method
   * returns null rather than throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access here initializes InnerBrLookup and fills its table; later calls only read
    // it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns seven other mappers: one from the androidx base adapters library and six from other
   * packages of this program. Each is constructed anew on every call and placed in a new
   * ArrayList, so a caller may change the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 7 matches the seven adds that follow, so the list never grows while being
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // Every added class has the same simple name as this one, so each is written fully qualified;
    // an import would clash with DataBinderMapperImpl itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cytalin.commonunification.DataBinderMapperImpl());
    result.add(new com.cytalin.instantmessage.library.DataBinderMapperImpl());
    result.add(new com.cytalin.modulebridgelibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.resourcelibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationapilibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationroot.DataBinderMapperImpl());
    return result;
  }

  /**
   * Covers local numbers 1 to 50 with one case per layout. Each case accepts exactly one tag
   * string and builds that layout's BindingImpl from the component and root view. Any other tag,
   * including an object that is not a String, throws an IllegalArgumentException whose message
   * names the layout and shows the tag's string form.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    // Cases match by value, so a constant's number, not its position in this switch, decides which
    // case runs. A constant is reachable here only if getDataBinder computes block 0 for it, which
    // means a number from 1 to 50.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYGROUPDETAILS: {
        // The literal is on the left of equals, so a tag of another type is simply unequal. A null
        // tag never arrives here because getDataBinder has already rejected it.
        if ("layout/activity_group_details_0".equals(tag)) {
          return new ActivityGroupDetailsBindingImpl(component, view);
        }
        // Throwing instead of returning null makes a root view carrying another layout's tag fail
        // at once. If this layout's view carried "layout/contact_item_0", the message would read
        // "The tag for activity_group_details is invalid. Received: layout/contact_item_0".
        throw new IllegalArgumentException("The tag for activity_group_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ANNOUNCEMENTITEMLAYOUT: {
        if ("layout/announcement_item_layout_0".equals(tag)) {
          return new AnnouncementItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for announcement_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDRECORDLISTITEM: {
        if ("layout/card_record_list_item_0".equals(tag)) {
          return new CardRecordListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_record_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATATMEMBERLISTITEM: {
        if ("layout/chat_at_member_list_item_0".equals(tag)) {
          return new ChatAtMemberListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_at_member_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATLISTHEADER: {
        if ("layout/chat_list_header_0".equals(tag)) {
          return new ChatListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATOPTIONITEMLAYOUT: {
        if ("layout/chat_option_item_layout_0".equals(tag)) {
          return new ChatOptionItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_option_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPANYKEFUITEMLAYOUT: {
        if ("layout/company_kefu_item_layout_0".equals(tag)) {
          return new CompanyKefuItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for company_kefu_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPANYMANAGERLAYOUT: {
        if ("layout/company_manager_layout_0".equals(tag)) {
          return new CompanyManagerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for company_manager_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPANYSHENHERECORDLISTITEM: {
        if ("layout/company_shenhe_record_list_item_0".equals(tag)) {
          return new CompanyShenheRecordListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for company_shenhe_record_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPANYSHENHERECORDSYSITEMLAYOUT: {
        if ("layout/company_shenhe_record_sys_item_layout_0".equals(tag)) {
          return new CompanyShenheRecordSysItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for company_shenhe_record_sys_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPANYTECHNICALITEMLAYOUT: {
        if ("layout/company_technical_item_layout_0".equals(tag)) {
          return new CompanyTechnicalItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for company_technical_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTITEM: {
        if ("layout/contact_item_0".equals(tag)) {
          return new ContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_item is invalid. Received: " + tag);
      }
      // Same rule as every case: only "layout/em_activity_user_profile_0" yields an
      // EmActivityUserProfileBindingImpl, and any other tag throws with em_activity_user_profile
      // in the message.
      case  LAYOUT_EMACTIVITYUSERPROFILE: {
        if ("layout/em_activity_user_profile_0".equals(tag)) {
          return new EmActivityUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for em_activity_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPADMINMANAGERITEMLAYOUT: {
        if ("layout/group_admin_manager_item_layout_0".equals(tag)) {
          return new GroupAdminManagerItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_admin_manager_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_JOINENTERPRISEAPPLYINFOLAYOUT: {
        if ("layout/joinenterprise_applyinfo_layout_0".equals(tag)) {
          return new JoinenterpriseApplyinfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for joinenterprise_applyinfo_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEREADSTATUSITEM: {
        if ("layout/message_readstatus_item_0".equals(tag)) {
          return new MessageReadstatusItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_readstatus_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MYFRIENDITEMLAYOUT: {
        if ("layout/myfriend_item_layout_0".equals(tag)) {
          return new MyfriendItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for myfriend_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORGANDETAILLAYOUT: {
        if ("layout/organ_detail_layout_0".equals(tag)) {
          return new OrganDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for organ_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORGANINFOFIELDITEMLAYOUT: {
        if ("layout/organ_info_field_item_layout_0".equals(tag)) {
          return new OrganInfoFieldItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for organ_info_field_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTRYUSEROPTIONITEMLAYOUT: {
        if ("layout/registry_user_option_item_layout_0".equals(tag)) {
          return new RegistryUserOptionItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for registry_user_option_item_layout is invalid. Received: " + tag);
      }
      // row_invite_msg, number 21, is the one row layout that sits before the received group and
      // has no sent partner.
      case  LAYOUT_ROWINVITEMSG: {
        if ("layout/row_invite_msg_0".equals(tag)) {
          return new RowInviteMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_invite_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDBUSINESS: {
        if ("layout/row_received_business_0".equals(tag)) {
          return new RowReceivedBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_business is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDCOMPANYSHENHE: {
        if ("layout/row_received_company_shenhe_0".equals(tag)) {
          return new RowReceivedCompanyShenheBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_company_shenhe is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDFILE: {
        if ("layout/row_received_file_0".equals(tag)) {
          return new RowReceivedFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDGUIDEMSG: {
        if ("layout/row_received_guide_msg_0".equals(tag)) {
          return new RowReceivedGuideMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_guide_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDLOCATION: {
        if ("layout/row_received_location_0".equals(tag)) {
          return new RowReceivedLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDLOGININFO: {
        if ("layout/row_received_login_info_0".equals(tag)) {
          return new RowReceivedLoginInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_login_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDMESSAGE: {
        if ("layout/row_received_message_0".equals(tag)) {
          return new RowReceivedMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDNEWS: {
        if ("layout/row_received_news_0".equals(tag)) {
          return new RowReceivedNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_news is invalid. Received: " + tag);
      }
      // The full-string comparison means the tag of row_received_newuser_guide_msg cannot pass
      // here, even though the two names share almost every character.
      case  LAYOUT_ROWRECEIVEDNEWUSERGUIDE22MSG: {
        if ("layout/row_received_newuser_guide22_msg_0".equals(tag)) {
          return new RowReceivedNewuserGuide22MsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_newuser_guide22_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDNEWUSERGUIDEMSG: {
        if ("layout/row_received_newuser_guide_msg_0".equals(tag)) {
          return new RowReceivedNewuserGuideMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_newuser_guide_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDOPTION: {
        if ("layout/row_received_option_0".equals(tag)) {
          return new RowReceivedOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDPICTURE: {
        if ("layout/row_received_picture_0".equals(tag)) {
          return new RowReceivedPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDREGISTRYADMINMSG: {
        if ("layout/row_received_registry_admin_msg_0".equals(tag)) {
          return new RowReceivedRegistryAdminMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_registry_admin_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDREGISTRYINFO: {
        if ("layout/row_received_registryinfo_0".equals(tag)) {
          return new RowReceivedRegistryinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_registryinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDROBOT: {
        if ("layout/row_received_robot_0".equals(tag)) {
          return new RowReceivedRobotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_robot is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDSHAREJOINORGAN: {
        if ("layout/row_received_share_join_organ_0".equals(tag)) {
          return new RowReceivedShareJoinOrganBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_share_join_organ is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDUSERCARD: {
        if ("layout/row_received_user_card_0".equals(tag)) {
          return new RowReceivedUserCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_user_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDVIDEOCALL: {
        if ("layout/row_received_video_call_0".equals(tag)) {
          return new RowReceivedVideoCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_video_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDVOICE: {
        if ("layout/row_received_voice_0".equals(tag)) {
          return new RowReceivedVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDVOICECALL: {
        if ("layout/row_received_voice_call_0".equals(tag)) {
          return new RowReceivedVoiceCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_voice_call is invalid. Received: " + tag);
      }
      // The sent rows begin at 42 and run through this helper only up to 50. The remaining sent
      // rows, 51 to 61, are handled in internalGetViewDataBinding1.
      case  LAYOUT_ROWSENTBUSINESS: {
        if ("layout/row_sent_business_0".equals(tag)) {
          return new RowSentBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_business is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTCOMPANYSHENHE: {
        if ("layout/row_sent_company_shenhe_0".equals(tag)) {
          return new RowSentCompanyShenheBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_company_shenhe is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTFILE: {
        if ("layout/row_sent_file_0".equals(tag)) {
          return new RowSentFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTGUIDEMSG: {
        if ("layout/row_sent_guide_msg_0".equals(tag)) {
          return new RowSentGuideMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_guide_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTLOCATION: {
        if ("layout/row_sent_location_0".equals(tag)) {
          return new RowSentLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTLOGININFO: {
        if ("layout/row_sent_login_info_0".equals(tag)) {
          return new RowSentLoginInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_login_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTMESSAGE: {
        if ("layout/row_sent_message_0".equals(tag)) {
          return new RowSentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTNEWS: {
        if ("layout/row_sent_news_0".equals(tag)) {
          return new RowSentNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_news is invalid. Received: " + tag);
      }
      // Number 50 is the last case this helper holds. Its near twin row_sent_newuser_guide_msg is
      // number 51 and lives in internalGetViewDataBinding1.
      case  LAYOUT_ROWSENTNEWUSERGUIDE22MSG: {
        if ("layout/row_sent_newuser_guide22_msg_0".equals(tag)) {
          return new RowSentNewuserGuide22MsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_newuser_guide22_msg is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. getDataBinder never sends such a number, since
    // every value from 1 to 50 has a case above.
    return null;
  }

  /**
   * Covers local numbers 51 to 71 under the same one-tag-per-layout rule as
   * internalGetViewDataBinding0. It starts with the sent rows left over from the first block and
   * ends with the search, share and profile layouts.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 51 is the first case here, reached because (51 - 1) / 50 = 1.
      case  LAYOUT_ROWSENTNEWUSERGUIDEMSG: {
        if ("layout/row_sent_newuser_guide_msg_0".equals(tag)) {
          return new RowSentNewuserGuideMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_newuser_guide_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTOPTION: {
        if ("layout/row_sent_option_0".equals(tag)) {
          return new RowSentOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTPICTURE: {
        if ("layout/row_sent_picture_0".equals(tag)) {
          return new RowSentPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTREGISTRYADMINMSG: {
        if ("layout/row_sent_registry_admin_msg_0".equals(tag)) {
          return new RowSentRegistryAdminMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_registry_admin_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTREGISTRYINFO: {
        if ("layout/row_sent_registryinfo_0".equals(tag)) {
          return new RowSentRegistryinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_registryinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTROBOT: {
        if ("layout/row_sent_robot_0".equals(tag)) {
          return new RowSentRobotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_robot is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTSHAREJOINORGAN: {
        if ("layout/row_sent_share_join_organ_0".equals(tag)) {
          return new RowSentShareJoinOrganBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_share_join_organ is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTUSERCARD: {
        if ("layout/row_sent_user_card_0".equals(tag)) {
          return new RowSentUserCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_user_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTVIDEOCALL: {
        if ("layout/row_sent_video_call_0".equals(tag)) {
          return new RowSentVideoCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_video_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTVOICE: {
        if ("layout/row_sent_voice_0".equals(tag)) {
          return new RowSentVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTVOICECALL: {
        if ("layout/row_sent_voice_call_0".equals(tag)) {
          return new RowSentVoiceCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_voice_call is invalid. Received: " + tag);
      }
      // row_sys_message has a single layout rather than a received and sent pair, so it has only
      // this one case, number 62.
      case  LAYOUT_ROWSYSMESSAGE: {
        if ("layout/row_sys_message_0".equals(tag)) {
          return new RowSysMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sys_message is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHCOMPANYITEMLAYOUT: {
        if ("layout/search_company_item_layout_0".equals(tag)) {
          return new SearchCompanyItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_company_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHUSERFIRSTLINEITEMLAYOUT: {
        if ("layout/search_user_first_line_item_layout_0".equals(tag)) {
          return new SearchUserFirstLineItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_user_first_line_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHUSERINORGANITEMLAYOUT: {
        if ("layout/search_user_in_organ_item_layout_0".equals(tag)) {
          return new SearchUserInOrganItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_user_in_organ_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHUSERSECONDLINEITEMLAYOUT: {
        if ("layout/search_user_second_line_item_layout_0".equals(tag)) {
          return new SearchUserSecondLineItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_user_second_line_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREJOINCOMPANYITEMLAYOUT: {
        if ("layout/share_join_company_item_layout_0".equals(tag)) {
          return new ShareJoinCompanyItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_join_company_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHENHEQUNCONTENTITEMLAYOUT: {
        if ("layout/shenhequn_content_item_layout_0".equals(tag)) {
          return new ShenhequnContentItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shenhequn_content_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPORGANITEMLAYOUT: {
        if ("layout/top_organ_item_layout_0".equals(tag)) {
          return new TopOrganItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_organ_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPROFILEFROMQRCODELAYOUT: {
        if ("layout/user_profile_from_qrcode_layout_0".equals(tag)) {
          return new UserProfileFromQrcodeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_from_qrcode_layout is invalid. Received: " + tag);
      }
      // Number 71 is the highest. A layout numbered 72 through 100 would also be dispatched to
      // this switch and needs its case added here.
      case  LAYOUT_USERPROFILEFROMREGISTRYLAYOUT: {
        if ("layout/user_profile_from_registry_layout_0".equals(tag)) {
          return new UserProfileFromRegistryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_from_registry_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 51 to 71, which getDataBinder never passes to this helper.
    return null;
  }

  /**
   * Keeps the id-to-name table for binding variables in a nested class, so Java initializes it and
   * runs its puts only on the first convertBrIdToString call. Ids run without gaps from 0 to 39,
   * forty entries in all.
   */
  private static class InnerBrLookup {
    /**
     * The SparseArray is keyed by int id, and get returns null for absent ids; convertBrIdToString
     * passes that null straight through to its caller.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(41);

    static {
      // Id 0 maps to "_all", the name data binding uses for a change that affects every property
      // of an object at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "identity");
      sKeys.put(2, "invitationShareActivity");
      sKeys.put(3, "shareParams");
      sKeys.put(4, "selected");
      sKeys.put(5, "organ");
      sKeys.put(6, "userInfo");
      // Ids 7 and 19 carry different names, "applyUserType" and "apply_user_type". Each resolves
      // to its own string, and the table never treats one spelling as the other.
      sKeys.put(7, "applyUserType");
      sKeys.put(8, "certificationStatus");
      sKeys.put(9, "organField");
      sKeys.put(10, "friendStatus");
      sKeys.put(11, "shenhequnAdapter");
      sKeys.put(12, "organInfo");
      sKeys.put(13, "companyActivity");
      sKeys.put(14, "contact");
      sKeys.put(15, "record");
      sKeys.put(16, "company");
      sKeys.put(17, "applyAddFriendEntity");
      sKeys.put(18, "groupInfo");
      sKeys.put(19, "apply_user_type");
      sKeys.put(20, "enterpriseName");
      sKeys.put(21, "announcement");
      sKeys.put(22, "adapter");
      sKeys.put(23, "groupDetailActivity");
      sKeys.put(24, "showContent");
      sKeys.put(25, "contentMap");
      sKeys.put(26, "msgReadUser");
      sKeys.put(27, "registerInfoMap");
      sKeys.put(28, "message");
      sKeys.put(29, "firstLine");
      sKeys.put(30, "groupUser");
      sKeys.put(31, "myfriend");
      sKeys.put(32, "groupMap");
      sKeys.put(33, "technicalEntity");
      sKeys.put(34, "templateName");
      sKeys.put(35, "groupMem");
      sKeys.put(36, "messageContentJson");
      sKeys.put(37, "organEntity");
      sKeys.put(38, "user");
      // Id 39 is the last entry; ids of 40 and above, and any negative id, return null from
      // convertBrIdToString.
      sKeys.put(39, "applyInfo");
    }
  }

  /**
   * Reverse of the helpers' tag checks. Each key is the exact tag string a helper case accepts,
   * and each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to that same layout's
   * local number. Placing it in a nested class defers its 71 puts until getLayoutId first reads
   * sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a capacity of 71 up to a 128-bucket table. With the default load factor of
     * 0.75 the resize threshold is 96, which is above 71, so filling the map never resizes it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(71);

    static {
      // Each key is the layout name with a "layout/" prefix and a "_0" suffix, the same literal
      // its helper case compares against. If the two strings ever differed, getLayoutId would
      // report a layout for a tag that getDataBinder then rejects.
      sKeys.put("layout/activity_group_details_0", com.cytalin.unificationimmodule.R.layout.activity_group_details);
      sKeys.put("layout/announcement_item_layout_0", com.cytalin.unificationimmodule.R.layout.announcement_item_layout);
      sKeys.put("layout/card_record_list_item_0", com.cytalin.unificationimmodule.R.layout.card_record_list_item);
      sKeys.put("layout/chat_at_member_list_item_0", com.cytalin.unificationimmodule.R.layout.chat_at_member_list_item);
      sKeys.put("layout/chat_list_header_0", com.cytalin.unificationimmodule.R.layout.chat_list_header);
      sKeys.put("layout/chat_option_item_layout_0", com.cytalin.unificationimmodule.R.layout.chat_option_item_layout);
      sKeys.put("layout/company_kefu_item_layout_0", com.cytalin.unificationimmodule.R.layout.company_kefu_item_layout);
      sKeys.put("layout/company_manager_layout_0", com.cytalin.unificationimmodule.R.layout.company_manager_layout);
      sKeys.put("layout/company_shenhe_record_list_item_0", com.cytalin.unificationimmodule.R.layout.company_shenhe_record_list_item);
      sKeys.put("layout/company_shenhe_record_sys_item_layout_0", com.cytalin.unificationimmodule.R.layout.company_shenhe_record_sys_item_layout);
      sKeys.put("layout/company_technical_item_layout_0", com.cytalin.unificationimmodule.R.layout.company_technical_item_layout);
      sKeys.put("layout/contact_item_0", com.cytalin.unificationimmodule.R.layout.contact_item);
      sKeys.put("layout/em_activity_user_profile_0", com.cytalin.unificationimmodule.R.layout.em_activity_user_profile);
      sKeys.put("layout/group_admin_manager_item_layout_0", com.cytalin.unificationimmodule.R.layout.group_admin_manager_item_layout);
      sKeys.put("layout/joinenterprise_applyinfo_layout_0", com.cytalin.unificationimmodule.R.layout.joinenterprise_applyinfo_layout);
      sKeys.put("layout/message_readstatus_item_0", com.cytalin.unificationimmodule.R.layout.message_readstatus_item);
      sKeys.put("layout/myfriend_item_layout_0", com.cytalin.unificationimmodule.R.layout.myfriend_item_layout);
      sKeys.put("layout/organ_detail_layout_0", com.cytalin.unificationimmodule.R.layout.organ_detail_layout);
      sKeys.put("layout/organ_info_field_item_layout_0", com.cytalin.unificationimmodule.R.layout.organ_info_field_item_layout);
      sKeys.put("layout/registry_user_option_item_layout_0", com.cytalin.unificationimmodule.R.layout.registry_user_option_item_layout);
      sKeys.put("layout/row_invite_msg_0", com.cytalin.unificationimmodule.R.layout.row_invite_msg);
      sKeys.put("layout/row_received_business_0", com.cytalin.unificationimmodule.R.layout.row_received_business);
      sKeys.put("layout/row_received_company_shenhe_0", com.cytalin.unificationimmodule.R.layout.row_received_company_shenhe);
      sKeys.put("layout/row_received_file_0", com.cytalin.unificationimmodule.R.layout.row_received_file);
      sKeys.put("layout/row_received_guide_msg_0", com.cytalin.unificationimmodule.R.layout.row_received_guide_msg);
      sKeys.put("layout/row_received_location_0", com.cytalin.unificationimmodule.R.layout.row_received_location);
      sKeys.put("layout/row_received_login_info_0", com.cytalin.unificationimmodule.R.layout.row_received_login_info);
      sKeys.put("layout/row_received_message_0", com.cytalin.unificationimmodule.R.layout.row_received_message);
      sKeys.put("layout/row_received_news_0", com.cytalin.unificationimmodule.R.layout.row_received_news);
      // Both guide tags are listed separately and map to separate resource ids, so getLayoutId
      // tells them apart exactly as the helpers do.
      sKeys.put("layout/row_received_newuser_guide22_msg_0", com.cytalin.unificationimmodule.R.layout.row_received_newuser_guide22_msg);
      sKeys.put("layout/row_received_newuser_guide_msg_0", com.cytalin.unificationimmodule.R.layout.row_received_newuser_guide_msg);
      sKeys.put("layout/row_received_option_0", com.cytalin.unificationimmodule.R.layout.row_received_option);
      sKeys.put("layout/row_received_picture_0", com.cytalin.unificationimmodule.R.layout.row_received_picture);
      sKeys.put("layout/row_received_registry_admin_msg_0", com.cytalin.unificationimmodule.R.layout.row_received_registry_admin_msg);
      sKeys.put("layout/row_received_registryinfo_0", com.cytalin.unificationimmodule.R.layout.row_received_registryinfo);
      sKeys.put("layout/row_received_robot_0", com.cytalin.unificationimmodule.R.layout.row_received_robot);
      sKeys.put("layout/row_received_share_join_organ_0", com.cytalin.unificationimmodule.R.layout.row_received_share_join_organ);
      sKeys.put("layout/row_received_user_card_0", com.cytalin.unificationimmodule.R.layout.row_received_user_card);
      sKeys.put("layout/row_received_video_call_0", com.cytalin.unificationimmodule.R.layout.row_received_video_call);
      sKeys.put("layout/row_received_voice_0", com.cytalin.unificationimmodule.R.layout.row_received_voice);
      sKeys.put("layout/row_received_voice_call_0", com.cytalin.unificationimmodule.R.layout.row_received_voice_call);
      sKeys.put("layout/row_sent_business_0", com.cytalin.unificationimmodule.R.layout.row_sent_business);
      sKeys.put("layout/row_sent_company_shenhe_0", com.cytalin.unificationimmodule.R.layout.row_sent_company_shenhe);
      sKeys.put("layout/row_sent_file_0", com.cytalin.unificationimmodule.R.layout.row_sent_file);
      sKeys.put("layout/row_sent_guide_msg_0", com.cytalin.unificationimmodule.R.layout.row_sent_guide_msg);
      sKeys.put("layout/row_sent_location_0", com.cytalin.unificationimmodule.R.layout.row_sent_location);
      sKeys.put("layout/row_sent_login_info_0", com.cytalin.unificationimmodule.R.layout.row_sent_login_info);
      sKeys.put("layout/row_sent_message_0", com.cytalin.unificationimmodule.R.layout.row_sent_message);
      sKeys.put("layout/row_sent_news_0", com.cytalin.unificationimmodule.R.layout.row_sent_news);
      sKeys.put("layout/row_sent_newuser_guide22_msg_0", com.cytalin.unificationimmodule.R.layout.row_sent_newuser_guide22_msg);
      sKeys.put("layout/row_sent_newuser_guide_msg_0", com.cytalin.unificationimmodule.R.layout.row_sent_newuser_guide_msg);
      sKeys.put("layout/row_sent_option_0", com.cytalin.unificationimmodule.R.layout.row_sent_option);
      sKeys.put("layout/row_sent_picture_0", com.cytalin.unificationimmodule.R.layout.row_sent_picture);
      sKeys.put("layout/row_sent_registry_admin_msg_0", com.cytalin.unificationimmodule.R.layout.row_sent_registry_admin_msg);
      sKeys.put("layout/row_sent_registryinfo_0", com.cytalin.unificationimmodule.R.layout.row_sent_registryinfo);
      sKeys.put("layout/row_sent_robot_0", com.cytalin.unificationimmodule.R.layout.row_sent_robot);
      sKeys.put("layout/row_sent_share_join_organ_0", com.cytalin.unificationimmodule.R.layout.row_sent_share_join_organ);
      sKeys.put("layout/row_sent_user_card_0", com.cytalin.unificationimmodule.R.layout.row_sent_user_card);
      sKeys.put("layout/row_sent_video_call_0", com.cytalin.unificationimmodule.R.layout.row_sent_video_call);
      sKeys.put("layout/row_sent_voice_0", com.cytalin.unificationimmodule.R.layout.row_sent_voice);
      sKeys.put("layout/row_sent_voice_call_0", com.cytalin.unificationimmodule.R.layout.row_sent_voice_call);
      sKeys.put("layout/row_sys_message_0", com.cytalin.unificationimmodule.R.layout.row_sys_message);
      sKeys.put("layout/search_company_item_layout_0", com.cytalin.unificationimmodule.R.layout.search_company_item_layout);
      sKeys.put("layout/search_user_first_line_item_layout_0", com.cytalin.unificationimmodule.R.layout.search_user_first_line_item_layout);
      sKeys.put("layout/search_user_in_organ_item_layout_0", com.cytalin.unificationimmodule.R.layout.search_user_in_organ_item_layout);
      sKeys.put("layout/search_user_second_line_item_layout_0", com.cytalin.unificationimmodule.R.layout.search_user_second_line_item_layout);
      sKeys.put("layout/share_join_company_item_layout_0", com.cytalin.unificationimmodule.R.layout.share_join_company_item_layout);
      sKeys.put("layout/shenhequn_content_item_layout_0", com.cytalin.unificationimmodule.R.layout.shenhequn_content_item_layout);
      sKeys.put("layout/top_organ_item_layout_0", com.cytalin.unificationimmodule.R.layout.top_organ_item_layout);
      sKeys.put("layout/user_profile_from_qrcode_layout_0", com.cytalin.unificationimmodule.R.layout.user_profile_from_qrcode_layout);
      // Last of 71 entries. All keys are distinct, so no put overwrites another and the map ends
      // with 71 mappings, one per local number.
      sKeys.put("layout/user_profile_from_registry_layout_0", com.cytalin.unificationimmodule.R.layout.user_profile_from_registry_layout);
    }
  }
}
