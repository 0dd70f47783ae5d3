// Stand-in for the AdMob SDK (older API): the reward of a watched rewarded video (the app reads nothing from it).
package com.google.android.gms.ads.reward;

public class RewardItem {
}
