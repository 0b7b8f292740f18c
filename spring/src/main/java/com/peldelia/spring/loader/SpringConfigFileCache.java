package com.peldelia.spring.loader;

import java.util.ArrayList;
import java.util.List;

public class SpringConfigFileCache {
	
	/**
	 * Single shared cache read by ApplicationContextNoSCAFactory when it rebuilds the context.
	 */
	public static SpringConfigFileCache INSTANCE = new SpringConfigFileCache();
	
	/**
	 * spring 配置文件列表
	 */
	private List<String> resourceList = new ArrayList<String>();
	
	private SpringConfigFileCache(){};
	
	/**
	 * 加入 spring 配置文件路径
	 * @param target
	 */
	public void putResource(String target){
		// Duplicate paths are ignored, so each file is loaded once per context build.
		if(resourceList.contains(target)){
			return ;
		}else{
			resourceList.add(target);
		}
	}
	
	/**
	 * 删除 spring 配置文件
	 * @param target
	 */
	public void removeResource(String target){
		resourceList.remove(target);
	}
	
	/**
	 * 获取所有 spring 配置文件
	 * @return
	 */
	public List<String> getAllResources(){
		// Returns the live list, not a copy; changes made through it are seen by the next context
		// build.
		return resourceList;
	}
	
}
