/*
 * Holds one product record as a serializable bean: a model link, display and ordering values, a
 * long run of parameter fields, blade and bucket fields, an image value, audit fields and a few
 * view-only names. Every parameter value is kept as a String, so values are stored exactly as set
 * and an unset field reads null. Most fields are public and also have accessor pairs, so direct
 * field access and the accessors share the same storage. The private fields, id, modelName,
 * optionName, totalCount and the two user names, are reachable only through their accessors. No
 * method derives, validates or links one field to another.
 */
package com.dorsara.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * equals and hashCode are inherited from Object, so comparison is by identity; with public mutable
 * fields and no synchronization, an instance shared across threads needs outside locking.
 */
public class BbsQueryProduct implements Serializable{
	/**
	 * An explicit value keeps serialized instances readable after fields are added or removed,
	 * with absent ones taking defaults; a changed field type still fails on read.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 0, so a freshly built object cannot be told apart from one holding id 0.
	 */
	private int id;

	/**
	 * Stored as given; no format or uniqueness check happens here.
	 */
	public String uuid;
	
	/** 所属型号id */
	public int modelId; 
	
	/** 摘要 */
	public String summary; 
	
	/** 机型 */
	public String modelNo; 
	
	/** 是否显示 */
	public int isShow; 
	
	/** 引用属性 */
	public int accessoryId; 
	
	/** 机型参数参考值 */
	public String productModel; 
	
	/**
	 * Has the same name and String type as the accessory bean's recommendation, as do
	 * productModel, shovelBucketType, the bucket fields and img, so values pass between the two
	 * classes through get and set with no conversion.
	 */
	public String recommendation; 

	/** 整机参数 */
	public String fdj; 
	/**
	 * The parameter fields from here through dlzzxxgd are independent Strings with identically
	 * shaped accessors; no other method reads them, so adding one means a field plus its own
	 * getter and setter and nothing else in this class.
	 */
	public String bsx; 
	public String qdq; 
	public String yyxt; 
	public String kongtiao; 
	public String yinxiang; 
	public String jzrh; 
	public String gzzz; 
	public String gzsj; 
	public String zjzl; 
	public String chang; 
	public String kuan; 
	public String gao; 
	public String lunju; 
	public String zwbjwai; 
	public String zwbjnei; 
	public String cfhz; 
	public String zdqyl; 
	public String cdwql; 
	public String xzgd; 
	public String xzjl; 
	public String sxh; 
	public String ppnl; 
	public String zzshxh; 
	public String fdjxs; 
	public String pfbz; 
	public String edgl; 
	public String zdnj; 
	public String hyl; 
	public String bjqxs; 
	public String bsxxs; 
	public String qiao; 
	public String csq; 
	public String xczdqdfs; 
	public String xczdqdxs; 
	public String tczdxs; 
	public String ltxs; 
	public String ltcc; 
	public String cengji; 
	public String czxt; 
	public String jsskt; 
	public String fgfflw; 
	public String zxzzdr; 
	public String zdzzdr; 
	public String khzz; 
	public String jssgd; 
	public String zjzcd; 
	public String fdjzgd; 
	public String ldjx; 
	public String bdxzgd; 
	public String hlzxxzpzby; 
	public String zhouju; 
	public String yssbdxgd; 
	public String hlzjjzx; 
	public String zdtswzscdhqjd; 
	public String zdtswzsxzjd; 
	public String ysscdhqjd; 
	public String dmwzcdhqjd; 
	/**
	 * Ends the parameter run; the fields below keep the same String-only storage.
	 */
	public String dlzzxxgd; 
	//刀片
	public String cczj; 
	//铲斗
	public String shovelBucketType; 
	/**
	 * Capacity and width are text, so any units or ranges written into them are kept verbatim and
	 * never compared numerically here.
	 */
	public String bucketCapacity; 
	public String bucketWidth; 
	public String knifePlateType; 
	public String bucketToothType; 
	/**
	 * pzbsx and qtjzrh are declared among the bucket fields, but no code ties them to the bucket
	 * values around them.
	 */
	public String pzbsx; 
	public String qtjzrh; 	
	public String bucketDescription; 
	public String bucketType; 
	/**
	 * A plain String whose content is not checked here.
	 */
	public String img; 
	
	/** 排序号 */
	public int orderno;
	/**
	 * Set only through its setter; nothing here derives it from modelId, so the two can disagree
	 * unless whoever fills the bean keeps them in step.
	 */
	private String modelName; 
	/**
	 * Not tied to any id field in this class.
	 */
	private String optionName; 
	
	/** 创建用户id */
	public int createUserId;

	/** 创建时间 */
	public Timestamp createDate;

