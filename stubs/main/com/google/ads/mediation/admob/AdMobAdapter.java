/*
 * Stand-in for the AdMob SDK's AdMobAdapter, which no registry here serves: only the class that
 * network extras are keyed by.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
