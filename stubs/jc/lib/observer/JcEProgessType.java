// Stand-in for jc.lib's JcEProgessType: what a progress update reports.
package jc.lib.observer;

public enum JcEProgessType {
	FOUND,
}
