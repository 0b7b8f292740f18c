/*
 * Monitoring record for one Spring bean call under the SpringBean statistic type. It keeps the
 * class, method, parameter type names and return type, and is named class.method(types).
 */
package com.peldelia.spring.interceptor;

import com.allavan.common.statistic.StatisticMessage;

public class BeanMonitorMessage extends StatisticMessage{
	
	public static String STATISTIC_TYPE = "SpringBean";
	
	private String className ;

	private String methodName ;

	private String[] paramsType ;
	
	/**
	 * Marked transient, so if the record is Java-serialized the return type is not written.
	 */
	private transient String returnType ;
	
	public BeanMonitorMessage(String className, String methodName, String[] paramsType, String returnType) {
		super("", STATISTIC_TYPE);
		// For className a.B, method run and types {int, java.lang.String}, the name is
		// a.B.run(int, java.lang.String); null types give a.B.run().
		StringBuffer buf = new StringBuffer();
		buf.append(className).append(".").append(methodName).append("(");
		if(paramsType != null){
			for(int i=0 ; i < paramsType.length; i++){
				if(i == 0){
					buf.append(paramsType[i]);
				}else{
					buf.append(", ").append(paramsType[i]);
				}
			}
		}
		buf.append(")");
		this.setName(buf.toString());
		this.className = className;
		this.methodName = methodName;
		this.paramsType = paramsType;
		this.returnType = returnType;
	}

	public String getMethodName() {
		return methodName;
	}

	public String[] getParamsType() {
		return paramsType;
	}

	public String getReturnType() {
		return returnType;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

}
