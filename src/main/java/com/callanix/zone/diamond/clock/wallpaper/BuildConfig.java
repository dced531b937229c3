package com.callanix.zone.diamond.clock.wallpaper;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
