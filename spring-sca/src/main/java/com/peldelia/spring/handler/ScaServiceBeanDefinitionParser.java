/*
 * Implements Spring's BeanDefinitionParser for an SCA service element; parse ignores the element
 * and context and returns null.
 */
package com.peldelia.spring.handler;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.xml.BeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.w3c.dom.Element;

public class ScaServiceBeanDefinitionParser implements BeanDefinitionParser {

	public BeanDefinition parse(Element element, ParserContext parserContext) {
		return null;
	}

}
