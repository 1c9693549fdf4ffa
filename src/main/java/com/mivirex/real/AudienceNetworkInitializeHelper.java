/*
 * Starts the Audience Network SDK when it is not yet initialized, turning on the SDK debugger
 * first in a debug SDK build. It registers an instance of itself as the init listener, which logs
 * the SDK's result message.
 */
package com.mivirex.real;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkInitializeHelper implements AudienceNetworkAds.InitListener {

  /**
   * Initializes the Audience Network SDK if it has not been initialized yet.
   */
  public static void initialize(Context context) {
    if (!AudienceNetworkAds.isInitialized(context)) {
      // Reads the SDK library's own BuildConfig, not the app's, so the app's release flag does not
      // control the debugger.
      if (com.facebook.ads.BuildConfig.DEBUG) {
        AdSettings.turnOnSDKDebugger(context);
        Log.d("FBAudienceNetwork 1","Debug");
      }
      AudienceNetworkAds.buildInitSettings(context)
          .withInitListener(new AudienceNetworkInitializeHelper(context))
          .initialize();
    }
  }

  private final Context mContext;

  private AudienceNetworkInitializeHelper(Context context) {
    mContext = context;
  }

  @Override
  public void onInitialized(AudienceNetworkAds.InitResult result) {
    // Runs when the SDK finishes initializing, whether it succeeded or failed.
    Log.d("FBAudienceNetwork",result.getMessage());
  }
}
