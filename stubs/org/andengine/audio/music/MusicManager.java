// Stand-in for the AndEngine engine (no registry serves it): there is no sound device.
package org.andengine.audio.music;

public class MusicManager {
}
