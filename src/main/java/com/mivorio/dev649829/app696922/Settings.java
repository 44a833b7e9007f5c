/*
 * Uses the same nested-holder pattern: INSTANCE is built when Holder is first used.
 */
package com.mivorio.dev649829.app696922;

final class Settings {
  static final class Holder {
    static final Settings INSTANCE = new Settings();
  }
}
