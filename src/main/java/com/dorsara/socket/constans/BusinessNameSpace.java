/*
 * Numeric request codes arranged as a two-level table: each nested group holds a NAME_SPANCE
 * number and a nested Method class whose constants number the operations in that group. Method
 * numbers are reused from group to group (LIST is 1 in News, 3 in MemberDiary and 2 in BBS), so an
 * operation is told apart only by pairing it with its group's namespace. All values are
 * compile-time int constants, so they are copied into calling classes when those compile, and a
 * changed value takes effect only after the callers are rebuilt. The nested classes hold no state
 * and are never instantiated here; callers reach values through the class path alone.
 */
package com.dorsara.socket.constans;


/**
 * Namespace numbers are distinct across every group below, so a new group needs a number that no
 * other group uses.
 */
public class BusinessNameSpace {

	public final class Base {
		
		/**
		 * Base is namespace 1, so SYNCHRONOUS_DATA pairs as (1, 1).
		 */
		public static final int NAME_SPANCE = 1;
		
		public final class Method {
			public static final int SYNCHRONOUS_DATA = 1;
			public static final int SYNCHRONOUS_AREA = 2;
			public static final int SYNCHRONOUS_CODE_HEAD = 3;
			public static final int SYNCHRONOUS_CATALOG_INFO = 4;
			public static final int SYNCHRONOUS_MODEL = 5;
			
			public static final int SYNCHRONOUS_MODEL_ALL = 6;
			
			public static final int SYNCHRONOUS_AREA_ALL = 7;
			
			public static final int DEALERCOMPETEINFO = 8;
			
			public static final int USER_NEW_DATA_LIST = 9;
			
			public static final int GET_CATALOG_LIST = 10;
			
			public static final int OPLOGS_SAVEORUPDATE = 11;
				public static final int GET_RESOURCE = 12;
				
				public static final int GET_RESOURCE_UUID = 13;
				/**
				 * Plug.Method also has a CHECK_SOFT_VERSION, with value 3; the two are different
				 * codes because they sit under different namespaces.
				 */
				public static final int CHECK_SOFT_VERSION = 14;
				
				public static final int SEND_GPS = 15;
				
				public static final int SYNCHRONOUS_FOURM = 16;
				public static final int PUBLIC_COMM_PRO_FOURM = 17;
				public static final int GET_PUBLIC_RESOURCE_UUID = 18;
				
				/**
				 * Numbering skips 19 here, so Base codes run 1 to 18 and then 20 to 23.
				 */
				public static final int UPDATE_DATA_LOG = 20;
				public static final int SEND_ERRO_MESSAGE_LOG = 21;
				
				public static final int GET_GIFT_TYPE_LIST = 22;
				
				public static final int GET_REGISTION_TYPE_LIST = 23;
			}
	}
	
	public final class UserAccount {
		
		public static final int NAME_SPANCE = 4;
		
		public final class Method {
			/**
			 * LOGIN pairs as (4, 1); the nine codes in this group run 1 to 9 without gaps.
			 */
			public static final int LOGIN = 1;
			
			public static final int REGISTER = 2;
			
			public static final int CREATE_TEMP_ACCOUNT = 3;
			
			public static final int CHECK_SNS_ACCOUNT = 4;
			
			public static final int SNS_REGISTER = 5;
			
			public static final int BIND_SNS_ACCOUNT_LOGIN = 6;
			
			public static final int BIND_SNS_ACCOUNT = 7;
			
			public static final int CHANGE_LAST_ADDRESS = 8;
			
			public static final int FORGET_PASSWORD = 9;
		}
	}
	
	public final class UserInfo{
		
		public static final int NAME_SPANCE = 5;
		
		public final class Method{
			public static final int USER_INFO = 1;
			
			public static final int MODIFY_PSW = 2;
			
			public static final int MODIFY_INFO = 3;
			
			public static final int MODIFY_INFO_CANTACT = 4;
			
			public static final int MODIFY_INFO_SETTING = 5;
			
			public static final int MODIFY_FACE = 6;
			
			public static final int VISIT_LIST = 7;
			
			public static final int FILL_USER_INFO = 8;
			
			public static final int MEMBER_STYLE_LIST = 9;
			public static final int SAVE_MEMBER_STYLE = 10;
			
