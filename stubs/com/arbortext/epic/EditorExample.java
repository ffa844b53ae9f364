/*
 * STAND-IN example that plays the editor's part, as its ACL scripts do: it calls one static entry
 * point of EpicPlugIn, named on the command line with its string arguments, prints what it
 * returns, and ends the JVM so that the stand-in Application writes the document back.
 * Usage: java -Depic.document=doc.xml com.arbortext.epic.EditorExample callModifyTagAttr win oid file
 */
package com.arbortext.epic;

import com.briviza.fodm.epic.EpicPlugIn;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public class EditorExample {

	public static void main(String[] args) throws Exception {
		Object[] arguments = Arrays.copyOfRange(args, 1, args.length);
		for (Method method : EpicPlugIn.class.getMethods()) {
			if (method.getName().equals(args[0]) && Modifier.isStatic(method.getModifiers())
					&& method.getParameterTypes().length == arguments.length) {
				System.out.println(args[0] + " returned: " + method.invoke(null, arguments));
				System.exit(0);
			}
		}
		System.err.println("no entry point " + args[0] + " taking " + arguments.length + " arguments");
		System.exit(2);
	}
}
