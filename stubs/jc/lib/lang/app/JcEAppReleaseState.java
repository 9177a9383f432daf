// Stand-in for jc.lib's JcEAppReleaseState: the release states that the apps declare.
package jc.lib.lang.app;

public enum JcEAppReleaseState {
	PRE_ALPHA,
	PROOF_OF_CONCEPT,
}
