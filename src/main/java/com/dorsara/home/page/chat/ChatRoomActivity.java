/*
 * Chat conversation screen for the chat passed in the "chat" extra. It loads stored messages page
 * by page and builds outgoing text, picture, video, voice and location messages through
 * CreateBbsChatObject, handing each to ChatViewControlCenter, which holds the message list, input
 * box and player. Media comes back through onActivityResult. Camera and gallery images pass
 * through PicEditerActivity and return under request 178 before they are sent, while video and
 * location results are sent directly. Leaving the screen unregisters the message listener and
 * releases the player.
 */
package com.dorsara.home.page.chat;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.common.entity.BbsMemberNewMessage;
import com.dorsara.home.page.chat.col.BbsChatInfo;
import com.dorsara.home.page.chat.col.ChatViewControlCenter;
import com.dorsara.home.page.chat.col.CreateBbsChatObject;
import com.dorsara.home.page.chat.col.SystemDataLisenter;
import com.dorsara.home.page.chat.service.ChatControlService;
import com.dorsara.pic.tools.activity.PicEditerActivity;
import com.dorsara.platform.activity.JEREHBaseListActivity;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.util.ArrayList;

public class ChatRoomActivity extends JEREHBaseListActivity implements
		View.OnTouchListener {

	public ChatViewControlCenter viewControl;

	public BbsMemberNewMessage message;

	public ChatControlService controlService;

	public BbsChatInfo chat;

	public CreateBbsChatObject createBbsChatObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tb_pages_chat_room);
		findViewById(R.id.menuRightBtn).setVisibility(View.GONE);

		// Runs first because it loads chat, which the title and the later search by chat id both
		// read.
		initFormObject();

		controlService = new ChatControlService();
		pageUtils = new JEREHPageUtils();
		// Each local load asks for 20 messages.
		pageUtils.setPageSize(20);

		createBbsChatObject = new CreateBbsChatObject();
		// viewControl must exist before startSearchDataByLocal, because executeSearchByLocal
		// appends into viewControl.list. An OutOfMemoryError shows a toast, and other exceptions
		// are dropped, which can leave the screen partly set up.
		try {
			hiddenJianPan();
			viewControl = new ChatViewControlCenter(this);
			viewControl.initLayout(this);
			startSearchDataByLocal();
		} catch (OutOfMemoryError o) {
			Toast.makeText(this, "手机内存不足,系统要罢工了", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}

	/**
	 * Moves focus to the top menu bar and routes its touches to onTouch, which returns false so
	 * they are not consumed.
	 */
	public void hiddenJianPan() {
		findViewById(R.id.topMenu).setFocusable(true);
		findViewById(R.id.topMenu).setFocusableInTouchMode(true);
		findViewById(R.id.topMenu).requestFocus();
		findViewById(R.id.topMenu).setOnTouchListener(this);
	}

	@Override
	public boolean initFormObject() {
		chat = (BbsChatInfo) getIntent().getSerializableExtra("chat");

		String title = (String) getResources().getText(R.string.app_name);
		// The title falls back to the app name when the sender name is null or empty.
		if (chat.getSendUserName() != null
				&& !chat.getSendUserName().equalsIgnoreCase("")) {
			title = chat.getSendUserName();
		}

		((TextView) findViewById(R.id.menuBtn)).setText(title);

		return false;
	}

	@Override
	public void executeSearchByLocal(int page) {
		// pageUtils is replaced by the object the service returns, so the next call takes its page
		// index and size from that result. Items are appended to viewControl.list in order, and a
		// null item list adds nothing.
		pageUtils = controlService.getChatMessageList(this, chat.getChatId(),
				pageUtils.getPageIndex(), pageUtils.getPageSize());
		if (pageUtils.getItem() != null) {
			ArrayList<BbsMemberNewMessage> item = ((ArrayList<BbsMemberNewMessage>) pageUtils
					.getItem());
			for (int i = 0; i < item.size(); i++) {
				viewControl.list.add(item.get(i));
			}
		}
	}

	public void onChatBtnOnClickLisenter(Integer tg) {
		viewControl.onChatBtnOnClickLisenter(tg);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The edited image returns as a File under "imagePath" and is sent as a picture message.
		case 178:
			try {
				if (resultCode == Activity.RESULT_OK) {
					Bundle b = data.getExtras();
					if (b != null) {
						File file = (File) b.getSerializable("imagePath");
						sendPicMessage(file);
					}
				}
			} catch (Exception e) {

			}
			break;
		// The captured picture is the picDialog temp file. It goes to the editor under request
		// 178, so it is sent only after editing.
		case 198:
			try {
				if (resultCode == Activity.RESULT_OK) {
					Intent intent = new Intent(ChatRoomActivity.this,
							PicEditerActivity.class);
					intent.putExtra("imagePath", viewControl.picDialog
							.getTempFile().getAbsolutePath());
					overridePendingTransition(R.anim.slide_left_in,
							R.anim.slide_left_out);
					startActivityForResult(intent, 178);
				}
			} catch (Exception e) {
			} catch (OutOfMemoryError o) {
			}
			break;
		// Resolves the picked image's content URI to a file path through the MediaStore DATA
		// column and sends it to the editor as well. The finally block closes the cursor on every
		// path.
		case 188:
			if (resultCode == Activity.RESULT_OK) {

				try {
					Uri originalUri = data.getData();
					Cursor originalCursor = null;
					try {
						String[] proj = { MediaStore.Images.Media.DATA };
						originalCursor = getContentResolver().query(
								originalUri, proj, null, null, null);
						if (originalCursor != null) {
							int column_index = originalCursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							originalCursor.moveToFirst();
							Intent intent = new Intent(ChatRoomActivity.this,
									PicEditerActivity.class);
							intent.putExtra("imagePath",
									originalCursor.getString(column_index));
							overridePendingTransition(R.anim.slide_left_in,
									R.anim.slide_left_out);
							startActivityForResult(intent, 178);
						}
					} catch (Exception e) {
					} catch (OutOfMemoryError o) {
					} finally {
						if (originalCursor != null
								&& !originalCursor.isClosed()) {
							originalCursor.close();
						}
					}
				} catch (Exception e) {

				}

			}
			break;
		// Reads the picked video's id, path and duration from MediaStore and sends it without
		// editing; the cursor is closed in finally.
		case 200:
			if (resultCode == Activity.RESULT_OK) {
				try {
					Uri originalUri = data.getData();
					Cursor originalCursor = null;
					try {
						String[] proj = { MediaStore.Video.Media._ID,
								MediaStore.Video.Media.DATA,
								MediaStore.Video.Media.DURATION };

						originalCursor = getContentResolver().query(originalUri,
								proj, null, null, null);

						if (originalCursor != null) {
							originalCursor.moveToFirst();
							int column_index = originalCursor
									.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
							int videoId = originalCursor.getInt(column_index);
							int column_index2 = originalCursor
									.getColumnIndex(MediaStore.Video.Media.DATA);
							int column_index3 = originalCursor
									.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
							String videoPath = originalCursor
									.getString(column_index2);

							sendVideoMessage(videoId, videoPath,
									originalCursor.getInt(column_index3));

						}
					} catch (Exception e) {
					} catch (OutOfMemoryError o) {
					} finally {
						if (originalCursor != null
								&& !originalCursor.isClosed()) {
							originalCursor.close();
						}
					}
				} catch (Exception e) {

				}

			}
			break;
		// Gets the same three video fields as case 200, but queries all columns and looks each
		// index up by name.
		case 199:

			try {
				if (resultCode == Activity.RESULT_OK) {
					Uri myUri = data.getData();
					ContentResolver resolver = getContentResolver();
					Cursor cursor = resolver.query(myUri, null, null, null,
							null);
					cursor.moveToFirst();
					int index = cursor
							.getColumnIndex(MediaStore.Video.Media._ID);
					int dataIndex = cursor
							.getColumnIndex(MediaStore.Video.Media.DATA);
					int durationIndex = cursor
							.getColumnIndex(MediaStore.Video.Media.DURATION);

					int videoId = cursor.getInt(index);

					String vpath = cursor.getString(dataIndex);

					int dur = cursor.getInt(durationIndex);

					sendVideoMessage(videoId, vpath, dur);
				}
			} catch (Exception e) {
			} catch (OutOfMemoryError o) {
			}
			break;
		// The picked location arrives under "location", and a null value is ignored.
		case 478:
			try {
				if (resultCode == Activity.RESULT_OK) {

					BbsGPSLocation bbsGPSLocation = (BbsGPSLocation) data
							.getSerializableExtra("location");

					if (bbsGPSLocation != null) {
						sendLocationMessage(bbsGPSLocation);
					}
				}
			} catch (Exception e) {
			}

			break;

		}
	}

	/**
	 * Each send method replaces message with the newly built object and passes it to
	 * viewControl.addMessage, which takes care of showing it.
	 */
	public void sendLocationMessage(BbsGPSLocation location) {
		message = null;
		message = createBbsChatObject.getBbsChatMessageByLocation(this, chat,
				location);
		viewControl.addMessage(message);
	}

	public void sendVoiceMessage(String filePath, int resourceTypeId,
			int timeLength) {
		message = null;

		message = createBbsChatObject.getBbsChatMessageByFile(this,
				resourceTypeId, timeLength, chat, filePath);
		viewControl.addMessage(message);
	}

	public void sendVideoMessage(int videoId, String filePath,
			int timeLength) {
		message = null;
		message = createBbsChatObject.getBbsChatMessageByVideo(this,
				videoId, 4, 0, chat,
				filePath);
		// The picker's duration overrides whatever length the builder set for the video.
		message.setFileTimeLength(timeLength);
		viewControl.addMessage(message);
	}

	public void sendPicMessage(File file) {
		message = null;
		// A picture goes through the same file builder as voice, with resource type 3 and length
		// 0.
		message = createBbsChatObject.getBbsChatMessageByFile(this,
				3, 0, chat,
				file.getAbsolutePath());
		viewControl.addMessage(message);
	}

	public void onSendMsgBtClickLisenter(Integer tg) {
		// Empty text is ignored. The input box is cleared before the message is added.
		if (!viewControl.messageEdit.getValue().equalsIgnoreCase("")) {
			message = createBbsChatObject.getBbsChatMessageByMessage(this, 1,
					chat, viewControl.messageEdit.getValue());
			viewControl.messageEdit.setText("");
			viewControl.addMessage(message);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void searchDatCallBackByLocal() {
		// Both result callbacks end the list's pull refresh; only the successful one flushes the
		// message list.
		viewControl.pullListView.onRefreshComplete();
		viewControl.messagFlush();
	}

	@Override
	public void noReciveResultCallBack() {
		viewControl.pullListView.onRefreshComplete();
	}

	@Override
	public void jumpToActivity() {
		// The listener is removed before finishing. The player is released only when
		// viewControl.play, its playerControl and mPlayer are all non-null.
		SystemDataLisenter.destroyMessageLisenter(ChatRoomActivity.this);

		if (viewControl.play != null && viewControl.play.playerControl != null
				&& viewControl.play.playerControl.mPlayer != null) {
			viewControl.play.playerControl.mPlayer.release();
		}

		finish();

		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
