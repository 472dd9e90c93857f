/*
 * Wraps one shared TextToSpeech engine. getInstance creates it once on the application context,
 * and onInit sets Chinese and marks it ready. Before that, playText stores the text; after it,
 * playText queues speech.
 */
package com.my.freight.uitl;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks text with the system's text-to-speech engine (Chinese); text given before the engine is
 * ready is spoken once it is.
 */
public class SystemTTS implements TextToSpeech.OnInitListener {

    private static SystemTTS instance;

    private TextToSpeech textToSpeech;
    private boolean ready;
    /**
     * Holds only the last text given before init; each earlier one is replaced.
     */
    private String pendingText;

    private SystemTTS(Context context) {
        textToSpeech = new TextToSpeech(context.getApplicationContext(), this);
    }

    public static synchronized SystemTTS getInstance(Context context) {
        if (instance == null) {
            instance = new SystemTTS(context);
        }
        return instance;
    }

    @Override
    public synchronized void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.CHINA);
            ready = true;
            // Replays the stored text through playText now that ready is true, so it is spoken
            // rather than stored again.
            if (pendingText != null) {
                playText(pendingText);
                pendingText = null;
            }
        }
    }

    public synchronized void playText(String text) {
        if (ready) {
            // QUEUE_ADD appends, so earlier speech finishes first.
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
        } else {
            pendingText = text;
        }
    }
}
