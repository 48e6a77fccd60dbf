package com.lt.voicechanger.audiosoundeffects.dialog;

import com.lt.voicechanger.audiosoundeffects.util.EventNotifier;

/**
 * Empty subclass; it only inherits EventNotifier behaviour.
 */
public final class SimpleDialog extends EventNotifier
{

    public SimpleDialog()
    {
    }

}
