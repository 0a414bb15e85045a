/*
 * Gives screens one entry point to many per-domain data services: each method lazily creates the
 * helper it needs, keeps it in a field and passes its arguments on. Methods returning
 * DataControlResult pass on remote-style list or detail calls, and the getDB... methods return a
 * JEREHPageUtils page from the helper's local list calls. The last four methods build a request
 * object, send it through the inherited execute with a catalog and command number, and copy the
 * reply's code, message and object into a DataControlResult. The nested classes hold the numeric
 * codes that callers pass as catalog, type and filter arguments.
 */
package com.dorsara.home.page.near.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberCarStickers;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.file.FileTools;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.sql.Timestamp;

public class NearbyControlService extends BaseControlService {
	/**
	 * Set once by the constructor and never replaced. Every helper is built from it, and string
	 * resources and device and location lookups also read it, so a null context fails on the first
	 * call that touches it.
	 */
	private Context ctx;
	/**
	 * Each helper field starts null and is created on first use by whichever method needs it;
	 * after that the same instance is reused, so getJobList and getNearByDetail with the Job
	 * catalog share one jobControlService.
	 */
	private DealerControlService dealerControlService;
	private PartsControlService partsControlService;
	private JobControlService jobControlService;
	private TradeControlService tradeControlService;
	private ProjectControlService projectControlService;
	private SaleOutletsControlService saleOutletsControlService;
	private MachineControlService machineControlService;
	private WarrantyControlService warrantyControlService;
	private PartsOrdersControlService partsOrdersControlService;
	private ProductOrdersControlService productOrdersControlService;

	/**
	 * The codes are not a dense range: 5, 6, 21, 23 and 39 to 45 are unused, DAXIANG (46) sits out
	 * of order, and four codes are 1000 and above. Code must not loop over a range or index an
	 * array by these values.
	 */
	public static final class ProductCatalogNo {
		public final static int YUCHAI = 1;
		public final static int ATLS = 2;
		public final static int DOOSAN = 3;
		public final static int LOVOL = 4;
		public final static int CAT=7;
		public final static int LSD = 8;
		public final static int HAIER=9;
		public final static int LG=10;
		public final static int PPJQC =11;
		public final static int RILI=12;
		public final static int SANYI  =13;
		public final static int XG =14;
		public final static int SDLG =15;
		public final static int SHZN =16;
		public final static int SZJJ =17;
		public final static int SG=  18;
		public final static int VOLOV =19;
		public final static int XD =20;
		public final static int XS =22;
		public final static int YM=24;
		public final static int ZYDL=25;
		public final static int ZLZK=26;
		public final static int ZZZJ =27;
		public final static int LONGGONG=28;
		public final static int XUGONG=29;
		public final static int KS=30;
		public final static int JBT=31;
		public final static int JT=32;
		public final static int ZN=33;
		public final static int SCD=34;
		public final static int RSJX=35;
		public final static int ZYJJ =36;
		public final static int HPZG=37;
		public final static int OTHERS=38;
		public final static int QLM=1000;
		public final static int SHANMAO=1001;
		public final static int CG=1002;
		public final static int SHANFGONG=1007;
		public final static int DAXIANG = 46;
	}

	/**
	 * Codes 7 to 9 and 14 are skipped, so these values are identifiers only, not array positions.
	 */
	public static final class PartsCatalogNo {
		public final static int Douchi = 1;
		public final static int FaDong = 2;
		public final static int LvXin = 3;
		public final static int PuTong = 4;
		public final static int YeYa = 5;
		public final static int YouYe = 6;
		public final static int DIANQI=10;
		public final static int XIANGJIAO=11;
		public final static int YISUN =12;
		public final static int DIPAN=13;
		public final static int WADOU=15;
		public final static int QITA=16;
	}

	/**
	 * Four project states, 0 to 3, with 0 named All.
	 */
	public static class ProjectCatalogNo {
		public final static int All = 0;
		public final static int ISCOMMENCED = 1;
		public final static int UNCOMMENCED = 2;
		public final static int ISFINISH = 3;
	}

	public static class DealerCatalogNo {
		public final static int Dealer = 1;
		public final static int Parts = 2;
		public final static int Vender = 3;
		public final static int Pit = 4;
	}

