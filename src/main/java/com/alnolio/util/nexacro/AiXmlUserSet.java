package com.alnolio.util.nexacro;

import com.activeintra.util.uds.AIDataSource;

import java.io.ByteArrayInputStream;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;

/**
* 설 명: 전달된 파라미터를 이용하여 실제 데이터 처리 구현
*/

public class AiXmlUserSet extends AIDataSource {

	private Logger LOGGER;
	public AiXmlUserSet(int dataSetType, String[] params, int fieldCnt, Object[] obj) {
		super(dataSetType, params, fieldCnt, obj);
	}
	public boolean init(String args[]){
	    return true;
	}
	
	public boolean fetchData() {
		// userData receives "" when there is no data or parsing or reading fails, and that is
		// reported as a failure.
		userData=revisedXmlData(obj);	
	return !userData.equals("");
	}

	/**
	  * 함 수 명   : revisedXmlData 
	  * 매 개 변 수 : Object[] userObj 
	  * 설    명   : 전송된 파라미터 해석 후 리턴 
	  */
	public String revisedXmlData(Object[] userObj){
		// LOGGER is assigned here because the constructor never sets it.
		LOGGER=Logger.getLogger("AiXmlUserSet.java");
		SAXParserFactory factory = SAXParserFactory.newInstance();
		GenAireportXmlData genXml =new GenAireportXmlData();
		AIreportXmlSaxParser aiParser=new AIreportXmlSaxParser();
		AiService aiservice=new AiService();
		String xmlData="";
		try{
			// userObj[0] must be a Map. A missing or non-map entry throws inside the try and
			// yields "", and an empty map returns "" at once.
			if(((Map)userObj[0]).size() == 0) return "";
			Map<String, String> reportValMp= (Map)userObj[0];
			String dataKey =(reportValMp.containsKey("dataKey"))?reportValMp.get("dataKey"):"";
			String reportData =(reportValMp.containsKey("reportData"))?reportValMp.get("reportData"):"";
			// 외부 엔티티 해석 차단
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = factory.newSAXParser();
			// A non-empty dataKey takes precedence, and reportData is then ignored.
			if(dataKey.equals("")){// 전달된 reportData 사용
				StringBuffer strBf=new StringBuffer();
				strBf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
				strBf.append(reportData);
				saxParser.parse(new ByteArrayInputStream(strBf.toString().getBytes("UTF-8")), aiParser);
				xmlData=genXml.genXmlStr(aiParser.getDataSetMp());
			}else{// 데이터가 파일 시스템에 존재 할때 설정파일에 적용한 위치로 이동 하여 데이터 읽기
				// The no-argument AiService relies on the static save path already set by an
				// earlier PageContext construction.
				xmlData=aiservice.getXmlStream(dataKey);
			}
		}catch(Exception e){
			LOGGER.error(e);
		}
		return xmlData;
	}
}
