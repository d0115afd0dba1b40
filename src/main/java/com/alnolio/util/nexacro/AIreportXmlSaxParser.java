/*
 * Collects the Parameters and Dataset rows of an XML document into one map while a SAX parser
 * walks it. Start tags set flags and pick the current key, characters appends text under that key,
 * and end tags copy finished records into lists. The handler keeps state between calls, so each
 * document needs a new instance.
 */
package com.alnolio.util.nexacro;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AIreportXmlSaxParser extends DefaultHandler {
	boolean paramNodeFlag=false;
	boolean rowFlag=false;
	boolean textFlag=false;
	String nodeNm;
	String dataSetId;
	Map<String, Object> dataSetMp=new HashMap<String, Object>();
	List<Object> recordList=new ArrayList<Object>();
	Map<String, String> recordMp=new HashMap<String, String>();
	
	public Map<String, Object> getDataSetMp(){
		return dataSetMp;
	}
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if(qName.equals("Parameter")){ paramNodeFlag = true;}
		if(qName.equals("Row") ){rowFlag=true;}
		// A tag like <Col id="name"> stores its text under "name"; a tag with no id, such as
		// <Row>, uses its tag name.
		if(!getB(attributes.getValue("id")).equals("")) {nodeNm=getB(attributes.getValue("id"));}
		else{nodeNm=qName;}
		if(qName.equals("Dataset")){dataSetId=nodeNm;}
		textFlag=true;
	}
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		textFlag=false;
		if(qName.equals("Parameter")){ paramNodeFlag = false;}
		if(qName.equals("Parameters")){
			// All Parameter values share one map, so "Parameters" maps to a one-element list.
			recordList.add(new HashMap<String, String>(recordMp));
			dataSetMp.put("Parameters", new ArrayList<Object>(recordList));
			recordMp.clear();
			recordList.clear();
		}
		if(qName.equals("Rows")){ 
			dataSetMp.put(dataSetId, new ArrayList<Object>(recordList));
			recordList.clear();
		}
		if(qName.equals("Row")){ 
			rowFlag=false;
			// Whitespace right after <Row> is recorded under the key "Row" because nodeNm is "Row"
			// then; removing it keeps it out of the columns.
			recordMp.remove("Row");
			recordList.add(new HashMap<String, String>(recordMp));
			recordMp.clear();
		}
	}
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		String value = new String(ch, start, length);
		// The parser may hand one text in several pieces, so they are joined. Text after an end tag
		// (the whitespace between elements) is ignored.
		if((paramNodeFlag||rowFlag) && textFlag){
			recordMp.put(nodeNm, recordMp.containsKey(nodeNm)?recordMp.get(nodeNm)+value:value);
		}
	}
	
	/**
	* 함 수 명   : getB 
	* 매 개 변 수 : Object obj 입력 값 
	* 설    명   : null 을 빈 값으로 치환하는 함수
	*/
	private static String getB(Object obj){
		String rtnB="";
		if(obj instanceof Integer || obj instanceof Double || obj instanceof Long || obj instanceof BigDecimal ){
			rtnB=String.valueOf(obj).trim();
		}else if(obj instanceof String){
			 // "null" in any letter case becomes "", and other strings are trimmed; a null
			 // argument reaches the else branch.
			 rtnB=(""+obj).toLowerCase().equals("null")?"":(""+obj).trim();
		}else{
			rtnB="";
		}
	return rtnB;
}
}