	public static class SalesCatalogNo {
		public final static int All = 0;
		public final static int ZJ = 1;
		public final static int PARTS = 2;
	}

	/**
	 * Two independent code sets share the same numbers: Qiuzhi and DRIVER are both 1, and Zhaopin
	 * and XUETU are both 2. A bare value does not tell which set it came from, so the caller must
	 * know which argument it fills.
	 */
	public static class JobCatalogNo {
		public final static int All = 0;
		public final static int Qiuzhi = 1;
		public final static int Zhaopin = 2;
		
		public final static int DRIVER = 1;
		public final static int XUETU = 2;
		public final static int SM = 3;
		public final static int QT = 4;
	}

	/**
	 * Declared out of numeric order (CC 11 before PSJ 10), with BC jumping to 22, so the order of
	 * declaration carries no meaning.
	 */
	public static final class MachineCatalogNo {
		public final static int ALL = 0;
		public final static int WJJ = 1;
		public final static int ZZJ = 2;
		public final static int XWZ = 3;
		public final static int TTJ = 4;
		public final static int QZJ = 5;
		public final static int YLJ = 6;
		public final static int PDJ = 7;
		public final static int ZLJX = 8;
		public final static int HNT = 9;
		public final static int CC = 11;
		public final static int PSJ = 10;
		public final static int BC = 22;
		public final static int QT = 12;
		public final static int ZXKC = 13;
	}

	/**
	 * Only Dealer, Job, Machine, Project, Trade, SaleOutlets and Part are handled by
	 * getNearByDetail. Sales, Bidding, Customer and Ex reach its default branch and give null.
	 */
	public static class NearByCatalogNo {
		public final static int Sales = 1;
		public final static int Bidding = 2;
		public final static int Customer = 3;
		public final static int Dealer = 4;
		public final static int Ex = 5;
		public final static int Job = 6;
		public final static int Machine = 7;
		public final static int Project = 8;
		public final static int Trade = 9;
		public final static int SaleOutlets = 10;
		public final static int Part = 11;

	}

	/**
	 * Four order kinds numbered 1 to 4. They are listed here for callers and are not read anywhere
	 * in this class.
	 */
	public static final class OrderCatalogNo {
		public final static int QIUGOU = 1;
		public final static int CHUSHOU = 2;
		public final static int QIUZU = 3;
		public final static int CHUZU = 4;
	}

	/**
	 * Creates no helpers. Each helper is built the first time a method needs it.
	 */
	public NearbyControlService(Context pCtx) {
		ctx = pCtx;
	}

	/**
	 * Chooses a helper by catalogNo. Dealer, Job, Project and SaleOutlets receive dataNo, memberId
	 * and lastUpdateDate, while Machine, Trade and Part receive only dataNo. For example,
	 * catalogNo 7 (Machine) with dataNo 42 calls getMachineDetails(42) and ignores memberId and
	 * the date.
	 */
	public DataControlResult getNearByDetail(int catalogNo, int dataNo,int memberId,
			Timestamp lastUpdateDate) {
		DataControlResult result = null;
		switch (catalogNo) {
		case NearByCatalogNo.Dealer:
			if (dealerControlService == null) {
				dealerControlService = new DealerControlService(ctx);
			}
			result = dealerControlService.getDealerDetails(dataNo, memberId, lastUpdateDate);
			break;
		case NearByCatalogNo.Job:
			if (jobControlService == null) {
				jobControlService = new JobControlService(ctx);
			}
			result = jobControlService.getJobDetails(dataNo, memberId, lastUpdateDate);
			break;
		case NearByCatalogNo.Machine:
			if (machineControlService == null) {
				machineControlService = new MachineControlService(ctx);
			}
			result = machineControlService.getMachineDetails(dataNo);
			break;
		case NearByCatalogNo.Project:
			if (projectControlService == null) {
				projectControlService = new ProjectControlService(ctx);
			}
			result = projectControlService.getProjectDetails(dataNo, memberId, lastUpdateDate);
			break;
		case NearByCatalogNo.Trade:
			if (tradeControlService == null) {
				tradeControlService = new TradeControlService(ctx);
			}
			result = tradeControlService.getTradeDetails(dataNo);
			break;
		case NearByCatalogNo.SaleOutlets:
			if (saleOutletsControlService == null) {
				saleOutletsControlService = new SaleOutletsControlService(ctx);
			}
			result = saleOutletsControlService.getSaleOutletsDetails(dataNo, memberId, lastUpdateDate);
			break;
		case NearByCatalogNo.Part:
			if (partsControlService == null) {
				partsControlService = new PartsControlService(ctx);
			}
			result = partsControlService.getPartDetails(dataNo);
			break;
		// Unhandled catalog numbers leave result as null, so callers must check for null before
		// reading a code.
		default:
			break;

		}

		return result;
	}

