package com.alnolio.util.nexacro;

import com.alnolio.common.sys.Common;

import java.util.List;
import java.util.Map;

/**
 * Turns the map built by AIreportXmlSaxParser into a <root> document, with one element per dataset
 * and each row as a <list>.
 */
public class GenAireportXmlData extends Common{
	
	/**
	* 함 수 명   : genXmlStr 
	* 매 개 변 수 : Map<String, Object> xmlObjMap 
	* 설    명   : xml 파일 생성 ->SaxParser에서 Create 된 객체에서 데이터를  xml Format 형태로 변환
	*/
	public String genXmlStr(Map<String, Object> xmlObjMap){
		StringBuffer xmlSb=new StringBuffer();
		xmlSb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
		xmlSb.append("<root>\r\n");
		
		// Datasets appear in the map's iteration order, which for a HashMap is not the input
		// order.
		for(Map.Entry<String, Object> mpEntry : xmlObjMap.entrySet()){// ex) Parameters,ds_DataSet;
			String keyNm=getDb(mpEntry.getKey());
			// The Parameters entry is left out of the output; only datasets are written.
			if(!keyNm.equals("Parameters")){ // DataSet명이 Parameters 가 아닐시
				// Keys are written unescaped as element names, so they must be valid XML names.
				xmlSb.append("\t<").append(keyNm).append(">\r\n");
				for(Object dataList:(List)mpEntry.getValue()){// Row 처리 부분
					xmlSb.append("\t\t").append("<list>\r\n");// Row 시작 부분
					for(Map.Entry<String, Object> dataMapEntry : ((Map<String, Object>)dataList).entrySet()){
						// Maps built by AIreportXmlSaxParser hold only strings, so their rows
						// always take the CDATA branch below.
						if(dataMapEntry.getValue() instanceof List ){
							xmlSb.append("\t\t\t").append("<").append(getDb(dataMapEntry.getKey())).append(">\r\n");
							for(Object subDataList : (List<Object>)dataMapEntry.getValue()){
								xmlSb.append("\t\t\t\t").append("<subList>\r\n");
								for(Map.Entry<String, Object> subDataMapEntry: ((Map<String, Object>)subDataList).entrySet()){
									xmlSb.append("\t\t\t\t\t").append( "<").append(getDb(subDataMapEntry.getKey())).append(">");
									xmlSb.append("<![CDATA[").append(getDb(subDataMapEntry.getValue())).append("]]>");
									xmlSb.append("</").append( getDb(subDataMapEntry.getKey())).append(">\r\n");
								}
								xmlSb.append("\t\t\t\t").append("</subList>\r\n");
							}
							xmlSb.append("\t\t\t").append("</").append(getDb(dataMapEntry.getKey())).append(">\r\n");
						}else{
							xmlSb.append("\t\t\t").append("<").append(getDb(dataMapEntry.getKey())).append(">");
							// CDATA lets values contain '<' and '&' without escaping.
							xmlSb.append("<![CDATA[").append(getDb(dataMapEntry.getValue())).append("]]>");
							xmlSb.append("</").append(getDb(dataMapEntry.getKey())).append(">\r\n");
						}
					}
					xmlSb.append("\t\t").append("</list>\r\n");// Row 끝 부분 
				}
				xmlSb.append("\t</").append(keyNm).append(">\r\n");// DataSet 끝 부분
			}
		}
		xmlSb.append("</root>");
	return xmlSb.toString();
	}
	
}
