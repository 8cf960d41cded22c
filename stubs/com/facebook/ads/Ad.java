// Stand-in for Facebook Audience Network's Ad type: no ad service here. The ad a callback is for.
package com.facebook.ads;

public interface Ad {
}
