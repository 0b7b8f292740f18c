/*
 * Wraps each Spring bean method call with optional system logging, engine logging of serialized
 * arguments, and a monitoring record pushed to StatisticManager. invoke reads the three switches
 * once per call. When all are off, or the target class is in org.springframework, the call just
 * proceeds. Otherwise it logs entry, pushes a BeanMonitorMessage with request ID, client IP and
 * user ID from the current data context, and runs the call. It then logs the end or the exception,
 * and pops the record in finally.
 */
package com.peldelia.spring.interceptor;

import com.allavan.common.statistic.StatisticManager;
import com.allavan.common.statistic.StatisticTypeManager;
import com.allavan.data.datacontext.ContextStack;
import com.allavan.data.datacontext.DataContextService;
import com.allavan.data.datacontext.IMUODataContext;
import com.allavan.data.datacontext.IUserObject;
import com.peldelia.ext.common.logging.EngineLogger;
import com.peldelia.ext.common.logging.LoggerFactory;
import com.peldelia.ext.common.logging.SysLogger;
import com.peldelia.ext.data.serialize.ExtendedXMLSerializer;
import com.peldelia.ext.data.serialize.SerializeOption;

import java.io.Serializable;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * <code>BeanInterceptor</code> Spring bean method 拦截器
 * 
 */
public class BeanInterceptor implements MethodInterceptor, Serializable {

	private static final long serialVersionUID = 1L;

	/* (non-Javadoc)
	 * @see org.aopalliance.intercept.MethodInterceptor#invoke(org.aopalliance.intercept.MethodInvocation)
	 */
	public Object invoke(MethodInvocation invocation) throws Throwable {
		
		SysLogger sysLogger = LoggerFactory.getSpringSysLogger();
		boolean sysLogEnabled = sysLogger.isSysEnabled();
		
		EngineLogger logger = LoggerFactory.getSpringBeanCurrentEngineLogger();
		boolean engineLogEnabled = logger.isEngineEnabled();

		//监控状态检测
		StatisticTypeManager manager = StatisticTypeManager.getInstance();
		boolean monitorEnabled = manager.isOpen(BeanMonitorMessage.STATISTIC_TYPE);
		
		
		// Checking the switches first avoids building names and serializing arguments when nothing
		// would record them.
		if(!sysLogEnabled && !engineLogEnabled && !monitorEnabled){
			return invocation.proceed();
		}
		
		String beanClassName = invocation.getThis().getClass().getName();
		if (beanClassName.startsWith("org.springframework.")) {
			return invocation.proceed();
		}

		String methodName = invocation.getMethod().getName();
		String message = "Spring Bean " + beanClassName + "#" + methodName;
		
		if (sysLogEnabled) {
			sysLogger.entry(beanClassName + "#" + methodName, null,
					message + " invoker start.");
		}
		
		// Built only when engine logging is on, and reused for the end and exception entries, so
		// those entries repeat the start entry's argument dump.
		StringBuffer sb = null;
		if(engineLogEnabled){
			Object[] parameters = invocation.getArguments();
			//监控 入参
			sb = new StringBuffer("[bean]" + beanClassName + "#"
					+ methodName);
			// Each argument becomes a labelled XML fragment; two arguments give [parameter0]...
			// followed by [parameter1]....
			for( int i = 0; i < parameters.length; i++){
				// 序列化入参
				String parameterString = serialize(parameters[i]);
				sb.append("[parameter").append(i).append("]").append(parameterString);
			}
			logger.log("start", sb.toString());
		}
		
		if(monitorEnabled){
			Class[] paramTypes = invocation.getMethod().getParameterTypes();
			String[] paramTypeNames = new String[paramTypes.length];
			for(int i=0; i < paramTypes.length; i++){
				paramTypeNames[i] = paramTypes[i].getName();
			}
			// Uses the method's declared parameter types rather than runtime argument classes, so
			// null arguments still yield a full signature.
			BeanMonitorMessage beanMonitorMessage = new BeanMonitorMessage(beanClassName, methodName, paramTypeNames, invocation.getMethod().getReturnType().getName());
			ContextStack stack = DataContextService.current().getContextStack();
			// Request and user fields are filled only when the current data context provides them;
			// otherwise they stay unset.
			if(stack != null){
				beanMonitorMessage.setRequestID(stack.getUniqueID());
			}
			IMUODataContext muo = DataContextService.current().getMUODataContext();
			if(muo != null){
				IUserObject userobject = muo.getUserObject();
				if (userobject != null) {
					beanMonitorMessage.setRequestIP(userobject.getUserRemoteIP());
					beanMonitorMessage.setUserId(userobject.getUserId());
				}
			}
			StatisticManager.push(beanMonitorMessage);
		}
		
		Object result = null;
		try {
			result = invocation.proceed();
			
			if (sysLogEnabled) {
				sysLogger.exit(beanClassName + "#" + methodName, null,
						message + " invoker end.");
			}
			if(engineLogEnabled){
				logger.log("end", sb.toString());
			}
		} catch (Throwable e) {
			if (sysLogEnabled) {
				sysLogger.exception(beanClassName + "#" + methodName, null,
						message + " [" + e.getMessage() + "] invoker error.");
			}
			if(engineLogEnabled){
				logger.log("exception", sb.toString(),e);
			}
			// Rethrows the original throwable, so callers see the bean's own exception after
			// logging.
			throw e;
		} finally {
			// Both push and pop depend on the monitorEnabled value read at entry, so a switch
			// flipped mid-call cannot unbalance them.
			if(monitorEnabled){
				StatisticManager.pop();
			}
		}

		return result;
	}

	/**
	 * Serializes one argument to an XML string with the create-outer-collection-node option forced
	 * on.
	 */
	private String serialize(Object obj) {
		ExtendedXMLSerializer serializer = new ExtendedXMLSerializer();
		SerializeOption option = new SerializeOption() {
			@Override
			public boolean isCreateOuterCollectionNode() {
				return true;
			}
		};
		serializer.setOption(option);
		option.setCreateOuterCollectionNode(true);
		return serializer.marshallToString(obj);
	}
	
}
