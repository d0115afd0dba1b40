/*
 * Checks that the SAX handler turns a posted Root document into a map keyed by dataset id. Each id
 * holds a list of row maps, and Parameters is its own list whose first map holds the parameter
 * values.
 */
package com.alnolio.util.nexacro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class AIreportXmlSaxParserTest {

	@Test
	public void keepsDatasetIdsEntityTextAndNoWhitespaceValues() throws Exception {
		// The input puts newlines and spaces between elements, an entity in both a parameter and a
		// column, and an empty column, so whitespace-only text and empty values can be told apart
		// from real ones.
		String xml="<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+"<Root><Parameters><Parameter id=\"p1\">v&amp;1</Parameter></Parameters>\n"
			+"<Dataset id=\"ds_a\"><Rows>\n<Row>\n <Col id=\"name\">R&amp;D team</Col>\n <Col id=\"empty\"></Col>\n <Col id=\"n\">3</Col>\n</Row>\n</Rows></Dataset>\n"
			+"<Dataset id=\"ds_b\"><Rows><Row><Col id=\"x\">1</Col></Row></Rows></Dataset></Root>";
		AIreportXmlSaxParser aiParser=new AIreportXmlSaxParser();
		// The parser object is the SAX handler itself, and its map is read only after parse
		// returns.
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), aiParser);
		Map<String, Object> dataSetMp=aiParser.getDataSetMp();
		assertEquals("v&1", ((Map)((List)dataSetMp.get("Parameters")).get(0)).get("p1"));
		Map rowA=(Map)((List)dataSetMp.get("ds_a")).get(0);
		assertEquals("R&D team", rowA.get("name"));
		assertEquals("3", rowA.get("n"));
		// An empty Col is expected to leave no key at all, not an empty string.
		assertFalse(rowA.containsKey("empty"));
		assertEquals("1", ((Map)((List)dataSetMp.get("ds_b")).get(0)).get("x"));
		// Datasets are keyed by their id attribute, so the element name must not appear as a key.
		assertFalse(dataSetMp.containsKey("Dataset"));
	}
}
