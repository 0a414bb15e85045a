package com.dorsara.push.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorsara.platform.service.LocationRegistration;
import com.dorsara.push.tools.PropertiesTools;
import com.dorsara.push.tools.XmppAccountManager;
import com.fenlarix.liugong.main.R;

import java.util.Properties;

/**
 * Reacts to whatever broadcast it is registered for by starting the push ServiceManager when
 * registration applies, and then always starting LocationRegistration.
 */
public class SystemServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context ctx, Intent intent) {
		XmppAccountManager manager = new XmppAccountManager(ctx);

		Properties properties = PropertiesTools.loadProperties(ctx);
		// The autoRegister property defaults to "1", so the push service starts unless it is
		// explicitly turned off and the account is also unregistered.
		if (properties.getProperty("autoRegister", "1").equalsIgnoreCase("1")
				|| manager.isRegistered()) {
			ServiceManager serviceManager = new ServiceManager(ctx);
			// The icon is set before startService.
			serviceManager.setNotificationIcon(R.drawable.comm_push_client_service_receive);
			serviceManager.startService();
		}
		
		Intent service = new Intent(ctx,LocationRegistration.class);
		ctx.startService(service);
	}
}
