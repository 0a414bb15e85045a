/*
 * Builds one BbsBaoXiu record that carries a recorded voice clip, the contact details, an address
 * with coordinates and optional pictures, and submits it through BaoXiuControlService. onCreate
 * hands the voice clip from the intent to PicPostViewControlCenter. It then runs initPages before
 * initFormObject, because initFormObject reads the area group that initPages looks up.
 * checkFormData copies the form into baoXiu and validates it. newThreadToSubmit asks for
 * confirmation first, executeSubmitFormData inserts the record and submitFormDataCallBack reports
 * the outcome. Every picked picture returns through onActivityResult and passes through
 * PicEditerActivity before it is appended.
 */
package com.dorsara.home.page.near.submit;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsBaoXiu;
import com.dorsara.home.page.baoxiu.col.PicPostViewControlCenter;
import com.dorsara.home.page.baoxiu.service.BaoXiuControlService;
import com.dorsara.home.page.chat.col.RecordingPlay;
import com.dorsara.pic.tools.activity.PicEditerActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIAreaGroup;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.fenlarix.liugong.main.R;

import java.io.File;

public class VoiceCallCenterInfoActivity extends JEREHBaseFormActivity
{
	private PicPostViewControlCenter viewControl;

	private BaoXiuControlService controlService;

	private BbsBaoXiu baoXiu;

	private TextView title;

	private UIButton sub;

	private UIAreaGroup area;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.submitHintMsg = "正在提交";

		this.setContentView(R.layout.nearby_voice_callcenter_info);

		viewControl = new PicPostViewControlCenter(this);
		controlService = new BaoXiuControlService(this);

		// The voice path and length arrive as intent extras. checkFormData later copies the
		// controller's voiceFileAddress and voiceFileTimeLength into baoXiu.
		viewControl.appendVoice(JEREHCommonStrTools.getFormatStr(this.getIntent().getSerializableExtra("voiceFileAddress")), JEREHCommNumTools.getFormatInt(this.getIntent().getSerializableExtra("voiceFileTimeLength")));

		// This order matters: initFormObject reads area, which is only assigned inside initPages.
		initPages();
		initFormObject();

