/*
 * Hosts a NewUserCenterInfoPage and feeds picture results back into it. For request 188, the
 * returned content URI is turned into a file path through the media content provider. For request
 * 198, the path of the page's picture-dialog temp file is used. Either path goes to
 * PicEditerActivity under request 178. When the editor returns OK, the File in its "imagePath"
 * extra is appended to the page.
 */
package com.dorsara.activity.user.center;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dorsara.activity.user.center.view.NewUserCenterInfoPage;
import com.dorsara.pic.tools.activity.PicEditerActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.fenlarix.liugong.main.R;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.File;

public class UserCenterInfoActivity extends JEREHBaseFormActivity {

	private NewUserCenterInfoPage infoPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		infoPage = new NewUserCenterInfoPage(this);
		setContentView(infoPage.getView());
		// 取消自动键盘
		commHiddenKeyboard();
		checkLogin();
	}

	// 获取返回内容
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 178 is both the code sent to the editor below and the case that reads its result, so the
		// two must stay equal.
		switch (requestCode) {
		// 摄影返回
		case 178:
			if (resultCode == RESULT_OK) {
				Bundle b = data.getExtras();
				if (b != null) {
					infoPage.appendPic((File) b.getSerializable("imagePath"));
				}
			}
			break;
		// 本地上传
		case 188:
			if (resultCode == RESULT_OK) {
				Cursor cursor = null;
				Uri uri = data.getData();
				try {
					String[] pojo = { MediaStore.Images.Media.DATA };
					cursor = getContentResolver().query(uri, pojo, null, null,
							null);
					if (cursor != null) {
						// getColumnIndexOrThrow throws if DATA is absent, and the catch below
						// prints it; only the first row's path is read.
						int colunm_index = cursor.getColumnIndexOrThrow(
								MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String path = cursor.getString(colunm_index);
						Intent intent = new Intent(this, PicEditerActivity.class);
						intent.putExtra("imagePath", path);
						overridePendingTransition(R.anim.slide_left_in,
								R.anim.slide_left_out);
						startActivityForResult(intent, 178);
					}
				} 
				catch (Exception e) {
					e.printStackTrace();
				} 
				catch (OutOfMemoryError e) {
					Log.i("gino", " uiimageview OOM");
				}
				finally {
                    // Closing in finally releases the cursor on both the normal and the failing
                    // path.
                    if (cursor != null && !cursor.isClosed()){
                    	cursor.close();
                    }
                }
			}
			break;

		// 通过相机
		case 198:
			if (resultCode == RESULT_OK) {
				try {
					Intent intent = new Intent(this,
							PicEditerActivity.class);
					intent.putExtra("imagePath", infoPage.getPicDialog()
							.getTempFile().getAbsolutePath());
					overridePendingTransition(R.anim.slide_left_in,
							R.anim.slide_left_out);
					startActivityForResult(intent, 178);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}

			}
			break;
		}
	}

	/**
	 * Any alert dismissal ends this screen through jumpToActivity.
	 */
	public void onUIAlertNormalDimiss(Integer tg) {
		jumpToActivity();
	}

	@Override
	public void jumpToActivity() {
		finish();
		this.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}

}
