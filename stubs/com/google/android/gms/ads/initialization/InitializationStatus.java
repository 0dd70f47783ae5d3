// Stand-in for the AdMob SDK: the status handed to the initialization listener (the app reads nothing from it).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
