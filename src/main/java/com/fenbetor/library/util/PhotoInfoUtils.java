/*
 * Reads SIM and network-carrier details from the system telephony service through one shared
 * instance. getInstance stores the telephony manager in a static field that both getters read, so
 * each getInstance call replaces it with the one from the newest context.
 */
package com.fenbetor.library.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 用于获取终端设备的相关信息  例如SIM卡序列号，运营商名称
 */
public class PhotoInfoUtils {
	
	private static TelephonyManager mTelephonyManager;
	
	private static PhotoInfoUtils mInstance = new PhotoInfoUtils();
	
	private PhotoInfoUtils(){
		
	}
	
	/**
	 * Must be called before either getter, or mTelephonyManager is still null.
	 */
	public static PhotoInfoUtils getInstance(Context context){
		mTelephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		return mInstance;
	}
	
	
	public String getIMSI(){
		return mTelephonyManager.getSimSerialNumber();
	}

	public String getProviderName(){
		String providerName="";  
	     String operator = mTelephonyManager.getNetworkOperator();  
	        // The operator code is compared with a fixed set of codes; a null operator or any code
	        // not listed leaves the result as the empty string.
	        if (operator != null) {  
	            if (operator.equals("46000") || operator.equals("46002")) {  
	                providerName="中国移动";  
	            }else if (operator.equals("46001")) {  
	            	providerName="中国联通";  
	            }else if (operator.equals("46003")) {  
	            	providerName="中国电信";  
	            }  
	        }
	        return   providerName;  
	}
}
