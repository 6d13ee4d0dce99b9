// Stand-in for the Umeng social share SDK: one UMSocialService per descriptor.
package com.umeng.socialize.controller;

import android.util.Log;

import java.util.HashMap;

public class UMServiceFactory {
	private static final HashMap<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		Log.d("UMServiceFactory", "getUMSocialService " + descriptor + " " + type);
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new UMSocialService();
			services.put(descriptor, service);
		}
		return service;
	}
}
