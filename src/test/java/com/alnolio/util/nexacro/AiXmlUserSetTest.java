/*
 * Checks that AiXmlUserSet answers with XML in userData: the stored file for a dataKey, the same
 * reshaping for inline reportData, or an empty string when neither key is present.
 */
package com.alnolio.util.nexacro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AiXmlUserSetTest {

	static String userData(Map<String, String> reportValMp) {
		// The map goes in as the only element of the obj array, which the AIDataSource base keeps;
		// the other arguments are left empty or zero.
		AiXmlUserSet userSet=new AiXmlUserSet(0, new String[0], 0, new Object[]{reportValMp});
		// init is called first, and userData is read only after fetchData fills it.
		userSet.init(new String[0]);
		userSet.fetchData();
		return userSet.userData;
	}

	@Test
	public void answersStoredDocumentForDataKey() throws Exception {
		AiService aiService=new AiService(null);
		String key=aiService.getAireportKeyNm();
		aiService.setXmlStream(key, AiServiceTest.EMP_XML);
		Map<String, String> reportValMp=new HashMap<String, String>();
		reportValMp.put("dataKey", key);
		// The stored file with CRLF turned into LF plus a final LF must equal userData.
		assertEquals(AiServiceTest.savedFile(key).replace("\r\n", "\n")+"\n", userData(reportValMp));
	}

	@Test
	public void reshapesInlineReportData() {
		Map<String, String> reportValMp=new HashMap<String, String>();
		reportValMp.put("reportData", AiServiceTest.EMP_XML);
		String xml=userData(reportValMp);
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<root>\r\n\t<ds_emp>\r\n"));
		assertTrue(xml.contains("<name><![CDATA[김철수]]></name>"));
		assertTrue(xml.contains("<dept><![CDATA[R&D]]></dept>"));
	}

	@Test
	public void emptyMapGivesEmptyData() {
		// With neither key present, userData must be an empty string, not null.
		assertEquals("", userData(new HashMap<String, String>()));
	}
}
