/*
 * STAND-IN example that plays the editor's part, as its ACL scripts do: it calls static entry
 * points of EpicPlugIn, each named on the command line with its string arguments (several calls
 * in one session are separated by "+"), prints what each returns, and ends the JVM so that the
 * stand-in Application writes the document back.
 * Usage: java -Depic.document=doc.xml com.arbortext.epic.EditorExample callModifyTagAttr win oid file [+ call args...]
 */
package com.arbortext.epic;

import com.briviza.fodm.epic.EpicPlugIn;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditorExample {

	public static void main(String[] args) throws Exception {
		List<String> call = new ArrayList<String>();
		for (String arg : args) {
			if (arg.equals("+")) {
				call(call);
				call.clear();
			} else {
				call.add(arg);
			}
		}
		call(call);
		System.exit(0);
	}

	private static void call(List<String> call) throws Exception {
		Object[] arguments = call.subList(1, call.size()).toArray();
		for (Method method : EpicPlugIn.class.getMethods()) {
			if (method.getName().equals(call.get(0)) && Modifier.isStatic(method.getModifiers())
					&& method.getParameterTypes().length == arguments.length) {
				System.out.println(call.get(0) + Arrays.asList(arguments) + " returned: " + method.invoke(null, arguments));
				return;
			}
		}
		System.err.println("no entry point " + call.get(0) + " taking " + arguments.length + " arguments");
		System.exit(2);
	}
}
