/*
 * Preference fragment that adds no preferences, so its screen stays empty.
 */
package com.mivorio.dev649829.app696922;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

public class MivorioPreferencesFragment extends PreferenceFragmentCompat {
  @Override
  public void onCreatePreferences(Bundle bundle, String rootKey) {
  }
}