	/** 最后修改用户id */
	public int lastModifyUserId;

	/** 最后修改时间 */
	public Timestamp lastModifyDate;

	/** 所属平台id */
	public int platformId;
	
	/**
	 * Stays 0 unless setTotalCount is called; no method here updates it.
	 */
	private int totalCount;
	
	/**
	 * Filled independently of createUserId; setting one leaves the other unchanged.
	 */
	private String createUserName;
	
	/**
	 * Likewise independent of lastModifyUserId.
	 */
	private String lastModifyUserName;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return this.uuid;
	}
	
	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public int getCreateUserId() {
		return this.createUserId;
	}

	/**
	 * Keeps the caller's Timestamp reference, not a copy; Timestamp is mutable, so changing that
	 * object later also changes what getCreateDate returns.
	 */
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public Timestamp getCreateDate() {
		return this.createDate;
	}

	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}

	public int getLastModifyUserId() {
		return this.lastModifyUserId;
	}

	/**
	 * Shares the caller's reference in the same way as setCreateDate.
	 */
	public void setLastModifyDate(Timestamp lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public Timestamp getLastModifyDate() {
		return this.lastModifyDate;
	}

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}

	public int getPlatformId() {
		return this.platformId;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getLastModifyUserName() {
		return lastModifyUserName;
	}

	public void setLastModifyUserName(String lastModifyUserName) {
		this.lastModifyUserName = lastModifyUserName;
	}

	public int getOrderno() {
		return orderno;
	}

	public void setOrderno(int orderno) {
		this.orderno = orderno;
	}

	public int getModelId() {
		return modelId;
	}

	/**
	 * Changes only the id; modelName is not cleared or refreshed, so relinking a product to
	 * another model means updating both.
	 */
	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getModelNo() {
		return modelNo;
	}

	public void setModelNo(String modelNo) {
		this.modelNo = modelNo;
	}

	public int getIsShow() {
		return isShow;
	}

	/**
	 * Any int is stored; because the field is int rather than boolean, the bean property is named
	 * isShow and its getter is getIsShow.
	 */
	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public int getAccessoryId() {
		return accessoryId;
	}

	/**
	 * Stores only the id; no accessory object is loaded or checked, and any int, including 0, is
	 * accepted.
	 */
	public void setAccessoryId(int accessoryId) {
		this.accessoryId = accessoryId;
	}

	public String getProductModel() {
		return productModel;
	}

	/**
	 * Free text; nothing compares it with modelNo or any other field.
	 */
	public void setProductModel(String productModel) {
		this.productModel = productModel;
	}

	public String getFdj() {
		return fdj;
	}

	/**
	 * The parameter setters all share this shape: the argument, null included, replaces the field
	 * with no trimming or conversion.
	 */
	public void setFdj(String fdj) {
		this.fdj = fdj;
	}

	public String getBsx() {
		return bsx;
	}

	public void setBsx(String bsx) {
		this.bsx = bsx;
	}

	public String getQdq() {
		return qdq;
	}

	public void setQdq(String qdq) {
		this.qdq = qdq;
	}

	public String getYyxt() {
		return yyxt;
	}

	public void setYyxt(String yyxt) {
		this.yyxt = yyxt;
	}

	public String getKongtiao() {
		return kongtiao;
	}

	public void setKongtiao(String kongtiao) {
		this.kongtiao = kongtiao;
	}

	public String getYinxiang() {
		return yinxiang;
	}

	public void setYinxiang(String yinxiang) {
		this.yinxiang = yinxiang;
	}

	public String getJzrh() {
		return jzrh;
	}

	public void setJzrh(String jzrh) {
		this.jzrh = jzrh;
	}

	public String getGzzz() {
		return gzzz;
	}

	public void setGzzz(String gzzz) {
		this.gzzz = gzzz;
	}

	public String getGzsj() {
		return gzsj;
	}

	public void setGzsj(String gzsj) {
		this.gzsj = gzsj;
	}

	public String getZjzl() {
		return zjzl;
	}

	public void setZjzl(String zjzl) {
		this.zjzl = zjzl;
	}

	public String getChang() {
		return chang;
	}

	public void setChang(String chang) {
		this.chang = chang;
	}

	public String getKuan() {
		return kuan;
	}

	public void setKuan(String kuan) {
		this.kuan = kuan;
	}

	public String getGao() {
		return gao;
	}

	public void setGao(String gao) {
		this.gao = gao;
	}

	public String getLunju() {
		return lunju;
	}

	public void setLunju(String lunju) {
		this.lunju = lunju;
	}

	public String getZwbjwai() {
		return zwbjwai;
	}

	public void setZwbjwai(String zwbjwai) {
		this.zwbjwai = zwbjwai;
	}

	public String getZwbjnei() {
		return zwbjnei;
	}

	public void setZwbjnei(String zwbjnei) {
		this.zwbjnei = zwbjnei;
	}

	public String getCfhz() {
		return cfhz;
	}

	public void setCfhz(String cfhz) {
		this.cfhz = cfhz;
	}

	public String getZdqyl() {
		return zdqyl;
	}

	public void setZdqyl(String zdqyl) {
		this.zdqyl = zdqyl;
	}

	public String getCdwql() {
		return cdwql;
	}

	public void setCdwql(String cdwql) {
		this.cdwql = cdwql;
	}

	public String getXzgd() {
		return xzgd;
	}

	public void setXzgd(String xzgd) {
		this.xzgd = xzgd;
	}

	public String getXzjl() {
		return xzjl;
	}

	public void setXzjl(String xzjl) {
		this.xzjl = xzjl;
	}

	public String getSxh() {
		return sxh;
	}

	public void setSxh(String sxh) {
		this.sxh = sxh;
	}

	public String getPpnl() {
		return ppnl;
	}

	public void setPpnl(String ppnl) {
		this.ppnl = ppnl;
	}

	public String getZzshxh() {
		return zzshxh;
	}

	public void setZzshxh(String zzshxh) {
		this.zzshxh = zzshxh;
	}

	public String getFdjxs() {
		return fdjxs;
	}

	public void setFdjxs(String fdjxs) {
		this.fdjxs = fdjxs;
	}

	public String getPfbz() {
		return pfbz;
	}

	public void setPfbz(String pfbz) {
		this.pfbz = pfbz;
	}

	public String getEdgl() {
		return edgl;
	}

	public void setEdgl(String edgl) {
		this.edgl = edgl;
	}

	public String getZdnj() {
		return zdnj;
	}

	public void setZdnj(String zdnj) {
		this.zdnj = zdnj;
	}

	public String getHyl() {
		return hyl;
	}

	public void setHyl(String hyl) {
		this.hyl = hyl;
	}

	public String getBjqxs() {
		return bjqxs;
	}

	public void setBjqxs(String bjqxs) {
		this.bjqxs = bjqxs;
	}

	public String getBsxxs() {
		return bsxxs;
	}

	public void setBsxxs(String bsxxs) {
		this.bsxxs = bsxxs;
	}

	public String getQiao() {
		return qiao;
	}

	public void setQiao(String qiao) {
		this.qiao = qiao;
	}

	public String getCsq() {
		return csq;
	}

	public void setCsq(String csq) {
		this.csq = csq;
	}

	public String getXczdqdfs() {
		return xczdqdfs;
	}

	public void setXczdqdfs(String xczdqdfs) {
		this.xczdqdfs = xczdqdfs;
	}

	public String getXczdqdxs() {
		return xczdqdxs;
	}

	public void setXczdqdxs(String xczdqdxs) {
		this.xczdqdxs = xczdqdxs;
	}

	public String getTczdxs() {
		return tczdxs;
	}

	public void setTczdxs(String tczdxs) {
		this.tczdxs = tczdxs;
	}

	public String getLtxs() {
		return ltxs;
	}

	public void setLtxs(String ltxs) {
		this.ltxs = ltxs;
	}

	public String getLtcc() {
		return ltcc;
	}

	public void setLtcc(String ltcc) {
		this.ltcc = ltcc;
	}

	public String getCengji() {
		return cengji;
	}

	public void setCengji(String cengji) {
		this.cengji = cengji;
	}

	public String getCzxt() {
		return czxt;
	}

	public void setCzxt(String czxt) {
		this.czxt = czxt;
	}

	public String getJsskt() {
		return jsskt;
	}

	public void setJsskt(String jsskt) {
		this.jsskt = jsskt;
	}

	public String getFgfflw() {
		return fgfflw;
	}

	public void setFgfflw(String fgfflw) {
		this.fgfflw = fgfflw;
	}

	public String getZxzzdr() {
		return zxzzdr;
	}

	public void setZxzzdr(String zxzzdr) {
		this.zxzzdr = zxzzdr;
	}

	public String getZdzzdr() {
		return zdzzdr;
	}

	public void setZdzzdr(String zdzzdr) {
		this.zdzzdr = zdzzdr;
	}

	public String getKhzz() {
		return khzz;
	}

	public void setKhzz(String khzz) {
		this.khzz = khzz;
	}

	public String getJssgd() {
		return jssgd;
	}

	public void setJssgd(String jssgd) {
		this.jssgd = jssgd;
	}

	public String getZjzcd() {
		return zjzcd;
	}

	public void setZjzcd(String zjzcd) {
		this.zjzcd = zjzcd;
	}

	public String getFdjzgd() {
		return fdjzgd;
	}

	public void setFdjzgd(String fdjzgd) {
		this.fdjzgd = fdjzgd;
	}

	public String getLdjx() {
		return ldjx;
	}

	public void setLdjx(String ldjx) {
		this.ldjx = ldjx;
	}

	public String getBdxzgd() {
		return bdxzgd;
	}

	public void setBdxzgd(String bdxzgd) {
		this.bdxzgd = bdxzgd;
	}

	public String getHlzxxzpzby() {
		return hlzxxzpzby;
	}

	public void setHlzxxzpzby(String hlzxxzpzby) {
		this.hlzxxzpzby = hlzxxzpzby;
	}

	public String getZhouju() {
		return zhouju;
	}

	public void setZhouju(String zhouju) {
		this.zhouju = zhouju;
	}

	public String getYssbdxgd() {
		return yssbdxgd;
	}

	public void setYssbdxgd(String yssbdxgd) {
		this.yssbdxgd = yssbdxgd;
	}

	public String getHlzjjzx() {
		return hlzjjzx;
	}

	public void setHlzjjzx(String hlzjjzx) {
		this.hlzjjzx = hlzjjzx;
	}

	public String getZdtswzscdhqjd() {
		return zdtswzscdhqjd;
	}

	public void setZdtswzscdhqjd(String zdtswzscdhqjd) {
		this.zdtswzscdhqjd = zdtswzscdhqjd;
	}

	public String getZdtswzsxzjd() {
		return zdtswzsxzjd;
	}

	public void setZdtswzsxzjd(String zdtswzsxzjd) {
		this.zdtswzsxzjd = zdtswzsxzjd;
	}

	public String getYsscdhqjd() {
		return ysscdhqjd;
	}

	public void setYsscdhqjd(String ysscdhqjd) {
		this.ysscdhqjd = ysscdhqjd;
	}

	public String getDmwzcdhqjd() {
		return dmwzcdhqjd;
	}

	public void setDmwzcdhqjd(String dmwzcdhqjd) {
		this.dmwzcdhqjd = dmwzcdhqjd;
	}

	public String getDlzzxxgd() {
		return dlzzxxgd;
	}

	public void setDlzzxxgd(String dlzzxxgd) {
		this.dlzzxxgd = dlzzxxgd;
	}

	public String getCczj() {
		return cczj;
	}

	/**
	 * Same plain assignment as the parameter setters; no bucket field changes with it.
	 */
	public void setCczj(String cczj) {
		this.cczj = cczj;
	}

	public String getShovelBucketType() {
		return shovelBucketType;
	}

	public void setShovelBucketType(String shovelBucketType) {
		this.shovelBucketType = shovelBucketType;
	}

	public String getBucketCapacity() {
		return bucketCapacity;
	}

	/**
	 * A null or empty argument is stored as is, so callers cannot tell "cleared" from "never set"
	 * by this value alone.
	 */
	public void setBucketCapacity(String bucketCapacity) {
		this.bucketCapacity = bucketCapacity;
	}

	public String getBucketWidth() {
		return bucketWidth;
	}

	public void setBucketWidth(String bucketWidth) {
		this.bucketWidth = bucketWidth;
	}

	public String getKnifePlateType() {
		return knifePlateType;
	}

	public void setKnifePlateType(String knifePlateType) {
		this.knifePlateType = knifePlateType;
	}

	public String getBucketToothType() {
		return bucketToothType;
	}

	public void setBucketToothType(String bucketToothType) {
		this.bucketToothType = bucketToothType;
	}

	public String getPzbsx() {
		return pzbsx;
	}

	public void setPzbsx(String pzbsx) {
		this.pzbsx = pzbsx;
	}

	public String getQtjzrh() {
		return qtjzrh;
	}

	public void setQtjzrh(String qtjzrh) {
		this.qtjzrh = qtjzrh;
	}

	public String getBucketDescription() {
		return bucketDescription;
	}

	public void setBucketDescription(String bucketDescription) {
		this.bucketDescription = bucketDescription;
	}

	public String getBucketType() {
		return bucketType;
	}

	public void setBucketType(String bucketType) {
		this.bucketType = bucketType;
	}

	public String getImg() {
		return img;
	}

	/**
	 * Replaces the stored value outright; nothing tracks or releases a previous value.
	 */
	public void setImg(String img) {
		this.img = img;
	}

	/**
	 * Returns the same storage as the public recommendation field, so a value assigned to that
	 * field directly shows up here too.
	 */
	public String getRecommendation() {
		return recommendation;
	}

	public void setRecommendation(String recommendation) {
		this.recommendation = recommendation;
	}
}
