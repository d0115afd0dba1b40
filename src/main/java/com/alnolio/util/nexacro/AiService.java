package com.alnolio.util.nexacro;

import com.alnolio.common.sys.ClassReader;
import com.alnolio.common.sys.Common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.servlet.jsp.PageContext;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;

/**
 * Stores posted XML as a regenerated file under the configured save path and reads it back by key.
 */
public class AiService extends Common{
	private Logger LOGGER;
	private ClassReader classReader;
	/**
	 * This field is static, so every instance shares the path last set by the PageContext
	 * constructor. The no-argument constructor leaves it unchanged.
	 */
	private static  String serverPath;
	
	/**
	* 함 수 명   : AiService 
	* 매 개 변 수 : 
	* 설    명   : 생성자 
	*/
	protected AiService(){}
	
	/**
	* 함 수 명   : AiService 
	* 매 개 변 수 : PageContext pageContext 
	* 설    명   : 생성자
	*/
	public AiService(PageContext pageContext){
		LOGGER=Logger.getLogger("AiService.java");
		classReader=new ClassReader();
		classReader.setClassReader(pageContext, LOGGER);
		getSavePath(); // 저장 위치 설정
	}
	
	/**
	* 함 수 명   : setXmlStream 
	* 매 개 변 수 : String key, String xmlData 
	* 설    명   : Xml 문서를 저 장 하는 함수 
	*/
	public void setXmlStream(String key,String xmlData){
		xmlCreate(key, xmlData);
	}
	
	/**
	* 함 수 명   : getSavePath
	* 매 개 변 수 : 
	* 설    명   : 설정 파일에서 저장 위치(pdfPath) 읽기 
	*/
	private void getSavePath(){
		Properties properties = null;	
		try{
			properties=classReader.getProperties();
			// The path is joined to the key with no separator, so pdfPath must end with one. Any
			// failure here is swallowed and the previous path stays.
			setServerPath(getB(properties.getProperty("pdfPath")));
		}catch(Exception e){
		}finally{
			if(properties!=null) properties.clear();
		}
	}
	
	/**
	* 함 수 명   : setKey
	* 매 개 변 수 : 
	* 설    명   : 현재 시각과 난수로 key 생성
	*/
	private String setKey(){
		Date toDate = new Date();
		StringBuffer keyValue =null;
		keyValue = new StringBuffer("");
		SimpleDateFormat simpDate = new SimpleDateFormat("yyMMddHHmmssSSS");
		keyValue.append("AISet_");
		keyValue.append(simpDate.format(toDate));
		// Appends 0 to 998 without padding, so generated keys vary in length.
		keyValue.append((int)(Math.random()*999));
		return keyValue.toString();
	}
	
	/**
	* 함 수 명   : keyCreate
	* 매 개 변 수 : 
	* 설    명   : 저장 위치에 없는 key 생성
	*/
	private String keyCreate(){
		File fileSearch=null; 
		String finalKey="",finalNm="";
		boolean loopFlag=true;
		try{
			finalNm=getServerPath();
			// Keeps drawing new keys until no regular file exists at path plus key plus ".xml".
			while(loopFlag){
				finalKey=setKey();
				fileSearch=new File(finalNm+finalKey+".xml");
				if(!fileSearch.isFile()) loopFlag=false;
				fileSearch=null;
			}
		}catch(NullPointerException e){ LOGGER.debug(e);}
	return finalKey;
	}
	
