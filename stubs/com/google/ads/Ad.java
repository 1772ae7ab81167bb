// Stand-in for the ad SDK's Ad type: there is no ad service here. Only what MainActivity uses.
package com.google.ads;

public interface Ad {
}
