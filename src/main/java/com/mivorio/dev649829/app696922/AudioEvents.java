/*
 * Holds a playback-state enum whose only value is Paused; the tests send its name in a broadcast.
 */
package com.mivorio.dev649829.app696922;

final class AudioEvents {
  enum PlaybackState { Paused }
}
