/*
 * Wraps the device address book and two server calls about contacts. getContactList returns a list
 * of BbsMemberContacts from the shared object map under the key "BbsMemberContacts". When
 * BaseDataControlService.checkIfNotEmpty approves that key, the list is first reloaded from the
 * local table, ordered by min_Short_Name. If the table is empty, getContactListFromBook reads the
 * phone's contacts and saves each one back into that table. userContactsInsert and
 * uploadSendSmsRecord each send a contact list through the inherited execute call and copy the
 * reply code, message and object into a DataControlResult.
 */
package com.dorsara.activity.user.center.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.service.BaseDataControlService;
import com.dorsara.common.entity.BbsMemberContacts;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

public class ContactControlService extends BaseControlService {
	/**
	 * 获取通讯录数据
	 */
	@SuppressWarnings("unchecked")
	public List<BbsMemberContacts> getContactList(Context ctx, int pageSize,
			int pageIndex) {
		// The pageSize and pageIndex arguments are not read here. When the key check fails, the
		// map entry is returned unchanged, and it may be whatever was stored there earlier.
		if (BaseDataControlService.checkIfNotEmpty("BbsMemberContacts")) {
			ArrayList<BbsMemberContacts> list = (ArrayList<BbsMemberContacts>) JEREHDBService
					.list(ctx, BbsMemberContacts.class,
							"SELECT * FROM " + JEREHCommonStrTools.replaceXHX(BbsMemberContacts.class.getSimpleName()) + " ORDER BY min_Short_Name ASC ");
			if (list == null || list.isEmpty()) {
				// Falls back to the address book only when the table gives null or no rows, so a
				// non-empty table always wins.
				list = getContactListFromBook(ctx);
			}
			Constans.putObjMap("BbsMemberContacts", list);
		}
		return (List<BbsMemberContacts>) Constans.OBJECT_MAP.get("BbsMemberContacts");
	}
	
	/**
	 * 获取手机通讯录
	 */
	@SuppressLint({"NewApi", "NewApi"})
	public ArrayList<BbsMemberContacts> getContactListFromBook(Context ctx) {
		// Any exception inside the try is printed and swallowed, so callers get whatever contacts
		// were collected and saved up to that point, possibly none.
		ArrayList<BbsMemberContacts> cantactList = new ArrayList<BbsMemberContacts>();
		try {
		    // 得到手机通讯录联系人信息
		    Uri uri = ContactsContract.Contacts.CONTENT_URI;
		    String[] projection = new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
		        ContactsContract.Contacts.HAS_PHONE_NUMBER };
		 
		    // Sorting by display name at the query fixes the order in which contacts are added,
		    // and so the ids given to them below.
		    String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
		    Cursor cursor = ctx.getContentResolver().query(uri, projection, null, null, sortOrder);
		 
		    while (cursor.moveToNext()) {
		    	BbsMemberContacts cantact = new BbsMemberContacts();
		        cantact.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));// 取得联系人名字
		        List<String> phoneNumList = new ArrayList<String>();// 用于存储电话号码
		        String currentContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
		        // Contacts whose HAS_PHONE_NUMBER is 0 are never added to the result list.
		        int phoneCount = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));// 查看是否有号码
		        if (phoneCount > 0) {// 如果有电话号码
			        // Runs one phone query per contact, selected by its contact id, and collects
			        // every number the contact has.
			        Cursor phones = ctx.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
			            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "='" + currentContactId + "'", null, null);
		 
			        while (phones.moveToNext()) {// 取得联系人电话
			          phoneNumList.add(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
			        }
			        phones.close();
			        // Keeps a single number: the first that getMobilePhone accepts, or "" when
			        // none does.
			        cantact.setPhone(getMobilePhone(phoneNumList));
			        cantactList.add(cantact);
		        }
		    }
		    // Ids are the positions in the sorted list, so the first contact gets 0 and the fifth
		    // gets 4. Reloading the book therefore reuses the same small ids for new rows.
		    for(int i = 0; i < cantactList.size(); i++) {
		    	cantactList.get(i).setId(i);
		    	// minShortName is the first character of the name's pinyin, and that is the column
		    	// getContactList orders by. An empty pinyin string makes substring throw, which
		    	// ends the loop through the catch below.
		    	cantactList.get(i).setMinShortName(JEREHCommonStrTools.getPinYin(cantactList.get(i).getName()).substring(0,1));
		    	JEREHDBService.saveOrUpdate(ctx, cantactList.get(i));
		    }
		    cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cantactList;
	}
	
	/**
	 * 获取手机号码
	 */
	public String getMobilePhone(List<String> phoneNumList) {
		// Scans in list order and returns the first number that checkPhoneOrMobie accepts with
		// mode 3. A null or empty list gives "".
		for (int i = 0; phoneNumList != null && i < phoneNumList.size(); i++) {
			if (JEREHCommonStrTools.checkPhoneOrMobie(phoneNumList.get(i),3)) {
				return phoneNumList.get(i);
			}
		}
		return "";
	}
	
	/**
	 * 获取固定电话
	 */
	public String getTelPhone(List<String> phoneNumList) {
		// Same scan as getMobilePhone but with mode 2; it also returns "" for a null list or when
		// nothing matches.
		for (int i = 0; phoneNumList != null && i < phoneNumList.size(); i++) {
			if (JEREHCommonStrTools.checkPhoneOrMobie(phoneNumList.get(i),2)) {
				return phoneNumList.get(i);
			}
		}
		return "";
	}
	
	/**
	 * 将手机通讯录对比成功数据上传至后台
	 */
	@SuppressWarnings("unchecked")
	public DataControlResult userContactsInsert(Context ctx, ArrayList<BbsMemberContacts> BbsMemberContactsList) {
		// Starts as a failure result, so the caller gets failure when nothing else overwrites it.
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx .getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			resultValue.setSerialObject(BbsMemberContactsList);

			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx
					.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(10, 1, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
			
			// The server reply is used only when the code equals CODE_SUCCESS, ignoring case, and
			// an object came back.
			if(result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS) && result.getResultObject() != null) {
				List<BbsMemberContacts> list = (List<BbsMemberContacts>)result.getResultObject();
				saveEntity(ctx, list);
				
				// After saveEntity, entries with memberId above 0 are saved again with
				// saveOrUpdate; entries with memberId 0 or less get only the saveEntity call.
				for(int i=0;list!=null && !list.isEmpty() && i< list.size(); i++) {
					if(list.get(i).getMemberId()>0) {
						JEREHDBService.saveOrUpdate(ctx, list.get(i));
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including a failed cast of the reply object, turns into
			// CODE_SERVER_ERROR with the generic failure text.
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}

		return result;
	}
	
	/**
	 * 上传短信发送记录
	 * @param ctx
	 * @param BbsMemberContactsList 发送短信列表记录
	 */
	@SuppressWarnings("unchecked")
	public DataControlResult uploadSendSmsRecord(Context ctx, ArrayList<BbsMemberContacts> BbsMemberContactsList) {
		// Same request and reply handling as userContactsInsert but with operation 3. Nothing is
		// stored locally, whatever the reply.
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx .getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			resultValue.setSerialObject(BbsMemberContactsList);

			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx
					.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(10, 3, resultValue);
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
