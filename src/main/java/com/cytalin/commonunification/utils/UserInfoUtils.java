/*
 * Switches the signed-in account between regular, temporary and guest identities or enterprises,
 * and loads contact profiles from the registry, using the local database as a cache. Every method
 * is static and builds the common header and an insertion-ordered parameter map before making one
 * request through a request API. It then reports through UserInfoUtilsListener from that request's
 * callback; getUserInfoByIdentityId can instead answer at once from the database. The switch
 * methods follow the same order: write ShareInfo, update the current user's DbUser, save a
 * DbIdentityEntity, then notify the listener. switchUserIdentity and switchUserEnterprise add a
 * data sync before notifying.
 */
package com.cytalin.commonunification.utils;

import android.support.annotation.NonNull;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImUserInfoEntity;
import com.cytalin.unificationapilibrary.im.contact.response.ImUserInfoResponse;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 切换身份获取用户信息、企业信息等相关操作
 * 
 */
public final class UserInfoUtils {

	/**
	 * Private constructor, so this final class of static helpers cannot be instantiated from
	 * outside.
	 */
	private UserInfoUtils() {
	}

	/**
	 * 获取临时身份
	 * @param identityId String 需要切换的身份
	 * @param userInfoUtilsListener UserInfoUtilsListener 获取完成回调
     */
	public static void getSwitchIdentityInfo(final String identityId,final UserInfoUtilsListener userInfoUtilsListener) {
		// The header is read once, when the method is called, and goes out with the switch
		// request; the LinkedMap holds just the identityId entry.
		final Map<String, String> header = CommonApplication.getAppImp().getHeader();
		final Map<String, String> params = new LinkedMap();
		params.put("identityId", identityId);

		// Everything below runs later, in the request listener, so this method returns before
		// anything is stored, and the caller learns of success only through the listener.
		RegisterRequestApi.getSwitchIdentityInfo(header, params, new RequestListener<BaseResponse<Map<String, Object>, String>>() {

			@Override
			public void requestCallBack(BaseResponse<Map<String, Object>, String> obj) {
				// A null response, an invalid one, or a null or empty data map ends the callback
				// here with no listener call, so a caller waiting on the listener gets no signal
				// on failure.
				if (obj != null && obj.isVaild()) {
					Map<String, Object> userInfo = obj.getData();
					if (null != userInfo && !userInfo.isEmpty()) {
						// The whole response map is also kept in ExtraDataUtil under
						// "HomeActivity"/"tmpLoginInfo", so later code can read fields beyond the
						// ones copied into the database below.
						ExtraDataUtil.getInstance().put("HomeActivity", "tmpLoginInfo", userInfo);
						// Each response value passes through StringUtils.nullToString before it is
						// stored. The shared "userId" is written before the next line asks
						// CommonApplication.getUserId() which DbUser row to load.
						ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("userId", StringUtils.nullToString(userInfo.get("userId")));
						// The returned row is used without a null check, so a row for the current
						// user must already exist.
						DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
						dbUser.setUserRealName(StringUtils.nullToString(userInfo.get("realName")));
						dbUser.setUserId(StringUtils.nullToString(userInfo.get("userId")));
						dbUser.setUserAvator(StringUtils.nullToString(userInfo.get("userPhoto")));
						// Identity type "3" together with setTmpIdentityId is the pair that
						// switchEnterprise and switchUserIdentityAsTmp also write. The "1" paths
						// set the current identity id instead, and the guest path writes "4" with
						// the guest identity id.
						dbUser.setUserIdentityType("3");
						dbUser.setTmpIdentityId(StringUtils.nullToString(userInfo.get("identityId")));
						dbUser.setUserType(StringUtils.nullToString(userInfo.get("userType")));
						dbUser.setUserMobile(StringUtils.nullToString(userInfo.get("mobile")));
						dbUser.setAccountId(StringUtils.nullToString(userInfo.get("imAccountId")));
						// The same DbUser object, now carrying the switched identity's fields, is
						// written back and is later passed to the listener.
						DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insert(dbUser);
						// An existing identity row for the returned identityId is reused, so its
						// columns not set below keep their values; a new entity is created only
						// when none is found.
						DbIdentityEntity identityEntity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(userInfo.get("identityId")));
						if (null == identityEntity) {
							identityEntity = new DbIdentityEntity();
						}
						// The raw map value is cast directly, so a personalCenter value that is
						// not a Boolean throws ClassCastException inside the callback.
						identityEntity.setPersonalCenter((Boolean) userInfo.get("personalCenter"));
						identityEntity.setIdentityId(StringUtils.nullToString(userInfo.get("identityId")));
						identityEntity.setEnterpriseId(StringUtils.nullToString(userInfo.get("enterpriseId")));
						identityEntity.setPostName(StringUtils.nullToString(userInfo.get("postName")));
						identityEntity.setOrganName(StringUtils.nullToString(userInfo.get("organName")));
						// The token goes into the temporary-token column, not the regular user
						// token, and this method does not copy it into ShareInfo.
						identityEntity.setUserTmpToken(StringUtils.nullToString(userInfo.get("token")));
						identityEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(userInfo.get("messageCenterGatewayUrl")));
						identityEntity.setMessageGatewayUrl(StringUtils.nullToString(userInfo.get("messageGatewayUrl")));
						identityEntity.setBusinessGatewayUrl(StringUtils.nullToString(userInfo.get("businessGatewayUrl")));
						identityEntity.setPublicGatewayUrl(StringUtils.nullToString(userInfo.get("publicGatewayUrl")));
						identityEntity.setUserId(StringUtils.nullToString(userInfo.get("userId")));
						DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class)
								.insert(identityEntity);
						// Success is reported with the updated DbUser as the listener argument.
						if (userInfoUtilsListener != null) {
							userInfoUtilsListener.infoUtilsListener(dbUser);
						}
					}
				}
			}
		});
	}

	/**
	 * 切换企业后获取信息
	 * @param enterpriseId 需要切换的企业id
	 * @param userInfoUtilsListener
     */
	public static void switchEnterprise(String enterpriseId,final UserInfoUtilsListener userInfoUtilsListener) {
		// Same flow as getSwitchIdentityInfo, but the request carries enterpriseId and goes to the
		// enterprise-switch endpoint.
		final Map<String, String> header = CommonApplication.getAppImp().getHeader();
		final Map<String, String> params = new LinkedMap();
		params.put("enterpriseId", enterpriseId);
		RegisterRequestApi.switchEnterprise(header, params, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
			@Override
			public void requestCallBack(BaseResponse<Map<String, Object>, String> arg0) {
				// A null or invalid response ends the callback with no listener call. This path
				// also skips the ExtraDataUtil copy that getSwitchIdentityInfo makes.
				if (arg0 != null && arg0.isVaild()) {
					Map<String, Object> userInfo = arg0.getData();
					ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("userId", StringUtils.nullToString(userInfo.get("userId")));
					DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
					dbUser.setUserRealName(StringUtils.nullToString(userInfo.get("realName")));
					dbUser.setUserId(StringUtils.nullToString(userInfo.get("userId")));
					dbUser.setUserAvator(StringUtils.nullToString(userInfo.get("userPhoto")));
					// The result is recorded as a temporary identity (type "3", tmp identity id,
					// tmp token), exactly as in getSwitchIdentityInfo.
					dbUser.setUserIdentityType("3");
					dbUser.setTmpIdentityId(StringUtils.nullToString(userInfo.get("identityId")));
					dbUser.setUserType(StringUtils.nullToString(userInfo.get("userType")));
					dbUser.setUserMobile(StringUtils.nullToString(userInfo.get("mobile")));
					dbUser.setAccountId(StringUtils.nullToString(userInfo.get("imAccountId")));
					DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insert(dbUser);
					DbIdentityEntity identityEntity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(userInfo.get("identityId")));
					if (null == identityEntity) {
						identityEntity = new DbIdentityEntity();
					}
					identityEntity.setPersonalCenter((Boolean) userInfo.get("personalCenter"));
					identityEntity.setIdentityId(StringUtils.nullToString(userInfo.get("identityId")));
					identityEntity.setEnterpriseId(StringUtils.nullToString(userInfo.get("enterpriseId")));
					identityEntity.setPostName(StringUtils.nullToString(userInfo.get("postName")));
					identityEntity.setOrganName(StringUtils.nullToString(userInfo.get("organName")));
					identityEntity.setUserTmpToken(StringUtils.nullToString(userInfo.get("token")));
					identityEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(userInfo.get("messageCenterGatewayUrl")));
					identityEntity.setMessageGatewayUrl(StringUtils.nullToString(userInfo.get("messageGatewayUrl")));
					identityEntity.setBusinessGatewayUrl(StringUtils.nullToString(userInfo.get("businessGatewayUrl")));
					identityEntity.setPublicGatewayUrl(StringUtils.nullToString(userInfo.get("publicGatewayUrl")));
					identityEntity.setUserId(StringUtils.nullToString(userInfo.get("userId")));
					DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class)
							.insert(identityEntity);
					// The listener receives the updated DbUser only on the success path.
					if (userInfoUtilsListener != null) {
						userInfoUtilsListener.infoUtilsListener(dbUser);
					}
				}
			}
		});
	}

	/**
	 * 切换身份信息
	 * @param identityId 切换的身份信息
	 * @param userInfoUtilsListener
     */
	public static void switchUserIdentity(String identityId, final UserInfoUtilsListener userInfoUtilsListener) {
		// Switches the regular current identity. Unlike the temporary paths, the listener is also
		// called with null when the response is missing or invalid, so callers can tell failure
		// apart from a delayed answer.
		final Map<String, String> header = CommonApplication.getAppImp().getHeader();
		final Map<String, String> params = new LinkedMap();
		params.put("identityId", identityId);

		RegisterRequestApi.switchUserIdentity(header, params, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
			@Override
			public void requestCallBack(BaseResponse<Map<String, Object>, String> obj) {
				if (null != obj) {
					if (obj.isVaild()) {
						Map<String, Object> userInfo = obj.getData();
						// The new token and userId both go to ShareInfo before any database row is
						// touched.
						ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("token", StringUtils.nullToString(userInfo.get("token")));
						ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("userId", StringUtils.nullToString(userInfo.get("userId")));
						// Declared final because the anonymous ConfigServer and the dataSync
						// listener below both capture it.
						final DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
						dbUser.setUserRealName(StringUtils.nullToString(userInfo.get("realName")));
						dbUser.setUserId(StringUtils.nullToString(userInfo.get("userId")));
						dbUser.setUserAvator(StringUtils.nullToString(userInfo.get("userPhoto")));
						// Type "1" pairs with setCurrentIdentityId here, whereas the temporary
						// paths write type "3" and the tmp identity id.
						dbUser.setUserIdentityType("1");
						dbUser.setCurrentIdentityId(StringUtils.nullToString(userInfo.get("identityId")));
						dbUser.setUserType(StringUtils.nullToString(userInfo.get("userType")));
						dbUser.setUserMobile(StringUtils.nullToString(userInfo.get("mobile")));
						dbUser.setAccountId(StringUtils.nullToString(userInfo.get("imAccountId")));
						DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insert(dbUser);
						DbIdentityEntity identityEntity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(userInfo.get("identityId")));
						if (null == identityEntity) {
							identityEntity = new DbIdentityEntity();
						}
						identityEntity.setPersonalCenter((Boolean) userInfo.get("personalCenter"));
						identityEntity.setIdentityId(StringUtils.nullToString(userInfo.get("identityId")));
						identityEntity.setEnterpriseId(StringUtils.nullToString(userInfo.get("enterpriseId")));
						identityEntity.setPostName(StringUtils.nullToString(userInfo.get("postName")));
						identityEntity.setOrganName(StringUtils.nullToString(userInfo.get("organName")));
						// On this path the token goes into the regular user-token column rather
						// than the temporary one.
						identityEntity.setUserToken(StringUtils.nullToString(userInfo.get("token")));
						identityEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(userInfo.get("messageCenterGatewayUrl")));
						identityEntity.setMessageGatewayUrl(StringUtils.nullToString(userInfo.get("messageGatewayUrl")));
						identityEntity.setBusinessGatewayUrl(StringUtils.nullToString(userInfo.get("businessGatewayUrl")));
						identityEntity.setPublicGatewayUrl(StringUtils.nullToString(userInfo.get("publicGatewayUrl")));
						identityEntity.setUserId(StringUtils.nullToString(userInfo.get("userId")));
						DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class)
								.insert(identityEntity);
						// The header is fetched again here, after the token and rows have been
						// stored, instead of reusing the one sent with the switch request; this
						// local shadows the outer header.
						final Map<String, String> header = CommonApplication.getAppImp().getHeader();
						// The sync runs only when the saved identityId is non-blank and differs
						// from the literal "0000000001". For example, an identityId of "" is
						// blank, so the else branch calls the listener at once with no sync.
						if (!StringUtils.isBlank(identityEntity.getIdentityId()) && !"0000000001".equals(identityEntity.getIdentityId())) {
							//  同步数据，成功后再回调
							CommonRequestApi.dataSync(new ConfigServer() {
								@Override
								public String getServerUrl() {
									// The sync server URL comes from the saved DbUser's business
									// gateway, read when the request asks for it.
									return dbUser.getBusinessGatewayUrl();
								}
							}, header, new RequestListener<BaseResponse>() {
								@Override
								public void requestCallBack(BaseResponse baseResponse) {
									if (null != baseResponse && baseResponse.isVaild()) {
										if (userInfoUtilsListener != null) {
											userInfoUtilsListener.infoUtilsListener(dbUser);
										}
									}
								}
							});
						} else {
							if (userInfoUtilsListener != null) {
								userInfoUtilsListener.infoUtilsListener(dbUser);
							}
						}
					}else{
						// The server answered but marked the response invalid, so the listener is
						// told with null.
						if (userInfoUtilsListener != null) {
							userInfoUtilsListener.infoUtilsListener(null);
						}
					}
				}else{
					// No response object at all is also reported to the listener as null.
					if (userInfoUtilsListener != null) {
						userInfoUtilsListener.infoUtilsListener(null);
					}
				}
			}
		});
	}

	/**
	 * 切换企业获取信息
	 * @param enterpriseId 需要切换的企业id
	 * @param userInfoUtilsListener
     */
	public static void switchUserEnterprise(String enterpriseId, final UserInfoUtilsListener userInfoUtilsListener) {
		// Same sequence as switchUserIdentity (token and userId to ShareInfo, type "1", regular
		// token, conditional sync), but keyed by enterpriseId and sent to the user-enterprise
		// switch endpoint.
		final Map<String, String> header = CommonApplication.getAppImp().getHeader();
		final Map<String, String> params = new LinkedMap();
		params.put("enterpriseId", enterpriseId);
		RegisterRequestApi.switchUserEnterprise(header, params, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
			@Override
			public void requestCallBack(BaseResponse<Map<String, Object>, String> obj) {
				if (null != obj) {
					if (obj.isVaild()) {
						Map<String, Object> userInfo = obj.getData();
						ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("token", StringUtils.nullToString(userInfo.get("token")));
						ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("userId", StringUtils.nullToString(userInfo.get("userId")));
						final DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
						dbUser.setUserRealName(StringUtils.nullToString(userInfo.get("realName")));
						dbUser.setUserId(StringUtils.nullToString(userInfo.get("userId")));
						dbUser.setUserAvator(StringUtils.nullToString(userInfo.get("userPhoto")));
						// Type "1" and the current identity id are written, matching
						// switchUserIdentity rather than the temporary switchEnterprise.
						dbUser.setUserIdentityType("1");
						dbUser.setCurrentIdentityId(StringUtils.nullToString(userInfo.get("identityId")));
						dbUser.setUserType(StringUtils.nullToString(userInfo.get("userType")));
						dbUser.setUserMobile(StringUtils.nullToString(userInfo.get("mobile")));
						dbUser.setAccountId(StringUtils.nullToString(userInfo.get("imAccountId")));
						DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insert(dbUser);
						DbIdentityEntity identityEntity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(userInfo.get("identityId")));
						if (null == identityEntity) {
							identityEntity = new DbIdentityEntity();
						}
						identityEntity.setPersonalCenter((Boolean) userInfo.get("personalCenter"));
						identityEntity.setIdentityId(StringUtils.nullToString(userInfo.get("identityId")));
						identityEntity.setEnterpriseId(StringUtils.nullToString(userInfo.get("enterpriseId")));
						identityEntity.setPostName(StringUtils.nullToString(userInfo.get("postName")));
						identityEntity.setOrganName(StringUtils.nullToString(userInfo.get("organName")));
						identityEntity.setUserToken(StringUtils.nullToString(userInfo.get("token")));
						identityEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(userInfo.get("messageCenterGatewayUrl")));
						identityEntity.setMessageGatewayUrl(StringUtils.nullToString(userInfo.get("messageGatewayUrl")));
						identityEntity.setBusinessGatewayUrl(StringUtils.nullToString(userInfo.get("businessGatewayUrl")));
						identityEntity.setPublicGatewayUrl(StringUtils.nullToString(userInfo.get("publicGatewayUrl")));
						identityEntity.setUserId(StringUtils.nullToString(userInfo.get("userId")));
						DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class)
								.insert(identityEntity);
						// The header is fetched again after storage, as in switchUserIdentity, and
						// shadows the outer header.
						final Map<String, String> header = CommonApplication.getAppImp().getHeader();
						// Same gate as switchUserIdentity: a blank id or the literal "0000000001"
						// skips the sync and notifies at once.
						if (!StringUtils.isBlank(identityEntity.getIdentityId()) && !"0000000001".equals(identityEntity.getIdentityId())) {
							//  同步数据，成功后再回调
							CommonRequestApi.dataSync(new ConfigServer() {
								@Override
								public String getServerUrl() {
									return dbUser.getBusinessGatewayUrl();
								}
							}, header, new RequestListener<BaseResponse>() {
								@Override
								public void requestCallBack(BaseResponse baseResponse) {
									// A failed or missing sync response leaves the listener
									// uncalled.
									if (null != baseResponse && baseResponse.isVaild()) {
										if (userInfoUtilsListener != null) {
											userInfoUtilsListener.infoUtilsListener(dbUser);
										}
									}
								}
							});
						} else {
							if (userInfoUtilsListener != null) {
								userInfoUtilsListener.infoUtilsListener(dbUser);
							}
						}
					}else{
						// Invalid and missing responses both report null to the listener.
						if (userInfoUtilsListener != null) {
							userInfoUtilsListener.infoUtilsListener(null);
						}
					}
				}else{
					if (userInfoUtilsListener != null) {
						userInfoUtilsListener.infoUtilsListener(null);
					}
				}
			}
		});
	}

	/**
	 * 获取临时身份
	 * 
	 * @param identityId
	 *            String 需要切换的企业创建的临时身份
	 * @param userInfoUtilsListener
	 *            UserInfoUtilsListener 系统内部回调
	 */
	public static void switchUserIdentityAsTmp(String identityId, final UserInfoUtilsListener userInfoUtilsListener) {
		// This calls the same endpoint as getSwitchIdentityInfo but handles the result
		// differently. It writes the token instead of userId to ShareInfo, skips the ExtraDataUtil
		// copy, stores homepageH5Url, does not copy personalCenter, and reports failure with null.
		final Map<String, String> header = CommonApplication.getAppImp().getHeader();
		final Map<String, String> params = new LinkedMap();
		params.put("identityId", identityId);
		RegisterRequestApi.getSwitchIdentityInfo(header, params, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
			@Override
			public void requestCallBack(BaseResponse<Map<String, Object>, String> obj) {
				if (null != obj) {
					if (obj.isVaild()) {
						Map<String, Object> userInfo = obj.getData();
						// Only the token is put into ShareInfo; the shared userId is left as it
						// was.
						ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("token", StringUtils.nullToString(userInfo.get("token")));
						DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
						dbUser.setUserRealName(StringUtils.nullToString(userInfo.get("realName")));
						dbUser.setUserId(StringUtils.nullToString(userInfo.get("userId")));
						dbUser.setUserAvator(StringUtils.nullToString(userInfo.get("userPhoto")));
						// Recorded as a temporary identity (type "3", tmp identity id), like
						// getSwitchIdentityInfo.
						dbUser.setUserIdentityType("3");
						dbUser.setTmpIdentityId(StringUtils.nullToString(userInfo.get("identityId")));
						dbUser.setUserType(StringUtils.nullToString(userInfo.get("userType")));
						dbUser.setUserMobile(StringUtils.nullToString(userInfo.get("mobile")));
						dbUser.setAccountId(StringUtils.nullToString(userInfo.get("imAccountId")));
						DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insert(dbUser);
						DbIdentityEntity identityEntity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(userInfo.get("identityId")));
						if (null == identityEntity) {
							identityEntity = new DbIdentityEntity();
						}
						// personalCenter is not set on this path, so a reused identity row keeps
						// its previous value.
						identityEntity.setIdentityId(StringUtils.nullToString(userInfo.get("identityId")));
						identityEntity.setEnterpriseId(StringUtils.nullToString(userInfo.get("enterpriseId")));
						identityEntity.setPostName(StringUtils.nullToString(userInfo.get("postName")));
						identityEntity.setOrganName(StringUtils.nullToString(userInfo.get("organName")));
						// The token goes into the temporary-token column, matching the other type
						// "3" paths.
						identityEntity.setUserTmpToken(StringUtils.nullToString(userInfo.get("token")));
						identityEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(userInfo.get("messageCenterGatewayUrl")));
						identityEntity.setMessageGatewayUrl(StringUtils.nullToString(userInfo.get("messageGatewayUrl")));
						identityEntity.setBusinessGatewayUrl(StringUtils.nullToString(userInfo.get("businessGatewayUrl")));
						identityEntity.setPublicGatewayUrl(StringUtils.nullToString(userInfo.get("publicGatewayUrl")));
						identityEntity.setUserId(StringUtils.nullToString(userInfo.get("userId")));
						// The homepage H5 URL is stored only here and in
						// switchUserIdentityForGuest.
						identityEntity.setHomepageH5Url(StringUtils.nullToString(userInfo.get("homepageH5Url")));
						DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class)
								.insert(identityEntity);

						// Unlike getSwitchIdentityInfo, this path notifies with no dependency on a
						// sync step and also notifies on failure.
						if (userInfoUtilsListener != null) {
							userInfoUtilsListener.infoUtilsListener(dbUser);
						}
					}else{
						if (userInfoUtilsListener != null) {
							userInfoUtilsListener.infoUtilsListener(null);
						}
					}
				}else{
					if (userInfoUtilsListener != null) {
						userInfoUtilsListener.infoUtilsListener(null);
					}
				}
			}
		});
	}

	/**
	 * 切换访客身份信息
	 * @param enterpriseId
	 * @param userInfoUtilsListener
     */
	public static void switchUserIdentityForGuest(String enterpriseId, final UserInfoUtilsListener userInfoUtilsListener) {
		// Switches to a guest identity for the given enterpriseId through the guest endpoint. Only
		// the token goes to ShareInfo, and failure is reported with null.
		final Map<String, String> header = CommonApplication.getAppImp().getHeader();
		final Map<String, String> params = new LinkedMap();
		params.put("enterpriseId", enterpriseId);
		RegisterRequestApi.switchUserIdentityForGuest(header, params, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
			@Override
			public void requestCallBack(BaseResponse<Map<String, Object>, String> obj) {
				if (null != obj) {
					if (obj.isVaild()) {
						Map<String, Object> userInfo = obj.getData();
						ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("token", StringUtils.nullToString(userInfo.get("token")));
						DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
						dbUser.setUserRealName(StringUtils.nullToString(userInfo.get("realName")));
						dbUser.setUserId(StringUtils.nullToString(userInfo.get("userId")));
						dbUser.setUserAvator(StringUtils.nullToString(userInfo.get("userPhoto")));
						// Guest results use type "4" with the guest identity id, leaving the
						// current and temporary identity ids untouched.
						dbUser.setUserIdentityType("4");
						dbUser.setGuestIdentityId(StringUtils.nullToString(userInfo.get("identityId")));
						dbUser.setUserType(StringUtils.nullToString(userInfo.get("userType")));
						dbUser.setUserMobile(StringUtils.nullToString(userInfo.get("mobile")));
						dbUser.setAccountId(StringUtils.nullToString(userInfo.get("imAccountId")));
						DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insert(dbUser);
						// A fresh entity is always built here, with no lookup of an existing row,
						// so columns not set below (personalCenter, regular or temporary token)
						// are not carried into what is inserted.
						DbIdentityEntity identityEntity = new DbIdentityEntity();
						identityEntity.setIdentityId(StringUtils.nullToString(userInfo.get("identityId")));
						identityEntity.setEnterpriseId(StringUtils.nullToString(userInfo.get("enterpriseId")));
						identityEntity.setPostName(StringUtils.nullToString(userInfo.get("postName")));
						identityEntity.setOrganName(StringUtils.nullToString(userInfo.get("organName")));
						// The token goes into the guest-token column.
						identityEntity.setGuestToken(StringUtils.nullToString(userInfo.get("token")));
						identityEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(userInfo.get("messageCenterGatewayUrl")));
						identityEntity.setMessageGatewayUrl(StringUtils.nullToString(userInfo.get("messageGatewayUrl")));
						identityEntity.setBusinessGatewayUrl(StringUtils.nullToString(userInfo.get("businessGatewayUrl")));
						identityEntity.setPublicGatewayUrl(StringUtils.nullToString(userInfo.get("publicGatewayUrl")));
						identityEntity.setUserId(StringUtils.nullToString(userInfo.get("userId")));
						identityEntity.setHomepageH5Url(StringUtils.nullToString(userInfo.get("homepageH5Url")));
						DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class)
								.insert(identityEntity);

						// The updated DbUser is passed to the listener.
						if (userInfoUtilsListener != null) {
							userInfoUtilsListener.infoUtilsListener(dbUser);
						}
					}else{
						if (userInfoUtilsListener != null) {
							userInfoUtilsListener.infoUtilsListener(null);
						}
					}
				}else{
					if (userInfoUtilsListener != null) {
						userInfoUtilsListener.infoUtilsListener(null);
					}
				}
			}
		});
	}



	/**
	 * 清除消息未读数
	 */
	public static void clearRecordUnReadCount(final String userSessionId,final UserInfoUtilsListener userInfoUtilsListener) {
		// The request parameters carry only the userSessionId whose unread count is cleared.
		final Map<String, String> header = CommonApplication.getAppImp().getHeader();
		final Map<String, String> params = new LinkedMap();
		params.put("userSessionId", userSessionId);

		// The server URL is the current user's message gateway, read from that user's DbUser when
		// the request asks for it; the row must exist, because it is used without a null check.
		ImRecordRequestApi.clearRecordUnReadCount(new ConfigServer() {
			@Override
			public String getServerUrl() {
				DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
				return dbUser.getMessageGatewayUrl();
			}
		}, header, params, new RequestListener<BaseResponse>() {

			@Override
			public void requestCallBack(BaseResponse baseResponse) {
				// On success the listener receives the userSessionId string rather than a DbUser.
				// A null or invalid response produces no callback.
				if (null != baseResponse && baseResponse.isVaild()) {
					if (userInfoUtilsListener!=null) {
						userInfoUtilsListener.infoUtilsListener(userSessionId);
					}
				}

			}
		});
	}

	/**
	 * 从注册中心里面获取用户信息
	 * @param userId
	 * @param userInfoUtilsListener
     */
	public static void getUserInfoByUserId(final String userId,@NonNull final UserInfoUtilsListener userInfoUtilsListener) {
		DbUserService.getInstance(CommonApplication.getAppImp().getApplication(),DbUser.class).getUser(userId);
		// The request parameters carry only the userId to look up.
		final Map<String, String> header = CommonApplication.getAppImp().getHeader();
		final Map<String, String> params = new LinkedMap();
		params.put("userId", userId);
			//	从注册中心获取
		ImContactRequestApi.getContactInfoFromRegistry(new ConfigServer() {
			@Override
			public String getServerUrl() {
				return ApiApplication.getRegistryServerUrl();
			}
		}, params, header, new RequestListener<ImUserInfoResponse>() {
			@Override
			public void requestCallBack(ImUserInfoResponse imUserInfoResponse) {
				// The local row is updated only when the response is valid and carries data;
				// otherwise the database is left as it was.
				if (null != imUserInfoResponse && imUserInfoResponse.isVaild()) {
					ImUserInfoEntity imUserInfoEntity = imUserInfoResponse.getData();
					if (null != imUserInfoEntity) {
						// An existing row for this userId is reused, so its other columns survive;
						// a new DbUser is created only when none exists.
						DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(),DbUser.class).getUser(userId);
						if (null == dbUser) {
							dbUser = new DbUser();
						}
						dbUser.setUserId(userId);
						dbUser.setUserAvator(imUserInfoEntity.getUserPhoto());
						dbUser.setUserRealName(imUserInfoEntity.getRealName());
						dbUser.setUserMobile(imUserInfoEntity.getMobile());
						dbUser.setUserSex(imUserInfoEntity.getUserSex());
						dbUser.setEmail(imUserInfoEntity.getEmail());
						dbUser.setIdCard(imUserInfoEntity.getIdCard());
						dbUser.setSignature(imUserInfoEntity.getSignature());
						// The cached contact is tagged with the id of the account that fetched it.
						dbUser.setCurrentLoginUserId(CommonApplication.getAppImp().getUserId());
						DbUserService.getInstance(CommonApplication.getAppImp().getApplication(),DbUser.class).insert(dbUser);
					}
				}

				// This runs on every outcome and re-reads the database. For example, if the
				// registry call fails and the user was never cached, the listener receives null;
				// if it was cached before, the listener receives the older row.
				DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(userId);   //获取联系人个人信息
				// The listener is called without a null check; the parameter is annotated
				// @NonNull, so callers must pass one.
				userInfoUtilsListener.infoUtilsListener(dbUser);
			}
		});
	}

	/**
	 * 从注册中心里面获取用户信息
	 * @param identityId
	 * @param userInfoUtilsListener
	 */
	public static void getUserInfoByIdentityId(final String identityId,final @NonNull UserInfoUtilsListener userInfoUtilsListener) {
		// The cache is checked first by following identity row to userId to DbUser; a missing link
		// at either step counts as a miss.
		DbIdentityEntity identityEntity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(),DbIdentityEntity.class).getIdentity(identityId);
		DbUser dbUser = null;
		if (identityEntity!=null) {
			dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(identityEntity.getUserId());
		}
		if (dbUser != null) {
			// On a cache hit the listener is called synchronously, before this method returns. No
			// request is made, so the cached row is not refreshed.
			userInfoUtilsListener.infoUtilsListener(dbUser);
		}else{
			//	数据库里面并未缓存联系人信息，需要从接口获取
			final Map<String, String> header = CommonApplication.getAppImp().getHeader();
			final Map<String, String> params = new LinkedMap();
			params.put("identityId", identityId);
			//	从注册中心获取
			ImContactRequestApi.getContactInfoFromRegistryByIdentity(new ConfigServer() {
				@Override
				public String getServerUrl() {
					return ApiApplication.getRegistryServerUrl();
				}
			}, params, header, new RequestListener<ImUserInfoResponse>() {
				@Override
				public void requestCallBack(ImUserInfoResponse imUserInfoResponse) {
					if (null != imUserInfoResponse && imUserInfoResponse.isVaild()) {
						ImUserInfoEntity imUserInfoEntity = imUserInfoResponse.getData();
						if (null != imUserInfoEntity) {
							// The identity row is read again inside the callback, where the outer
							// local is not visible because it is not final. A row may exist even
							// when its user did not.
							DbIdentityEntity identityEntity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(),DbIdentityEntity.class).getIdentity(identityId);
							if (null == identityEntity) {
								identityEntity = new DbIdentityEntity();
							}
							// Links this identityId to the userId returned by the registry and
							// tags the row with the account that fetched it.
							identityEntity.setIdentityId(identityId);
							identityEntity.setUserId(imUserInfoEntity.getUserId());
							identityEntity.setCurrentLoginUserId(CommonApplication.getAppImp().getUserId());
							DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(),DbIdentityEntity.class).insert(identityEntity);

							// The DbUser is found by the userId just stored; an existing row is
							// reused so columns not set below survive.
							DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(),DbUser.class).getUser(identityEntity.getUserId());
							if (null == dbUser) {
								dbUser = new DbUser();
							}
							dbUser.setUserId(imUserInfoEntity.getUserId());
							dbUser.setUserAvator(imUserInfoEntity.getUserPhoto());
							dbUser.setUserRealName(imUserInfoEntity.getRealName());
							dbUser.setUserMobile(imUserInfoEntity.getMobile());
							dbUser.setUserSex(imUserInfoEntity.getUserSex());
							dbUser.setEmail(imUserInfoEntity.getEmail());
							dbUser.setIdCard(imUserInfoEntity.getIdCard());
							dbUser.setSignature(imUserInfoEntity.getSignature());
							dbUser.setCurrentLoginUserId(CommonApplication.getAppImp().getUserId());
							DbUserService.getInstance(CommonApplication.getAppImp().getApplication(),DbUser.class).insert(dbUser);
						}
					}
					// Null-checked here, although the parameter is annotated @NonNull and the
					// cache-hit branch calls it without a check.
					if (userInfoUtilsListener != null) {
						// Whatever the outcome, the identity-to-user chain is re-read, so the
						// listener gets the fresh row after success, and otherwise the previously
						// cached user or null.
						DbIdentityEntity identityEntity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(identityId);
						DbUser dbUser = null;
						if (identityEntity!=null) {
							dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(identityEntity.getUserId());   //获取联系人个人信息
						}
						userInfoUtilsListener.infoUtilsListener(dbUser);
					}
				}
			});
		}
	}

	/**
	 * One callback whose argument type depends on the caller: a DbUser from the switch and lookup
	 * methods, the userSessionId String from clearRecordUnReadCount, and null for the failures
	 * that some methods report.
	 */
	public interface UserInfoUtilsListener {
		/**
		 * 获取数据完后回调
		 * @param userInfo 回调时需要处理的信息
         */
		void infoUtilsListener(Object userInfo);
	}
}
