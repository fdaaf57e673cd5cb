// Stand-in for the Reflection library (anywheresoftware.b4a.agraham.reflection): calls public
// methods of its Target by name.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	/** Calls the Target's public method of exactly that name, with no arguments. */
	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	/** Calls the Target's public method with the given arguments, whose classes are named in types. */
	public Object RunPublicmethod(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types == null ? 0 : types.length];
		for (int i = 0; i < classes.length; i++)
			classes[i] = Class.forName(types[i]);
		return Target.getClass().getMethod(method, classes).invoke(Target, args == null ? new Object[0] : args);
	}

	public Object GetActivity(BA ba) {
		return ba.sharedProcessBA.activityBA.get().activity;
	}
}
