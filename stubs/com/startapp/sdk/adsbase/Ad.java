// Stand-in for Start.io's Ad (not served): the ad a listener hears about.
package com.startapp.sdk.adsbase;

public class Ad {
}