	/**
	 * Looks records up by uuid instead of a numeric id. Only Job (6) and Project (8) are handled,
	 * and any other catalog number returns null.
	 */
	public DataControlResult getNearByDetailBYUUID(int catalogNo, String uuid,
			int memberId, Timestamp lastUpdateDate) {
		DataControlResult result = null;

		switch (catalogNo) {
		case NearByCatalogNo.Job:
			if (jobControlService == null) {
				jobControlService = new JobControlService(ctx);
			}
			result = jobControlService.getJobDetailsBYUUID(uuid, memberId, lastUpdateDate);
			break;
		case NearByCatalogNo.Project:
			if (projectControlService == null) {
				projectControlService = new ProjectControlService(ctx);
			}
			result = projectControlService.getProjectDetailsBYUUID(uuid,
					memberId, lastUpdateDate);
			break;

		default:
			break;

		}

		return result;
	}

	/**
	 * The helper receives groupCatalogNo before productCatalogNo, the reverse of this method's
	 * parameter order, so callers use this method's order and the swap happens here.
	 */
	public DataControlResult getMachineList(int pageIndex, int pageSize,
			int productCatalogNo, int groupCatalogNo, int typeNo, String keyWord) {
		if (machineControlService == null) {
			machineControlService = new MachineControlService(ctx);
		}
		return machineControlService.getMachineList(pageIndex, pageSize, groupCatalogNo, productCatalogNo, typeNo, keyWord);

	}

	/**
	 * Same argument swap as getMachineList, without a typeNo filter.
	 */
	public DataControlResult getMachineTopList(int pageIndex, int pageSize,
			int productCatalogNo, int groupCatalogNo, String keyWord) {
		if (machineControlService == null) {
			machineControlService = new MachineControlService(ctx);
		}
		return machineControlService.getMachineTopList(pageIndex, pageSize, groupCatalogNo, productCatalogNo, keyWord);
	}
	
	/**
	 * Local page variant. It swaps the two catalog arguments the same way and adds a tonId filter.
	 */
	public JEREHPageUtils getDBMachineList(int pageIndex, int pageSize,
			int productCatalogNo, int groupCatalogNo, int tonId) {
		if (machineControlService == null) {
			machineControlService = new MachineControlService(ctx);
		}
		return machineControlService.getDBMachineList(pageIndex, pageSize,
				groupCatalogNo, productCatalogNo, tonId);

	}

	/**
	 * Local top-list page. It passes the catalog arguments in the same swapped order.
	 */
	public JEREHPageUtils getDBMachineTOPList(int pageIndex, int pageSize,
			int productCatalogNo, int groupCatalogNo) {
		if (machineControlService == null) {
			machineControlService = new MachineControlService(ctx);
		}
		return machineControlService.getDBMachineTopList(pageIndex, pageSize, groupCatalogNo, productCatalogNo);

	}
	
	/**
	 * The keyword list goes through the helper's remote-style call. getDBWarrantyList below takes
	 * only paging arguments.
	 */
	public DataControlResult getWarrantyList(int pageIndex, int pageSize, String keyWord) {
		if (warrantyControlService == null) {
			warrantyControlService = new WarrantyControlService(ctx);
		}
		return warrantyControlService.getWarrantyList(pageIndex, pageSize, keyWord);

	}

	public JEREHPageUtils getDBWarrantyList(int pageIndex, int pageSize) {
		if (warrantyControlService == null) {
			warrantyControlService = new WarrantyControlService(ctx);
		}
		return warrantyControlService.getDBWarrantyList(pageIndex, pageSize);

	}

