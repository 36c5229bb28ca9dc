// Stand-in for the AndEngine engine (no registry serves it): there is no sound device.
package org.andengine.audio.sound;

public class SoundManager {
}