			public static final int USER_REGISTRATION = 11;
			/**
			 * Numbering jumps from 11 to 16, leaving 12 to 15 unassigned in this group.
			 */
			public static final int UPDATE_SPREAD = 16;
			
			public static final int UPDATE_INDETITY = 17;
			
			public static final int MY_SPREAD_LIST = 18;
			public static final int MODIFY_INFO_POST = 19;
			
			public static final int INSERT_FEED_BACK = 20;
			
			public static final int LATEST_SCORE_INFO = 21;
		}
	}
	
	public final class Chat{
		
		public static final int NAME_SPANCE = 3;		
		/**
		 * Chat carries two namespace numbers, 3 and 30, that share the one Method set below, so
		 * GET_MESSAGE_LIST is 1 under either.
		 */
		public static final int NAME_SPANCE_NEW = 30;	
		public final class Method{
			
			public static final int GET_MESSAGE_LIST = 1;
			
			public static final int SEND_MESSAGE = 2;
			
			public static final int GET_SINGLE_MESSAGE = 3;
		}
	}

	
	public final class Op {
		
		public static final  int NAME_SPANCE = 2;
		
		public final class Method {
			public static final int INSERT = 1;
			
			public static final int GET_LIST = 2;

			public static final int VISIT_LIST = 3;
			
			public static final int INSERT_TOPIC = 4;
			
			/**
			 * 5 is unassigned in Op, so MY_LIST follows INSERT_TOPIC at 6.
			 */
			public static final int MY_LIST = 6;
			
			public static final int UPDATE_STATUS = 7;
			
			public static final int MY_UNREAD_LIST = 8;
		}
	}
	
	public final class News {
		
		/**
		 * Groups are not declared in namespace order: News is 24 yet sits between Op at 2 and
		 * MemberDiary at 8.
		 */
		public static final  int NAME_SPANCE = 24;
		
		public final class Method {
			public static final int LIST = 1;
			
			public static final int DETAIL = 2;
			
			public static final int COMMON_LIST = 3;
			
			public static final int COMMON_DETAIL = 4;
		}
	}
	
	public final class MemberDiary {
		
		public static final  int NAME_SPANCE = 8;
		
		public final class Method {
			public static final int SAVE_OR_UPDATE = 1;
			
			public static final int DELETE = 2;
			
			public static final int LIST = 3;
			
			public static final int DETAILS = 4;
		}
	}
	
	public final class MemberFriends{
		
		public static final  int NAME_SPANCE = 6;
		
		public final class Method {
			
			public static final int SEND_REQUEST = 1;
			
			public static final int CONFIRM_REQUEST = 2;
			
			public static final int REQUEST_LIST = 3;
			
			/**
			 * DELETE is 4 here but 2 in MemberDiary, so a code is only meaningful when compared
			 * within its own group.
			 */
			public static final int DELETE = 4;
			
			public static final int LIST = 5;
			
			public static final int COMMON_FRIENDS = 6;
		}
	}
	
	public final class MemberPraise{
		
		public static final  int NAME_SPANCE = 7;
		
		public final class Method {
			
			/**
			 * INSERT is 1 here and also 1 in Op; only the namespaces 7 and 2 separate them.
			 */
			public static final int INSERT = 1;
			
			public static final int LIST = 2;
		}
	}
	
	public final class MemberPkAndQiaoYu{
		
		public static final  int NAME_SPANCE = 11;
		
		public final class Method {
			
			/**
			 * The seven codes in this group run 1 to 7 without gaps.
			 */
			public static final int GET_ZDL = 1;
			
			public static final int PK = 2;
			
			public static final int PK_LIST = 3;
			
			public static final int PK_USER_LIST = 4;
			
			public static final int QIAOYU_FLOP = 5;
			
			public static final int QIAOYU = 6;
			
			public static final int GUSHI = 7;
		}
	}
	
	public final class MemberFamiliar{
		
		public static final  int NAME_SPANCE = 9;
		
		public final class Method {
			
			/**
			 * The four codes run 1 to 4 under namespace 9.
			 */
			public static final int LIST = 1;
			
			public static final int NEARBY = 2;
			
			public static final int INVITE = 3;
			
			public static final int SEARCH = 4;
		}
	}
	
	public final class MemberCantants{
		
