// Stand-in for the Umeng social share SDK: the request type passed to UMServiceFactory.
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
