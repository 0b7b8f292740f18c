/*
 * Deploys every file under a folder as one contribution through the Spring config loader, then
 * calls one bean method through the invoker registered with EngineSpringInvokerFactory and prints
 * the result. Arguments after the third are passed as strings with String as their declared type.
 * Any failure prints its message and exits with status 1, and fewer than three arguments exit with
 * status 2.
 */
package com.peldelia.spring.example;

import com.allavan.engine.core.EngineSpringInvokerFactory;
import com.allavan.runtime.resource.ContributionMetaData;
import com.peldelia.ext.runtime.resource.model.IModelResource;
import com.peldelia.ext.runtime.resource.model.ModelResource;
import com.peldelia.ext.runtime.resource.model.ResourceCollection;
import com.peldelia.spring.loader.SpringConfigFileLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the host platform: deploys a contribution folder, then calls a bean method through the
 * invoker that the process engine would use.
 * <p>
 * Arguments: <code>&lt;contribution folder&gt; &lt;bean id&gt; &lt;method&gt; [string arguments...]</code>
 */
public class HostExample {

	public static void main(String[] args) {
		if (args.length < 3) {
			System.err.println("usage: <contribution folder> <bean id> <method> [string arguments...]");
			System.exit(2);
		}
		try {
			// The absolute path of the root becomes the contribution location. Every collected
			// file shares this one metadata, and the file paths are built from the same root.
			File root = new File(args[0]).getAbsoluteFile();
			List<IModelResource> files = new ArrayList<IModelResource>();
			collect(root, new ContributionMetaData(root.getPath()), files);
			new SpringConfigFileLoader().load(new ResourceCollection(files.toArray(new IModelResource[files.size()]), null, null));
			// For the arguments {dir, word, concat, !}, params is {"!"} and types is
			// {String.class}. With exactly three arguments, both arrays are empty.
			Object[] params = Arrays.copyOfRange(args, 3, args.length);
			Class[] types = new Class[params.length];
			Arrays.fill(types, String.class);
			Object result = EngineSpringInvokerFactory.getSpringInvoker().invoke(args[1], args[2], types, params);
			System.out.println(result);
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}

	/**
	 * Walks the tree depth first. listFiles returns null for a plain file, which is then added as
	 * a resource. An empty folder yields an empty array and adds nothing.
	 */
	private static void collect(File file, ContributionMetaData meta, List<IModelResource> files) {
		File[] children = file.listFiles();
		if (children == null) {
			files.add(new ModelResource(file.getPath(), meta));
			return;
		}
		for (File child : children) {
			collect(child, meta, files);
		}
	}
}
