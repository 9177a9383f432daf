/*
 * Declares a public class that has no fields, constructors or methods.
 */
package jc.programming.tools.programmingtools.apps.jars.jarfinder.logic;

public class CachedEntry {

}
