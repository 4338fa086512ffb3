/*
 * Runnable that ends the VM with exit status 0 when run.
 */
package com.zenbevio.ea;

final class ExitRunnable implements Runnable {

	@Override
	public void run() {
		System.exit(0);
	}
}
