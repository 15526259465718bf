// What the Android build would generate as BuildConfig for the namespace com.lanrora.application.
package com.lanrora.application;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.lanrora.application";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 155;
  public static final String VERSION_NAME = "1.0.155";
  // Google sign-in's web client id (the OAuth web client the backend checks ID tokens against).
  public static final String GOOGLE_WEB_CLIENT_ID = "lanrora-web.apps.googleusercontent.com";
}
