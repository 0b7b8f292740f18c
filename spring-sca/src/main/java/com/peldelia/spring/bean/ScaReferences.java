/*
 * Wraps a list of SCA reference beans and finds one by name.
 */
package com.peldelia.spring.bean;

import java.util.ArrayList;
import java.util.List;

public class ScaReferences {

	private List<SpringScaReferenceBean> referenceBeans = new ArrayList<SpringScaReferenceBean>();

	public ScaReferences() {

	}

	public ScaReferences(List<SpringScaReferenceBean> referenceBeans) {
		this.referenceBeans = referenceBeans;
	}

	/**
	 * Scans the list in order and returns the first bean whose name matches, or null if none does;
	 * a null name throws NullPointerException.
	 */
	public SpringScaReferenceBean getReferenceBean(String name) {

		SpringScaReferenceBean referenceBean = null;
		for (SpringScaReferenceBean candidate : referenceBeans) {
			if (name.equals(candidate.getName())) {
				referenceBean = candidate;
				break;
			}
		}
		return referenceBean;
	}

	public List<SpringScaReferenceBean> getReferenceBeans() {
		return referenceBeans;
	}
}
