/*
 * Passes event data to a single static listener, which must be assigned before
 * notifyEventCompleted is called, because the call dereferences it directly.
 */
package com.lt.voicechanger.audiosoundeffects.util;

public class EventNotifier
{
    public static CompletionListener listener;

    public static void notifyEventCompleted(final String[] eventData)
    {
        EventNotifier.listener.eventCompleted(eventData);
    }

    public interface CompletionListener
    {
        void eventCompleted(String[] eventData);
    }
}
