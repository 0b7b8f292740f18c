package com.peldelia.spring.exception;

/**
 * <code>ExceptionConstantNoSCA</code>
 * 
 */
public class ExceptionConstantNoSCA {
	
	//Spring ApplicationContext 初始化错误
	public static final String SPRING_APPLICATION_CONTEXT_ERROR = "19103001" ;
	
	
}
