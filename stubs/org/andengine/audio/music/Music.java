// Stand-in for the AndEngine engine (no registry serves it): a music track that keeps its state.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
}
