/*
 * Reads the default column count from an integer resource through the given context.
 */
package com.mivorio.dev649829.app696922;

import android.content.Context;

final class AppConfig {
  static int getDefaultColumns(Context context) {
    return context.getResources().getInteger(R.integer.default_columns);
  }
}
