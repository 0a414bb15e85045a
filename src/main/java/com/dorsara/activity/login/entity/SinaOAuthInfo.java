/*
 * Carries one Sina Weibo user profile as a flat serializable bean, with no checks, copies or
 * derived values. Each public field is paired with a JavaBeans getter or is-getter and a setter.
 * Setters and direct field writes are interchangeable, so a caller sees whatever was stored last.
 */
package com.dorsara.activity.login.entity;

import java.io.Serializable;

/**
 * The Sina Weibo user info that SinaUserInfoService parses from the JSON reply.
 */
public class SinaOAuthInfo implements Serializable {

	/**
	 * Pinned to 1L so serialized instances stay readable after fields are added or removed. Fields
	 * unknown to the reading class are skipped, and new ones keep their defaults.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * id is an int while idstr holds a separate String; nothing here keeps the two in step, so
	 * both must be set when building an instance by hand.
	 */
	public int id;
	/**
	 * Boolean flags default to false when never set, so an unset flag and a false one cannot be
	 * told apart.
	 */
	public boolean allowAllActMsg;
	public boolean allowAllComment;
	public String avatarLarge;
	public int biFollowersCount;
	/**
	 * city and province are plain int codes with no lookup or range check here, and an unset value
	 * stays 0.
	 */
	public int city;
	/**
	 * createdAt is kept as raw text with no parsing, so any date comparison has to parse it first.
	 */
	public String createdAt;
	public String description;
	public String domain;
	public int favouritesCount;
	/**
	 * The counters are int, so the largest value they hold is Integer.MAX_VALUE (2147483647).
	 */
	public int followersCount;
	public boolean following;
	public boolean followMe;
	public int friendsCount;
	public String gender;
	public boolean geoEnabled;
	public String idstr;
	public String lang;
	public String location;
	public String name;
	/**
	 * onlineStatus and verifiedType are stored as ints, with no set of allowed values defined in
	 * this class.
	 */
	public int onlineStatus;
	public String profileImageUrl;
	public int province;
	public String remark;
	public String screenName;
	/**
	 * star and status are kept as Strings, so any structure inside them is left to the caller.
	 */
	public String star;
	public String status;
	public int statusesCount;
	public String url;
	public boolean verified;
	public String verifiedReason;
	public int verifiedType;
	public String weihao;

	public SinaOAuthInfo() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Boolean properties use the is-prefix getter, so java.beans introspection reports them under
	 * the field name: isAllowAllActMsg plus setAllowAllActMsg gives the property allowAllActMsg.
	 */
	public boolean isAllowAllActMsg() {
		return allowAllActMsg;
	}

	public void setAllowAllActMsg(boolean allowAllActMsg) {
		this.allowAllActMsg = allowAllActMsg;
	}

	public boolean isAllowAllComment() {
		return allowAllComment;
	}

	public void setAllowAllComment(boolean allowAllComment) {
		this.allowAllComment = allowAllComment;
	}

	public String getAvatarLarge() {
		return avatarLarge;
	}

	public void setAvatarLarge(String avatarLarge) {
		this.avatarLarge = avatarLarge;
	}

	public int getBiFollowersCount() {
		return biFollowersCount;
	}

	public void setBiFollowersCount(int biFollowersCount) {
		this.biFollowersCount = biFollowersCount;
	}

	public int getCity() {
		return city;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public int getFavouritesCount() {
		return favouritesCount;
	}

	public void setFavouritesCount(int favouritesCount) {
		this.favouritesCount = favouritesCount;
	}

	public int getFollowersCount() {
		return followersCount;
	}

	public void setFollowersCount(int followersCount) {
		this.followersCount = followersCount;
	}

	public boolean isFollowing() {
		return following;
	}

	public void setFollowing(boolean following) {
		this.following = following;
	}

	public boolean isFollowMe() {
		return followMe;
	}

	public void setFollowMe(boolean followMe) {
		this.followMe = followMe;
	}

	public int getFriendsCount() {
		return friendsCount;
	}

	public void setFriendsCount(int friendsCount) {
		this.friendsCount = friendsCount;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public boolean isGeoEnabled() {
		return geoEnabled;
	}

	public void setGeoEnabled(boolean geoEnabled) {
		this.geoEnabled = geoEnabled;
	}

	public String getIdstr() {
		return idstr;
	}

	public void setIdstr(String idstr) {
		this.idstr = idstr;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOnlineStatus() {
		return onlineStatus;
	}

	public void setOnlineStatus(int onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	public String getProfileImageUrl() {
		return profileImageUrl;
	}

	public void setProfileImageUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}

	public int getProvince() {
		return province;
	}

	public void setProvince(int province) {
		this.province = province;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getStatusesCount() {
		return statusesCount;
	}

	public void setStatusesCount(int statusesCount) {
		this.statusesCount = statusesCount;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * verified and verifiedReason are set independently; nothing clears the reason when verified
	 * becomes false.
	 */
	public boolean isVerified() {
		return verified;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public String getVerifiedReason() {
		return verifiedReason;
	}

	public void setVerifiedReason(String verifiedReason) {
		this.verifiedReason = verifiedReason;
	}

	public int getVerifiedType() {
		return verifiedType;
	}

	public void setVerifiedType(int verifiedType) {
		this.verifiedType = verifiedType;
	}

	public String getWeihao() {
		return weihao;
	}

	public void setWeihao(String weihao) {
		this.weihao = weihao;
	}
}
