package com.peldelia.spring.context;

import com.peldelia.spring.bean.ScaReferences;
import com.peldelia.spring.bean.SpringScaReferenceBean;

import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.support.GenericApplicationContext;

/**
 * Parent context that serves the SCA references: each reference with a default class is a bean
 * under its name, an instance of that class. A reference without one is left out. The beans are
 * created when first asked for, so a wrong class fails the child context that uses it.
 */
public class ExtendParentApplicationContext extends GenericApplicationContext {

	public ExtendParentApplicationContext(ScaReferences scaReferences) {
		for (SpringScaReferenceBean reference : scaReferences.getReferenceBeans()) {
			if (reference.getDefault() != null) {
				RootBeanDefinition definition = new RootBeanDefinition(reference.getDefault());
				definition.setLazyInit(true);
				registerBeanDefinition(reference.getName(), definition);
			}
		}
		// Refreshed in the constructor, so the definitions are fixed before a child uses this
		// context. Lazy beans are not instantiated yet.
		refresh();
	}

}
