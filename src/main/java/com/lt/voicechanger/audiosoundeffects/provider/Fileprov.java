/*
 * Subclasses the support-library FileProvider unchanged, adding no behavior.
 */
package com.lt.voicechanger.audiosoundeffects.provider;

import android.support.v4.content.FileProvider;

public class Fileprov extends FileProvider {
}
