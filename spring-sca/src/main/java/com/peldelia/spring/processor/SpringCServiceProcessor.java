/*
 * Serves Spring service components configured in the service engine by looking up the bean named
 * in the service metadata through BeanFactory. getService returns that bean regardless of the
 * requested class, and getMethodMetadatas reflects over the bean's class using the metadata's
 * operation.
 */
package com.peldelia.spring.processor;

import com.allavan.spring.BeanFactory;
import com.peldelia.ext.engine.core.processor.cservice.CServiceProcessor;
import com.peldelia.ext.engine.core.processor.cservice.MethodMetadata;
import com.peldelia.ext.engine.core.processor.cservice.ReflectTypeHelper;
import com.peldelia.ext.engine.core.processor.cservice.ServiceMetadata;

/**
 * Spring服务组件(在服务引擎中配置)处理器
 */
public class SpringCServiceProcessor extends CServiceProcessor {
 	/**
	 * 查找服务处理器
	 */
	public Object getService(ServiceMetadata smeta, Class serviceClass)
			throws Exception {
		return BeanFactory.newInstance().getBean(smeta.getName());		
	}

	/**
	 * 获取Spring服务构件(在服务引擎中配置)内包含的方法
	 */
	public MethodMetadata[] getMethodMetadatas(ServiceMetadata smeta) {
		Object bean = BeanFactory.newInstance().getBean(smeta.getName());
		// The instance's runtime class is used, so methods come from whatever class the container
		// actually created.
		Class clazz = bean.getClass();
		return ReflectTypeHelper.getClassMethodMetadata(clazz, smeta.getOperate());
	}

}
