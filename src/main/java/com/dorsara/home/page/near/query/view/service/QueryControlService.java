/*
 * Sends product query requests through the inherited execute call and wraps each reply in a
 * DataControlResult. The five methods follow the same steps: take a value object from
 * getSerializableValueObject(ctx), put the arguments into its redundancy slots or serial object,
 * build a result preset to CODE_FAILURE, call execute with 36 and a method-specific second number,
 * then copy the reply's code, message and object across. If execute throws, the exception is not
 * rethrown; the preset result comes back with CODE_SERVER_ERROR and the control_failure text.
 */
package com.dorsara.home.page.near.query.view.service;

import android.content.Context;

import com.dorsara.common.entity.BbsQueryAccessory;
import com.dorsara.home.page.op.service.OPControlService;
import com.dorsara.platform.constans.Constans;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

/**
 * The ctx used in every method is inherited from OPControlService and set through the
 * constructor's super call.
 */
public class QueryControlService extends OPControlService{

	public QueryControlService(Context ctx){
		super(ctx);
	}
	
	/**
	 * Sends the int in Redundancy1 with second code 1; the reply's serial object is handed on as
	 * the result object without being read here.
	 */
	public DataControlResult getQueryModelList(int jqxh){
		DataControlResult dataControlResult 		= null;
		try{
			SerializableValueObject resultValue 	= getSerializableValueObject(ctx);
			resultValue.setRedundancy1(jqxh);
			// Preset before execute so that, if execute throws, the catch block has a result to
			// update and the message already holds the failure text.
			dataControlResult  = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(36, 1, resultValue);
			dataControlResult.setResultCode(resultObject.getResultCode());
			dataControlResult.setResultMessage(resultObject.getResultMessage());
			dataControlResult.setResultObject(resultObject.getSerialObject());
		}catch(Exception ex){
			// Only the code changes here; when execute itself throws, the copy steps never run, so
			// the result object stays unset.
			dataControlResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dataControlResult.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return dataControlResult;
	}
	
	public DataControlResult getQueryTermOption(String queryModel){
		DataControlResult dataControlResult 		= null;
		try{
			SerializableValueObject resultValue 		= getSerializableValueObject(ctx);
			resultValue.setRedundancyStr1(queryModel);
			dataControlResult  = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			// Second code 2, with the model string in RedundancyStr1, the same slot
			// getQueryAccessory uses, so these two requests differ only in the second code.
			SerializableResultObject resultObject = execute(36, 2, resultValue);
			dataControlResult.setResultCode(resultObject.getResultCode());
			dataControlResult.setResultMessage(resultObject.getResultMessage());
			dataControlResult.setResultObject(resultObject.getSerialObject());
		}catch(Exception ex){
			dataControlResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dataControlResult.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return dataControlResult;
	}
	
	
	//获取配件
	public DataControlResult getQueryAccessory(String queryModel){
		DataControlResult dataControlResult 		= null;
		try{
			SerializableValueObject resultValue 		= getSerializableValueObject(ctx);
			resultValue.setRedundancyStr1(queryModel);
			dataControlResult  = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			// Second code 5; across this class the codes are 1 model list, 2 term options, 3
			// product list, 4 product parameter and 5 accessory.
			SerializableResultObject resultObject = execute(36, 5, resultValue);
			dataControlResult.setResultCode(resultObject.getResultCode());
			dataControlResult.setResultMessage(resultObject.getResultMessage());
			dataControlResult.setResultObject(resultObject.getSerialObject());
		}catch(Exception ex){
			dataControlResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dataControlResult.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return dataControlResult;
	}
	
	/**
	 * The only request here that sends a serial object: the accessory goes in whole, with the
	 * model in RedundancyStr1 and the term in RedundancyStr2.
	 */
	public DataControlResult getQueryProductList(String queryModel , BbsQueryAccessory accessory , String queryTerm){
		DataControlResult dataControlResult 		= null;
		try{
			SerializableValueObject resultValue 		= getSerializableValueObject(ctx);
			resultValue.setSerialObject(accessory);
			resultValue.setRedundancyStr1(queryModel);
			resultValue.setRedundancyStr2(queryTerm);
			dataControlResult  = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(36, 3, resultValue);
			dataControlResult.setResultCode(resultObject.getResultCode());
			dataControlResult.setResultMessage(resultObject.getResultMessage());
			dataControlResult.setResultObject(resultObject.getSerialObject());
		}catch(Exception ex){
			dataControlResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dataControlResult.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return dataControlResult;
	}
	
	public DataControlResult getQueryProductParameter(int queryProductId){
		DataControlResult dataControlResult 		= null;
		try{
			SerializableValueObject resultValue 			= getSerializableValueObject(ctx);
			// The product id goes in Redundancy1, the same int slot getQueryModelList uses, and
			// second code 4 tells the two requests apart.
			resultValue.setRedundancy1(queryProductId);
			dataControlResult  = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(36, 4, resultValue);
			dataControlResult.setResultCode(resultObject.getResultCode());
			dataControlResult.setResultMessage(resultObject.getResultMessage());
			dataControlResult.setResultObject(resultObject.getSerialObject());
		}catch(Exception ex){
			dataControlResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dataControlResult.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return dataControlResult;
	}
}