		public static final  int NAME_SPANCE = 10;
		
		public final class Method {
			
			public static final int ONTACTS_INSERT = 1;
			
			public static final int CONTACTS_LIST = 2;
			
			public static final int SMS_SEND = 3;
		}
	}
	
	public final class PublicAccount{
		
		public static final  int NAME_SPANCE = 12;
		
		public final class Method {
			
			public static final int GET_ALL = 1;
			
			public static final int  GET_INTREST= 2;
			
			public static final int  GET_SELF_ALL= 3;
			
			public static final int  ATTENTION= 4;
			
			public static final int  DETAILS= 5;
			
			public static final int  ACCOUNT_MEMBER= 6;
		}
	}
	
	public final class Nearby{
		
		public static final  int NAME_SPANCE = 15;
		
		/**
		 * Values here are not declared in numeric order: CUSTOMER_LIST is 2, 1 is unassigned, and
		 * the list codes fill 2 through 14.
		 */
		public final class Method {
			
			public static final int MACHINE_LIST = 3;
			
			public static final int PROJECT_LIST = 4;
			
			public static final int EXHIBITION_LIST = 5;
			
			public static final int  DEALER_LIST = 6;
			
			public static final int  JOBS = 7;
			
			public static final int  ORDERS = 8;
			
			public static final int  CUXIAO = 9;
			
			public static final int  BIDDING = 10;

			public static final int SEARCH = 11;

			public static final int CUSTOMER_LIST=2;
			
			public static final int SALEOUTLETS_LIST_LIUGONG=14;
			
			public static final int SALEOUTLETS_LIST=12;
			
			public static final int SALEOUTLETS_GROUP=13;
			
			/**
			 * As written, each *_COLLECT_LIST value is its list counterpart followed by the digit
			 * 1: JOBS 7 gives 71, PROJECT_LIST 4 gives 41, ORDERS 8 gives 81 and MACHINE_LIST 3
			 * gives 31.
			 */
			public static final int JOBS_COLLECT_LIST=71;
			
			public static final int PROJECT_COLLECT_LIST=41;
			
			public static final int ORDERS_COLLECT_LIST=81;
			
			public static final int MACHINE_COLLECT_LIST=31;
		}
	}
	
	public final class NearbyDetails{
		
		public static final  int NAME_SPANCE = 16;
		
		/**
		 * Detail codes have their own numbering: MACHINE is 1 here but MACHINE_LIST is 3 in
		 * Nearby, so a code cannot be carried from one of these related groups to the other.
		 */
		public final class Method {
			
			public static final int MACHINE = 1;
			
			public static final int PROJECT= 2;
			
			public static final int EXHIBITION = 3;
			
			public static final int DEALER = 4;
			
			public static final int  JOBS = 5;
			
			public static final int  ORDERS = 6;
			
			public static final int  CUXIAO = 7;
			
			public static final int  BIDDING = 8;
			
			public static final int  YIGNXIAO = 9;
		}
	}
	
	public final class NearbyReport{
		
		public static final  int NAME_SPANCE = 25;
		
		/**
		 * Twelve codes run 1 to 12 without gaps, and each *_PRO entry is one above its base entry,
		 * for example MACHINE 3 and MACHINE_PRO 4.
		 */
		public final class Method {
			
			public static final int GET_ALL = 1;
			
			public static final int CUSTOMER = 2;
			
			public static final int MACHINE = 3;
			
			public static final int MACHINE_PRO = 4;
			
			public static final int EXHIBITION = 5;
			
			public static final int EXHIBITION_PRO = 6;
			
			public static final int DEALER = 7;
			
			public static final int  DEALER_PRO = 8;
			
			public static final int JOBS = 9;
			
			public static final int  ORDERS = 10;
			
			public static final int  ORDERS_PRO = 11;
			
			public static final int  CUXIAO = 12;
		}
	}
	
	public final class NearbySubmit{
		
		public static final  int NAME_SPANCE = 17;
		
		public final class Method {
			
			/**
			 * The four submit codes run 1 to 4, and their order (MACHINE, PROJECT, JOBS, ORDERS)
			 * does not follow the Nearby list values 3, 4, 7 and 8.
			 */
			public static final int MACHINE = 1;
			
			public static final int PROJECT = 2;
			
