/*
 * Builds request URLs by filling the %s in a URL template with the parameters. encodeParams fills
 * it with the parameters as JSON, AES-encrypted and URL-encoded; transParams fills it with a plain
 * URL-encoded query string. Both methods log the finished URL.
 */
package com.fenbetor.library.util.aes;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

public class EncodeUtil {
	/**
	 * 将请求参数转为json并进行AES加密，然后再进行url编码
	 * @param baseEncodeUrl 这个是服务接口模板url，其中用%s作为参数占位符
	 * @param params 原始参数
	 */
	public static String encodeParams(String baseEncodeUrl,HashMap<String,String> params){
		 String param_encode = "";
		try {
			ObjectMapper mapper = new ObjectMapper();
			String param_json = mapper.writeValueAsString(params);
			// The cipher text is URL-encoded as UTF-8 so it can sit inside a query string.
			param_encode = URLEncoder.encode(AES.encrypt("YOUR_AES_KEY", param_json),"utf-8");
			Log.i("PreviewRegisterActivity","param_encode==="+param_encode);
		} catch (JsonProcessingException e) {
			Log.e("PreviewRegisterActivity","参数转json错误!!");
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			Log.e("PreviewRegisterActivity","json加密错误!!");
			e.printStackTrace();
		}
		// If serialization or encoding failed, param_encode is still empty, so %s is filled with
		// nothing and the call does not throw.
		String url = String.format(baseEncodeUrl,param_encode);
		Log.i("PreviewRegisterActivity","register url==="+url);
		return url;
	}
	/**
	 * 只转换参数的组装格式，不对参数进行加密 
	 * @param params
	 */
	public static String transParams(String baseEncodeUrl,HashMap<String,String> params){
		 String param_get = "";
		 Set<String> keySet = params.keySet();
		 for(String key:keySet){
			 if(!TextUtils.isEmpty(param_get)){
				 param_get += "&";
			 }
			 try {
				 // Example: {a=1, b=x y} gives a=1&b=x+y, with keys in whatever order the HashMap
				 // yields them.
				 param_get += URLEncoder.encode(key,"utf-8")+"="+URLEncoder.encode(params.get(key),"utf-8");
			 } catch (UnsupportedEncodingException e) {
				 e.printStackTrace();
			 }
		 }
		String url = String.format(baseEncodeUrl,param_get);
		Log.i("PreviewRegisterActivity","register url==="+url);
		return url;
	}
}
