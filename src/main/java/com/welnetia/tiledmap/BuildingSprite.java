/*
 * Plain sprite carrying an integer type tag and a public physics Body; the constructor sets
 * neither, so type reads 0 until setType is called and body stays null until assigned.
 */
package com.welnetia.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.welnetia.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BuildingSprite extends Sprite{
	
	
	private int type;
	
	 public Body body;
	   
	   private GameScene mScene;
	   
	   
		public BuildingSprite(float px, float py, ITextureRegion textureRegion,
				VertexBufferObjectManager pVertexBufferObjectManager, GameScene pScene) {
			super(px, py, textureRegion, pVertexBufferObjectManager);
			this.mScene=pScene;

		}
		public void setType(int ptype){
			type=ptype;
		}
		public int getType(){
			return type;
		}
}
