package com.welnetia.tiledmap;

import com.fastrunner.activity.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Birds are allocated into the scene's last child layer and stay attached. Recycling hides and
 * parks them instead of detaching them.
 */
public class BirdPool extends GenericPool<BirdSprite>{
	/* 精灵的纹理区域 */
	private ITiledTextureRegion mTextureRegion;

	/* 创建的父类对象 */
	protected final GameActivity mParent;
    private GameScene mScene;
	/**
	 * 【构造函数】
	 * 
	 * @param pTextureRegion
	 *            精灵纹理
	 * @param pParent
	 *            当前父类
	 */
	public BirdPool(ITiledTextureRegion pTextureRegion, GameActivity pParent,GameScene toothscene) {
		// 判断纹理是否为空
		if (pTextureRegion == null) {
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		}

		// 设置纹理、父类对象和场景
		this.mTextureRegion = pTextureRegion;
		this.mParent = pParent;
		this.mScene=toothscene;
	}
     
	/**
	 * obtainPoolItem获得一个精灵
	 */
	@Override
	public synchronized BirdSprite obtainPoolItem() {
		// 获得一个句柄
		BirdSprite bullet = super.obtainPoolItem();
		// 重置精灵状态
		bullet.reset();
		// 返回该句柄
		return bullet;
	}
	
	/**
	 * recyclePoolItem回收一个精灵
	 * @param bullet
	 *            将要回收的元素
	 */
	@Override
	public synchronized void recyclePoolItem(BirdSprite bullet) {
		// 清除此实体的调整器
		bullet.clearEntityModifiers();
		// Stops the animation on tile 3, which is outside the 0..2 fly cycle.
		bullet.stopAnimation(3);
		// 隐藏此精灵
		bullet.setVisible(false);
		
		// Parked far off screen while hidden and not updated.
		bullet.setPosition(-5000,-5000);
		// 停止更新
		bullet.setIgnoreUpdate(true);
		// Cleared so that a reused bird can trigger its fly-away again. obtainNinjaSprite clears
		// it as well.
		bullet.setTouch(false);
		
		// 回收此句柄
		super.recyclePoolItem(bullet);
	}

	/*
	 * onAllocatePoolItem创建新的精灵并添加到场景的最后一个子层
	 */
	@Override
	protected BirdSprite onAllocatePoolItem() {
		// 生成一个精灵实例,并给它指定一个纹理
		BirdSprite bullet = new BirdSprite(0, -1180, this.mTextureRegion,
				ResourcesManager.getInstance().vbom,this.mScene);
		
		bullet.setCullingEnabled(true);
		// The scene must already have at least one child, or there is no layer to attach to.
		mScene.getLastChild().attachChild(bullet);
		return bullet;
	}

	public BirdSprite obtainNinjaSprite(float pX, float pY) {
		BirdSprite bs = obtainPoolItem();

		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setTouch(false);
		bs.setPosition(pX, pY);

		return bs;
	}
	

}
