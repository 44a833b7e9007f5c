package com.mivorio.dev649829.app696922;

/**
 * The largest bitmap a canvas draws, written by the MaxTextureSize views on their first
 * accelerated draw; photos are decoded no larger. 2048 holds until then.
 */
final class TextureLimits {
  static int maxWidth = 2048;
  static int maxHeight = 2048;
}
