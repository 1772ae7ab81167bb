// Stand-in for the ad SDK's request: there is no ad service here. Only what MainActivity uses.
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
		NO_FILL
	}
}
