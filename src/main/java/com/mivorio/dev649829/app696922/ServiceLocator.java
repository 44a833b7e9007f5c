/*
 * Keeps one instance in a nested holder, which is built when Holder is first loaded.
 */
package com.mivorio.dev649829.app696922;

final class ServiceLocator {
  static final class Holder {
    static final ServiceLocator INSTANCE = new ServiceLocator();
  }
}
