/*
 * Base class for interstitial ad helpers. It holds one deferred action and runs it at the point
 * chosen by the subclass's getAdState: before showing, after showing, on close, or on close or
 * error. showInterstitial stores the action and runs it right away for the before and after states
 * or when no ad is loaded; otherwise onAdClosed or onAdError runs it later. It also holds static
 * audio state that the nested receiver updates on a pause event.
 */
package com.mivorio.dev649829.app696922;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase
{
    private Runnable pendingAction;
    boolean ready = true;

    static Context appContext;

    protected void onAttach(Activity activity)
    {
    }

    /**
     * Clears the action after running it, so a later close or error callback finds nothing left to
     * repeat.
     */
    private void runPendingAction()
    {
        if (pendingAction != null)
        {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected abstract int getAdState();

    protected abstract boolean topAdAtleastActivity(Activity activity);

    protected abstract boolean isReady();

    protected abstract boolean isLoaded();

    /**
     * Returns whether an ad was loaded. With RUN_BEFORE_SHOW and no loaded ad, the second run
     * finds the action already cleared.
     */
    public final boolean showInterstitial(Runnable action)
    {
        pendingAction  = action;

        if (getAdState() == AdState.RUN_BEFORE_SHOW)
        {
            runPendingAction();
            AdHelper.notifyDone();
        }

        boolean adLoaded = isLoaded();

        if ( (!adLoaded) || (getAdState() == AdState.RUN_AFTER_SHOW) )
        {
            runPendingAction();
            AdHelper.notifyDone();
        }

        return adLoaded;
    }

    /**
     * Only RUN_ON_CLOSE_OR_ERROR runs the action on error, but AdHelper is notified in every
     * state.
     */
    protected final void onAdError()
    {
        if (getAdState() == AdState.RUN_ON_CLOSE_OR_ERROR)
        {
            runPendingAction();
        }
        AdHelper.notifyDone();
    }

    protected final void onAdClosed()
    {
        // RUN_ON_CLOSE and RUN_ON_CLOSE_OR_ERROR both run the action when the ad is dismissed.
        if ( (getAdState() == AdState.RUN_ON_CLOSE) || (getAdState() == AdState.RUN_ON_CLOSE_OR_ERROR) )
        {
            runPendingAction();
        }
        AdHelper.notifyDone();
    }

    static AudioServiceReceiver audioReceiver;
    static boolean awaitingAudio;
    static AudioItem currentAudio;

    public static class AudioServiceReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null)
            {
                String action = intent.getAction();

                if ("".equals(action))
                {
                    String playbackEvent = intent.getStringExtra("");

                    // Only the Paused state is acted on. While awaitingAudio is set, the parcelled
                    // item is stored in currentAudio and the flag is cleared, so only the first
                    // pause after a request is captured.
                    switch (AudioEvents.PlaybackState.valueOf(playbackEvent))
                    {
                        case Paused:
                        {
                            if (awaitingAudio)
                            {
                                currentAudio = intent.getParcelableExtra("");
                                awaitingAudio = false;
                            }
                            break;
                        }
                    }
                }
            }
        }
    }
}
