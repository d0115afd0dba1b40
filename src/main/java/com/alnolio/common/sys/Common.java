package com.alnolio.common.sys;

import java.math.BigDecimal;

/**
 * Value helpers shared by the classes that extend it.
 */
public class Common {
	
	/**
	* 함 수 명   : getB 
	* 매 개 변 수 : Object obj 입력 값 
	* 설    명   : null 을 빈 값으로 치환하는 함수 (숫자와 문자열만 trim 한 문자열로, "null" 은 빈 값)
	*/
	public static String getB(Object obj){
		String rtnB="";
		if(obj instanceof Integer || obj instanceof Double || obj instanceof Long || obj instanceof BigDecimal ){
			rtnB=String.valueOf(obj).trim();
		}else if(obj instanceof String){
			rtnB=(""+obj).toLowerCase().equals("null")?"":(""+obj).trim();
		}
	return rtnB;
	}
	
	/**
	* 함 수 명   : getDb 
	* 매 개 변 수 : Object obj 입력 값 
	* 설    명   : 값의 문자열, null 은 빈 값
	*/
	public static String getDb(Object obj){
	return obj==null?"":String.valueOf(obj);
	}
}
