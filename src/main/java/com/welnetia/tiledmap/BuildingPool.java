/*
 * Pools building sprites so they are reused instead of recreated. New items are built at (0,
 * -1180) and attached once to the scene's first child, where they stay. obtainSprite resets an
 * item, re-enables updates and visibility and places it, while recycling clears modifiers, hides
 * the item, parks it at (-5000, -5000) and stops its updates.
 */
package com.welnetia.tiledmap;

import com.fastrunner.activity.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BuildingPool extends GenericPool<BuildingSprite>{
	/* 精灵的纹理区域 */
	private ITextureRegion mTextureRegion;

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
	public BuildingPool(ITextureRegion pTextureRegion, GameActivity pParent,GameScene toothscene) {
		// 判断纹理是否为空
		if (pTextureRegion == null) {
			// A null region is rejected here rather than when the first sprite is allocated.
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
	public synchronized BuildingSprite obtainPoolItem() {
		// 获得一个句柄
		BuildingSprite building = super.obtainPoolItem();
		// 重置精灵状态
		building.reset();
		// 返回该句柄
		return building;
	}
	
	/**
	 * recyclePoolItem回收一个精灵
	 * @param building
	 *            将要回收的元素
	 */
	@Override
	public synchronized void recyclePoolItem(BuildingSprite building) {
		// 清除此实体的调整器
		building.clearEntityModifiers();
		// 隐藏此精灵
		building.setVisible(false);
		building.setPosition(-5000,-5000);
		// 停止更新
		building.setIgnoreUpdate(true);
		
		// 回收此句柄
		super.recyclePoolItem(building);
	}

	/*
	 * onAllocatePoolItem创建新的精灵并添加到场景的第一个子层
	 */
	@Override
	protected BuildingSprite onAllocatePoolItem() {
		// 生成一个精灵实例,并给它指定一个纹理
		BuildingSprite building = new BuildingSprite(0, -1180, this.mTextureRegion,
				ResourcesManager.getInstance().vbom,this.mScene);
		
		building.setCullingEnabled(true);
		mScene.getFirstChild().attachChild(building);
		// A negative z places it behind siblings left at the default 0 once the parent sorts its
		// children.
		building.setZIndex(-1);
		return building;
	}

	public BuildingSprite obtainSprite(float pX, float pY) {
		BuildingSprite bs = obtainPoolItem();

		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);

		return bs;
	}
}
