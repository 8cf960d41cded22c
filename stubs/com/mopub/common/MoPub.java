// Stand-in for the MoPub SDK entry class: no ad service here. Only its presence is checked
// (polaris.ad.AdSourceConfig.hasMopub); nothing in the app loads a MoPub ad.
package com.mopub.common;

public class MoPub {
}
