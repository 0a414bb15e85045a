/*
 * Groups the integer codes used for user activity feed entries into constant classes and builds
 * the display text for a BbsDynamic. getCatalogTitle converts the entity's operation and resource
 * names to codes through CatalogConvertCase and picks a phrase by the operation code. For several
 * operations it prefixes a verb from getOplogsByCatalog, keyed by the resource code. getDeviceInfo
 * separately turns a device type into a source label.
 */
package com.dorsara.activity.user.dynamic.col;

import com.dorsara.common.entity.BbsDynamic;

/**
 * 个人动态信息处理
 */
public class DynamicDataDealCenter {

	   //动态样式
	   public static final class DynamicStyle{
		   /**
		    * Four distinct style codes; the inline notes mark the first three as shared and
		    * ATTENTION as private.
		    */
		   public static final int ALL=1;//全部(共享型)
		   public static final int NEARBY=2;//附近人动态(共享型)		   
		   public static final int FRIEND=3;//好友动态(共享型)
		   public static final int ATTENTION=4;//(私有型) 
	      }
	   //动态标识
	   public static final class DynamicFlag{
		   /**
		    * Resource catalog codes; CatalogConvertCase.getCatalog(String) returns values from
		    * this set, such as 6 for "Horizon" and 18 for "User_Register". Many names share one
		    * value (NEWS and TOPIC are 1, HORIZON and SHOP are 6), so a stored code cannot tell
		    * them apart, and one switch can list only one name per value.
		    */
		   public static final int NEWS=1;//新闻
		   public static final int TOPIC=1;
		   public static final int RUNWAY=2;//跑道
		   public static final int TOPIC_OPLOGS=2;
		   public static final int MACHINE=3;//整机
		   public static final int PARTS=4;//配件
		   public static final int PICTRUES=3;//图库
		   
		   public static final int PICTRUES_OPLOGS=4;//图库动态
		   public static final int NEWS_OPLOGS=5;//新闻动态
		   public static final int SECOND=5;//二手
		   public static final int ORDER=7;//易订
		   public static final int EASIY_OPLOGS=7;//休闲一刻动态
		   public static final int HORIZON=6;//视界
		   public static final int SHOP=6;//商城
		   public static final int BAOXIU=8;//报修
		   public static final int JOB=9;//招聘
		   public static final int GIFT_CONVERTLOGS=9;//礼品动态
		   public static final int PROJECT=10;//工程
		   public static final int GIFT=10;//礼品
		   public static final int GIFT_OPLOGS=11;//礼品动态
		   public static final int CHAT=11;//聊天
		   public static final int COL=12;//专栏
		   public static final int SOFT_OPLOGS=12;//应用动态
		   public static final int SHARE=13;//分享
		   public static final int SOFT=13;//应用
		   public static final int ACTIVITY_OPLOGS=14;//活动动态
		   public static final int REPLY=14;//回复
		   public static final int ACTIVITY=15;//活动动态
		   public static final int ADD_FREINDS=16;//加好友动态
		   public static final int ADD_ATTENTION=17;//添加关注动态
		   public static final int USER_REGISTER=18;//用户注册动态
		   public static final int USER_CHANGE_FACE=19;//用户修改头像动态
		   public static final int USER_CHANGE_INTRO=20;//用户修改简介动态
		   public static final int NEARBY_OPLOGS=22;//附近人动态
		   public static final int RESOURCESDEALER=23;//商家招聘 
		   public static final int RESOURCESDEALERMAKETING=24;//商家营销
		   public static final int RESOURCESDEALERPRODUCT=25;//商家推荐产品
		   public static final int RESOURCESEXHITION=26;//展会资源
		   public static final int RESOURCESJOB=27;//厂商招聘
		   public static final int RESOURCESMACHINE=28;//团购商品
		   public static final int RESOURCESORDERS=29;//自驾游 
		   public static final int RESOURCESPROJECT=30;//商家拼团
		   public static final int RESOURCESREPORT=31;//活动
		   public static final int MEMBER=32;//会员频道动态
		   public static final int RESOURCESCUXIAO=33;//促销商品
		   public static final int RESOURCESBIDDING=34;//竞标
		   public static final int MEMBERFAMILIAR=35;//和你相關的人動態
		   public static final int MEMBER_Zatan=36;//吐槽
		   
	      }
	   
	   //动态操作标识
	   public static final class DynamicUIResponse{
		    /**
		     * Codes run 0 to 9 with no gaps or repeats, so every UI action has its own value.
		     */
		    public static final int VIEW_DYNAMIC=0;//查看动态
		    public static final int VIEW_USER=1;//查看动态来源用户
		    public static final int VIEW_IMG=2;//查看动态图片
		    public static final int FORWARD=3;//转发
		    public static final int SHARE=4;//分享
		    public static final int REPLY=5;//回复
		    public static final int LIKE=6;//点赞
		    public static final int DISLIKE=7;//吐槽
		    public static final int POSTMOOD=8;//发布心情
		    public static final int VIEW_PARENT_USER=9;//查看发布心情的用户头像
	      }

