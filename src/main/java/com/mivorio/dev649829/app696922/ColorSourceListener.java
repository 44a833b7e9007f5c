/*
 * Marker type that adds no members of its own to OptionsProvider.
 */
package com.mivorio.dev649829.app696922;

public interface ColorSourceListener
  extends OptionsProvider
{}