			public static final int  JOBS = 3;
			
			public static final int  ORDERS = 4;
		}
	}
	
	public final class ZaTan{
		
		public static final  int NAME_SPANCE = 14;
		
		/**
		 * Codes 3 to 6 are unassigned here, and SINGLE (7) is declared after CLUBINFO (8).
		 */
		public final class Method {
			
			public static final int SAVE = 1;
			
			public static final int LIST = 2;
			
			public static final int CLUBINFO = 8;
			
			public static final int SINGLE = 7;
		}
	}
	
	public final class Dynamic{
		
		public static final  int NAME_SPANCE = 13;
		
		/**
		 * The six codes run 1 to 6 under namespace 13.
		 */
		public final class Method {
			
			public static final int GET_ALL = 1;
			
			public static final int GET_FRIENDS = 2;
			
			public static final int  GET_ATTENTION = 3;
			
			public static final int GET_DETAILS = 4;
			
			public static final int GET_NEARBY = 5;
			
			public static final int MAYBE_LIKE_LIST= 6;
		}
	}

	public final class Activitys{
		
		public static final  int NAME_SPANCE = 21;
		
		/**
		 * The four codes run 1 to 4 under namespace 21.
		 */
		public final class Method {
			
			public static final int LIST = 1;
			
			public static final int NREAYBY_LIST = 2;
			
			public static final int OTHER_LIST = 3;
			
			public static final int DETAIL = 4;
		}
	}
	
	public final class BBS{
		
		public static final  int NAME_SPANCE = 19;
		
		/**
		 * The twelve codes run 1 to 12 without gaps.
		 */
		public final class Method {
			
			public static final int INSERT = 1;
			
			public static final int LIST = 2;
			
			public static final int DETAIL = 3;
			
			public static final int COLLECT_LIST = 4;
			
			public static final int QUESTION_LIST = 5;
			
			public static final int ZHUANJIA_LIST = 6;
			
			public static final int INSERT_BEST_ANSWER = 7;
			
			public static final int TOPIC_RESOURCE_LIST = 8;
			
			public static final int SINGLE = 9;
			
			public static final int GZ_LIST = 10;
			
			public static final int INSERT_NEW = 11;
			
			public static final int PUBLIC_LIST = 12;
		}
	}
	
	public final class Shop{
		
		public static final  int NAME_SPANCE = 22;
		
		/**
		 * The six codes run 1 to 6; CONVERT is 2 here but 7 in Plug.
		 */
		public final class Method {
			
			public static final int LIST = 1;
			
			public static final int CONVERT = 2;
			
			public static final int DETAIL = 3;
			
			public static final int COLLECT = 4;
			
			public static final int CAN_CONVERT = 5;
			
			public static final int APPLY_CAR = 6;
		}
	}
	/**
	 * Horizon is still a direct sibling group despite the missing blank line before it; its three
	 * codes run 1 to 3 under namespace 18.
	 */
	public final class Horizon{
		
		public static final  int NAME_SPANCE=18;
		
		public final class Method {
			
			public static final int LIST = 1;
			
			public static final int COLLECT = 2;
			
			public static final int DETAILS = 3;

		}
	}
	public final class Pictrues{
		
		public static final  int NAME_SPANCE=20;
		
		/**
		 * The six codes run 1 to 6 under namespace 20.
		 */
		public final class Method {
			
			public static final int LIST = 1;
			
			public static final int JINGXUAN = 2;
			
			public static final int USER_LIST = 3;
			
			public static final int COLLECT = 4;

			public static final int UPLOAD = 5;
			
			public static final int SINGLE = 6;

		}
	}
	public final class Plug{
		
		public static final int NAME_SPANCE=23;
		
		public final class Method {
			
			public static final int LIST = 1;
			
			public static final int DETAILS = 2;
			
			public static final int CHECK_SOFT_VERSION = 3;
			/**
			 * GROUP_LIST and the entries after it continue the same sequence up to 8.
			 */
			public static final int GROUP_LIST = 4;
            public static final int GIFTLIST = 5;
            public static final int GIFTDETAIL = 6;
            public static final int CONVERT = 7;
            public static final int GIFTLIST_BYTYPE = 8;
        
		}
	}
	
	public final class CallCenter{
		
		public static final int NAME_SPANCE=27;
		
