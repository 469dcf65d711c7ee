/*
 * Gives the usermanagement module binding variable ids that match the resource library's one for
 * one, so a number means the same variable on either side. DataBinderMapperImpl in this package
 * turns these ids back into names through its InnerBrLookup table, which uses the same numbers for
 * ids 0 to 10. Each field is a static final int set from a constant expression, so Java treats it
 * as a constant variable. Code that reads one gets the number itself inlined rather than a field
 * reference.
 */
package com.cytalin.unification.usermanagement;

/**
 * Ids 0 to 5 are written as literals that equal the values in com.cytalin.resourcelibrary.BR. The
 * rest are read from that class, so every variable name keeps one id across both modules.
 */
@SuppressWarnings("all")
public class BR {
  /**
   * These six literals do not follow the resource library by themselves. If its ids 0 to 5 were
   * renumbered, these would no longer match, while the fields from loginUser down would keep
   * matching.
   */
  public static final int _all = 0;

  public static final int identity = 1;

  public static final int invitationShareActivity = 2;

  public static final int shareParams = 3;

  public static final int selected = 4;

  public static final int wxShareActivity = 5;

  /**
   * A constant read from another class is still a constant expression, so this field is 6 wherever
   * it is used. Reading it does not load the resource library class at run time.
   */
  public static final int loginUser = com.cytalin.resourcelibrary.BR.loginUser;

  public static final int recommendActivity = com.cytalin.resourcelibrary.BR.recommendActivity;

  public static final int company = com.cytalin.resourcelibrary.BR.company;

  public static final int myMenuActivity = com.cytalin.resourcelibrary.BR.myMenuActivity;

  public static final int user = com.cytalin.resourcelibrary.BR.user;

  public static final int showInfoMap = com.cytalin.resourcelibrary.BR.showInfoMap;

  public static final int appInfo = com.cytalin.resourcelibrary.BR.appInfo;

  public static final int dayFragment = com.cytalin.resourcelibrary.BR.dayFragment;

  public static final int dayStatisticsData = com.cytalin.resourcelibrary.BR.dayStatisticsData;

  public static final int organ = com.cytalin.resourcelibrary.BR.organ;

  public static final int userInfo = com.cytalin.resourcelibrary.BR.userInfo;

  public static final int applyUserType = com.cytalin.resourcelibrary.BR.applyUserType;

  public static final int certificationStatus = com.cytalin.resourcelibrary.BR.certificationStatus;

  public static final int organField = com.cytalin.resourcelibrary.BR.organField;

  public static final int friendStatus = com.cytalin.resourcelibrary.BR.friendStatus;

  public static final int shenhequnAdapter = com.cytalin.resourcelibrary.BR.shenhequnAdapter;

  public static final int organInfo = com.cytalin.resourcelibrary.BR.organInfo;

  public static final int companyActivity = com.cytalin.resourcelibrary.BR.companyActivity;

  public static final int contact = com.cytalin.resourcelibrary.BR.contact;

  public static final int record = com.cytalin.resourcelibrary.BR.record;

  public static final int applyAddFriendEntity = com.cytalin.resourcelibrary.BR.applyAddFriendEntity;

  public static final int groupInfo = com.cytalin.resourcelibrary.BR.groupInfo;

  /**
   * apply_user_type resolves to 28 and applyUserType to 17, so they stay different variables
   * despite the similar names.
   */
  public static final int apply_user_type = com.cytalin.resourcelibrary.BR.apply_user_type;

  public static final int enterpriseName = com.cytalin.resourcelibrary.BR.enterpriseName;

  public static final int announcement = com.cytalin.resourcelibrary.BR.announcement;

  public static final int adapter = com.cytalin.resourcelibrary.BR.adapter;

  public static final int groupDetailActivity = com.cytalin.resourcelibrary.BR.groupDetailActivity;

  public static final int showContent = com.cytalin.resourcelibrary.BR.showContent;

  public static final int contentMap = com.cytalin.resourcelibrary.BR.contentMap;

  public static final int msgReadUser = com.cytalin.resourcelibrary.BR.msgReadUser;

  public static final int registerInfoMap = com.cytalin.resourcelibrary.BR.registerInfoMap;

  public static final int message = com.cytalin.resourcelibrary.BR.message;

  public static final int firstLine = com.cytalin.resourcelibrary.BR.firstLine;

  public static final int groupUser = com.cytalin.resourcelibrary.BR.groupUser;

  public static final int myfriend = com.cytalin.resourcelibrary.BR.myfriend;

  public static final int groupMap = com.cytalin.resourcelibrary.BR.groupMap;

  public static final int technicalEntity = com.cytalin.resourcelibrary.BR.technicalEntity;

  public static final int templateName = com.cytalin.resourcelibrary.BR.templateName;

  public static final int groupMem = com.cytalin.resourcelibrary.BR.groupMem;

  public static final int messageContentJson = com.cytalin.resourcelibrary.BR.messageContentJson;

  public static final int organEntity = com.cytalin.resourcelibrary.BR.organEntity;

  /**
   * The last and largest id, 47, is copied like the rest, so both BR classes end on the same
   * number.
   */
  public static final int applyInfo = com.cytalin.resourcelibrary.BR.applyInfo;
}
