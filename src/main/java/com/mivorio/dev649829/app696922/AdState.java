package com.mivorio.dev649829.app696922;

/**
 * When InterstitialHelperBase runs the caller's action.
 */
final class AdState {
  static final int RUN_BEFORE_SHOW = 0;
  static final int RUN_AFTER_SHOW = 1;
  static final int RUN_ON_CLOSE = 2;
  static final int RUN_ON_CLOSE_OR_ERROR = 3;
}
