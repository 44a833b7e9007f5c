/*
 * Abstract base that adds list item click handling to MivorioActivity.
 */
package com.mivorio.dev649829.app696922;

import android.widget.AdapterView;

public abstract class ActionBarListActivity
    extends MivorioActivity
    implements AdapterView.OnItemClickListener {}