	/**
	 * locationDistance is passed through unchanged. The local variant below drops both the keyword
	 * and the distance.
	 */
	public DataControlResult getPartsOrdersList(int pageIndex, int pageSize, String keyWord, double locationDistance) {
		if (partsOrdersControlService == null) {
			partsOrdersControlService = new PartsOrdersControlService(ctx);
		}
		return partsOrdersControlService.getPartsOrdersList(pageIndex, pageSize, keyWord, locationDistance);
	}
	
	public JEREHPageUtils getDBPartsOrdersList(int pageIndex, int pageSize) {
		if (partsOrdersControlService == null) {
			partsOrdersControlService = new PartsOrdersControlService(ctx);
		}
		return partsOrdersControlService.getDBPartsOrdersList(pageIndex, pageSize);
	}
	
	/**
	 * Shares productOrdersControlService with the warranty-order list methods below, so all four
	 * order methods reuse one helper.
	 */
	public DataControlResult getProductOrdersList(int pageIndex, int pageSize, String keyWord, int machineTypeNo, int productCatalogNo, int catalogNo) {
		if (productOrdersControlService == null) {
			productOrdersControlService = new ProductOrdersControlService(ctx);
		}
		return productOrdersControlService.getProductOrdersList(pageIndex, pageSize, keyWord, machineTypeNo, productCatalogNo, catalogNo);	
	}

	/**
	 * isxgx is passed through as is and has no meaning in this class.
	 */
	public DataControlResult getBaoxiuList(int pageIndex, int pageSize,int isxgx) {
		if (productOrdersControlService == null) {
			productOrdersControlService = new ProductOrdersControlService(ctx);
		}
		return productOrdersControlService.getBaoxiuList(pageIndex, pageSize, isxgx);	
	}
	
	/**
	 * Only the paging values and CatalogNo are passed on. The keyword, machine type and product
	 * catalog filters of the remote-style call have no local counterpart here.
	 */
	public JEREHPageUtils getDBProductOrdersList(int pageIndex, int pageSize,int CatalogNo) {
		if (productOrdersControlService == null) {
			productOrdersControlService = new ProductOrdersControlService(ctx);
		}
		return productOrdersControlService.getDBProductOrdersList(pageIndex, pageSize, CatalogNo);
	}

	public JEREHPageUtils getDBBaoxiuList(int pageIndex, int pageSize,int isxgx) {
		if (productOrdersControlService == null) {
			productOrdersControlService = new ProductOrdersControlService(ctx);
		}
		return productOrdersControlService.getDBBaoxiuList(pageIndex, pageSize, isxgx);
	}
	
	
	/**
	 * All eight arguments go through in their own order, including pubTime and the distance
	 * filter.
	 */
	public DataControlResult getJobList(int pageIndex, int pageSize,
			int machineTypeId, int professionId, String keyWord,
			double locationDistance, Timestamp lastUpdateDate, int pubTime) {
		if (jobControlService == null) {
			jobControlService = new JobControlService(ctx);
		}

		return jobControlService.getJobList(pageIndex, pageSize, machineTypeId, professionId, keyWord,
						locationDistance, lastUpdateDate,pubTime);
	}

	// distance and update date are accepted but not passed on
	public DataControlResult getRentList(int pageIndex, int pageSize,
			int machineTypeId, String keyWord,
			double locationDistance, Timestamp lastUpdateDate, int rentCatalog) {
		if (tradeControlService == null) {
			tradeControlService = new TradeControlService(ctx);
		}
		// rentCatalog moves from the last parameter to the third argument, ahead of machineTypeId.
		return tradeControlService.getRentList(pageIndex, pageSize, rentCatalog, machineTypeId,
				keyWord);
	}

	/**
	 * Argument order is kept, with lastUpdateDate before memberId.
	 */
	public DataControlResult getJobCollectList(int pageIndex, int pageSize,
			Timestamp lastUpdateDate,int memberId) {
		if (jobControlService == null) {
			jobControlService = new JobControlService(ctx);
		}

		return jobControlService.getJobCollectList(pageIndex, pageSize,lastUpdateDate,memberId);
	}

