/*
 * Finds the top-level class names in one package and loads them without running their static
 * initialisers. getClasses tries the class's own loader, then the thread's context loader, then
 * the app's dex file, each only when the earlier steps found nothing. Names are collected into a
 * list without duplicates before any loading happens.
 */
package com.dorsara.platform.db;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 列出包中的类（不含内部类及子包），JEREHDBHepler.initTable据此为每个实体建表。
 * 先从类加载器的资源中查找（类目录或jar，如在JVM上运行时），找不到时扫描应用的dex文件（设备上）。
 */
public class DBPackageTools {

	public static List<Class<?>> getClasses(Context context, String packageName) {
		List<String> names = new ArrayList<String>();
		ClassLoader loader = DBPackageTools.class.getClassLoader();
		try {
			findByResources(loader, packageName, names);
			// The context loader is consulted only when the first loader found no names.
			if (names.isEmpty()
					&& Thread.currentThread().getContextClassLoader() != null) {
				findByResources(Thread.currentThread().getContextClassLoader(),
						packageName, names);
			}
		} catch (Exception e) {
			Log.e("DBPackageTools", e.toString());
		}
		// The dex scan runs only when neither resource search found any name.
		if (names.isEmpty()) {
			try {
				findByDex(context, packageName, names);
			} catch (Throwable e) {
				Log.e("DBPackageTools", e.toString());
			}
		}
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (int i = 0; i < names.size(); i++) {
			try {
				// Passing false skips static initialisers. A class that fails to load is logged
				// and left out, so the result can be shorter than the list of names.
				classes.add(Class.forName(names.get(i), false, loader));
			} catch (Throwable e) {
				Log.e("DBPackageTools", e.toString());
			}
		}
		return classes;
	}

	private static void findByResources(ClassLoader loader, String packageName,
			List<String> names) throws Exception {
		String path = packageName.replace('.', '/');
		Enumeration<URL> urls = loader.getResources(path);
		while (urls.hasMoreElements()) {
			URL url = urls.nextElement();
			if ("file".equals(url.getProtocol())) {
				// The file part of the URL is percent-encoded, so it is decoded first; for
				// example, "%20" becomes a space.
				File dir = new File(URLDecoder.decode(url.getFile(), "UTF-8"));
				File[] files = dir.listFiles();
				for (int i = 0; files != null && i < files.length; i++) {
					addName(packageName, files[i].getName(), names);
				}
			} else if ("jar".equals(url.getProtocol())) {
				JarFile jar = ((JarURLConnection) url.openConnection())
						.getJarFile();
				Enumeration<JarEntry> entries = jar.entries();
				while (entries.hasMoreElements()) {
					String entry = entries.nextElement().getName();
					// Keeps only direct entries. With path "a/b", "a/b/User.class" is kept, but
					// "a/b/c/X.class" is skipped because a '/' follows the prefix.
					if (entry.startsWith(path + "/")
							&& entry.indexOf('/', path.length() + 1) < 0) {
						addName(packageName,
								entry.substring(path.length() + 1), names);
					}
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	private static void findByDex(Context context, String packageName,
			List<String> names) throws Exception {
		dalvik.system.DexFile dex = new dalvik.system.DexFile(
				context.getPackageCodePath());
		Enumeration<String> entries = dex.entries();
		while (entries.hasMoreElements()) {
			String name = entries.nextElement();
			// For example, with package "a.b", "a.b.User" is kept, while "a.b.c.X" and
			// "a.b.User$1" are dropped.
			if (name.startsWith(packageName + ".")
					&& name.indexOf('.', packageName.length() + 1) < 0
					&& name.indexOf('$') < 0 && !names.contains(name)) {
				names.add(name);
			}
		}
		dex.close();
	}

	private static void addName(String packageName, String fileName,
			List<String> names) {
		if (fileName.endsWith(".class") && fileName.indexOf('$') < 0) {
			String name = packageName + "."
					+ fileName.substring(0, fileName.length() - 6);
			if (!names.contains(name)) {
				names.add(name);
			}
		}
	}
}
