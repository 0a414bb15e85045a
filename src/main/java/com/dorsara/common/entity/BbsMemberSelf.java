/*
 * Holds one forum member's profile as a serializable data object: login name and password,
 * personal details, contact and social account IDs, registration and most recent login records,
 * platform and permission numbers, and a set of fields whose comments mark them 冗余 (redundant),
 * including postal details and a nested BbsMemberPostInfo. The class has no constructor logic and
 * no behaviour beyond getters and setters, so a new instance starts with every int and float at 0,
 * every boolean false and every reference null until something sets them. Most fields are public,
 * so code can read and write them either directly or through the accessors, and both routes reach
 * the same storage. None of the setters checks its argument: any int, null or empty string is
 * stored as given, and each getter returns exactly what was last stored.
 */
package com.dorsara.common.entity;

import java.sql.Timestamp;

public class BbsMemberSelf implements java.io.Serializable{
   
	/**
	 * Java serialization compares this value when reading an object back, so changing it makes
	 * previously serialized BbsMemberSelf data fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Unlike most fields this one is private, so it is reachable only through getId and setId; it
	 * stays 0 until setId is called.
	 */
	private int id;                    //编号
	public String username;            //用户名
	/**
	 * Kept and returned exactly as the caller supplies it; nothing in this class transforms the
	 * string, so whatever form it arrives in is the form getPassword hands back.
	 */
	public String password;            //密码
	public String nickname;            //昵称
	public String realName;            //真实姓名
	public String nameRemark;          //姓名备注
	public String shortName;           //简称
	public String minShortName;        //最小简称
	/**
	 * Held as a bare int with no range check, so any value, including 0 on a fresh instance,
	 * passes through setSex and getSex unchanged.
	 */
	public int sex;                    //性别
	public String cardId;              //身份证号
	/**
	 * Timestamp objects are mutable and the accessors pass the same reference in and out, so a
	 * caller that changes the returned object changes this member's stored value too.
	 */
	public Timestamp birthday;         //出生日期
	public Timestamp birthdayNl;       //生日农历
	public int jobId;                  //职业
	public int workYearsId;            //工作年限
	public int areaId;                 //区域编号
	public String areaName;            //区域名称
	public String areaStreet;          //区域路名
	public boolean isAuth;             //是否认证
	public boolean isReal;             //是否实名
	public String intro;               //个人介绍
	public String userFace;            //用户头像地址
	public String userFaceCenter;      //比较大的用户头像地址
	public String userFaceSmall;       //最小用户头像地址
	public String ewmImg;              //二维码图片
	public String email;               //邮箱
	public String phone;               //电话
	public String qq;                  //QQ号码
	public String qqUid;               //QQUID
	public String weixinNo;            //微信号
	public String weixinUid;           //微信UID
	public String memberNo;            //会员号
	public int score;                  //积分
	public int status;                 //状态
	public boolean isTemp;             //是否临时
	public boolean isWeixin;           //是否微信号
	public boolean isWeinet;           //是否微互联用户
	public boolean isApp;              //是否应用用户
	public Timestamp regDate;          //注册时间
	public String regIp;               //注册IP
	public String regAddress;          //注册地址
	/**
	 * A float carries about seven significant decimal digits; near a longitude of 121, adjacent
	 * float values are 2^-17 (about 0.0000076) degrees apart, so finer coordinates are rounded
	 * when stored here.
	 */
	public float regLongitude;         //注册经度  
	public float regLatitude;          //注册纬度
	public int regDeviceId;            //注册设备编号
	public String regDeviceNo;         //注册设备标识
	/**
	 * The class only stores whatever count it is handed; nothing here increments or resets this
	 * value or loginCount.
	 */
	public int loginContinuedDayCount; //登录连续天数
	public int loginCount;             //登录次数
	public Timestamp lastLoginTime;    //最近登录时间
	public String lastLoginIp;         //最近登录IP
	public float lastLoginLongitude;   //最近登录经度  
	public float lastLoginLatitude;    //最近登录纬度
	public String lastLoginAddress;    //最近登录地址
	public int lastDeviceId;           //最近登录设备编号
	public String lastDeviceNo;        //最近登录设备标识
	public String uuid;                //互联编号
	public int purviewId;              //权限编号
	public int platformId;             //平台号
	/**
	 * The fields from here to the end of the list are tagged 冗余 in their comments; this class
	 * keeps them as independent copies and does nothing to keep them consistent with whatever
	 * record they repeat.
	 */
	public int childPlatformId;        //子平台号        冗余
	public boolean isOwn;              //是否本方    冗余
	/**
	 * Private like id, so isQuit() and setQuit() are the only way other classes reach this flag.
	 */
	private boolean isQuit;            //是否离职    冗余
	/**
	 * Private, and reachable only through setLastRegistrationDate and getLastRegistrationDate;
	 * like the other Timestamp fields, it is shared by reference with callers.
	 */
	private Timestamp lastRegistrationDate; //最近入职时间   冗余
	public boolean isInner;            //是否内部员工  冗余
	public int innerRoleId;            //内部角色       冗余
	public String innerJobNo;          //内部工号       冗余
	public int identityAuthId;         //身份认证号     冗余
	public int spreadUserId;           //推荐用户号     冗余
	public int authMachineCount;       //认证机器数量    冗余
	public int weixinAuthId;           //微号认证号    冗余
	public int postId;                 //投递编号 冗余
	public int postMemberId;           //投递会员号 冗余
	public String postReceiverName;    //邮寄受理人姓名 冗余
	public int postAreaId;             //邮寄区域编号 冗余
	public String postAreaName;        //邮寄区域名称 冗余
	public String postHomeAreaName;    //邮寄家庭区域名称 冗余
	public String postAddress;         //邮寄地址 冗余
	public String postCode;            //邮政编码 冗余
	public String postLinkTel;         //邮寄联系电话 冗余
	/**
	 * Serialization writes this nested object along with the member. If the referenced
	 * BbsMemberPostInfo instance is not itself Serializable, writing a member throws
	 * NotSerializableException whenever this field is non-null. A null value is written without
	 * trouble.
	 */
	public BbsMemberPostInfo bbsMemberPostInfo; //会员投递信息信息 冗余
	public int machineId;              //机器编号 冗余
	public int industryId;             //行业编号 冗余
	public int workObjectId;           //工作对象编号 冗余
	
	
	
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}
	/**
	 * @param username the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	 public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getNameRemark() {
		return nameRemark;
	}
	public void setNameRemark(String nameRemark) {
		this.nameRemark = nameRemark;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public String getMinShortName() {
		return minShortName;
	}
	public void setMinShortName(String minShortName) {
		this.minShortName = minShortName;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getCardId() {
		return cardId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public Timestamp getBirthday() {
		return birthday;
	}
	public void setBirthday(Timestamp birthday) {
		this.birthday = birthday;
	}
	public Timestamp getBirthdayNl() {
		return birthdayNl;
	}
	public void setBirthdayNl(Timestamp birthdayNl) {
		this.birthdayNl = birthdayNl;
	}
	public int getJobId() {
		return jobId;
	}
	public void setJobId(int jobId) {
		this.jobId = jobId;
	}
	public int getWorkYearsId() {
		return workYearsId;
	}
	public void setWorkYearsId(int workYearsId) {
		this.workYearsId = workYearsId;
	}
	public int getAreaId() {
		return areaId;
	}
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getAreaStreet() {
		return areaStreet;
	}
	public void setAreaStreet(String areaStreet) {
		this.areaStreet = areaStreet;
	}
	/**
	 * Under JavaBean naming, isAuth()/setAuth() describe a property called "auth" rather than
	 * "isAuth". Frameworks that map by accessor name therefore use "auth", while direct field
	 * access uses isAuth.
	 */
	public boolean isAuth() {
		return isAuth;
	}
	public void setAuth(boolean isAuth) {
		this.isAuth = isAuth;
	}
	public boolean isReal() {
		return isReal;
	}
	public void setReal(boolean isReal) {
		this.isReal = isReal;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getUserFace() {
		return userFace;
	}
	public void setUserFace(String userFace) {
		this.userFace = userFace;
	}
	public String getUserFaceCenter() {
		return userFaceCenter;
	}
	public void setUserFaceCenter(String userFaceCenter) {
		this.userFaceCenter = userFaceCenter;
	}
	public String getUserFaceSmall() {
		return userFaceSmall;
	}
	public void setUserFaceSmall(String userFaceSmall) {
		this.userFaceSmall = userFaceSmall;
	}
	public String getEwmImg() {
		return ewmImg;
	}
	public void setEwmImg(String ewmImg) {
		this.ewmImg = ewmImg;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public String getQqUid() {
		return qqUid;
	}
	public void setQqUid(String qqUid) {
		this.qqUid = qqUid;
	}
	public String getWeixinNo() {
		return weixinNo;
	}
	public void setWeixinNo(String weixinNo) {
		this.weixinNo = weixinNo;
	}
	public String getWeixinUid() {
		return weixinUid;
	}
	public void setWeixinUid(String weixinUid) {
		this.weixinUid = weixinUid;
	}
	public String getMemberNo() {
		return memberNo;
	}
	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * This getter and setIsTemp form a property named "isTemp". The setTemp method further down
	 * writes the same field under the name "temp", so a mapper matching either setter name updates
	 * one and the same flag.
	 */
	public boolean getIsTemp() {
		return isTemp;
	}
	public void setIsTemp(boolean isTemp) {
		this.isTemp = isTemp;
	}
	public boolean isWeixin() {
		return isWeixin;
	}
	public void setWeixin(boolean isWeixin) {
		this.isWeixin = isWeixin;
	}
	public boolean isWeinet() {
		return isWeinet;
	}
	public void setWeinet(boolean isWeinet) {
		this.isWeinet = isWeinet;
	}
	public boolean isApp() {
		return isApp;
	}
	public void setApp(boolean isApp) {
		this.isApp = isApp;
	}
	public Timestamp getRegDate() {
		return regDate;
	}
	public void setRegDate(Timestamp regDate) {
		this.regDate = regDate;
	}
	public String getRegIp() {
		return regIp;
	}
	public void setRegIp(String regIp) {
		this.regIp = regIp;
	}
	public String getRegAddress() {
		return regAddress;
	}
	public void setRegAddress(String regAddress) {
		this.regAddress = regAddress;
	}
	public float getRegLongitude() {
		return regLongitude;
	}
	public void setRegLongitude(float regLongitude) {
		this.regLongitude = regLongitude;
	}
	public float getRegLatitude() {
		return regLatitude;
	}
	public void setRegLatitude(float regLatitude) {
		this.regLatitude = regLatitude;
	}
	public int getRegDeviceId() {
		return regDeviceId;
	}
	public void setRegDeviceId(int regDeviceId) {
		this.regDeviceId = regDeviceId;
	}
	public String getRegDeviceNo() {
		return regDeviceNo;
	}
	public void setRegDeviceNo(String regDeviceNo) {
		this.regDeviceNo = regDeviceNo;
	}
	public int getLoginContinuedDayCount() {
		return loginContinuedDayCount;
	}
	public void setLoginContinuedDayCount(int loginContinuedDayCount) {
		this.loginContinuedDayCount = loginContinuedDayCount;
	}
	public int getLoginCount() {
		return loginCount;
	}
	public void setLoginCount(int loginCount) {
		this.loginCount = loginCount;
	}
	public Timestamp getLastLoginTime() {
		return lastLoginTime;
	}
	public void setLastLoginTime(Timestamp lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public String getLastLoginIp() {
		return lastLoginIp;
	}
	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}
	public float getLastLoginLongitude() {
		return lastLoginLongitude;
	}
	public void setLastLoginLongitude(float lastLoginLongitude) {
		this.lastLoginLongitude = lastLoginLongitude;
	}
	public float getLastLoginLatitude() {
		return lastLoginLatitude;
	}
	public void setLastLoginLatitude(float lastLoginLatitude) {
		this.lastLoginLatitude = lastLoginLatitude;
	}
	public String getLastLoginAddress() {
		return lastLoginAddress;
	}
	public void setLastLoginAddress(String lastLoginAddress) {
		this.lastLoginAddress = lastLoginAddress;
	}
	public int getLastDeviceId() {
		return lastDeviceId;
	}
	public void setLastDeviceId(int lastDeviceId) {
		this.lastDeviceId = lastDeviceId;
	}
	public String getLastDeviceNo() {
		return lastDeviceNo;
	}
	public void setLastDeviceNo(String lastDeviceNo) {
		this.lastDeviceNo = lastDeviceNo;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public int getPurviewId() {
		return purviewId;
	}
	public void setPurviewId(int purviewId) {
		this.purviewId = purviewId;
	}
	public int getPlatformId() {
		return platformId;
	}
	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}
	/**
	 * The only read path for the private isQuit field.
	 */
	public boolean isQuit() {
		return isQuit;
	}
	public void setQuit(boolean isQuit) {
		this.isQuit = isQuit;
	}
	/**
	 * Stores the caller's Timestamp reference itself, so a later change to that object by the
	 * caller also shows up through getLastRegistrationDate.
	 */
	public void setLastRegistrationDate(Timestamp lastRegistrationDate) {
		this.lastRegistrationDate = lastRegistrationDate;
	}
	public Timestamp getLastRegistrationDate() {
		return lastRegistrationDate;
	}
	public void setOwn(boolean isOwn) {
		this.isOwn = isOwn;
	}
	public boolean isOwn() {
		return isOwn;
	}
	public boolean isInner() {
		return isInner;
	}
	public void setInner(boolean isInner) {
		this.isInner = isInner;
	}
	public int getInnerRoleId() {
		return innerRoleId;
	}
	public void setInnerRoleId(int innerRoleId) {
		this.innerRoleId = innerRoleId;
	}
	public String getInnerJobNo() {
		return innerJobNo;
	}
	public void setInnerJobNo(String innerJobNo) {
		this.innerJobNo = innerJobNo;
	}
	public int getChildPlatformId() {
		return childPlatformId;
	}
	public void setChildPlatformId(int childPlatformId) {
		this.childPlatformId = childPlatformId;
	}
	public int getIdentityAuthId() {
		return identityAuthId;
	}
	public void setIdentityAuthId(int identityAuthId) {
		this.identityAuthId = identityAuthId;
	}
	public int getSpreadUserId() {
		return spreadUserId;
	}
	public void setSpreadUserId(int spreadUserId) {
		this.spreadUserId = spreadUserId;
	}
	public int getAuthMachineCount() {
		return authMachineCount;
	}
	public void setAuthMachineCount(int authMachineCount) {
		this.authMachineCount = authMachineCount;
	}
	public int getWeixinAuthId() {
		return weixinAuthId;
	}
	public void setWeixinAuthId(int weixinAuthId) {
		this.weixinAuthId = weixinAuthId;
	}
	public int getPostId() {
		return postId;
	}
	public void setPostId(int postId) {
		this.postId = postId;
	}
	public int getPostMemberId() {
		return postMemberId;
	}
	public void setPostMemberId(int postMemberId) {
		this.postMemberId = postMemberId;
	}
	public String getPostReceiverName() {
		return postReceiverName;
	}
	public void setPostReceiverName(String postReceiverName) {
		this.postReceiverName = postReceiverName;
	}
	public int getPostAreaId() {
		return postAreaId;
	}
	public void setPostAreaId(int postAreaId) {
		this.postAreaId = postAreaId;
	}
	public String getPostAreaName() {
		return postAreaName;
	}
	public void setPostAreaName(String postAreaName) {
		this.postAreaName = postAreaName;
	}
	public String getPostHomeAreaName() {
		return postHomeAreaName;
	}
	public void setPostHomeAreaName(String postHomeAreaName) {
		this.postHomeAreaName = postHomeAreaName;
	}
	public String getPostAddress() {
		return postAddress;
	}
	public void setPostAddress(String postAddress) {
		this.postAddress = postAddress;
	}
	public String getPostCode() {
		return postCode;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public String getPostLinkTel() {
		return postLinkTel;
	}
	public void setPostLinkTel(String postLinkTel) {
		this.postLinkTel = postLinkTel;
	}
	/**
	 * Returns the held BbsMemberPostInfo reference, so edits made through the returned object
	 * change the post information this member carries. If nothing was set, it returns null.
	 */
	public BbsMemberPostInfo getBbsMemberPostInfo() {
		return bbsMemberPostInfo;
	}
	public void setBbsMemberPostInfo(BbsMemberPostInfo bbsMemberPostInfo) {
		this.bbsMemberPostInfo = bbsMemberPostInfo;
	}
	public int getMachineId() {
		return machineId;
	}
	public void setMachineId(int machineId) {
		this.machineId = machineId;
	}
	public int getIndustryId() {
		return industryId;
	}
	public void setIndustryId(int industryId) {
		this.industryId = industryId;
	}
	public int getWorkObjectId() {
		return workObjectId;
	}
	public void setWorkObjectId(int workObjectId) {
		this.workObjectId = workObjectId;
	}
	/**
	 * A second setter for isTemp, equal in effect to setIsTemp; whichever of the two runs last
	 * decides the stored value.
	 */
	public void setTemp(boolean isTemp) {
		this.isTemp = isTemp;
	}
	 
}
