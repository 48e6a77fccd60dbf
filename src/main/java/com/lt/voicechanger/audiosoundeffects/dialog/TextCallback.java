/*
 * Receives text from a click; the input dialog builder keeps one of these for submit and one for
 * the option button.
 */
package com.lt.voicechanger.audiosoundeffects.dialog;

public interface TextCallback
{
    public abstract void OnClick(String text);

}
