package com.mivorio.dev649829.app696922;

import android.support.v7.graphics.Target;

/**
 * Eight targets, vivid and muted at four lightness levels, each with settings of its own.
 */
final class PaletteTargets {
  static final Target FIRST = create(0.2f, 1.0f);
  static final Target SECOND = create(0.4f, 1.0f);
  static final Target THIRD = create(0.6f, 1.0f);
  static final Target FOURTH = create(0.8f, 1.0f);
  static final Target FIFTH = create(0.2f, 0.3f);
  static final Target SIXTH = create(0.4f, 0.3f);
  static final Target SEVENTH = create(0.6f, 0.3f);
  static final Target EIGHTH = create(0.8f, 0.3f);

  private static Target create(float lightness, float saturation) {
    return new Target.Builder().setTargetLightness(lightness).setTargetSaturation(saturation).build();
  }
}
