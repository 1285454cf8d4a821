package com.mivorio.dev678166.app755375;

public final class AudioService {
    /** The playback states the audio service broadcasts. */
    public enum State {
        /**
         * Sent by name(), so renaming a constant changes what receivers match.
         */
        Playing,
        Paused
    }
}
