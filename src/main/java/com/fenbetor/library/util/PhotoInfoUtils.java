package com.fenbetor.library.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 用于获取终端设备的相关信息  例如SIM卡序列号，运营商名称
 */
public class PhotoInfoUtils {
	
	/**
	 * Shared by the single instance and replaced on every getInstance call, so the service always
	 * comes from the latest context passed in.
	 */
	private static TelephonyManager mTelMag;
	
	private static PhotoInfoUtils mInstance = new PhotoInfoUtils();
	
	private PhotoInfoUtils(){
		
	}
	
	/**
	 * Must be called before either getter, or mTelMag is still null.
	 */
	public static PhotoInfoUtils getInstance(Context context){
		mTelMag = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		return mInstance;
	}
	
	
	/**
	 * Returns the SIM serial number.
	 */
	public String getIMSI(){
		return mTelMag.getSimSerialNumber();
	}

	/**
	 * Maps the operator code to a display name for the three codes listed; null or any other code
	 * gives "".
	 */
	public String getProviderName(){
		String proverName="";  
	     String imsi = mTelMag.getNetworkOperator();  
	        if (imsi != null) {  
	            if (imsi.equals("46000") || imsi.equals("46002")) {  
	                proverName="中国移动";  
	            }else if (imsi.equals("46001")) {  
	            	proverName="中国联通";  
	            }else if (imsi.equals("46003")) {  
	            	proverName="中国电信";  
	            }  
	        }
	        return   proverName;  
	}
}