	/**
	* 함 수 명   : xmlCreate 
	* 매 개 변 수 : String key, String xmlData 
	* 설    명   : xml을 file system의 저장 된다 
	*/
	private void xmlCreate(String key,String xmlData){
		FileOutputStream fileOutStream=null;
		OutputStreamWriter outPutWriter = null;
		BufferedWriter buffWrite =null;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		
		GenAireportXmlData genXml =new GenAireportXmlData();
		AIreportXmlSaxParser aiParser=new AIreportXmlSaxParser();
		
		try{
			
			// A key containing '/' or '\' is rejected so the file stays inside the save directory.
			if(!isFileName(key)) throw new FileNotFoundException(key);
			StringBuffer strBf=new StringBuffer();
			// A declaration is prepended, so xmlData must not carry its own; a second declaration
			// is a parse error.
			strBf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			strBf.append(xmlData);
			// 외부 엔티티 해석 차단
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = factory.newSAXParser();
			saxParser.parse(new ByteArrayInputStream(strBf.toString().getBytes("UTF-8")), aiParser);
			// The file is created after parsing, so a parse failure leaves no file.
			fileOutStream = new FileOutputStream(getServerPath()+key+".xml");
			outPutWriter=new OutputStreamWriter(fileOutStream,"UTF-8");
			buffWrite=new BufferedWriter(outPutWriter);
			buffWrite.write(genXml.genXmlStr(aiParser.getDataSetMp()));
			
		}catch(Exception e){
			// Failures are handed on, so the caller learns that nothing was saved.
			LOGGER.debug(e);
			throw new RuntimeException(e);
		}finally{
			// Closing the outer writer first flushes the buffered text. The later closes repeat it
			// harmlessly.
			try{ if(buffWrite!=null)buffWrite.close(); } catch(IOException e){}
			try{ if(outPutWriter!=null)outPutWriter.close(); } catch(IOException e){}
			try{ if(fileOutStream!=null)fileOutStream.close(); } catch(IOException e){}
		}
	}
	
	/**
	* 함 수 명   : xmlReader 
	* 매 개 변 수 : String key 
	* 설    명   : 저장 된 XML field 읽기 
	*/
	private String xmlReader(String key){
		StringBuffer xmlStr=null;
		FileInputStream fileInStream=null;
		InputStreamReader inputRead=null;
		BufferedReader buffReader = null;
		String buffer="";
		try{
			xmlStr= new StringBuffer();
			if(!isFileName(key)) throw new FileNotFoundException(key);
			fileInStream=new FileInputStream(getServerPath()+key+".xml");
			inputRead=new InputStreamReader(fileInStream,"UTF-8");
			buffReader=new BufferedReader(inputRead);
			while((buffer=buffReader.readLine())!=null){
				// Lines are rejoined with "\n", so the "\r\n" written by genXmlStr comes back as
				// "\n".
				xmlStr.append(buffer).append("\n");
			}
		} catch (NullPointerException e) { 
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally{
			try{ if(buffReader!=null)buffReader.close(); } catch(IOException e){}
			try{ if(inputRead!=null)inputRead.close(); } catch(IOException e){}
			try{ if(fileInStream!=null)fileInStream.close(); } catch(IOException e){}
		}
		// A file that can't be opened or read is handed on as an error, never as partial text.
		return xmlStr.toString();
	}
	
	/**
	* 함 수 명   : getAireportKeyNm
	* 매 개 변 수 : 
	* 설    명   : Xml 문서의 저장시 키 생성 
	*/
	public String getAireportKeyNm(){
		return keyCreate();
	}
	
	/**
	* 함 수 명   : getXmlStream 
	* 매 개 변 수 : String key 
	* 설    명   : Xml 문서의 읽기 
	*/
	protected String getXmlStream(String key){
		return xmlReader(key);
	}
	
	/**
	* 함 수 명   : getServerPath
	* 매 개 변 수 : 
	* 설    명   : 저장 위치 읽기
	*/
	private static String getServerPath() {
		return AiService.serverPath;
	}

	/**
	* 함 수 명   : isFileName
	* 매 개 변 수 : String key 
	* 설    명   : key 가 경로 구분자 없는 파일 이름인지 확인
	*/
	private static boolean isFileName(String key) {
		return key==null || (key.indexOf('/')<0 && key.indexOf('\\')<0 && key.indexOf(File.separatorChar)<0);
	}

	/**
	* 함 수 명   : setServerPath
	* 매 개 변 수 : String serverPath 
	* 설    명   : 파일 저장 위치 
	*/
	private static void setServerPath(String serverPath) {
		AiService.serverPath = serverPath;
	}
}
