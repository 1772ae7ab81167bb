package com.dorritro.gameboy;

import java.security.Permission;

/**
 * Runs code that calls System.exit without ending the test JVM: a SecurityManager turns the exit
 * into an exception, and the status is returned (null when there was no exit).
 */
public class ExitTrap {

	private static class ExitException extends SecurityException {
		final int mStatus;

		ExitException(int status) {
			mStatus = status;
		}
	}

	@SuppressWarnings("removal")
	public static synchronized Integer run(Runnable code) {
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new ExitException(status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}
		});
		try {
			code.run();
			return null;
		} catch (ExitException e) {
			return e.mStatus;
		} finally {
			System.setSecurityManager(previous);
		}
	}
}
