/*
 * Checks that AiService writes a posted dataset document to a file named from a generated key
 * under the pdfPath setting. The file is reshaped into a root element with one list element per
 * row and CDATA-wrapped values. A malformed document must fail with nothing written.
 */
package com.alnolio.util.nexacro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.Test;

public class AiServiceTest {
	static final String EMP_XML="<Root><Dataset id=\"ds_emp\"><Rows>"
		+"<Row><Col id=\"name\">김철수</Col><Col id=\"dept\">영업</Col></Row>"
		+"<Row><Col id=\"name\">Lee</Col><Col id=\"dept\">R&amp;D</Col></Row></Rows></Dataset></Root>";

	/**
	 * Reads config.properties from the class path, the resource ClassReader also loads, then
	 * returns pdfPath plus key plus ".xml" decoded as UTF-8; since the parts are joined directly,
	 * pdfPath needs its own trailing separator.
	 */
	static String savedFile(String key) throws Exception {
		Properties properties=new Properties();
		properties.load(AiServiceTest.class.getResourceAsStream("/config.properties"));
		return new String(Files.readAllBytes(Paths.get(properties.getProperty("pdfPath")+key+".xml")), StandardCharsets.UTF_8);
	}

	@Test
	public void storesPostedDatasetAsRootDocument() throws Exception {
		AiService aiService=new AiService(null);
		String key=aiService.getAireportKeyNm();
		assertTrue(key.startsWith("AISet_"));
		aiService.setXmlStream(key, EMP_XML);
		String xml=savedFile(key);
		// The expected output uses CRLF line ends and tab indents, and the dataset id becomes the
		// element under root.
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<root>\r\n\t<ds_emp>\r\n"));
		// Splitting on "<list>" gives one piece more than there are matches, so 3 pieces minus 1
		// means two rows.
		assertEquals(2, xml.split("<list>").length-1);
		assertTrue(xml.contains("<name><![CDATA[김철수]]></name>"));
		assertTrue(xml.contains("<dept><![CDATA[영업]]></dept>"));
		assertTrue(xml.contains("<name><![CDATA[Lee]]></name>"));
		// The entity in the input must be decoded before writing, and CDATA lets the ampersand
		// stay raw.
		assertTrue(xml.contains("<dept><![CDATA[R&D]]></dept>"));
		assertTrue(xml.endsWith("</ds_emp>\r\n</root>"));
	}

	@Test
	public void malformedXmlFailsAndLeavesNoFile() throws Exception {
		AiService aiService=new AiService(null);
		String key=aiService.getAireportKeyNm();
		try{
			aiService.setXmlStream(key, "<Root><Dataset id=\"ds_emp\"><Rows>");
			fail("no failure signalled");
		}catch(RuntimeException e){}
		try{
			savedFile(key);
			// Only NoSuchFileException from readAllBytes passes; any other exception fails the
			// test.
			fail("file left on disk");
		}catch(NoSuchFileException e){}
	}
}
