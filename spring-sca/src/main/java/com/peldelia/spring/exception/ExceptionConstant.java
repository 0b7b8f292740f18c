/*
 * Error code strings passed to runtime exceptions in this module. The codes fall into groups by
 * leading digits, one group for insert, update, save and not-null checks and others for Spring
 * config, SCA and context failures.
 */
package com.peldelia.spring.exception;

public class ExceptionConstant {

	public static final String INSERT_ERROR = "30202001";

	public static final String INSERTBATCH_ERROR = "30202002";

	public static final String UPDATE_ERROR = "30202003";

	public static final String UPDATEBATCH_ERROR = "30202004";

	public static final String UPDATEBYTEMPLATE_ERROR = "30202005";

	public static final String NOTNULL_VALIDATE_ERROR = "30202006";

	public static final String UPDATEBYCRIERIA_ERROR = "30202007";

	public static final String SAVE_ERROR = "30202008";

	public static final String SAVEBATCH_ERROR = "30202009";

	public static final String NOTNULL_ERROR = "30202010";

	public static final String SPRING_CONSTRUE_ERROR = "19003001";

	public static final String SPRING_SCA_SERVICE_ERROR = "19003002";

	public static final String SPRING_SCA_REFERENCE_ERROR = "19003003";

	/**
	 * ApplicationContextFactory uses this code when building or starting the context throws.
	 */
	public static final String SPRING_APPLICATION_CONTEXT_ERROR = "19103001";

	public static final String SPRING_INVOKE_METHOD_ERROR = "19103002";
	
	public static final String SPRING_BEAN_NOT_EXIT_ERROR="19103003";

}
