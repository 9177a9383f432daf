/*
 * Groups the tools into categories, each carrying a readable Title label that EApp constants
 * reference.
 */
package jc.programming.tools.programmingtools.enums;

public enum ECategory {

	JAVA_FILES		( ".java Files"	),
	CLASS_FILES		( ".class Files"),
	JAR_FILES		( ".jar Files"	),
	APP				( "App"			),
	; 	public final String
			Title;
		ECategory(final String pTitle) {
			this.Title = pTitle;
		}
}