	   /**
	    * REPLY through INSTALL (1–8) and SAVE (10) are the numbers
	    * CatalogConvertCase.getOpFlag(String) returns for the same names.
	    */
	   public static final class DynamicCatalog{
		   public static final int REPLY=1;//回复
		   public static final int VIEW=2;//浏览
		   public static final int SHARE=3;//分享
		   public static final int LIKE=4;//点赞
		   public static final int HATE=5;//吐槽
		   public static final int JOIN=6;//参加
		   public static final int CONVERT=7;//兑换
		   public static final int INSTALL=8;//安装
		   public static final int COLLECT=9;//收藏
		   public static final int AWARDNOTICE=11;
		   public static final int SAVE=10;//回复
		   public static final int RETURN=250;//转发
		   public static final int SPREAD=100;//推广
	   }
	   
	  public static final class DynamicOpFirst{
		  public static final int FIRST_PRODUCT_LIST=1;//产品列表
		  public static final int FIRST_NEWS_DETAIL=2;//新闻
		  public static final int FIRST_USER_CENTER=3;//个人展厅
		  public static final int FIRST_CLUB=4;
		  public static final int FIRST_SALE=5;
	  }
	  
	  
	   
	   
	   /**
	    * @return 获取标题
	    */
	   public static String getCatalogTitle(BbsDynamic entity){
		   StringBuffer buff=new StringBuffer();
		   // getResourceInfoCatalogNo and getOpCatalogoNo must yield Strings, because only the
		   // String overloads of getCatalog and getOpFlag return int; an unmatched name becomes 0.
		   int onCatalog=CatalogConvertCase.getCatalog(entity.getResourceInfoCatalogNo());
		   int opCatalog=CatalogConvertCase.getOpFlag(entity.getOpCatalogoNo()); 
		   
		   // Operations 1, 3, 9 and 19 give fixed phrases, and the other listed cases join a verb
		   // taken from the resource code with a noun. Any code without a case, such as 0, leaves
		   // the title empty. E.g. op "LIKE" (4) on resource "Gift" (10): getOplogsByCatalog(10)
		   // has no case and returns "", so the title is just "照片".
		   switch (opCatalog) {
		    // Labels mix DynamicCatalog and DynamicFlag constants, and their values (1–5, 7, 9,
		    // 11, 12, 14, 19) must stay distinct or the switch won't compile.
		    case DynamicCatalog.REPLY:
		    	 buff.append("发表了帖子");
		         break;
		    case DynamicCatalog.VIEW:
		    	 buff.append(getOplogsByCatalog(onCatalog));
		    	 buff.append("帖子");
		         break;
		    case DynamicCatalog.SHARE:
		    	 buff.append("上传了照片");
		         break;
		    case DynamicCatalog.LIKE:
		    	 buff.append(getOplogsByCatalog(onCatalog));
		    	 buff.append("照片");
		         break;
		    case DynamicCatalog.HATE:
		    	 buff.append(getOplogsByCatalog(onCatalog));
		    	 buff.append("新闻");
		         break;
		    case DynamicCatalog.CONVERT:
		    	 buff.append(getOplogsByCatalog(onCatalog));
		    	 buff.append("休闲一刻");
		         break;
		    case DynamicCatalog.COLLECT:
		    	 buff.append("兑换了礼品");
		         break;
		    case DynamicCatalog.AWARDNOTICE:
		    	 buff.append(getOplogsByCatalog(onCatalog));
		    	 buff.append("礼品");
		         break;
		    case DynamicFlag.SOFT_OPLOGS:
		    	 buff.append(getOplogsByCatalog(onCatalog));
		    	 buff.append("应用");
		         break;
		    case DynamicFlag.ACTIVITY_OPLOGS:
		    	 buff.append(getOplogsByCatalog(onCatalog));
		    	 buff.append("活动");
		    	 break;
			case DynamicFlag.USER_CHANGE_FACE:
				buff.append("更新了头像");
				break;
			}
		   String title=buff.toString();
		   buff.setLength(0);
		   return title;
	   }

	/**
	 * 操作行为
	 * @param catalog
	 * @return
	 */
	public  static String getOplogsByCatalog(final int catalog){
		String message="";
		// Keyed on DynamicCatalog values 1–4 and 6–8; HATE (5), COLLECT (9) and any other code
		// return "".
		switch (catalog) {
		case DynamicCatalog.REPLY:{
			message=" 评论了 ";
			break;
		}
		case DynamicCatalog.VIEW:{
			message=" 浏览了 ";
			break;
		}
		case DynamicCatalog.SHARE:{
			message=" 分享了 ";
			break;
		}  
		case DynamicCatalog.LIKE:{
			message=" 赞了";
			break;
		}                
		case DynamicCatalog.CONVERT:{
			message=" 兑换了 ";
			break;
		}
		case DynamicCatalog.INSTALL:{
			message=" 安装了 ";
			break;
		}
		case DynamicCatalog.JOIN:{
			message=" 参加了 ";
			break;
		}	
		default:
			break;
		}
		return message;
	}
	   
	   
	   /**
	    * 获取设备信息
	    * @param deviceType
	    */
	   public static String getDeviceInfo(int deviceType){
		   String deviceName="";
		   // Types 1–5 each have their own label; any other value, e.g. 0 or 9, falls back to the
		   // same label as type 1.
		   switch (deviceType) {
		    case 1:deviceName="来自同和PC端";
		           break;
		    case 2:deviceName="来自同和Android客户端";
		           break;
		    case 3:deviceName="来自同和iPhone客户端";
		           break;
		    case 4:deviceName="来自同和Android平板客户端";
		           break;
		    case 5:deviceName="来自同和iPad客户端";
		           break;
		    default:deviceName="来自同和PC端";
			break;
		   }
		   return deviceName;
	   }
}
