/*
 * Finds a sales outlet for a machine type, both by filling a local store from the network and by
 * reading back from it. initSaleoutNet fetches, on a background thread, the first outlet for each
 * of twelve type ids and saves it locally. initSaleoutData queries the local store on another
 * thread, keeps the first outlet only if it has a phone number, then posts back to the calling
 * thread to publish it through salesOutlets and notify detegeObject by reflection. templist is
 * shared between that worker and the posted callback.
 */
package com.dorsara.home.page.near.product.col;

import android.content.Context;
import android.os.Handler;

import com.dorsara.common.comparator.ComparatorDistance;
import com.dorsara.common.entity.BbsSalesOutlets;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.service.AreaControlService;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MachineSaleoutletCol {

	private Context ctx;
	private BbsSalesOutlets salesOutlets;
	/**
	 * Filled by searchDataByLocal on the worker thread and read by the posted callback; it holds
	 * at most one outlet.
	 */
	private ArrayList<BbsSalesOutlets> templist;
	private ComparatorDistance comparator;
	
	private NearbyControlService controlService;
	private JEREHPageUtils pageUtils;
	private DataControlResult typeResult;
	private Object detegeObject;
	
	public MachineSaleoutletCol(Context ctx){
		this.ctx = ctx;
	} 
	
	public MachineSaleoutletCol(Context ctx,Object detegeObject){
		this.ctx = ctx;
		this.detegeObject = detegeObject;
	}
	
	public void initSaleoutData(final int machineTypeId){ 
		templist = new ArrayList<BbsSalesOutlets>();		
		controlService = new NearbyControlService(ctx);
		comparator = new ComparatorDistance();
		pageUtils = new JEREHPageUtils();
		// The Handler binds to the calling thread's Looper, so initSaleoutData must be called from
		// a Looper thread such as the main thread, where callBack then runs.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable(){
		    @Override
		    public void run() {
		        try{
		        	if(templist == null || templist.isEmpty()){
		        		setSalesOutlets(null);
		        	}else{	
		        		setSalesOutlets(templist.get(0));
		        		if(detegeObject != null){
		        			onLoadDataCompleteListener(0);
		        		}
		        	}
		        }catch(Exception e){
		            e.printStackTrace();
		        }
		    }
		};
		
		Thread thread = new Thread(){
			@Override
			public void run(){
				try{					
					// For ids 1 and 3 the province area is tried first and area 0 only if that
					// returns no row; an outlet found without a phone still counts, so no fallback
					// happens in that case.
					if(machineTypeId == 1 || machineTypeId == 3){
						if(!searchDataByLocal(JEREHCommNumTools.getFormatInt(AreaControlService.getProviceAreaId(ctx)),0,machineTypeId))
							searchDataByLocal(0,0,machineTypeId);
					}else if(machineTypeId == 13 || machineTypeId == 12){
						// Ids 12 and 13 read the outlets stored under id 8.
						searchDataByLocal(0,0,8);
					}else {					 
						searchDataByLocal(0,0,machineTypeId);
					}
					// The callback is posted only if the query did not throw, so on failure
					// salesOutlets keeps its old value and the delegate is not told.
					handler.post(callBack);					
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}
	
	
	/**
	 * 从本地库查询第一个网点，有电话则放入列表
	 * @return 本地库无数据时返回false
	 */
	public boolean searchDataByLocal(int areaId,int distance,int serialId){
		boolean flag = true;
		// Cleared first so the area 0 fallback replaces, rather than appends to, the province
		// result.
		templist.clear();
		pageUtils = controlService.getDBSaleOutletsListLiugong(1, 1, areaId,distance, serialId);
		if(pageUtils.getItem() == null || pageUtils.getItem().isEmpty()){
			flag = false;
		}else{
			List<BbsSalesOutlets> slist = (List<BbsSalesOutlets>) pageUtils.getItem();			
			if(!JEREHCommonStrTools.getFormatStr(slist.get(0).getTel()).equalsIgnoreCase("")){
				templist.add(slist.get(0));
			}			
		}
		return flag;
	}
	
	/**
	 * 子界面完成数据加载后调用该函数
	 */
	public void onLoadDataCompleteListener(Integer tag){
		try{
			if(detegeObject!=null){
				Method cMethod;
				cMethod = detegeObject.getClass().getMethod(
						"onLoadDataCompleteListener",Class.forName("java.lang.Integer"));
				// Looks up a public onLoadDataCompleteListener(Integer) on the delegate and always
				// passes 0, whatever tag is; a missing method is only printed.
				cMethod.invoke(detegeObject, 0);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 下载自己的网经
	 */
	public void initSaleoutNet(){ 
		controlService = new NearbyControlService(ctx);
		//线程
		Thread thread = new Thread(){
			@Override
			public void run(){
				try{		
					// The ids are fetched one after another; an exception in any call ends the
					// sequence silently and skips the remaining ids.
					getSalesOutletsByMachineTypeId(1);
					getSalesOutletsByMachineTypeId(3);
					getSalesOutletsByMachineTypeId(7);
					getSalesOutletsByMachineTypeId(8);
					getSalesOutletsByMachineTypeId(9);
					getSalesOutletsByMachineTypeId(10);
					getSalesOutletsByMachineTypeId(11);
					getSalesOutletsByMachineTypeId(14);
					getSalesOutletsByMachineTypeId(15);
					getSalesOutletsByMachineTypeId(16);
					getSalesOutletsByMachineTypeId(17);
					getSalesOutletsByMachineTypeId(18);
				}catch(Exception e){
				}
			}
		};
		thread.start();
	}
	
	
	public void getSalesOutletsByMachineTypeId(int machineTypeId){
		typeResult = controlService.getSaleOutletsListLiugong(1, 1, "", 0, null, 0,0, machineTypeId);
		if (typeResult.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)){
			if (typeResult.getResultObject() != null) {	
				@SuppressWarnings("unchecked")
				List<BbsSalesOutlets> tempOutletsList = (List<BbsSalesOutlets>) typeResult.getResultObject();	
				if(tempOutletsList != null && ! tempOutletsList.isEmpty()){
					// The type id is written into the img field before saving, so the stored
					// record carries the machine type id it was downloaded for.
					tempOutletsList.get(0).setImg(machineTypeId);
					controlService.saveEntity(ctx, tempOutletsList.get(0));
				}				
				//没有排序
			}
		}
	}
	
	
	public BbsSalesOutlets getSalesOutlets() {
		// Null until the callback of initSaleoutData has run, and null again if it found no outlet
		// with a phone.
		return salesOutlets;
	}

	public void setSalesOutlets(BbsSalesOutlets salesOutlets) {
		this.salesOutlets = salesOutlets;
	}
}
