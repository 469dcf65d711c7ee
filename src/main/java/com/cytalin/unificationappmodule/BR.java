package com.cytalin.unificationappmodule;

/**
 * Binding variable ids for data binding in this module. _all is 0, the id used to report that
 * every property changed. Other ids are unique within this class. The lookup in
 * DataBinderMapperImpl maps only the ids of the variables its layouts use (and their
 * dependencies'), so convertBrIdToString returns null for the others.
 */
public class BR {
  public static final int _all = 0;

  /**
   * Values need not follow declaration order; appInfo is 12 here.
   */
  public static final int appInfo = 12;

  public static final int applyAddFriendEntity = 26;

  public static final int applyInfo = 47;

  public static final int applyUserType = 17;

  public static final int apply_user_type = 28;

  public static final int certificationStatus = 18;

  public static final int company = 8;

  public static final int companyActivity = 23;

  public static final int contact = 24;

  public static final int contentMap = 34;

  public static final int dayFragment = 13;

  public static final int dayStatisticsData = 14;

  public static final int enterpriseName = 29;

  public static final int firstLine = 38;

  public static final int friendStatus = 20;

  public static final int groupDetailActivity = 32;

  public static final int groupInfo = 27;

  public static final int groupMap = 41;

  public static final int groupMem = 44;

  public static final int groupUser = 39;

  public static final int identity = 1;

  public static final int invitationShareActivity = 2;

  public static final int loginUser = 6;

  public static final int message = 37;

  public static final int messageContentJson = 45;

  public static final int msgReadUser = 35;

  public static final int myMenuActivity = 9;

  public static final int myfriend = 40;

  public static final int organ = 15;

  public static final int organEntity = 46;

  public static final int organField = 19;

  public static final int organInfo = 22;

  public static final int recommendActivity = 7;

  public static final int record = 25;

  public static final int registerInfoMap = 36;

  public static final int selected = 4;

  public static final int shareParams = 3;

  public static final int shenhequnAdapter = 21;

  public static final int showContent = 33;

  public static final int showInfoMap = 11;

  public static final int technicalEntity = 42;

  public static final int templateName = 43;

  public static final int user = 10;

  public static final int userInfo = 16;

  public static final int wxShareActivity = 5;

  public static final int adapter = 31;

  public static final int announcement = 30;
}
