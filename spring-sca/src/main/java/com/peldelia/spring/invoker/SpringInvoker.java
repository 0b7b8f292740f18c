package com.peldelia.spring.invoker;

import com.allavan.engine.core.IEngineSpringInvoker;
import com.allavan.runtime.core.TraceLoggerFactory;
import com.allavan.system.exception.EOSRuntimeException;
import com.allavan.system.logging.Logger;
import com.allavan.system.utility.ClassUtil;
import com.peldelia.spring.context.ApplicationContextFactory;
import com.peldelia.spring.exception.ExceptionConstant;

import java.lang.reflect.Method;

import org.springframework.context.ApplicationContext;

/**
 * Spring服务组件(在BPS配置)组件运行时调用类
 */
public class SpringInvoker implements IEngineSpringInvoker {
    private static final Logger logger = TraceLoggerFactory.getLogger(SpringInvoker.class);
	
	/**
	 * 执行Spring服务组件(在BPS配置)运行时调用方法
	 * @param beanID Spring服务构件在Spring配置文件中bean id
	 * @param methodName 执行的方法名
	 * @param paramsClazz 执行方法的参数类型
	 * @param inputParams 执行方法的参数值
	 * @return 方法执行后的返回值
	 * @throws Exception 执行方法异常
	 */
	public Object invoke(String beanID, String methodName, Class[] paramsClazz, Object[] inputParams)
			throws Exception 
	{
		Object result = null;
		Object target = getBean(beanID);
		// A missing method is reported below; a null paramsClazz prints as empty parentheses, e.g.
		// "svc has no method 'class X.run()'".
		Method m = ClassUtil.getMethod(target.getClass(), methodName, paramsClazz);
		if (m == null) {
			StringBuffer methodInfoBuf = new StringBuffer();
			methodInfoBuf.append(beanID).append(" has no method '");
			// The message names the superclass of the bean's runtime class and falls back to the
			// runtime class only when getSuperclass() returns null.
			Class targetClass = target.getClass().getSuperclass();
			if(targetClass == null){
				targetClass = target.getClass();
			}
			methodInfoBuf.append(targetClass).append(".");
			methodInfoBuf.append(methodName);
			methodInfoBuf.append("(");
			if(paramsClazz != null){
				for(int i = 0; i < paramsClazz.length; i++){
					methodInfoBuf.append(paramsClazz[i]);
					if( i < paramsClazz.length - 1){
						methodInfoBuf.append(", ");
					}
				}
			}
			methodInfoBuf.append(")'");
			logger.error(methodInfoBuf.toString());
			// The same code, SPRING_INVOKE_METHOD_ERROR, is used here and for invocation failures, so
			// callers can only tell the two apart by the message or cause.
			throw new EOSRuntimeException(ExceptionConstant.SPRING_INVOKE_METHOD_ERROR, methodInfoBuf.toString());
		}
		try {
			// Method.invoke wraps exceptions thrown by the bean in InvocationTargetException, so
			// the logged and wrapped cause is that wrapper. Argument mismatches surface here as
			// IllegalArgumentException.
			result = m.invoke(target, inputParams);
		} catch (Throwable t) {
			logger.error("invoke method error.",t);
			throw new EOSRuntimeException(ExceptionConstant.SPRING_INVOKE_METHOD_ERROR, t);
		}
		return result;
	}

	/**
	 * 获取Spring配置文件中bean id对应的bean
	 * @param beanID bean id
	 * @return bean id 对应的bean
	 */
	public <T> T getBean(String beanID) {
		// The cast is unchecked, so a wrong T fails at the caller's assignment, not here.
		return (T) getApplicationContext().getBean(beanID);
	}
	
	
	/*----------------------------
	 * private methods 
	 ----------------------------*/
	/**
	 * 获取ApplicationContext Spring 运行容器
	 * @return Spring 运行容器
	 */
	private ApplicationContext getApplicationContext() {
		return ApplicationContextFactory.getContext();
	}
}
