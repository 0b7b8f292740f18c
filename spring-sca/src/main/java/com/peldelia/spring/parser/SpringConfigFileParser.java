/*
 * Gathers the sca reference declarations from Spring XML configuration files by streaming each
 * file with StAX. Every start element whose namespaced name equals the sca reference element
 * becomes a SpringScaReferenceBean built from its name, type and default attributes, and reading
 * stops at the closing beans element. The array method runs the single-file method on each
 * resource and merges the lists in order, so null input gives an empty list and a failing file
 * simply contributes nothing.
 */
package com.peldelia.spring.parser;

import com.peldelia.spring.bean.SpringScaReferenceBean;
import com.peldelia.spring.exception.ExceptionConstant;
import com.peldelia.spring.exception.ParserConfigReferenceException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import org.springframework.core.io.Resource;

/**
 * Spring 配置文件解析类
 */
public class SpringConfigFileParser {
	private static final String SCA_NS = "http://www.springframework.org/schema/sca";
	private static final String SPRING_NS = "http://www.springframework.org/schema/beans";
	/**
	 * QName equality compares namespace URI and local name, so elements with the same local name
	 * in another namespace do not match.
	 */
	private static final QName BEANS_ELEMENT = new QName(SPRING_NS, "beans");
	private static final QName REFERENCE_ELEMENT = new QName(SCA_NS, "reference");
	
	/**
	 * 解析指定配置文件中所有的<strong>sca</strong>命名空间中的<strong>reference</strong>
	 * @param resources spring配置资源列表
	 * @return reference集合
	 */
	public List<SpringScaReferenceBean> parserSpringConfigFile(Resource[] resources)
	{
		List<SpringScaReferenceBean> result = new ArrayList<SpringScaReferenceBean>();
		if (resources == null) {
			return result;
		}
		for (Resource resource : resources) {
			try {
				// A file that fails to parse is skipped and the remaining resources are still
				// read.
				List<SpringScaReferenceBean> references = parserSpringConfigFile(resource);
				result.addAll(references);
			} catch (ParserConfigReferenceException e) {
			}
		}
		return result;
	}
	
	/**
	 * 解析指定配置文件中所有的<strong>sca</strong>命名空间中的<strong>reference</strong>
	 * @param resource spring配置文件
	 * @return reference集合
	 * @throws ParserConfigReferenceException
	 */
	public List<SpringScaReferenceBean> parserSpringConfigFile(Resource resource)
			throws ParserConfigReferenceException {
		List<SpringScaReferenceBean> references = new ArrayList<SpringScaReferenceBean>();
		XMLInputFactory xmlFactory = XMLInputFactory.newInstance();
		// External entities are not resolved, so entity references cannot pull content from
		// outside the file.
		xmlFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		boolean completed = false;
		try (InputStream in = resource.getInputStream()) {
			XMLStreamReader reader = xmlFactory.createXMLStreamReader(in);
			// The loop ends only on the closing beans element; anything after it in the file is
			// never read.
			while (!completed) {
				switch (reader.next()) {
				case XMLStreamConstants.START_ELEMENT:
					QName qname = reader.getName();
					if (REFERENCE_ELEMENT.equals(qname)) {
						// A null namespace matches attributes by local name alone; an absent
						// attribute yields null for that field.
						SpringScaReferenceBean reference = new SpringScaReferenceBean(
								reader.getAttributeValue(null, "name"), 
								reader.getAttributeValue(null, "type"), 
								reader.getAttributeValue(null, "default"));
						references.add(reference);
					} 
					break;
				case XMLStreamConstants.END_ELEMENT:
					if(BEANS_ELEMENT.equals(reader.getName())){
						completed = true;
					}
					break;
				}
			}
			return references;
		} catch (Exception e) {
			// Stream, XML and reader errors all surface as one exception with
			// SPRING_SCA_REFERENCE_ERROR; the input stream is closed by the try-with-resources.
			throw new ParserConfigReferenceException(ExceptionConstant.SPRING_SCA_REFERENCE_ERROR, e);
		}
	}
}
