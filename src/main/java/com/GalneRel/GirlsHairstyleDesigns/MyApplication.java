/*
 * Application class that only inherits MultiDexApplication's multidex setup.
 */
package com.GalneRel.GirlsHairstyleDesigns;

import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {

}