	/**
	 * The helper takes professionId before machineTypeId, the reverse of getJobList's parameter
	 * order. Keep the two calls distinct when editing.
	 */
	public JEREHPageUtils getDBJobList(int pageIndex, int pageSize,
			int professionId, int machineTypeId, String keyWord) {
		if (jobControlService == null) {
			jobControlService = new JobControlService(ctx);
		}
		return jobControlService.getDBJobList(pageIndex, pageSize, professionId,
				machineTypeId, keyWord);

	}

	/**
	 * typeNo sits where the remote rent call takes rentCatalog, and machineTypeId follows.
	 */
	public JEREHPageUtils getDBRentList(int pageIndex, int pageSize,
			int typeNo, int machineTypeId) {
		if (tradeControlService == null) {
			tradeControlService = new TradeControlService(ctx);
		}
		return tradeControlService.getDBRentList(pageIndex, pageSize, typeNo, machineTypeId);

	}

	/**
	 * Reads the locally stored job collection with paging only, with no member or date filter.
	 */
	public JEREHPageUtils getDBCollectJobList(int pageIndex, int pageSize) {
		if (jobControlService == null) {
			jobControlService = new JobControlService(ctx);
		}
		return jobControlService.getDBCollectJobList(pageIndex, pageSize);
	}

	/**
	 * AreaId and pubTime follow the date, in the same order as this method's parameters.
	 */
	public DataControlResult getSaleOutletsList(int pageIndex, int pageSize,
			String keyWord, double locationDistance, Timestamp lastUpdateDate,int AreaId, int pubTime) {
		if (saleOutletsControlService == null) {
			saleOutletsControlService = new SaleOutletsControlService(ctx);
		}

		return saleOutletsControlService.getSaleOutletsList(pageIndex, pageSize,
				keyWord, locationDistance, lastUpdateDate, AreaId, pubTime);
	}

	/**
	 * Same as getSaleOutletsList plus a trailing accuracy argument, with all values passed on in
	 * order.
	 */
	public DataControlResult getSaleOutletsListLiugong(int pageIndex, int pageSize,
			String keyWord, double locationDistance, Timestamp lastUpdateDate,
			int AreaId, int pubTime,int accuracy) {
		if (saleOutletsControlService == null) {
			saleOutletsControlService = new SaleOutletsControlService(ctx);
		}
		
		return saleOutletsControlService.getSaleOutletsListLiugong(pageIndex, pageSize,
		keyWord, locationDistance, lastUpdateDate, AreaId, pubTime,accuracy);
	}

	/**
	 * The fifth slot carries ProductCode here, while getDBSaleOutletsListLiugong carries accuracy
	 * in that slot. Match the method to the meaning of that argument.
	 */
	public JEREHPageUtils getDBSaleOutletsList(int pageIndex, int pageSize,
			int AreaId, int ksRecordid, int ProductCode) {
		if (saleOutletsControlService == null) {
			saleOutletsControlService = new SaleOutletsControlService(ctx);
		}

		JEREHPageUtils pageUtils = saleOutletsControlService.getDBSaleOutletsList(pageIndex,
				pageSize, AreaId, ksRecordid, ProductCode);

		return pageUtils;

	}

	/**
	 * Local variant of the list above, with accuracy in the final slot.
	 */
	public JEREHPageUtils getDBSaleOutletsListLiugong(int pageIndex, int pageSize,
			int AreaId, int ksRecordid, int accuracy) {
		if (saleOutletsControlService == null) {
			saleOutletsControlService = new SaleOutletsControlService(ctx);
		}
		
		JEREHPageUtils pageUtils = saleOutletsControlService.getDBSaleOutletsListLiugong(pageIndex,
				pageSize, AreaId, ksRecordid, accuracy);
		
		return pageUtils;
		
	}

	/**
	 * Passes the keyword, distance and date through. Only getDBProjectList's paging is available
	 * locally.
	 */
	public DataControlResult getProjectList(int pageIndex, int pageSize,
			String keyWord, double locationDistance, Timestamp lastUpdateDate) {
		if (projectControlService == null) {
			projectControlService = new ProjectControlService(ctx);
		}
		return projectControlService.getProjectList(pageIndex, pageSize,
				keyWord, locationDistance, lastUpdateDate);
	}

