// Stand-in for the push-notification service's Application base, which is not rebuilt here: a
// plain Application that registers for no notifications.
package com.mivorio.dev649829.app696922;

import android.app.Application;

public class AirBopApplication extends Application {}
