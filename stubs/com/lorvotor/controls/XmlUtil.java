// Stands for the missing part of the chart library: XML parsing.
package com.lorvotor.controls;

import java.io.StringReader;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XmlUtil
{
	public static Document parseDocument(String text)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}
