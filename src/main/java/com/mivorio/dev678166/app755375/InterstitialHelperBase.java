/*
 * Base class for interstitial ad helpers: subclasses load and report ads, while this class decides
 * when a caller's Runnable runs. showAd stores the Runnable, and the mode returned by getAdState,
 * compared against PendingActionMode constants, makes it run before the ad, right after showAd,
 * when the ad closes or when it fails. Each of these paths also calls
 * AdHelper.onInterstitialFinished. The static audio fields are shared by all helpers and are
 * filled by AudioServiceReceiver.
 */
package com.mivorio.dev678166.app755375;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase
{
  static AudioServiceReceiver audioReceiver = null;
  static Context appContext;
  static boolean awaitingAudioPause = false;
  static AudioItem currentAudio;
  boolean isActive = true;
  private Runnable pendingAction;
  
  static
  {
    currentAudio = null;
  }
  
  /**
   * Runs the stored action once and clears it, so a second call before the next showAd does
   * nothing.
   */
  private void runPendingAction()
  {
    if (this.pendingAction != null)
    {
      this.pendingAction.run();
      this.pendingAction = null;
    }
  }
  
  protected abstract int getAdState();
  
  protected abstract boolean isAdLoaded();
  
  protected abstract boolean isAdReady();
  
  protected abstract void loadAd();
  
  protected void onAdShown() {}
  
  protected abstract boolean canShowFrom(Activity paramActivity);
  
  protected final void onAdDismissed()
  {
    if (getAdState() == PendingActionMode.RUN_ON_CLOSE) {
      runPendingAction();
    }
    AdHelper.onInterstitialFinished();
  }
  
  protected final void onAdFailed()
  {
    // Close-mode actions also run on failure, so the caller's next step is not lost when the ad
    // never appears.
    if ((getAdState() == PendingActionMode.RUN_ON_FAILURE) || (getAdState() == PendingActionMode.RUN_ON_CLOSE)) {
      runPendingAction();
    }
    AdHelper.onInterstitialFinished();
  }
  
  public final boolean showAd(Runnable paramRunnable)
  {
    this.pendingAction = paramRunnable;
    if (getAdState() == PendingActionMode.RUN_BEFORE_AD)
    {
      runPendingAction();
      AdHelper.onInterstitialFinished();
    }
    // An ad that is not ready makes the action run at once, whatever the mode; the return value is
    // that readiness, and nothing here displays the ad.
    boolean adReady = isAdReady();
    if ((!adReady) || (getAdState() == PendingActionMode.RUN_AFTER_SHOW))
    {
      runPendingAction();
      AdHelper.onInterstitialFinished();
    }
    return adReady;
  }
  
  public static class AudioServiceReceiver
    extends BroadcastReceiver
  {
    @Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
      // Acts only on a Paused state while awaitingAudioPause is set: it stores the parcelable item
      // extra as currentAudio and clears the flag, so one pause is captured per wait.
      if ((paramIntent != null) && ("".equals(paramIntent.getAction())))
      {
        String state = paramIntent.getStringExtra("");
        switch (AudioService.State.valueOf(state))
        {
        case Paused:
          if (InterstitialHelperBase.awaitingAudioPause)
          {
            InterstitialHelperBase.currentAudio = (AudioItem)paramIntent.getParcelableExtra("");
            InterstitialHelperBase.awaitingAudioPause = false;
          }
          break;
        default:
          break;
        }
      }
    }
  }
}
