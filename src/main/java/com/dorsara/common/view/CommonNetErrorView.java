/*
 * Supplies a tap-to-open-wireless-settings error view, inflated from common_net_error on the first
 * getView call and cached in convertView, so later calls return that same instance whatever
 * context they pass.
 */
package com.dorsara.common.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.fenlarix.liugong.main.R;

public class CommonNetErrorView {

	public View getConvertView() {
		return convertView;
	}

	public void setConvertView(View convertView) {
		this.convertView = convertView;
	}

	public View convertView;

	public View getView(final Context ctx) {

		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.common_net_error, null);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Uses the context from the first getView call, because the listener is
					// attached only when the view is first inflated.
					ctx.startActivity(new Intent(
							Settings.ACTION_WIRELESS_SETTINGS));
				}
			});
		}

		return convertView;
	}
}
