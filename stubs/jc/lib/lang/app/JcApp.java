// Stand-in for jc.lib's JcApp: the data of an @JcAppInfo as an object.
package jc.lib.lang.app;

import java.time.LocalDate;

public class JcApp {

	public final String				mTitle;
	public final String				mVersion;
	public final JcEAppReleaseState	mState;
	public final LocalDate			mReleaseDate;

	public JcApp(final JcAppInfo pInfo) {
		mTitle = pInfo.aTitle();
		mVersion = pInfo.bVMjr() + "." + pInfo.cVMnr() + "." + pInfo.dVSec();
		mState = pInfo.eVState();
		mReleaseDate = LocalDate.of(pInfo.fRelYr(), pInfo.gRelMth(), pInfo.hRelDy());
	}

	@Override public String toString() {
		return mTitle + " " + mVersion + " (" + mState + ", " + mReleaseDate + ")";
	}
}