		/**
		 * This group holds a single code, 1, so a new entry would start at 2.
		 */
		public final class Method{
			public static final int BAOXIU_INSERT=1;
			
		}
	}
	
		/**
		 * This group and those after it are indented one step deeper, yet each is still a direct
		 * member of BusinessNameSpace and is reached the same way as the groups above.
		 */
		public final class OwnMachineCenter{
			
			public static final int NAME_SPANCE=28;
			
			public final class Method{
				public static final int OWNMACHINE_LIST=1;
				public static final int OWNMACHINE_INFO=2;
				public static final int WEIXIUHISTORY_LIST=3;
				public static final int CHANGEWORKHOUR=4;
				
			}
		}
		
		public final class VolvoSecondHandCenter{
			
			public static final int NAME_SPANCE=29;
			
			/**
			 * The nine codes run 1 to 9 without gaps; the two collect lists are 8 and 9.
			 */
			public final class Method{
				public static final int GETSTOREHOUSE=1;
				public static final int GETMACHINELIST=2;
				public static final int GETBUSYINFO=3;
				public static final int INSERT_ASSESS=4;
				public static final int INSERT_REPLACE = 5;
				public static final int  INSERT_MESSAGE = 6;
				public static final int  GET_MACHINE_TYPE_LIST = 7;
				
				public static final int GET_COLLECT_MACHINE_LIST = 8;
				
				public static final int GET_COLLECT_STOREHOUSE_LIST = 9;
			}
		}
	
		public final class PublicUser{
			
			public static final int NAME_SPANCE=26;
			
			/**
			 * Codes run 1 to 32 with 20 unassigned, and SUB_PRODUCT_ORDRE_FORM (23) is declared
			 * after SUB_PART_ORDRE_FORM (24).
			 */
			public final class Method{
				
				public static final int GET_PRODUCT_LIST=1;
				public static final int GET_PART_LIST=2;
				public static final int GET_ORDERS_LIST=3;
				public static final int SUB_PRODUCT_ORDRE=4;
				public static final int SUB_PART_ORDRE=5;
				public static final int GET_PART_ORDERS_LIST=6;
				public static final int GET_PRODUCT_ORDERS_LIST=7;
				public static final int GET_BAODAN_ORDERS_LIST=8;
				public static final int CONVERT_PART=9;
				public static final int SEARCH=10;
				public static final int UserScore=11;
				public static final int Rent=12;
				
                public static final int INFO_LIST=13;
				
				public static final int ZHUFU_LIST=14;
				
				public static final int ZHUFU_DETAIL=15;
				
				public static final int GET_PRODUCT_DETAIL=16;
				
				public static final int GET_PART_DETAIL=17;
				
				public static final int GET_ORDERS_DETAIL=18;
				
				public static final int GET_PART_TYPE=19; 
				
				public static final int GET_SECOND_HAND_PROUDCT_TYPE=21;
				
				public static final int  TOP_NEWS=22;
				
				public static final int SUB_PART_ORDRE_FORM=24;
				public static final int SUB_PRODUCT_ORDRE_FORM=23;
				
				public static final int GET_TOPIC_BY_TEMP=25;
				
				public static final int SENDMESSAGE=26;
				
				public static final int GET_MESSAGE_LIST=27;
				
				public static final int GET_BAOXIU_LIST=28;
				
				public static final int GET_SOCRE_LIST=29;
				
				public static final int GET_PRODUCT_DETAIL_NEW=30;
				
				public static final int GET_PRODUCT_SECOND_TYPE=31;
				
				public static final int GET_PRODUCT_NEW_LIST=32;
				
			}
	    }
		
		public final class LGQueryCenter{
			
			/**
			 * 36 is the only namespace above 30, leaving 31 to 35 unused, while 1 to 30 are each
			 * taken once across the groups.
			 */
			public static final int NAME_SPANCE=36;
			
			public final class Method{
				public static final int GET_QUERY_MODEL_LIST=1;
				public static final int GET_QUERY_TERM_OPTION=2;
				public static final int GET_QUERY_PRODUCT_LIST=3;
				public static final int GET_QUERY_PRODUCT_PARAMETER=4;
				public static final int GET_QUERY_ACCESSORY_LIST=5;
				
			}
	    }
	
}
