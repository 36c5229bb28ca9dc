// Stand-in for the AndEngine engine (no registry serves it): places the sources of an atlas.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder<T, A> {
	class TextureAtlasBuilderException extends Exception {
		public TextureAtlasBuilderException(final String pMessage) {
			super(pMessage);
		}
	}
}
