// Stand-in for the AndEngine TMX extension (no registry serves it): only its type is named.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXTiledMap extends Entity {
}
