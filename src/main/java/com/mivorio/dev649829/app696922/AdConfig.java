/*
 * Holds an enum of banner sizes whose only constant is BANNER.
 */
package com.mivorio.dev649829.app696922;

final class AdConfig {
  enum BannerSize { BANNER }
}
