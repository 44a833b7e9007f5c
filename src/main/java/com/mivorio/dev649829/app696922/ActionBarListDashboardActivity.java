/*
 * Abstract dashboard base that also takes list item clicks from AdapterView.
 */
package com.mivorio.dev649829.app696922;

import android.widget.AdapterView;

public abstract class ActionBarListDashboardActivity
    extends DashboardActivity
    implements AdapterView.OnItemClickListener {}