	/**
	 * Member-specific collection. memberId is passed last, after the date.
	 */
	public DataControlResult getProjectCollectList(int pageIndex, int pageSize,
			Timestamp lastUpdateDate, int memberId) {
		if (projectControlService == null) {
			projectControlService = new ProjectControlService(ctx);
		}
		return projectControlService.getProjectCollectList(pageIndex, pageSize,
				lastUpdateDate, memberId);
	}

	/**
	 * Local page with paging only. Filters from the remote-style call do not apply here.
	 */
	public JEREHPageUtils getDBProjectList(int pageIndex, int pageSize) {

		if (projectControlService == null) {
			projectControlService = new ProjectControlService(ctx);
		}
		return projectControlService.getDBProjectList(pageIndex, pageSize);

	}

	/**
	 * Local collection page, also limited to paging.
	 */
	public JEREHPageUtils getDBCollectProjectList(int pageIndex, int pageSize) {
		if (projectControlService == null) {
			projectControlService = new ProjectControlService(ctx);
		}
		return projectControlService.getDBCollectProjectList(pageIndex,
				pageSize);
	}

	/**
	 * Seven filters pass straight through. salerTypeId has no counterpart in the second-hand
	 * methods.
	 */
	public DataControlResult getTradeList(int pageIndex, int pageSize,
			int typeNo, int machineTypeId, String keyWord, int ProductCatalogNo, int salerTypeId) {

		if (tradeControlService == null) {
			tradeControlService = new TradeControlService(ctx);
		}

		DataControlResult result = tradeControlService.getTradeList(pageIndex,
				pageSize, typeNo, machineTypeId, keyWord, ProductCatalogNo, salerTypeId);

		return result;
	}

	/**
	 * Delegates to the helper's top-list call, not a plain second-hand list, with the same filters
	 * as getTradeList minus salerTypeId.
	 */
	public DataControlResult getScondHandList(int pageIndex, int pageSize,
			int typeNo, int machineTypeId, String keyWord, int ProductCatalogNo) {
		if (tradeControlService == null) {
			tradeControlService = new TradeControlService(ctx);
		}
		DataControlResult result = tradeControlService.getSecondHandTopList(pageIndex, pageSize, typeNo,
				machineTypeId, keyWord, ProductCatalogNo);
		return result;
	}

	/**
	 * Adds a strAddress filter that the remote getTradeList lacks, and drops the keyword.
	 */
	public JEREHPageUtils getDBTradeList(int pageIndex, int pageSize,
			int typeNo, int machineTypeId, int ProductCatalogNo, String strAddress, int salerTypeId) {
		if (tradeControlService == null) {
			tradeControlService = new TradeControlService(ctx);
		}

		JEREHPageUtils pageUtils = tradeControlService.getDBTradeList(
				pageIndex, pageSize, typeNo, machineTypeId, ProductCatalogNo, strAddress, salerTypeId);
		return pageUtils;
	}

	/**
	 * Local second-hand page without the address and saler filters.
	 */
	public JEREHPageUtils getDBSecondHandList(int pageIndex, int pageSize,
			int typeNo, int machineTypeId, int ProductCatalogNo) {
		if (tradeControlService == null) {
			tradeControlService = new TradeControlService(ctx);
		}
		JEREHPageUtils pageUtils = tradeControlService.getDBSecondHandList(
				pageIndex, pageSize, typeNo, machineTypeId, ProductCatalogNo);
		return pageUtils;
	}

	/**
	 * Reads locally stored trade collections with paging only.
	 */
	public JEREHPageUtils getDBCollectTradeList(int pageIndex, int pageSize) {
		if (tradeControlService == null) {
			tradeControlService = new TradeControlService(ctx);
		}
		JEREHPageUtils pageUtils = tradeControlService.getDBCollectTradeList(
				pageIndex, pageSize);
		return pageUtils;
	}


	/**
	 * Remote-style parts list filtered by part type (see PartsCatalogNo), product catalog and
	 * keyword.
	 */
	public DataControlResult getPartsList(int pageIndex, int pageSize, int typeNo, int productCatalogNo, String keyWord) {
		if (partsControlService == null) {
			partsControlService = new PartsControlService(ctx);
		}
		return partsControlService.getPartsList(pageIndex, pageSize, typeNo, productCatalogNo, keyWord);
	}

