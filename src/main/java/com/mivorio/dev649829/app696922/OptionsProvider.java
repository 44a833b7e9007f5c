/*
 * A public interface that declares no methods.
 */
package com.mivorio.dev649829.app696922;

public interface OptionsProvider {}
