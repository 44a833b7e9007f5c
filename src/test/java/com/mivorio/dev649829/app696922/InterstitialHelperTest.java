/*
 * Drives InterstitialHelperBase through a subclass with a fixed ad state and loaded flag. It
 * records how many times the caller's action has run after the show, after an error and after a
 * close. A second test checks that the audio receiver clears the static awaitingAudio flag on a
 * Paused broadcast.
 */
package com.mivorio.dev649829.app696922;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperTest {
  /**
   * isReady always returns true and topAdAtleastActivity always returns false, so only the state
   * and the loaded flag vary between cases.
   */
  private static final class Helper extends InterstitialHelperBase {
    final int state;
    final boolean loaded;
    int runs;

    Helper(int state, boolean loaded) {
      this.state = state;
      this.loaded = loaded;
    }

    @Override
    protected int getAdState() {
      return state;
    }

    @Override
    protected boolean topAdAtleastActivity(Activity activity) {
      return false;
    }

    @Override
    protected boolean isReady() {
      return true;
    }

    @Override
    protected boolean isLoaded() {
      return loaded;
    }

    /** Shows, then fails with an error, then closes: the runs after each step. */
    String show() {
      boolean shown = showInterstitial(new Runnable() {
        @Override
        public void run() {
          runs++;
        }
      });
      // The result reads as shown:afterShow,afterError,afterClose; for example, true:0,1,1 means
      // the action waited for the error.
      String steps = shown + ":" + runs;
      onAdError();
      steps += "," + runs;
      onAdClosed();
      return steps + "," + runs;
    }
  }

  @Test
  public void actionRunsWhereTheAdStateSays() {
    // Both early states run the action once inside showInterstitial, and neither the error nor the
    // close runs it again.
    assertEquals("true:1,1,1", new Helper(AdState.RUN_BEFORE_SHOW, true).show());
    assertEquals("true:1,1,1", new Helper(AdState.RUN_AFTER_SHOW, true).show());
    // RUN_ON_CLOSE ignores the error and runs the action only on close; RUN_ON_CLOSE_OR_ERROR runs
    // it on the error, and the later close does not repeat it.
    assertEquals("true:0,0,1", new Helper(AdState.RUN_ON_CLOSE, true).show());
    assertEquals("true:0,1,1", new Helper(AdState.RUN_ON_CLOSE_OR_ERROR, true).show());
    // With no ad loaded the action runs at once.
    assertEquals("false:1,1,1", new Helper(AdState.RUN_ON_CLOSE, false).show());
  }

  @Test
  public void firstPausedEventEndsTheWaitForAudio() {
    // The flag is static, so it is set directly here, and its value carries over to any later test
    // in the same process.
    InterstitialHelperBase.awaitingAudio = true;
    new InterstitialHelperBase.AudioServiceReceiver().onReceive(RuntimeEnvironment.getApplication(),
        new Intent("").putExtra("", AudioEvents.PlaybackState.Paused.name()));
    assertFalse(InterstitialHelperBase.awaitingAudio);
  }
}
