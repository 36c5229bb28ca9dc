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
		BirdSprite bird = super.obtainPoolItem();
		// 重置精灵状态
		bird.reset();
		// 返回该句柄
		return bird;
	}
	
	/**
	 * recyclePoolItem回收一个精灵
	 * @param bird
	 *            将要回收的元素
	 */
	@Override
	public synchronized void recyclePoolItem(BirdSprite bird) {
		// 清除此实体的调整器
		bird.clearEntityModifiers();
		// Stops the animation on tile 3, which is outside the 0..2 fly cycle.
		bird.stopAnimation(3);
		// 隐藏此精灵
		bird.setVisible(false);
		
		// Parked far off screen while hidden and not updated.
		bird.setPosition(-5000,-5000);
		// 停止更新
		bird.setIgnoreUpdate(true);
		// Cleared so that a reused bird can trigger its fly-away again. obtainSprite clears
		// it as well.
		bird.setTouch(false);
		
		// 回收此句柄
		super.recyclePoolItem(bird);
	}

	/*
	 * onAllocatePoolItem创建新的精灵并添加到场景的最后一个子层
	 */
	@Override
	protected BirdSprite onAllocatePoolItem() {
		// 生成一个精灵实例,并给它指定一个纹理
		BirdSprite bird = new BirdSprite(0, -1180, this.mTextureRegion,
				ResourcesManager.getInstance().vbom,this.mScene);
		
		bird.setCullingEnabled(true);
		// The scene must already have at least one child, or there is no layer to attach to.
		mScene.getLastChild().attachChild(bird);
		return bird;
	}

	public BirdSprite obtainSprite(float pX, float pY) {
		BirdSprite bs = obtainPoolItem();

		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setTouch(false);
		bs.setPosition(pX, pY);

		return bs;
	}
	

}
