/*
 * STAND-IN for ExoPlayer 2.6's AudioRendererEventListener (Apple's SDK copy) and its EventDispatcher, through which
 * the SDK's audio renderers report input format changes on the player's event handler.
 */
package app.media.player;

import android.os.Handler;

/** Audio renderer events. */
public interface AudioRendererEventListener {

    /** A new input format; listeners that do not follow formats keep this default, which does nothing. */
    default void onAudioInputFormatChanged(Format format) {
    }

    /** Posts events to a listener on its handler. */
    final class EventDispatcher {
        public final Handler handler;
        public final AudioRendererEventListener listener;

        public EventDispatcher(Handler handler, AudioRendererEventListener listener) {
            this.handler = listener != null ? handler : null;
            this.listener = listener;
        }

        public void inputFormatChanged(Format format) {
            if (listener != null) {
                handler.post(new InputFormatTask(this, format));
            }
        }

        /** Delivers one input format change. */
        public static final class InputFormatTask implements Runnable {
            public final EventDispatcher dispatcher;
            public final Format format;

            public InputFormatTask(EventDispatcher dispatcher, Format format) {
                this.dispatcher = dispatcher;
                this.format = format;
            }

            @Override
            public void run() {
                dispatcher.listener.onAudioInputFormatChanged(format);
            }
        }
    }
}