		commHiddenKeyboard();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		commHiddenKeyboard();
		// Runs on every return to this screen, for example after the picture editor closes, so the
		// form fields are refilled from baoXiu.
		super.setFormObjectValue(baoXiu);
	}

	public void initPages()
	{
		sub = (UIButton) findViewById(R.id.menuRightBtn);
		title = (TextView) findViewById(R.id.menuBtn);
		sub.setBackgroundDrawable(null);
		sub.setText(R.string.nearby_sub);
		title.setText("语音咨询");

		area = (UIAreaGroup) findViewById(R.machine.areaId);
	}

	@Override
	public boolean initFormObject()
	{
		// Each call gives the record a fresh UUID.
		baoXiu = new BbsBaoXiu();
		baoXiu.setUuid(JEREHCommonStrTools.createUUID(true));
		baoXiu.setAddress(area.getValue());
		baoXiu.setLatitude(area.getLatitude());
		baoXiu.setLongitude(area.getLongitude());

		// The contact defaults come from the logged-in user's profile. setFormObjectValue then
		// puts them into the form fields.
		baoXiu.setLinkMan(JEREHCommonStrTools.getFormatStr(UserContants.getUserInfo(this).getRealName()));
		baoXiu.setLinkPhone(JEREHCommonStrTools.getFormatStr(UserContants.getUserInfo(this).getPhone()));

		area.setText(JEREHCommonStrTools.getFormatStr(LocationService.getBaiduLocation(this)));
		super.setFormObjectValue(baoXiu);
		
		return true;
	}

	@Override
	public boolean checkFormData()
	{
		boolean result = true;

		// Pulls the edited form values into baoXiu, so the checks below see what the user typed.
		super.getFormObjectValue(baoXiu, true);

		// The contact name is checked before the phone, and only the first failure is shown. An
		// empty name with an empty phone alerts about the name only and returns false.
		if(baoXiu.getLinkMan() != null && !baoXiu.getLinkMan().equalsIgnoreCase(""))
		{
			if(baoXiu.getLinkPhone() != null && !baoXiu.getLinkPhone().equalsIgnoreCase(""))
			{
				
				baoXiu.setContentVoice(viewControl.voiceFileAddress);
				baoXiu.setContentTimeLength(viewControl.voiceFileTimeLength);
				
				// The title joins both contact values. Name "Li" and phone "123" produce a title
				// containing "Li" and "123".
				baoXiu.setTitle("服务报修，联系人：" + baoXiu.getLinkMan() + "，联系电话：" + baoXiu.getLinkPhone());
				
				baoXiu.setAddress(area.getValue());
				baoXiu.setLatitude(area.getLatitude());
				baoXiu.setLongitude(area.getLongitude());
			}
			else
			{
				alert.updateView("请填写联系电话", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
				alert.showDialog();
				result = false;
			}
		}
		else
		{
			alert.updateView("请填写联系人", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			result = false;
		}

		return result;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(requestCode)
		{
			// Result 198 opens the editor on the picture dialog's temp file and asks for result
			// 178.
			case 198:
			{
				if(resultCode == Activity.RESULT_OK)
				{
					try
					{
						Intent intent = new Intent(this, PicEditerActivity.class);
						intent.putExtra("imagePath", viewControl.picDialog.getTempFile().getAbsolutePath());
						this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
						startActivityForResult(intent, 178);
					}
					catch(Exception e)
					{

					}
					catch(OutOfMemoryError mem)
					{

					}
				}
				break;
			}
			case 178:
			{
				if(resultCode == Activity.RESULT_OK)
				{
					// Result 178 carries the edited file as the Serializable extra "imagePath".
					// Appending it adds it to resourceList, which executeSubmitFormData uploads.
					Bundle buddle = data.getExtras();

					if(buddle != null)
					{
						File path = (File) buddle.getSerializable("imagePath");
						viewControl.appendPic(path);
					}
				}
				break;
			}
			case 188:
			{
				if(resultCode == Activity.RESULT_OK)
				{
					// Result 188 resolves the returned content URI to a file path through the DATA
					// column, then sends it to the same editor under 178.
					Uri uri = data.getData();

					Cursor cursor = null;
					try
					{
						String[] proj = { MediaStore.Images.Media.DATA };
						cursor = getContentResolver().query(uri, proj, null, null, null);
						int column_index = 0;
						if(cursor != null)
						{
							column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();

							Intent intent = new Intent(this, PicEditerActivity.class);
							intent.putExtra("imagePath", cursor.getString(column_index));
							this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
							startActivityForResult(intent, 178);
						}
					}
					catch(Exception e)
					{

					}
					catch(OutOfMemoryError mem)
					{

					}
					finally
					{
						// The finally block closes the cursor whether or not the editor was
						// started.
						if(cursor != null)
						{
							if(!cursor.isClosed())
								cursor.close();
						}
					}
				}
				break;
			}
		}
	}

	@Override
	public void newThreadToSubmit()
	{
		// The confirm callback is named by the string "onConfirmSubmit", so that method's name
		// must stay in step with it.
		new UIAlertConfirm(this, this, "确认提交吗?", "onConfirmSubmit", "").showDialog();
	}

	public void onConfirmSubmit(Integer tag)
	{
		// Calls the base implementation directly, which skips this class's confirmation override.
		super.newThreadToSubmit();
	}

	public void bottomBtnOnclickLisenter(Integer tag)
	{
		viewControl.addPictrues();
	}

	@Override
	public void executeSubmitFormData()
	{
		// Stores the outcome in the inherited result field, which submitFormDataCallBack reads.
		result = controlService.BaoXiuInsert(this, baoXiu, viewControl.resourceList);
	}

	@Override
	public void submitFormDataCallBack()
	{
		// On success the screen shows a tick, plays a sound and closes. On failure it shows the
		// message for 2000 ms and stays open so the user can submit again.
		if(result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS))
		{
			alert.setDetegeObject(this);
			alert.updateView(result.getResultMessage(), R.drawable.mm_tick, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
			new RecordingPlay().successPlay(this, this);
			jumpToActivity();
		}
		else
		{
			alert.updateView(result.getResultMessage(), R.drawable.rcd_cancel_icon, 2000);
			alert.showDialog();
		}
	}

	@Override
	public void returnButtonOnclickLisenter(Integer tag)
	{
		new UIAlertConfirm(this, this, "您已填写内容，确认退出?").showDialog();
	}

	/**
	 * Reached from the exit confirmations; it closes the screen.
	 */
	public void onSimpleConfirmPopMenuCancelListener(Integer tag)
	{
		jumpToActivity();
	}

	@Override
	public void onBackPressed()
	{
		new UIAlertConfirm(this, this, "确认退出吗?").showDialog();
	}

	@Override
	public void jumpToActivity()
	{
		// Releases the voice player before finishing, so playback does not outlive the screen.
		if(viewControl.playerControl != null && viewControl.playerControl.mPlayer != null)
		{
			viewControl.playerControl.mPlayer.release();
		}
		this.finish();
		this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
