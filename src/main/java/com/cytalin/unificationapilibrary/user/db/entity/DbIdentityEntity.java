/*
 * Persists one login identity as an ORMLite table row, keyed by identityId, holding its
 * organisation and post, its tokens and its gateway URLs. DbUser fetches these rows by identity id
 * through DbIdentityService whenever it needs the token or a gateway URL for the identity that is
 * active. Every other member is a plain field accessor with no checks, so any field may be null
 * unless it was set or loaded.
 */
package com.cytalin.unificationapilibrary.user.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cytalin.instantmessage.base.base.BaseEntity;

@DatabaseTable
public class DbIdentityEntity extends BaseEntity {

	/**
	 * ORMLite builds instances through this no-argument constructor when it reads rows, so it must
	 * stay even though it does nothing.
	 */
	public DbIdentityEntity() {

	}

	/**
	 * The primary key of the table; DbUser looks rows up by passing its currentIdentityId,
	 * tmpIdentityId or guestIdentityId as this value.
	 */
	@DatabaseField(id = true)
	private String identityId;

	@DatabaseField
	private String currentLoginUserId;

	@DatabaseField
	private String enterpriseId;

	@DatabaseField
	private String userId;

	@DatabaseField
	private String organId;

	@DatabaseField
	private String postId;

	/**
	 * DbUser.getToken returns this token only when the user's identity type is "1"; types "3" and
	 * others read userTmpToken or guestToken instead.
	 */
	@DatabaseField
	private String userToken;

	/**
	 * DbUser.getMessageGatewayUrl reads this for every identity type, after picking the row by the
	 * id that matches the type.
	 */
	@DatabaseField
	private String messageGatewayUrl;

	/**
	 * DbUser.getBusinessGatewayUrl reads this for every identity type except "2", which uses
	 * DbUser.personalBusinessGatewayUrl instead.
	 */
	@DatabaseField
	private String businessGatewayUrl;

	@DatabaseField
	private String publicGatewayUrl;

	@DatabaseField
	private String homepageH5Url;
	@DatabaseField
	private String organName;
	@DatabaseField
	private String postName;
	/**
	 * DbUser.getMessageCenterGatewayUrl always looks this up through DbUser.currentIdentityId,
	 * whatever the identity type.
	 */
	@DatabaseField
	private String messageCenterGatewayUrl;
	/**
	 * The column default and the field initializer are both true, so new objects and rows stored
	 * without a value agree; DbUser.isPersonalCenter also answers true when no row is found.
	 */
	@DatabaseField(defaultValue = "true")
	private boolean isPersonalCenter = true;
	//临时凭证
	@DatabaseField
	private String userTmpToken;
	//游客凭证
	@DatabaseField
	private String guestToken;

	public String getIdentityId() {
		return identityId;
	}

	public void setIdentityId(String identityId) {
		this.identityId = identityId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getEnterpriseId() {
		return enterpriseId;
	}

	public void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getMessageGatewayUrl() {
		return messageGatewayUrl;
	}

	public void setMessageGatewayUrl(String messageGatewayUrl) {
		this.messageGatewayUrl = messageGatewayUrl;
	}

	public String getBusinessGatewayUrl() {
		return businessGatewayUrl;
	}

	public void setBusinessGatewayUrl(String businessGatewayUrl) {
		this.businessGatewayUrl = businessGatewayUrl;
	}

	public String getPublicGatewayUrl() {
		return publicGatewayUrl;
	}

	public void setPublicGatewayUrl(String publicGatewayUrl) {
		this.publicGatewayUrl = publicGatewayUrl;
	}

	public String getPostName() {
		return postName;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	public String getOrganName() {
		return organName;
	}

	public void setOrganName(String organName) {
		this.organName = organName;
	}

	public String getHomepageH5Url() {
		return homepageH5Url;
	}

	/**
	 * DbUser.getToken returns this value when the identity type is "3", reading it from the row
	 * keyed by DbUser.tmpIdentityId.
	 */
	public String getUserTmpToken() {
		return userTmpToken;
	}

	public void setUserTmpToken(String userTmpToken) {
		this.userTmpToken = userTmpToken;
	}

	public void setHomepageH5Url(String homepageH5Url) {
		this.homepageH5Url = homepageH5Url;
	}

	/**
	 * DbUser.getToken returns this value for any identity type other than "1", "2" or "3", reading
	 * it from the row keyed by DbUser.guestIdentityId.
	 */
	public String getGuestToken() {
		return guestToken;
	}

	public void setGuestToken(String guestToken) {
		this.guestToken = guestToken;
	}

	public String getMessageCenterGatewayUrl() {
		return messageCenterGatewayUrl;
	}

	public void setMessageCenterGatewayUrl(String messageCenterGatewayUrl) {
		this.messageCenterGatewayUrl = messageCenterGatewayUrl;
	}

	public boolean isPersonalCenter() {
		return isPersonalCenter;
	}

	public void setPersonalCenter(boolean personalCenter) {
		isPersonalCenter = personalCenter;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	public String getCurrentLoginUserId() {
		return currentLoginUserId;
	}

	public void setCurrentLoginUserId(String currentLoginUserId) {
		this.currentLoginUserId = currentLoginUserId;
	}
}
