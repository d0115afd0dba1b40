package com.alnolio.common.sys;

import java.io.InputStream;
import java.util.Properties;

import javax.servlet.jsp.PageContext;

import org.apache.log4j.Logger;

/**
 * Loads the settings file config.properties from the class path.
 */
public class ClassReader {
	private Properties properties=new Properties();
	
	/**
	* 함 수 명   : setClassReader 
	* 매 개 변 수 : PageContext pageContext, Logger logger 
	* 설    명   : 설정 파일 읽기
	*/
	public void setClassReader(PageContext pageContext, Logger logger){
		InputStream inStream=null;
		try{
			inStream=ClassReader.class.getResourceAsStream("/config.properties");
			properties.load(inStream);
		}catch(Exception e){
			logger.debug(e);
		}finally{
			try{ if(inStream!=null)inStream.close(); } catch(Exception e){}
		}
	}
	
	/**
	* 함 수 명   : getProperties 
	* 매 개 변 수 : 
	* 설    명   : 읽은 설정 값
	*/
	public Properties getProperties(){
		return properties;
	}
}
