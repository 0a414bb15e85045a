/*
 * Handles uncaught exceptions in any thread that has no handler of its own. It stores the
 * exception's message in the local error table and, when the network is up, uploads all stored
 * messages and deletes them once the server reports success. init installs the single instance as
 * the default handler and keeps the previous one, which uncaughtException calls after reporting so
 * the process still ends as before. Reporting runs on its own thread, and the crashing thread
 * waits at most three seconds for it.
 */
package com.dorsara.platform.activity;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsErroMessage;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.socket.object.DataControlResult;

import java.util.ArrayList;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	public static final String TAG = "CrashHandler";  
    
    //系统默认的UncaughtException处理类   
    private Thread.UncaughtExceptionHandler mDefaultHandler;  
    //CrashHandler实例  
    private static CrashHandler INSTANCE = new CrashHandler();  
    //程序的Context对象  
    private Context mContext;  
    
    /** 保证只有一个CrashHandler实例 */  
    private CrashHandler() {  
    }  
  
    /** 获取CrashHandler实例 ,单例模式 */  
    public static CrashHandler getInstance() {  
        // The instance is created when the class loads, so every call returns the same object.
        return INSTANCE;  
    }  
    
    /**  
     * 初始化  
     *   
     * @param ctx  
     */  
    public void init(Context ctx) {  
        // Must run before any crash can be reported, since the report uses mContext for the
        // database, user and network lookups.
        mContext = ctx;  
        // Saved before it is replaced, so the crash can still be passed on.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();  
        Thread.setDefaultUncaughtExceptionHandler(this);  
    }  
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		System.out.println("uncaughtException") ;
		handleException(ex);
		// The previous handler ends the process as it would without this one. A host that starts
		// the app again in the same process (tests) has made this one the previous handler.
		if (mDefaultHandler != null && mDefaultHandler != this)
			mDefaultHandler.uncaughtException(thread, ex);
	}  

	/**  
     * 自定义错误处理，收集错误信息  
     * 发送错误报告等操作均在此完成.  
     *   
     * @param ex  
     * @return 始终返回true  
     */  
    private boolean handleException(final Throwable ex) {  
        // A null throwable reports nothing; the method still returns true.
        if(ex != null) {
        	final Throwable exX = ex ;
	        Thread sender = new Thread() {  
	            public void run() {  
	                //收集错误信息
	                sendErroMessage(exX) ;
	            }  
	        };
	        sender.start() ;  
	        try {
	        	// Bounded, so a slow upload cannot hold the dying process.
	        	sender.join(3000) ;
	        } catch (InterruptedException e) {
	        	// Restores the interrupt flag that catching InterruptedException cleared.
	        	Thread.currentThread().interrupt() ;
	        }
        }
        return true;  
    }
    
    /**
	   * 发送错误消息
	 * @param ex 
	   * */
	  public void sendErroMessage(Throwable ex) {
		  // Only the throwable's message is kept, not its type or stack trace.
		  BbsErroMessage erroMessage =  new BbsErroMessage() ;
		  erroMessage.setMessage(ex.getMessage()) ;
		  erroMessage.setPublicCountId(21) ;
		  erroMessage.setCreateDate(JEREHCommonDateTools.getCurrentTimestampDate());
		  erroMessage.setLastModifyDate(JEREHCommonDateTools.getCurrentTimestampDate());
		  // With no user info the creator and modifier ids stay unset.
		  if (UserContants.getUserInfo(mContext) != null) {
			  erroMessage.setLastModifyUserId(UserContants.getUserInfo(mContext).getId()) ;
			  erroMessage.setCreateUserId(UserContants.getUserInfo(mContext).getId()) ;
		  }
		  erroMessage.setDeviceId(2) ;
		  erroMessage.setDeviceNo(SystemInfoUtils.getDeviceID(mContext)) ;
		  // Rows are sorted by id descending, so the one loaded is taken as the newest; its id
		  // plus one becomes the new id, for example 7 gives 8, and an empty table leaves obj null
		  // and the id at 1.
		  BbsErroMessage obj = (BbsErroMessage) JEREHDBService.singleLoadBySQL(mContext,
					BbsErroMessage.class, "select * from Bbs_Erro_Message order by id desc ");
		  int id = 1 ;
		  if(obj != null)
			  id = obj.getId()+ 1 ;
		  erroMessage.setId(id) ;
		  // Saved before any upload, so the message stays in the table when there is no network or
		  // the upload fails, and a later report sends it.
		  JEREHDBService.saveOrUpdate(mContext, erroMessage);
		  if(new JEREHNetInfoUtils().checkNetInfoStatus(mContext)) {
			  // Sends every stored row, including messages kept from earlier crashes.
			  ArrayList<BbsErroMessage> list = (ArrayList) JEREHDBService.list(mContext, BbsErroMessage.class,
						"SELECT * FROM " +JEREHCommonStrTools.replaceXHX(BbsErroMessage.class.getSimpleName()));
			  BaseControlService baseControl = new BaseControlService() ;
			  DataControlResult dataControlResult = baseControl.sendErroMessageLogtoService(mContext, list) ;
			  // The table is cleared only on the success code; a null result or any other code
			  // keeps all rows.
			  if( dataControlResult != null && dataControlResult.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) 
				  JEREHDBService.deleteAll(mContext, BbsErroMessage.class) ;
		  }
	  }
}
