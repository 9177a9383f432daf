// Stand-in for jc.lib's JcUApp: reads @JcAppInfo of the running app and of the calling class.
package jc.lib.lang.app;

public final class JcUApp {

	private static JcApp mRunningApp;

	/** @return the class's @JcAppInfo as JcApp, or null when it has none */
	public static JcApp createAppInfo(final Class<?> pClass) {
		final JcAppInfo info = pClass.getAnnotation(JcAppInfo.class);
		return info == null ? null : new JcApp(info);
	}

	/** Records the calling class as the running app. */
	public static void init() {
		mRunningApp = createAppInfo(getCallerClass());
	}

	public static String getDefaultDialogTitle() {
		return mRunningApp.mTitle + " " + mRunningApp.mVersion;
	}

	/** Prints the calling class's title, version, state and release date. */
	public static void print() {
		System.out.println(createAppInfo(getCallerClass()));
	}

	private static Class<?> getCallerClass() {
		// frames: this method, the public method of this class, its caller
		return StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(s -> s.skip(2).findFirst()).get().getDeclaringClass();
	}
}
