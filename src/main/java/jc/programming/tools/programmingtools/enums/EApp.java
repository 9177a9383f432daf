/*
 * Lists the launchable tools, each with a display title, a category and a lambda that runs it.
 * Constants built from a tool class take the title from its @JcAppInfo data through
 * JcUApp.createAppInfo and call its static main(String[]) through reflection. EXIT supplies its
 * own title and lambda. If that setup fails, the constant still exists with all three fields null
 * and an error printed, so callers must tolerate a null Lambda and a null toString.
 */
package jc.programming.tools.programmingtools.enums;

import java.lang.reflect.Method;

import jc.lib.lang.app.JcApp;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.lambdas.JcULambda.JcLambda_T_Ex;
import jc.programming.tools.programmingtools.apps.jars.jarfinder.JcJarFinder;
import jc.programming.tools.programmingtools.apps.jars.repacker.JcJarfileRepacker;
import jc.programming.tools.programmingtools.code.replacer.JcSourceCodeReplacer;
import jc.programming.tools.programmingtools.project.library.classrefcounter.JcClassRefCounter;
import jc.programming.tools.programmingtools.project.library.doubleilibclassfinder.JcDoubleLibClassesFinder;

@SuppressWarnings("javadoc")
public enum EApp {

	SOURCE_CODE_REPLACER	(ECategory.JAVA_FILES,  JcSourceCodeReplacer.class),
	DOUBLE_LIB_CLASS_FINDER	(ECategory.JAVA_FILES,  JcDoubleLibClassesFinder.class),
	CLASS_REF_COUNTER		(ECategory.CLASS_FILES, JcClassRefCounter.class),
	JAR_FINDER				(ECategory.JAR_FILES, JcJarFinder.class),
	JAR_REPACKER			(ECategory.JAR_FILES, JcJarfileRepacker.class),

	EXIT					( " - Exit - ", ECategory.APP, (s) -> System.exit(0)),
	;

	public final String Title;
	public final ECategory Category;
	public final JcLambda_T_Ex<String[]> Lambda;

	EApp (final String pTitle, final ECategory pCategory, final JcLambda_T_Ex<String[]> pLambda) {
		this.Title = pTitle;
		this.Category = pCategory;
		this.Lambda = pLambda;
	}
	/**
	 * Locals are filled in try or catch and assigned once at the end, since each final field may
	 * be assigned only once.
	 */
	EApp (final ECategory pCategory, Class<?> pClass) {

		String title=null;
		ECategory category=null;
		JcLambda_T_Ex<String[]> lambda = null;
		try {
			final JcApp app = JcUApp.createAppInfo(pClass);
			if (app ==  null)
				throw new IllegalStateException("No @JcAppInfo present for ["+this.name()+"]!");

			title = app.mTitle;
			category = pCategory;
			final Method m = pClass.getMethod("main", String[].class);
			// Casting to Object passes the array as the single argument instead of spreading it as
			// varargs, and the null receiver suits a static main.
			lambda = s->m.invoke(null, (Object)s);
		}
		catch (final  Exception e) {
			title = null;
			category = null;
			lambda = null;
			System.err.println("Invalid Enum initialization for ["+this.name()+"]: " + e);
		}

		this.Title = title;
		this.Category = category;
		this.Lambda = lambda;
	}


	/**
	 * Lists or combo boxes holding these constants show this title.
	 */
	@Override
	public String toString() {
		return this.Title;
	}

}
