/*
 * Exports the fixture model as SVG at zoom 1, parses the text, and checks the root tag, a 230 x
 * 130 canvas (the 200 x 100 model plus margins) and both box labels.
 */
package tordalor.io.export.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import plugins.PlugInFixture;

public class SVGExporterTest extends PlugInFixture {
	@Test
	public void exportWritesAnSvgDocumentOfTheModelWithMargin() throws Exception {
		String svg = export("svg", 1, false, null);

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// This Xerces feature stops the parser from loading any external DTD the document names.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(svg)))
				.getDocumentElement();
		assertEquals("svg", root.getTagName());
		assertEquals("230", root.getAttribute("width"));
		assertEquals("130", root.getAttribute("height"));
		assertTrue(root.getTextContent().contains("Alpha"));
		assertTrue(root.getTextContent().contains("Beta"));
	}
}