	/**
	 * Local parts page with the same filters minus the keyword.
	 */
	public JEREHPageUtils getDBPartsList(int pageIndex, int pageSize, int typeNo, int productCatalogNo) {
		if (partsControlService == null) {
			partsControlService = new PartsControlService(ctx);
		}
		return partsControlService.getDBPartsList(pageIndex,
				pageSize, typeNo, productCatalogNo);
	}

	/**
	 * Builds a paged request with the keyword and sends it to catalog 26, command 10. The reply's
	 * code, message and object are copied into the result as they are, so a failure code from the
	 * server is returned unchanged.
	 */
	public DataControlResult search(int pageIndex, int pageSize,
			String keyWord, Timestamp lastUpdateDate) {
		// Created before the try so the catch block always has an object to update, even when
		// building the request value throws.
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = getSerializableValueObject(ctx,
					pageIndex, pageSize, lastUpdateDate);
			resultValue.setKeyWord(keyWord);
			// Replaces the first result with one holding the same failure defaults. The fields are
			// then overwritten from the reply.
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// protocol catalog 26, command 10
			SerializableResultObject resultObject = execute(
					26,
					10, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * Changes the caller's carSticker in place before sending it to catalog 22, command 6. Unlike
	 * search, getuserScores and SetLogs, it has no try/catch, so exceptions from the file read,
	 * the user lookup or execute reach the caller.
	 */
	public DataControlResult applyCatStickers(BbsMemberCarStickers carSticker) {
		
		// Reads the file named by equipmentImg into a string via FileTools and stores it in the
		// separate equipmentImgFileForIOS field, so the request carries the file contents as well
		// as the path.
		carSticker.setEquipmentImgFileForIOS(FileTools
				.getStrFromFile(carSticker.getEquipmentImg()));
		// A new UUID is made on each call, so sending the same object twice gives two different
		// uuids.
		carSticker.setUuid(JEREHCommonStrTools.createUUID(true));
		carSticker.setMemberId(UserContants.getUserInfo(ctx)
				.getId());
		// device type code sent for this client
		carSticker.setDeviceId(2);
		carSticker.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
		
		// Coordinates are kept as float, which loses precision. Near longitude 116 a float steps
		// by 2^-17, about 7.6e-6 degrees, and near latitude 39 by 2^-18, about 3.8e-6 degrees.
		double longitude = LocationService.getBaiduLongitude(ctx);
		carSticker.setLongitude((float) longitude);

		double latitude = LocationService.getBaiduLatitude(ctx);
		carSticker.setLatitude((float) latitude);

		// The address text comes from the same location service as the coordinates and is stored
		// without checks.
		String address = LocationService.getBaiduLocation(ctx);
		carSticker.setAddress(address);
		
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
				ctx.getString(R.string.control_failure));
		// protocol catalog 22, command 6
		SerializableResultObject resultObject = execute(
				22,
				6, carSticker);
		// The reply is copied as in search. A null reply throws here, since this method has no
		// catch.
		result.setResultCode(resultObject.getResultCode());
		result.setResultMessage(resultObject.getResultMessage());
		result.setResultObject(resultObject.getSerialObject());
		return result;
	}

	/**
	 * Takes no parameters, so the request carries only what getSerializableValueObject(ctx) fills
	 * in. It is sent to catalog 26, command 11, with the same error handling as search.
	 */
	public DataControlResult getuserScores() {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// protocol catalog 26, command 11
			SerializableResultObject resultObject = execute(
					26,
					11, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	/**
	 * Wraps one operation-log entry (parent id plus two catalog strings, passed unchecked) as the
	 * serial object of a standard request and sends it to catalog 2, command 1.
	 */
	public DataControlResult SetLogs(int ParentId, String Infocatalogno, String opcatalogno) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			BbsMemberOpLogs bomp=new BbsMemberOpLogs();
			bomp.setParentId(ParentId);
			bomp.setInfoCatalogNo(Infocatalogno);
			bomp.setOpCatalogNo(opcatalogno);
			
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// The log entry must be attached before execute, since the request object is what the
			// call sends.
			resultValue.setSerialObject(bomp);
			// protocol catalog 2, command 1
			SerializableResultObject resultObject = execute(
					2,
					1, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
}
