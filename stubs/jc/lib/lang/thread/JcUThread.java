// Stand-in for jc.lib's JcUThread: thread helpers.
package jc.lib.lang.thread;

public final class JcUThread {

	public static void startDaemonThread(final String pName, final Runnable pRunnable) {
		final Thread thread = new Thread(pRunnable, pName);
		thread.setDaemon(true);
		thread.start();
	}
}
